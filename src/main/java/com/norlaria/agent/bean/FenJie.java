/*
 * Serializable record of bqBeginDate, bqEndDate, bqBackPayDate, bqMonthMoeny, desc, feiYongTypeId
 * and type, all strings. Each value is stored as passed: no date is parsed, the end date is never
 * checked against the begin date, and the monthly amount is not derived from anything here.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class FenJie implements Serializable {

    private String bqBackPayDate;
    private String bqBeginDate;
    private String bqEndDate;
    /**
     * Its getter and setter carry the same spelling, so name-based mapping must use bqMonthMoeny
     * exactly.
     */
    private String bqMonthMoeny;
    private String desc;
    private String feiYongTypeId;
    private String type;

    public String getBqBackPayDate() {
        return bqBackPayDate;
    }

    public void setBqBackPayDate(String bqBackPayDate) {
        this.bqBackPayDate = bqBackPayDate;
    }

    public String getBqBeginDate() {
        return bqBeginDate;
    }

    public void setBqBeginDate(String bqBeginDate) {
        this.bqBeginDate = bqBeginDate;
    }

    public String getBqEndDate() {
        return bqEndDate;
    }

    public void setBqEndDate(String bqEndDate) {
        this.bqEndDate = bqEndDate;
    }

    public String getBqMonthMoeny() {
        return bqMonthMoeny;
    }

    public void setBqMonthMoeny(String bqMonthMoeny) {
        this.bqMonthMoeny = bqMonthMoeny;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFeiYongTypeId() {
        return feiYongTypeId;
    }

    public void setFeiYongTypeId(String feiYongTypeId) {
        this.feiYongTypeId = feiYongTypeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
