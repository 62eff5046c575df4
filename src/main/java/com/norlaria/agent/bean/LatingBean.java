/*
 * Holds an id, a name, a coordinate pair and an online flag, each read and written directly.
 */
package com.norlaria.agent.bean;

public class LatingBean {
    private String id;
    /**
     * Boxed Double, so an unset coordinate is null, and unboxing it to double throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String name;
    /**
     * Primitive, so online is false until set.
     */
    private boolean online;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
