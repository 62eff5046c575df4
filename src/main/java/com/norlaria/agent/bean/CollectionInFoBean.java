/*
 * Holds the detail of one record: a begin and end time, descriptive text, an amount and payer, the
 * related HouseBean, a Person in ctId and a DictionaryBean type. It also holds a list of PicUrl
 * entries and a list of FuZeRen entries. Every field is null until its setter runs, and setters
 * keep the exact references passed in.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class CollectionInFoBean {

    private String beginTime;
    /**
     * ct is a String and ctId a Person, set through separate setters, so nothing keeps the two in
     * agreement.
     */
    private String ct;
    private Person ctId;
    private String desc;
    /**
     * beginTime and endTime are unparsed Strings with no ordering check; a span whose endTime is
     * earlier than its beginTime is stored as is.
     */
    private String endTime;
    private List<FuZeRen> fzrList;
    private HouseBean house;
    private String money;
    private String note;
    private String payerName;
    private String payerPhone;
    /**
     * The picture list is shared with the caller rather than copied, and it may be null, empty or
     * hold null entries, so iterate defensively.
     */
    private List<PicUrl> picList;
    private String predictTime;
    private DictionaryBean typeId;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public Person getCtId() {
        return ctId;
    }

    public void setCtId(Person ctId) {
        this.ctId = ctId;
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

    public List<FuZeRen> getFzrList() {
        return fzrList;
    }

    public void setFzrList(List<FuZeRen> fzrList) {
        this.fzrList = fzrList;
    }

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public DictionaryBean getTypeId() {
        return typeId;
    }

    public void setTypeId(DictionaryBean typeId) {
        this.typeId = typeId;
    }
}
