/*
 * Holds one entry of thirteen values: strings, an int type, a double money and two lists of nested
 * beans, all behind plain accessors with no logic. It is Serializable, so the DiscountBean and
 * DictionaryBean items in its lists must be Serializable too for Java serialization to succeed.
 * Numeric fields start at 0 and the rest at null.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class MySzListInfoBean implements Serializable {
    private List<DiscountBean> badi;
    private String beginTime;
    private String desc;
    private String endTime;
    private String id;
    private String isIncludeDJ;
    /**
     * money and moneyText are separate, and setMoney does not update moneyText. As a double, money
     * follows binary floating point, so adding 0.1 and 0.2 gives 0.30000000000000004.
     */
    private double money;
    private String moneyText;
    private List<DictionaryBean> otherCostList;
    private String predictTime;
    /**
     * type is an int while typeId is a string, and neither is derived from the other, so both must
     * be set wherever both are read.
     */
    private int type;
    private String typeId;
    private String usedDeposit;

    public List<DiscountBean> getBadi() {
        return badi;
    }

    /**
     * Stores the given list reference; a null is kept as is, so getBadi may return null.
     */
    public void setBadi(List<DiscountBean> badi) {
        this.badi = badi;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsIncludeDJ() {
        return isIncludeDJ;
    }

    public void setIsIncludeDJ(String isIncludeDJ) {
        this.isIncludeDJ = isIncludeDJ;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getMoneyText() {
        return moneyText;
    }

    public void setMoneyText(String moneyText) {
        this.moneyText = moneyText;
    }

    public List<DictionaryBean> getOtherCostList() {
        return otherCostList;
    }

    public void setOtherCostList(List<DictionaryBean> otherCostList) {
        this.otherCostList = otherCostList;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUsedDeposit() {
        return usedDeposit;
    }

    public void setUsedDeposit(String usedDeposit) {
        this.usedDeposit = usedDeposit;
    }
}
