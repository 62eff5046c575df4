/*
 * One property handover record: three fee strings, et and ct values with matching id fields, a
 * delivery time and type, a contract id and type, a free-text comment, and three lists for meter
 * details, pictures and configured articles. The class has no logic. Setters store references and
 * getters return those same references, so a list changed through a getter also changes in the
 * record. Object and list fields are null until set, and the two int fields default to 0.
 */
package com.norlaria.agent.bean;

import java.util.List;

/**
 * 物业  byA :水电气费   byB：电梯门禁费  byC：停车费 gcid:房源id
 */
public class WuYe {
    private String byA;
    private String byB;
    private String byC;
    private String et;
    private String ct;
    /**
     * A primitive int that starts at 0, so an unset delivery type reads the same as an explicit 0.
     */
    private int deliveryType;
    private String gcid;
    private String etId;
    /**
     * The delivery time is free text; no date format is checked.
     */
    private String deliveryTime;
    private String ctId;
    /**
     * Null until set; callers iterating it must handle null as well as an empty list.
     */
    private List<Meter> meterDetaile;

    private String id;
    private String compactId;
    /**
     * Same as deliveryType: 0 is both the default and a possible real value.
     */
    private int compactType;
    /**
     * The same list reference is kept and returned, so it is not copied on set or get.
     */
    private List<PicUrl> picList;
    /**
     * The free-text comment is stored verbatim and may be null.
     */
    private String comment;
    private List<HouseConfigure> articlesDetaile;

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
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

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getByB() {
        return byB;
    }

    public void setByB(String byB) {
        this.byB = byB;
    }

    public String getByA() {
        return byA;
    }

    public void setByA(String byA) {
        this.byA = byA;
    }

    public String getByC() {
        return byC;
    }

    public void setByC(String byC) {
        this.byC = byC;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public List<Meter> getMeterDetaile() {
        return meterDetaile;
    }

    public void setMeterDetaile(List<Meter> meterDetaile) {
        this.meterDetaile = meterDetaile;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    public int getCompactType() {
        return compactType;
    }

    public void setCompactType(int compactType) {
        this.compactType = compactType;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public List<HouseConfigure> getArticlesDetaile() {
        return articlesDetaile;
    }

    public void setArticlesDetaile(List<HouseConfigure> articlesDetaile) {
        this.articlesDetaile = articlesDetaile;
    }
}
