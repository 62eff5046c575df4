/*
 * Groups a day string and a currentTypeStatus string with a list of Clock entries; all three are
 * stored and returned as given, the list by reference, with no checks.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class DayData {

    private String currentTypeStatus;
    private String day;
    private List<Clock> list;

    public String getCurrentTypeStatus() {
        return currentTypeStatus;
    }

    public void setCurrentTypeStatus(String currentTypeStatus) {
        this.currentTypeStatus = currentTypeStatus;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<Clock> getList() {
        return list;
    }

    public void setList(List<Clock> list) {
        this.list = list;
    }
}
