/*
 * Carries one entry as ten independent strings: address, day, week, hour, minute and time, plus
 * startday, starttime, endday and endtime. Nothing here parses the parts or keeps them consistent:
 * hour and minute are not derived from time, and startday is never compared with endday.
 */
package com.norlaria.agent.bean;

public class DetailData {

    private String address;
    private String day;
    private String endday;
    private String endtime;
    /**
     * Hour and minute are separate strings. A caller combining them must parse each one and handle
     * null, since an unset field reads as null.
     */
    private String hour;
    private String minute;
    private String startday;
    private String starttime;
    private String time;
    private String week;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getEndday() {
        return endday;
    }

    public void setEndday(String endday) {
        this.endday = endday;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getStartday() {
        return startday;
    }

    public void setStartday(String startday) {
        this.startday = startday;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
