/*
 * Serializable wrapper for a list of LeaveTime entries plus totalhour and totalminute strings.
 */
package com.norlaria.agent.bean;

import java.util.List;

import java.io.Serializable;

public class LeaveData implements Serializable {
    private List<LeaveTime> list;
    /**
     * The totals are set separately and never computed from the list, so they can disagree with
     * its entries.
     */
    private String totalhour;
    private String totalminute;

    public List<LeaveTime> getList() {
        return list;
    }

    public void setList(List<LeaveTime> list) {
        this.list = list;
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
