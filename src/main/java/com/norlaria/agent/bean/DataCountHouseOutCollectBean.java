/*
 * Holds counting figures as strings: goal numbers and finished rates for the current and previous
 * month, plain counts over day, yesterday, week, last week, month and last month windows, and two
 * nested instances of this same class. Nothing here computes a rate from a goal or a count; each
 * field keeps exactly what was set and starts null. The nested objects let one instance carry
 * further sets of these fields, so reading through them requires a null check at each level.
 */
package com.norlaria.agent.bean;

public class DataCountHouseOutCollectBean {

    /**
     * Rates are text and are not checked against the goal numbers beside them.
     */
    private String lastMonthOutFinishedRate;
    private String lastMonthOutGoalNum;
    private String lastMonthReceiveGoalNum;
    private String lastMonthReciveFinishedRate;
    private String monthOutFinishedRate;
    private String monthOutGoalNum;
    private String monthReceiveGoalNum;
    private String monthReciveFinishedRate;
    /**
     * A nested DataCountHouseOutCollectBean that starts null, so
     * getOutHouseFinishedCount().getDayCount() throws NullPointerException until one is set.
     */
    private DataCountHouseOutCollectBean outHouseFinishedCount;
    /**
     * Second nested instance, independent of outHouseFinishedCount; setting one never fills the
     * other.
     */
    private DataCountHouseOutCollectBean receiveHouseFinishedCount;
    /**
     * The window counts are separate stored strings, so monthCount is not kept as a sum of
     * dayCount values.
     */
    private String dayCount;
    private String lastMonthCount;
    private String lastWeekCount;
    private String monthCount;
    private String weekCount;
    private String yesterdayCount;

    public String getLastMonthOutFinishedRate() {
        return lastMonthOutFinishedRate;
    }

    public void setLastMonthOutFinishedRate(String lastMonthOutFinishedRate) {
        this.lastMonthOutFinishedRate = lastMonthOutFinishedRate;
    }

    public String getLastMonthOutGoalNum() {
        return lastMonthOutGoalNum;
    }

    public void setLastMonthOutGoalNum(String lastMonthOutGoalNum) {
        this.lastMonthOutGoalNum = lastMonthOutGoalNum;
    }

    public String getLastMonthReceiveGoalNum() {
        return lastMonthReceiveGoalNum;
    }

    public void setLastMonthReceiveGoalNum(String lastMonthReceiveGoalNum) {
        this.lastMonthReceiveGoalNum = lastMonthReceiveGoalNum;
    }

    public String getLastMonthReciveFinishedRate() {
        return lastMonthReciveFinishedRate;
    }

    public void setLastMonthReciveFinishedRate(String lastMonthReciveFinishedRate) {
        this.lastMonthReciveFinishedRate = lastMonthReciveFinishedRate;
    }

    public String getMonthOutFinishedRate() {
        return monthOutFinishedRate;
    }

    public void setMonthOutFinishedRate(String monthOutFinishedRate) {
        this.monthOutFinishedRate = monthOutFinishedRate;
    }

    public String getMonthOutGoalNum() {
        return monthOutGoalNum;
    }

    public void setMonthOutGoalNum(String monthOutGoalNum) {
        this.monthOutGoalNum = monthOutGoalNum;
    }

    public String getMonthReceiveGoalNum() {
        return monthReceiveGoalNum;
    }

    public void setMonthReceiveGoalNum(String monthReceiveGoalNum) {
        this.monthReceiveGoalNum = monthReceiveGoalNum;
    }

    public String getMonthReciveFinishedRate() {
        return monthReciveFinishedRate;
    }

    public void setMonthReciveFinishedRate(String monthReciveFinishedRate) {
        this.monthReciveFinishedRate = monthReciveFinishedRate;
    }

    /**
     * Returns the nested object by reference, so changing its fields changes what this instance
     * reports.
     */
    public DataCountHouseOutCollectBean getOutHouseFinishedCount() {
        return outHouseFinishedCount;
    }

    public void setOutHouseFinishedCount(DataCountHouseOutCollectBean outHouseFinishedCount) {
        this.outHouseFinishedCount = outHouseFinishedCount;
    }

    public DataCountHouseOutCollectBean getReceiveHouseFinishedCount() {
        return receiveHouseFinishedCount;
    }

    /**
     * Stores the given object without copying it; null is accepted.
     */
    public void setReceiveHouseFinishedCount(DataCountHouseOutCollectBean receiveHouseFinishedCount) {
        this.receiveHouseFinishedCount = receiveHouseFinishedCount;
    }

    public String getDayCount() {
        return dayCount;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }

    public String getLastMonthCount() {
        return lastMonthCount;
    }

    public void setLastMonthCount(String lastMonthCount) {
        this.lastMonthCount = lastMonthCount;
    }

    public String getLastWeekCount() {
        return lastWeekCount;
    }

    public void setLastWeekCount(String lastWeekCount) {
        this.lastWeekCount = lastWeekCount;
    }

    /**
     * Text, so "9" compares greater than "10" as strings; parse it before any numeric comparison.
     */
    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public String getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }

    public String getYesterdayCount() {
        return yesterdayCount;
    }

    /**
     * Stored as given; no relation to dayCount is enforced.
     */
    public void setYesterdayCount(String yesterdayCount) {
        this.yesterdayCount = yesterdayCount;
    }
}
