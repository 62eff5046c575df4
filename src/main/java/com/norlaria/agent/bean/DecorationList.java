/*
 * Describes one decoration record as text fields (begin and end times, status, settlement value,
 * predictMoney, workerId, gcid and id) together with a list of PicUrl entries. Values are stored
 * as given, and times and money stay strings, so ordering or summing them needs parsing by the
 * caller. Nothing checks that beginTime precedes endTime.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class DecorationList {

    private String beginTime;
    private String comment;
    private String decorationStatus;
    private String endTime;
    /**
     * A String rather than a boolean, so the class puts no limit on which values it may hold.
     */
    private String isSettlement;
    private String name;
    private String predictMoney;
    private String workerId;
    private String gcid;
    private String id;
    /**
     * Held by reference: getPicList returns the same list that was set, so edits made through
     * either side show up in both; null until set.
     */
    private List<PicUrl> picList;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setDecorationStatus(String decorationStatus) {
        this.decorationStatus = decorationStatus;
    }

    public String getDecorationStatus() {
        return decorationStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setIsSettlement(String isSettlement) {
        this.isSettlement = isSettlement;
    }

    public String getIsSettlement() {
        return isSettlement;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public String getGcid() {
        return gcid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }
}
