/*
 * Holds one configuration: start and end times, a radius, an isOutsideWork flag, and lists of
 * AddressBean and WifiData entries, all nullable and stored as given.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class ClockStyle {

    private String endTime;
    private String id;
    private String isOutsideWork;
    /**
     * Both lists are kept by reference, and the setter does not copy the caller's list. A null
     * list and an empty list are different states, so check for null before iterating.
     */
    private List<AddressBean> oaConfigureAddressList;
    private List<WifiData> oaConfigureWifiList;
    /**
     * Radius is text: Double.parseDouble("200") gives 200.0, and null or non-numeric values throw,
     * so guard before converting.
     */
    private String radius;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsOutsideWork() {
        return isOutsideWork;
    }

    public void setIsOutsideWork(String isOutsideWork) {
        this.isOutsideWork = isOutsideWork;
    }

    public List<AddressBean> getOaConfigureAddressList() {
        return oaConfigureAddressList;
    }

    public void setOaConfigureAddressList(List<AddressBean> oaConfigureAddressList) {
        this.oaConfigureAddressList = oaConfigureAddressList;
    }

    public List<WifiData> getOaConfigureWifiList() {
        return oaConfigureWifiList;
    }

    public void setOaConfigureWifiList(List<WifiData> oaConfigureWifiList) {
        this.oaConfigureWifiList = oaConfigureWifiList;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
