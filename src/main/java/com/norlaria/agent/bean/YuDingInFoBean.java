/*
 * Serializable data holder for one record: plain String fields plus a nested HouseBean, a PicUrl
 * list and a HouseDingFZR list, each read and written only through its own getter and setter.
 * Nothing is computed or checked here, so values such as money and contractNowNum stay as text,
 * and callers must parse them and handle null themselves. Setters keep the reference they are
 * given, so later changes to a passed list show through the getters.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the HouseBean, PicUrl and HouseDingFZR
 * objects it holds are serializable too. With no serialVersionUID declared, the id is derived from
 * the class shape, so adding or removing fields stops older serialized forms from being read.
 */
public class YuDingInFoBean implements Serializable {

    private String acceptDate;
    private String certificateType;
    /**
     * contractMaxNum and contractNowNum are text, not numbers, so comparing them needs parsing by
     * the caller; string order puts "10" before "9".
     */
    private String contractMaxNum;
    private String contractNowNum;
    private String ct;
    private String ctId;
    private String depositIndentType;
    private String endtime;
    private String et;
    private String etId;
    private String gcid;
    /**
     * Holds a HouseBean reference that stays null until setHouse is called.
     */
    private HouseBean house;
    private String houseType;
    private String id;
    /**
     * isDelete and isUsed are free text rather than booleans, and this class enforces no allowed
     * values.
     */
    private String isDelete;
    private String isUsed;
    /**
     * Kept as a String with no parsing, so a blank or non-numeric value passes through unchanged.
     */
    private String money;
    private String parenthouseId;
    private String remark;
    private String tbsId;
    private String zukeName;
    private String zukePayType;
    private String zukePhone;
    private String zukeSfz;
    /**
     * Null until setPicList is called, because nothing here creates an empty list.
     */
    private List<PicUrl> picList;

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        // Stores the caller's list itself, not a copy.
        this.picList = picList;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getContractMaxNum() {
        return contractMaxNum;
    }

    public void setContractMaxNum(String contractMaxNum) {
        this.contractMaxNum = contractMaxNum;
    }

    public String getContractNowNum() {
        return contractNowNum;
    }

    public void setContractNowNum(String contractNowNum) {
        this.contractNowNum = contractNowNum;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getDepositIndentType() {
        return depositIndentType;
    }

    public void setDepositIndentType(String depositIndentType) {
        this.depositIndentType = depositIndentType;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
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

    public String getTbsId() {
        return tbsId;
    }

    public void setTbsId(String tbsId) {
        this.tbsId = tbsId;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getZukePayType() {
        return zukePayType;
    }

    public void setZukePayType(String zukePayType) {
        this.zukePayType = zukePayType;
    }

    public String getZukeSfz() {
        return zukeSfz;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public List<HouseDingFZR> getHouseShoudingFzrList() {
        return HouseShoudingFzrList;
    }

    public void setHouseShoudingFzrList(List<HouseDingFZR> houseShoudingFzrList) {
        // The field name starts with a capital H and the parameter does not, so this assignment
        // reaches the field without needing this.
        HouseShoudingFzrList = houseShoudingFzrList;
    }

    /**
     * Declared after the accessors, but its place in the source has no effect on the getters or
     * setters.
     */
    private List<HouseDingFZR> HouseShoudingFzrList;

}
