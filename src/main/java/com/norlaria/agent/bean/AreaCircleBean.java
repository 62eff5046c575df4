/*
 * Holds one named area with its city id and name and a latitude/longitude pair, all as nullable
 * Strings behind plain accessors.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class AreaCircleBean implements Serializable {

    private String cityId;
    private String cityName;
    private String id;
    /**
     * Coordinates stay as text: Double.parseDouble("31.2") gives 31.2 but throws on null or
     * malformed input, so guard before converting.
     */
    private String lat;
    private String lng;
    private String name;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
