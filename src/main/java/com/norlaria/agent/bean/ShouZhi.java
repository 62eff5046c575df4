/*
 * Holds one row of amounts, dates and types as plain mutable fields. All of them are strings
 * except typeId, and no logic links them.
 */
package com.norlaria.agent.bean;

public class ShouZhi {
    /**
     * beginTime, endTime and predictTime are unchecked text, so nothing here ensures that begin
     * precedes end or that any of them parses as a date.
     */
    private String beginTime;
    private String bizPaymentType;
    private String desc;
    private String endTime;
    private String indentType;
    /**
     * money and practicalMoney are independent strings that nothing computes or compares. A gap
     * such as "1000" against "800" must be parsed and worked out by the caller.
     */
    private String money;
    private String practicalMoney;
    private String predictTime;
    /**
     * type is free text while typeId is a DictionaryBean, and nothing keeps the two in agreement.
     */
    private String type;
    private DictionaryBean typeId;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBizPaymentType() {
        return bizPaymentType;
    }

    public void setBizPaymentType(String bizPaymentType) {
        this.bizPaymentType = bizPaymentType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIndentType() {
        return indentType;
    }

    public void setIndentType(String indentType) {
        this.indentType = indentType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPracticalMoney() {
        return practicalMoney;
    }

    public void setPracticalMoney(String practicalMoney) {
        this.practicalMoney = practicalMoney;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DictionaryBean getTypeId() {
        return typeId;
    }

    public void setTypeId(DictionaryBean typeId) {
        this.typeId = typeId;
    }
}
