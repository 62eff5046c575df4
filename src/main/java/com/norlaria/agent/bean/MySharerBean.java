/*
 * Holds eight string values and one list of PicUrl items for one entry, with plain accessors and
 * no checks. It is Serializable, so writing an instance also writes the picture list, and that
 * needs each PicUrl to be Serializable.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class MySharerBean implements Serializable {
    /**
     * gender and z_Sharer_Sex are separate fields, as are phone and z_Sharer_PhoneNumber, and
     * sfzNo and z_Sharer_IdCard; setting one never changes the other, so a reader must use the
     * same getter the writer used.
     */
    private String gender;
    private String nickname;
    private String phone;
    /**
     * setPicList stores the given list itself, so later changes to that list are seen through
     * getPicList.
     */
    private List<PicUrl> picList;
    private String sfzNo;
    private String z_Sharer_IdCard;
    private String z_Sharer_Name;
    private String z_Sharer_PhoneNumber;
    private String z_Sharer_Sex;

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

    public String getSfzNo() {
        return sfzNo;
    }

    public void setSfzNo(String sfzNo) {
        this.sfzNo = sfzNo;
    }

    public String getZ_Sharer_IdCard() {
        return z_Sharer_IdCard;
    }

    public void setZ_Sharer_IdCard(String z_Sharer_IdCard) {
        this.z_Sharer_IdCard = z_Sharer_IdCard;
    }

    public String getZ_Sharer_Name() {
        return z_Sharer_Name;
    }

    public void setZ_Sharer_Name(String z_Sharer_Name) {
        this.z_Sharer_Name = z_Sharer_Name;
    }

    public String getZ_Sharer_PhoneNumber() {
        return z_Sharer_PhoneNumber;
    }

    public void setZ_Sharer_PhoneNumber(String z_Sharer_PhoneNumber) {
        this.z_Sharer_PhoneNumber = z_Sharer_PhoneNumber;
    }

    public String getZ_Sharer_Sex() {
        return z_Sharer_Sex;
    }

    public void setZ_Sharer_Sex(String z_Sharer_Sex) {
        this.z_Sharer_Sex = z_Sharer_Sex;
    }
}
