/*
 * Holds eight string values with plain accessors and nothing computed. Unlike most of the beans
 * beside it, it does not implement Serializable, so Java object serialization of an instance, or
 * of an object that holds a non-null one in a non-transient field, throws
 * NotSerializableException.
 */
package com.norlaria.agent.bean;

public class MySouZiHeTongBean {
    /**
     * beginDate and endDate are unparsed text, so an end before the begin is stored without
     * complaint.
     */
    private String beginDate;
    private String endDate;
    private String feiYongTypeId;
    /**
     * monthMoney, prepaymentDays and yaJin are plain strings and nothing here parses them, so any
     * format check falls to whoever reads them.
     */
    private String monthMoney;
    private String payTypeId;
    private String prepaymentDays;
    private String prepaymentDaysType;
    private String yaJin;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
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

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getPrepaymentDays() {
        return prepaymentDays;
    }

    public void setPrepaymentDays(String prepaymentDays) {
        this.prepaymentDays = prepaymentDays;
    }

    public String getPrepaymentDaysType() {
        return prepaymentDaysType;
    }

    public void setPrepaymentDaysType(String prepaymentDaysType) {
        this.prepaymentDaysType = prepaymentDaysType;
    }

    public String getYaJin() {
        return yaJin;
    }

    public void setYaJin(String yaJin) {
        this.yaJin = yaJin;
    }
}
