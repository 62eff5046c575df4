/*
 * Carries one record of string fields, two lists and a few identifiers as a plain mutable object.
 * Each private field has a public getter and setter that read or replace it directly, with no
 * validation, defaulting or copying, so every field is null until something sets it. Because the
 * class implements Serializable, Java serialization writes the whole object graph, including the
 * MySharerBean and PicUrl elements held in the two lists. toString builds its text from a fixed
 * subset of the fields, not from all of them.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change then
 * fail to read back with InvalidClassException.
 */
public class MyZuKeBean implements Serializable {

    private String z_Name;
    private String z_PhoneNumber;
    private String z_Sex;
    private String z_IdCard;
    private String z_emergency_Name;
    private String z_emergency_PhoneNumber;
    private String z_credit_Card_Numbers;
    private String z_to_The_Bank;
    private String z_subbranch_Bank;
    /**
     * The four z_prove fields are independent slots with separate accessors. Nothing ties them to
     * picList, and toString prints all four.
     */
    private String z_prove1;
    private String z_prove2;
    private String z_prove3;
    private String z_prove4;
    /**
     * Serializing this bean succeeds only if this List instance and every MySharerBean in it are
     * themselves serializable. Otherwise writeObject throws NotSerializableException.
     */
    private List<MySharerBean> mList_SharerBean;
    private String z_lianxi_em;
    private String z_zjType;
    private String z_lianxi_addres;
    private String z_qudao_laiyuan;
    private String renterId;
    private String z_qudao_laiyuanId;
    /**
     * Serializing picList has the same rule as the sharer list: the list and each PicUrl in it
     * must be serializable. picList is left out of toString.
     */
    private List<PicUrl> picList;
    /**
     * Kept as a String, not a boolean, so callers compare its text, and an unset value reads as
     * null rather than false.
     */
    private String isElectron;
    private String guId;
    private String workCompany;
    private String  electronicTemplateId;

    public String getElectronicTemplateId() {
        return electronicTemplateId;
    }

    public void setElectronicTemplateId(String electronicTemplateId) {
        this.electronicTemplateId = electronicTemplateId;
    }

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public String getZ_lianxi_addres() {
        return z_lianxi_addres;
    }
    public void setZ_lianxi_addres(String z_lianxi_addres) {
        this.z_lianxi_addres = z_lianxi_addres;
    }
    public String getZ_lianxi_em() {
        return z_lianxi_em;
    }
    public void setZ_lianxi_em(String z_lianxi_em) {
        this.z_lianxi_em = z_lianxi_em;
    }


    public String getRenterId() {
        return renterId;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public String getIsElectron() {
        return isElectron;
    }

    public void setIsElectron(String isElectron) {
        this.isElectron = isElectron;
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

    public String getZ_qudao_laiyuan() {
        return z_qudao_laiyuan;
    }

    public void setZ_qudao_laiyuan(String z_qudao_laiyuan) {
        this.z_qudao_laiyuan = z_qudao_laiyuan;
    }

    public String getZ_qudao_laiyuanId() {
        return z_qudao_laiyuanId;
    }

    public void setZ_qudao_laiyuanId(String z_qudao_laiyuanId) {
        this.z_qudao_laiyuanId = z_qudao_laiyuanId;
    }

    public String getZ_Sex() {
        return z_Sex;
    }

    public void setZ_Sex(String z_Sex) {
        this.z_Sex = z_Sex;
    }

    public String getZ_IdCard() {
        return z_IdCard;
    }

    public void setZ_IdCard(String z_IdCard) {
        this.z_IdCard = z_IdCard;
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

    public String getZ_credit_Card_Numbers() {
        return z_credit_Card_Numbers;
    }

    public void setZ_credit_Card_Numbers(String z_credit_Card_Numbers) {
        this.z_credit_Card_Numbers = z_credit_Card_Numbers;
    }

    public String getZ_to_The_Bank() {
        return z_to_The_Bank;
    }

    public void setZ_to_The_Bank(String z_to_The_Bank) {
        this.z_to_The_Bank = z_to_The_Bank;
    }

    public String getZ_subbranch_Bank() {
        return z_subbranch_Bank;
    }

    public void setZ_subbranch_Bank(String z_subbranch_Bank) {
        this.z_subbranch_Bank = z_subbranch_Bank;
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

    /**
     * Under JavaBeans naming the property exposed by this getter is list_SharerBean, not the field
     * name mList_SharerBean. A mapper that binds through getters and one that binds fields
     * directly therefore expect different keys.
     */
    public List<MySharerBean> getList_SharerBean() {
        // Returns the stored list itself, not a copy, so changes the caller makes to it also
        // change this bean's contents.
        return mList_SharerBean;
    }

    /**
     * Stores the caller's list reference as given. A null argument clears the field, and later
     * edits to the passed list show up here.
     */
    public void setList_SharerBean(List<MySharerBean> mList_SharerBean) {
        this.mList_SharerBean = mList_SharerBean;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    /**
     * Keeps the passed list reference unchanged; null is accepted and stored.
     */
    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getZ_zjType() {
        return z_zjType;
    }

    public void setZ_zjType(String z_zjType) {
        this.z_zjType = z_zjType;
    }

    /**
     * Prints z_Name through mList_SharerBean only, so picList, renterId, guId, workCompany,
     * electronicTemplateId and the other later fields never appear, and a new field shows up here
     * only if it is appended to this expression. An unset string prints as the word null inside
     * quotes: with z_Name unset the text starts MyZuKeBean{z_Name='null'. The list part comes from
     * the list's own toString, which for the usual List types calls toString on each MySharerBean.
     */
    @Override
    public String toString() {
        return "MyZuKeBean{" +
                "z_Name='" + z_Name + '\'' +
                ", z_PhoneNumber='" + z_PhoneNumber + '\'' +
                ", z_Sex='" + z_Sex + '\'' +
                ", z_IdCard='" + z_IdCard + '\'' +
                ", z_emergency_Name='" + z_emergency_Name + '\'' +
                ", z_emergency_PhoneNumber='" + z_emergency_PhoneNumber + '\'' +
                ", z_credit_Card_Numbers='" + z_credit_Card_Numbers + '\'' +
                ", z_to_The_Bank='" + z_to_The_Bank + '\'' +
                ", z_subbranch_Bank='" + z_subbranch_Bank + '\'' +
                ", z_prove1='" + z_prove1 + '\'' +
                ", z_prove2='" + z_prove2 + '\'' +
                ", z_prove3='" + z_prove3 + '\'' +
                ", z_prove4='" + z_prove4 + '\'' +
                ", mList_SharerBean=" + mList_SharerBean +
                '}';
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }
}
