/*
 * Holds a set of personal and contact fields as plain text, plus one DictionaryBean for
 * channelSource, set and read only through getters and setters with no checks. Being Serializable,
 * writing it also writes channelSource, whose class must then implement Serializable or the write
 * throws NotSerializableException. Unset fields read as null.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class HouseUser implements Serializable {

    /**
     * cardName, cardNo, cardType and cardTypeZhihang are four separate values; setting one never
     * fills the others.
     */
    private String cardName;
    private String cardNo;
    private String cardType;
    private String cardTypeZhihang;
    /**
     * certificateType and sfzNo are kept apart from the card fields, so a number set through
     * setSfzNo is not visible through getCardNo.
     */
    private String certificateType;
    /**
     * emergencyPeo and emergencyPeoPhone are set independently; nothing requires a phone when a
     * name is given, or the reverse.
     */
    private String emergencyPeo;
    private String emergencyPeoPhone;
    private String gender;
    private String hobby;
    private String job;
    private String nickname;
    private String zukeCompany;
    /**
     * age is text, so any comparison or arithmetic needs parsing first, and Integer.parseInt
     * throws NumberFormatException for null or non-numeric text.
     */
    private String age;
    /**
     * phone and weiXin are separate contact fields with no format check; whatever string is set
     * comes back unchanged.
     */
    private String phone;
    private String weiXin;
    /**
     * channelSource keeps the DictionaryBean by reference, so later changes to that object show
     * through getChannelSource.
     */
    private DictionaryBean channelSource;
    private String email;
    private String homeAddress;
    private String sfzNo;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeZhihang() {
        return cardTypeZhihang;
    }

    public void setCardTypeZhihang(String cardTypeZhihang) {
        this.cardTypeZhihang = cardTypeZhihang;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getEmergencyPeo() {
        return emergencyPeo;
    }

    public void setEmergencyPeo(String emergencyPeo) {
        this.emergencyPeo = emergencyPeo;
    }

    public String getEmergencyPeoPhone() {
        return emergencyPeoPhone;
    }

    public void setEmergencyPeoPhone(String emergencyPeoPhone) {
        this.emergencyPeoPhone = emergencyPeoPhone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getZukeCompany() {
        return zukeCompany;
    }

    public void setZukeCompany(String zukeCompany) {
        this.zukeCompany = zukeCompany;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    public DictionaryBean getChannelSource() {
        return channelSource;
    }

    public void setChannelSource(DictionaryBean channelSource) {
        this.channelSource = channelSource;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getSfzNo() {
        return sfzNo;
    }

    public void setSfzNo(String sfzNo) {
        this.sfzNo = sfzNo;
    }
}
