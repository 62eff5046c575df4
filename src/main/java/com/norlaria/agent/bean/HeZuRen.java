/*
 * Holds one person's details as six Strings and a list of PicUrl, each passed through unchanged by
 * its getter and setter. It implements Serializable, so picList and its elements must be
 * serializable as well for an instance to serialize.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class HeZuRen implements Serializable {

    private String gender;
    private String nickname;
    /**
     * phone and realPhone are separate fields set independently. Nothing here keeps them
     * consistent or chooses between them.
     */
    private String phone;
    /**
     * picList is held by reference. Edits to the list passed to the setter, or to the list the
     * getter returns, are seen by this object.
     */
    private List<PicUrl> picList;
    private String realPhone;
    /**
     * realShenfenzheng and sfzNo are likewise independent Strings with no format check.
     */
    private String realShenfenzheng;
    private String sfzNo;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getRealPhone() {
        return realPhone;
    }

    public void setRealPhone(String realPhone) {
        this.realPhone = realPhone;
    }

    public String getRealShenfenzheng() {
        return realShenfenzheng;
    }

    public void setRealShenfenzheng(String realShenfenzheng) {
        this.realShenfenzheng = realShenfenzheng;
    }

    public String getSfzNo() {
        return sfzNo;
    }

    public void setSfzNo(String sfzNo) {
        this.sfzNo = sfzNo;
    }
}
