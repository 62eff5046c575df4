/*
 * Describes one HouseShouding record with String details, two DictionaryBean values, a picture
 * list and a list of HouseDingFZR entries. It also has a field of its own type, houseShouding, so
 * one record can carry another nested inside it. All accessors pass references through unchanged.
 * Because the class is Serializable, serializing an instance walks the nested record, both lists,
 * and every DictionaryBean, User and PicUrl they reach.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class HouseShouding implements Serializable {

    private DictionaryBean corporateAccount;
    /**
     * houseShouding is typed as HouseShouding, so code that walks it recursively must stop at
     * null. Setting a record as its own houseShouding would make a simple recursive walk loop
     * forever, although Java serialization itself handles the cycle.
     */
    private HouseShouding houseShouding;
    /**
     * The list holds HouseDingFZR entries by reference and is null until set.
     */
    private List<HouseDingFZR> houseShoudingFzrList;
    private String indentType;
    private DictionaryBean paymentMode;
    private List<PicUrl> picList;
    private String zukeName;
    private String zukePhone;
    /**
     * certificateType is a String, and zukeSfz is held separately. Nothing here checks the number
     * in zukeSfz against the type.
     */
    private String certificateType;
    /**
     * endtime uses a lower-case t, so its accessors are getEndtime and setEndtime, not getEndTime
     * as in the other beans. Any mapping by property name must match that spelling.
     */
    private String endtime;
    private String gender;
    /**
     * houseId here is a String, unlike HouseDecorationList, where houseId holds a HouseBean, so
     * the two fields are read differently.
     */
    private String houseId;
    private String id;
    /**
     * money is text and is never parsed here.
     */
    private String money;
    /**
     * parenthouseId is another plain String, and nothing checks it against houseId.
     */
    private String parenthouseId;
    private String remark;
    private String signTime;
    private String zukeSfz;

    public DictionaryBean getCorporateAccount() {
        return corporateAccount;
    }

    public void setCorporateAccount(DictionaryBean corporateAccount) {
        this.corporateAccount = corporateAccount;
    }

    public HouseShouding getHouseShouding() {
        return houseShouding;
    }

    public void setHouseShouding(HouseShouding houseShouding) {
        this.houseShouding = houseShouding;
    }

    public List<HouseDingFZR> getHouseShoudingFzrList() {
        return houseShoudingFzrList;
    }

    public void setHouseShoudingFzrList(List<HouseDingFZR> houseShoudingFzrList) {
        this.houseShoudingFzrList = houseShoudingFzrList;
    }

    public String getIndentType() {
        return indentType;
    }

    public void setIndentType(String indentType) {
        this.indentType = indentType;
    }

    public DictionaryBean getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(DictionaryBean paymentMode) {
        this.paymentMode = paymentMode;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getParenthouseId() {
        return parenthouseId;
    }

    public void setParenthouseId(String parenthouseId) {
        this.parenthouseId = parenthouseId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getZukeSfz() {
        return zukeSfz;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }
}
