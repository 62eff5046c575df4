/*
 * Holds eleven string values for one entry, passed in and out through unchecked accessors, and
 * nothing is parsed, so amounts and percentages stay text. It is Serializable with no
 * serialVersionUID, so its serialized form is tied to this exact field list, and changing that
 * list makes older serialized copies unreadable.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class MyCostBean implements Serializable {
    private String feiYongDesc;
    /**
     * feiYongMoney and t_fy_money are separate fields, and no accessor copies between them;
     * setting one leaves the other as it was, so code reading one name sees nothing written under
     * the other.
     */
    private String feiYongMoney;
    private String feiYongTypeId;
    private String fuKuanType;
    private String inOut;
    /**
     * Text, not a number: "5" and "5.0" are different values here, and nothing in this class
     * checks it against valueType.
     */
    private String percentValue;
    private String t_fy_describe;
    private String t_fy_money;
    private String t_fy_payment;
    private String t_fy_type;
    private String valueType;

    public String getFeiYongDesc() {
        return feiYongDesc;
    }

    public void setFeiYongDesc(String feiYongDesc) {
        this.feiYongDesc = feiYongDesc;
    }

    public String getFeiYongMoney() {
        return feiYongMoney;
    }

    public void setFeiYongMoney(String feiYongMoney) {
        this.feiYongMoney = feiYongMoney;
    }

    public String getFeiYongTypeId() {
        return feiYongTypeId;
    }

    public void setFeiYongTypeId(String feiYongTypeId) {
        this.feiYongTypeId = feiYongTypeId;
    }

    public String getFuKuanType() {
        return fuKuanType;
    }

    public void setFuKuanType(String fuKuanType) {
        this.fuKuanType = fuKuanType;
    }

    public String getInOut() {
        return inOut;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }

    public String getPercentValue() {
        return percentValue;
    }

    public void setPercentValue(String percentValue) {
        this.percentValue = percentValue;
    }

    public String getT_fy_describe() {
        return t_fy_describe;
    }

    public void setT_fy_describe(String t_fy_describe) {
        this.t_fy_describe = t_fy_describe;
    }

    public String getT_fy_money() {
        return t_fy_money;
    }

    public void setT_fy_money(String t_fy_money) {
        this.t_fy_money = t_fy_money;
    }

    public String getT_fy_payment() {
        return t_fy_payment;
    }

    public void setT_fy_payment(String t_fy_payment) {
        this.t_fy_payment = t_fy_payment;
    }

    public String getT_fy_type() {
        return t_fy_type;
    }

    public void setT_fy_type(String t_fy_type) {
        this.t_fy_type = t_fy_type;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
