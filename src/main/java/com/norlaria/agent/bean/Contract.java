/*
 * Holds one contract's terms as nullable Strings: begin and end dates, a dates value, years and
 * month, a monthly amount, free-rent days with a separate number field, and an increase
 * percentage.
 */
package com.norlaria.agent.bean;

public class Contract {

    /**
     * No field is derived from another. beginDate, endDate, years and month are set independently,
     * so nothing here recomputes endDate when the term changes.
     */
    private String beginDate;
    private String dates;
    private String endDate;
    private String freeRentDays;
    private String freeRentDaysNumber;
    /**
     * Stored as text, so the percentage and amounts must be parsed before any arithmetic; null or
     * non-numeric values make the standard parse methods throw.
     */
    private String increasedPercent;
    private String month;
    private String monthMoney;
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

    public String getIncreasedPercent() {
        return increasedPercent;
    }

    public void setIncreasedPercent(String increasedPercent) {
        this.increasedPercent = increasedPercent;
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

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
