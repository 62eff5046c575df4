/*
 * Serializable holder for one rent schedule entry. Every field is a String, so Java serialization
 * needs nothing else to succeed. Dates, amounts, day counts and percentages are stored unparsed.
 * Nothing checks them or links them to each other: for example, nothing requires beginDate to come
 * before endDate. Any calculation must parse them first, and must handle null and non-numeric
 * text.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class YeZuFenJieData implements Serializable {
    /**
     * beginDate, endDate and dates are separate strings; setting the range does not update dates,
     * and the reverse is also true.
     */
    private String beginDate;
    private String dates;
    private String endDate;
    private String feiYongTypeId;
    /**
     * freeRentDays and freeRentDaysNumber are two separate fields; nothing relates or validates
     * them.
     */
    private String freeRentDays;
    private String freeRentDaysNumber;
    private String fuKuanName;
    /**
     * increasedPercent is text; turning "5" into a multiplier of 1.05 is left to the caller.
     */
    private String increasedPercent;
    /**
     * lastMoney and monthMoney are strings, so totals such as 12 times monthMoney need a numeric
     * parse first.
     */
    private String lastMoney;
    private String month;
    private String monthMoney;
    private String payType;
    private String years;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFeiYongTypeId() {
        return feiYongTypeId;
    }

    public void setFeiYongTypeId(String feiYongTypeId) {
        this.feiYongTypeId = feiYongTypeId;
    }

    public String getFreeRentDays() {
        return freeRentDays;
    }

    public void setFreeRentDays(String freeRentDays) {
        this.freeRentDays = freeRentDays;
    }

    public String getFreeRentDaysNumber() {
        return freeRentDaysNumber;
    }

    public void setFreeRentDaysNumber(String freeRentDaysNumber) {
        this.freeRentDaysNumber = freeRentDaysNumber;
    }

    public String getFuKuanName() {
        return fuKuanName;
    }

    public void setFuKuanName(String fuKuanName) {
        this.fuKuanName = fuKuanName;
    }

    public String getIncreasedPercent() {
        return increasedPercent;
    }

    public void setIncreasedPercent(String increasedPercent) {
        this.increasedPercent = increasedPercent;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
