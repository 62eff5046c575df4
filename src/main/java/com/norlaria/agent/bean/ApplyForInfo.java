/*
 * Wraps a list of Apply with totalhour and totalminute as strings; the class itself is not
 * Serializable, although Apply is.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class ApplyForInfo {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<Apply> data;
    private String totalhour;
    private String totalminute;

    public List<Apply> getData() {
        return data;
    }

    public void setData(List<Apply> data) {
        this.data = data;
    }

    public String getTotalhour() {
        return totalhour;
    }

    public void setTotalhour(String totalhour) {
        this.totalhour = totalhour;
    }

    public String getTotalminute() {
        return totalminute;
    }

    public void setTotalminute(String totalminute) {
        this.totalminute = totalminute;
    }
}
