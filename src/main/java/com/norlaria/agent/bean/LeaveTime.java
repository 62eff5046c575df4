/*
 * Holds one entry as text: day, week, hour and minute, plus planned and real start and end times,
 * with no parsing or checks.
 */
package com.norlaria.agent.bean;

public class LeaveTime implements java.io.Serializable {
    private String day;
    /**
     * hour and minute are stored as given, not derived from the start and end times, so they can
     * disagree with them.
     */
    private String hour;
    private String minute;
    /**
     * Planned and real times are separate pairs; setting the real times leaves the planned ones as
     * they were, and any unset one reads as null.
     */
    private String planendtime;
    private String planstarttime;
    private String realendtime;
    private String realstarttime;
    private String week;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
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

    public String getPlanendtime() {
        return planendtime;
    }

    public void setPlanendtime(String planendtime) {
        this.planendtime = planendtime;
    }

    public String getPlanstarttime() {
        return planstarttime;
    }

    public void setPlanstarttime(String planstarttime) {
        this.planstarttime = planstarttime;
    }

    public String getRealendtime() {
        return realendtime;
    }

    public void setRealendtime(String realendtime) {
        this.realendtime = realendtime;
    }

    public String getRealstarttime() {
        return realstarttime;
    }

    public void setRealstarttime(String realstarttime) {
        this.realstarttime = realstarttime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
