/*
 * Describes one decoration record: its times and status strings, a predicted money amount, a
 * picture list, the HouseBean it belongs to under houseId, and a GongrenBean under worker.
 * HouseFit collects these records in its houseDecorationList, so a HouseFit graph nests this
 * class, HouseBean, GongrenBean, DictionaryBean and PicUrl objects. All accessors pass references
 * through unchanged. Because the class is Serializable, every nested object must be serializable
 * too for the record to serialize.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class HouseDecorationList implements Serializable {

    /**
     * beginTime, checkTime, endTime and finishTime are four independent Strings with no enforced
     * format or order. Nothing here checks that beginTime comes before endTime.
     */
    private String beginTime;
    private String checkTime;
    private String comment;
    private String decorationStatus;
    private String endTime;
    private String finishTime;
    private String gcid;
    /**
     * houseId holds a full HouseBean, not an id String. The id is reached through
     * getHouseId().getId(), which throws NullPointerException if houseId was never set.
     */
    private HouseBean houseId;
    private String id;
    /**
     * isSettlement is a String, not a boolean, so callers must compare it as text and allow for
     * null.
     */
    private String isSettlement;
    private String name;
    private List<PicUrl> picList;
    /**
     * predictMoney is text and is never parsed or totalled here.
     */
    private String predictMoney;
    /**
     * worker shares the GongrenBean reference passed to the setter. A change to that object is
     * visible through this record and through any other object holding the same reference.
     */
    private GongrenBean worker;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDecorationStatus() {
        return decorationStatus;
    }

    public void setDecorationStatus(String decorationStatus) {
        this.decorationStatus = decorationStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public HouseBean getHouseId() {
        return houseId;
    }

    public void setHouseId(HouseBean houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSettlement() {
        return isSettlement;
    }

    public void setIsSettlement(String isSettlement) {
        this.isSettlement = isSettlement;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public GongrenBean getWorker() {
        return worker;
    }

    public void setWorker(GongrenBean worker) {
        this.worker = worker;
    }
}
