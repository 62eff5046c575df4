/*
 * Holds a serializable set of strings plus a list of DiscountBean rows, with plain accessors and
 * no logic.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes the badi list and each DiscountBean in it, so DiscountBean
 * must be Serializable or the write fails with NotSerializableException.
 */
public class SouZi implements Serializable {
    /**
     * badi is null until set. getBadi returns the stored list, so adding to it changes this
     * object, and callers must null-check it before iterating.
     */
    private List<DiscountBean> badi;
    /**
     * The bq dates are unchecked text, so a bqBeginDate later than bqEndDate is accepted as is.
     */
    private String bqBackPayDate;
    private String bqBeginDate;
    private String bqEndDate;
    /**
     * bqMonthMoney is text and must be parsed before use; null or empty text makes the parse
     * throw.
     */
    private String bqMonthMoney;
    /**
     * deductibleYes is a string, not a boolean, so a test on it compares text and must allow for
     * null.
     */
    private String deductibleYes;
    private String feiYongDesc;
    /**
     * feiYongTypeId is a plain id string, not a DictionaryBean.
     */
    private String feiYongTypeId;
    private String itemType;
    private String tongJi;
    private String type;

    public List<DiscountBean> getBadi() {
        return badi;
    }

    public void setBadi(List<DiscountBean> badi) {
        this.badi = badi;
    }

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

    public String getBqMonthMoney() {
        return bqMonthMoney;
    }

    public void setBqMonthMoney(String bqMonthMoney) {
        this.bqMonthMoney = bqMonthMoney;
    }

    public String getDeductibleYes() {
        return deductibleYes;
    }

    public void setDeductibleYes(String deductibleYes) {
        this.deductibleYes = deductibleYes;
    }

    public String getFeiYongDesc() {
        return feiYongDesc;
    }

    public void setFeiYongDesc(String feiYongDesc) {
        this.feiYongDesc = feiYongDesc;
    }

    public String getFeiYongTypeId() {
        return feiYongTypeId;
    }

    public void setFeiYongTypeId(String feiYongTypeId) {
        this.feiYongTypeId = feiYongTypeId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getTongJi() {
        return tongJi;
    }

    public void setTongJi(String tongJi) {
        this.tongJi = tongJi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
