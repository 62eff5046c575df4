/*
 * Holds one record of seven Strings plus a list of PicUrl, behind getters and setters that store
 * and return values unchanged. It implements Serializable, so serializing an instance also
 * serializes picList and every PicUrl in it, and each of those must be serializable too.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class FyTuizuSZInfo implements Serializable {

    private String beginTime;
    private String desc;
    private String endTime;
    private String money;
    /**
     * The list is stored by reference and not copied. Later changes a caller makes to the list it
     * passed in, or to the list getPicList returns, show up in this object.
     */
    private List<PicUrl> picList;
    private String type;
    private String typeId;
    /**
     * predictTime is a free-form String. Nothing here relates it to beginTime or endTime, or
     * checks the order of any of them.
     */
    private String predictTime;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }
}
