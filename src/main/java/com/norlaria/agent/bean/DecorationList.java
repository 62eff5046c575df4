package com.norlaria.agent.bean;

import java.util.List;

public class DecorationList {

    private String beginTime;
    private String comment;
    private String decorationStatus;
    private String endTime;
    private String isSettlement;
    private String name;
    private String predictMoney;
    private String workerId;
    private String gcid;
    private String id;
    private List<PicUrl> picList;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDecorationStatus(String decorationStatus) {
        this.decorationStatus = decorationStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsSettlement(String isSettlement) {
        this.isSettlement = isSettlement;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }
}
