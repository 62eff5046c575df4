/*
 * Holds one record of twenty-one string fields and two lists, one of MySharerBean and one of
 * PicUrl, each read and written through a plain getter and setter with no validation or
 * formatting. It is not Serializable, unlike the MySharerBean items it holds, so Java object
 * serialization of an instance throws NotSerializableException. Every field is null until set, and
 * nothing here requires any field to be present.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class MyYeZhuBean {
    /**
     * setList_SharerBean keeps the caller's list object, so the caller and this record share it;
     * removing an item through getList_SharerBean removes it for both.
     */
    private List<MySharerBean> list_SharerBean;
    private List<PicUrl> picList;
    private String z_Address;
    /**
     * z_IdCard and z_zjType are separate strings: setting one leaves the other untouched, and no
     * format is checked.
     */
    private String z_IdCard;
    private String z_Name;
    private String z_PhoneNumber;
    private String z_Sex;
    private String z_collect_money_name;
    /**
     * Held as text, so leading zeros and spacing survive, and nothing checks its length or digits.
     */
    private String z_credit_Card_Numbers;
    private String z_dailirenName;
    /**
     * The four z_dailiren fields are independent of z_Name and z_PhoneNumber, so storing a value
     * in one group never fills the other.
     */
    private String z_dailirenPhone;
    private String z_dailirenSfz;
    private String z_dailirenSfzType;
    /**
     * z_emergency_Name and z_emergency_PhoneNumber are set separately, so one can be present while
     * the other is null.
     */
    private String z_emergency_Name;
    private String z_emergency_PhoneNumber;
    private String z_htType;
    /**
     * z_prove1 to z_prove4 are four separate fields rather than a list, so code that handles all
     * of them must call each accessor in turn, and a fifth would need a new field and its own
     * accessors.
     */
    private String z_prove1;
    private String z_prove2;
    private String z_prove3;
    private String z_prove4;
    /**
     * z_subbranch_Bank and z_to_The_Bank are independent strings with no link to
     * z_collect_money_name.
     */
    private String z_subbranch_Bank;
    private String z_to_The_Bank;
    private String z_zjType;

    public List<MySharerBean> getList_SharerBean() {
        return list_SharerBean;
    }

    public void setList_SharerBean(List<MySharerBean> list_SharerBean) {
        this.list_SharerBean = list_SharerBean;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getZ_Address() {
        return z_Address;
    }

    public void setZ_Address(String z_Address) {
        this.z_Address = z_Address;
    }

    /**
     * JavaBeans naming exposes this accessor pair as the property z_IdCard, lowering only the
     * leading Z.
     */
    public String getZ_IdCard() {
        return z_IdCard;
    }

    public void setZ_IdCard(String z_IdCard) {
        this.z_IdCard = z_IdCard;
    }

    public String getZ_Name() {
        return z_Name;
    }

    public void setZ_Name(String z_Name) {
        this.z_Name = z_Name;
    }

    public String getZ_PhoneNumber() {
        return z_PhoneNumber;
    }

    public void setZ_PhoneNumber(String z_PhoneNumber) {
        this.z_PhoneNumber = z_PhoneNumber;
    }

    public String getZ_Sex() {
        return z_Sex;
    }

    public void setZ_Sex(String z_Sex) {
        this.z_Sex = z_Sex;
    }

    public String getZ_collect_money_name() {
        return z_collect_money_name;
    }

    public void setZ_collect_money_name(String z_collect_money_name) {
        this.z_collect_money_name = z_collect_money_name;
    }

    public String getZ_credit_Card_Numbers() {
        return z_credit_Card_Numbers;
    }

    public void setZ_credit_Card_Numbers(String z_credit_Card_Numbers) {
        this.z_credit_Card_Numbers = z_credit_Card_Numbers;
    }

    public String getZ_dailirenName() {
        return z_dailirenName;
    }

    public void setZ_dailirenName(String z_dailirenName) {
        this.z_dailirenName = z_dailirenName;
    }

    public String getZ_dailirenPhone() {
        return z_dailirenPhone;
    }

    public void setZ_dailirenPhone(String z_dailirenPhone) {
        this.z_dailirenPhone = z_dailirenPhone;
    }

    public String getZ_dailirenSfz() {
        return z_dailirenSfz;
    }

    public void setZ_dailirenSfz(String z_dailirenSfz) {
        this.z_dailirenSfz = z_dailirenSfz;
    }

    public String getZ_dailirenSfzType() {
        return z_dailirenSfzType;
    }

    public void setZ_dailirenSfzType(String z_dailirenSfzType) {
        this.z_dailirenSfzType = z_dailirenSfzType;
    }

    public String getZ_emergency_Name() {
        return z_emergency_Name;
    }

    public void setZ_emergency_Name(String z_emergency_Name) {
        this.z_emergency_Name = z_emergency_Name;
    }

    public String getZ_emergency_PhoneNumber() {
        return z_emergency_PhoneNumber;
    }

    public void setZ_emergency_PhoneNumber(String z_emergency_PhoneNumber) {
        this.z_emergency_PhoneNumber = z_emergency_PhoneNumber;
    }

    public String getZ_htType() {
        return z_htType;
    }

    public void setZ_htType(String z_htType) {
        this.z_htType = z_htType;
    }

    public String getZ_prove1() {
        return z_prove1;
    }

    public void setZ_prove1(String z_prove1) {
        this.z_prove1 = z_prove1;
    }

    public String getZ_prove2() {
        return z_prove2;
    }

    public void setZ_prove2(String z_prove2) {
        this.z_prove2 = z_prove2;
    }

    public String getZ_prove3() {
        return z_prove3;
    }

    public void setZ_prove3(String z_prove3) {
        this.z_prove3 = z_prove3;
    }

    public String getZ_prove4() {
        return z_prove4;
    }

    public void setZ_prove4(String z_prove4) {
        this.z_prove4 = z_prove4;
    }

    public String getZ_subbranch_Bank() {
        return z_subbranch_Bank;
    }

    public void setZ_subbranch_Bank(String z_subbranch_Bank) {
        this.z_subbranch_Bank = z_subbranch_Bank;
    }

    public String getZ_to_The_Bank() {
        return z_to_The_Bank;
    }

    public void setZ_to_The_Bank(String z_to_The_Bank) {
        this.z_to_The_Bank = z_to_The_Bank;
    }

    public String getZ_zjType() {
        return z_zjType;
    }

    public void setZ_zjType(String z_zjType) {
        this.z_zjType = z_zjType;
    }
}
