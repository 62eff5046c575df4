/*
 * Holds a display string with the year and month it stands for; there are no setters, so all three
 * values are fixed when the object is built.
 */
package com.norlaria.agent.bean;

public class Times {
    private int month;
    private String showTime;
    private int year;

    /**
     * Arguments come as showTime, year, month, which is not the field order.
     */
    public Times(String showTime, int year, int month) {
        this.showTime = showTime;
        this.year = year;
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getYear() {
        return year;
    }
}
