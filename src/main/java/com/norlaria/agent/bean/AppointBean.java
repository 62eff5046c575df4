/*
 * A Serializable record of one house entry. It holds numbering, room counts as strings, rent text,
 * two flag strings, a nested HouseShouding and a picture list. Nothing is computed or validated
 * here: each getter returns exactly what its setter stored, and null until then.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing also writes houseShouding and picList, so HouseShouding, PicUrl and the list class
 * must all be serializable, or writing fails with NotSerializableException.
 */
public class AppointBean implements Serializable {

    private String fangNo;
    private String fangjianName;
    private String hetongNo;
    /**
     * Held by reference; the getter returns this same object, so changes made through it change
     * this bean.
     */
    private HouseShouding houseShouding;
    /**
     * isJizhong and isShared are strings, not booleans, so callers compare their text rather than
     * testing them directly.
     */
    private String isJizhong;
    private String isShared;
    private String louNo;
    private String men;
    private List<PicUrl> picList;
    private String quyuCName;
    /**
     * shi, ting and wei are separate strings; nothing here checks that they are numeric.
     */
    private String shi;
    private String ting;
    private String wei;
    /**
     * Kept as text, so no rounding happens here; parse it before any arithmetic.
     */
    private String zujin;

    public String getFangNo() {
        return fangNo;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public String getFangjianName() {
        return fangjianName;
    }

    public void setFangjianName(String fangjianName) {
        this.fangjianName = fangjianName;
    }

    public String getHetongNo() {
        return hetongNo;
    }

    public void setHetongNo(String hetongNo) {
        this.hetongNo = hetongNo;
    }

    public HouseShouding getHouseShouding() {
        return houseShouding;
    }

    public void setHouseShouding(HouseShouding houseShouding) {
        this.houseShouding = houseShouding;
    }

    public String getIsJizhong() {
        return isJizhong;
    }

    public void setIsJizhong(String isJizhong) {
        this.isJizhong = isJizhong;
    }

    public String getIsShared() {
        return isShared;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    public String getLouNo() {
        return louNo;
    }

    public void setLouNo(String louNo) {
        this.louNo = louNo;
    }

    public String getMen() {
        return men;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getTing() {
        return ting;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public String getWei() {
        return wei;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public String getZujin() {
        return zujin;
    }

    public void setZujin(String zujin) {
        this.zujin = zujin;
    }
}
