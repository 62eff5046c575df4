/*
 * Carries six text values through plain get/set pairs with no parsing or checks; each field starts
 * null, and each getter returns exactly the last reference set.
 */
package com.norlaria.agent.bean;

public class OtherCostTemplateBean {
    private String desc;
    private String inOut;
    private String payTypeId;
    private String typeId;
    /**
     * value and valueType are both plain text; nothing here converts value according to valueType,
     * so any numeric handling is left to the code that reads them.
     */
    private String value;
    private String valueType;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInOut() {
        return inOut;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
