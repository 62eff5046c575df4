/*
 * Holds one cost line: begin, end and goto times, a description, an amount, a payer name, a
 * DictionaryBean type and two int codes, type and indentType.
 */
package com.norlaria.agent.bean;

public class CostDetailBean {

    private String beginTime;
    private String desc;
    private String endTime;
    private String gotoTime;
    /**
     * indentType and type are primitive ints, so an unset value reads as 0 rather than null, and
     * that 0 cannot be told apart from a real 0 set by a caller.
     */
    private int indentType;
    /**
     * money stays a String while the codes are ints; parse it before any arithmetic.
     */
    private String money;
    private String payerName;
    private int type;
    private DictionaryBean typeId;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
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

    public String getGotoTime() {
        return gotoTime;
    }

    public void setGotoTime(String gotoTime) {
        this.gotoTime = gotoTime;
    }

    public int getIndentType() {
        return indentType;
    }

    public void setIndentType(int indentType) {
        this.indentType = indentType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DictionaryBean getTypeId() {
        return typeId;
    }

    public void setTypeId(DictionaryBean typeId) {
        this.typeId = typeId;
    }
}
