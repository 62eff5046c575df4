/*
 * Groups one entry's flag, mark, time, user name and phone with a PicUrl list and a GongrenBean,
 * all stored as given; unlike several neighbouring beans it is not Serializable.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class ProgressRemarksBean {
    /**
     * flag is a String, so any value can be stored, and this class gives none of them a special
     * meaning.
     */
    private String flag;
    private String mark;
    private List<PicUrl> picList;
    private String time;
    private String userName;
    private String userPhone;
    /**
     * The whole GongrenBean is held by reference, so changes made through the object returned by
     * getWork affect the instance this bean points to.
     */
    private GongrenBean work;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public GongrenBean getWork() {
        return work;
    }

    public void setWork(GongrenBean work) {
        this.work = work;
    }
}
