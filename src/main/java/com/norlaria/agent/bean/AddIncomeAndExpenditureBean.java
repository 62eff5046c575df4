/*
 * A Serializable record of one income or expense entry. It holds money, type ids and names,
 * several time fields, payer and account details, and a picture list. All scalar fields are
 * strings that stay null until set, and nothing here relates one field to another.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing also writes picList, so the list implementation and every PicUrl in it must be
 * serializable, or writing fails with NotSerializableException.
 */
public class AddIncomeAndExpenditureBean implements Serializable {

    /**
     * beginTime and endTime are plain strings; nothing here checks that one precedes the other.
     */
    private String beginTime;
    private String desc;
    private String endTime;
    private String id;
    private String indentType;
    /**
     * Amount kept as text, so no rounding happens here; parse it before any arithmetic.
     */
    private String money;
    private List<PicUrl> picList;
    private String skTime;
    /**
     * type, typeId and typeName are independent strings; changing one does not update the others.
     */
    private String type;
    private String typeId;
    private String typeName;
    private String gotoTime;
    private String payerName;
    private String payerPhone;
    private String paymentAccountNo;
    private String paymentMethod;
    private String predictTime;
    private String tableBankNo;
    private String accountName;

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

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in the bean.
     */
    public List<PicUrl> getPicList() {
        return picList;
    }

    /**
     * Stores the given reference as is; a later change to the caller's list changes this bean too.
     */
    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getSkTime() {
        return skTime;
    }

    public void setSkTime(String skTime) {
        this.skTime = skTime;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getGotoTime() {
        return gotoTime;
    }

    public void setGotoTime(String gotoTime) {
        this.gotoTime = gotoTime;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayerPhone() {
        return payerPhone;
    }

    public void setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
    }

    public String getPaymentAccountNo() {
        return paymentAccountNo;
    }

    public void setPaymentAccountNo(String paymentAccountNo) {
        this.paymentAccountNo = paymentAccountNo;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getTableBankNo() {
        return tableBankNo;
    }

    public void setTableBankNo(String tableBankNo) {
        this.tableBankNo = tableBankNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
