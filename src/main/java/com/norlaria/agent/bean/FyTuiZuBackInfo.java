/*
 * A plain data holder for nine String properties. Each property is read and written only through
 * its getter and setter, with no validation, defaults or derived values, so every field stays null
 * until something sets it. Unlike FyTuizuSZInfo it does not implement Serializable and has no
 * picture list, though the two share beginTime, desc, endTime, money, type, typeId and
 * predictTime.
 */
package com.norlaria.agent.bean;

public class FyTuiZuBackInfo {

    private String beginTime;
    private String desc;
    private String endTime;
    /**
     * money is kept as text, so nothing here parses, rounds or checks it. A caller doing
     * arithmetic must parse it first and handle a null or non-numeric value itself.
     */
    private String money;
    /**
     * moneyTypeId is a separate String stored next to money. This class never checks that the two
     * agree.
     */
    private String moneyTypeId;
    private String predictTime;
    private String shouZhiType;
    private String type;
    private String typeId;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyTypeId() {
        return moneyTypeId;
    }

    public void setMoneyTypeId(String moneyTypeId) {
        this.moneyTypeId = moneyTypeId;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getShouZhiType() {
        return shouZhiType;
    }

    public void setShouZhiType(String shouZhiType) {
        this.shouZhiType = shouZhiType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
