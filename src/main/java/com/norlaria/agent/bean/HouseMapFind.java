/*
 * Holds one map entry: a lat and lng pair, a houseNum, two AreaCircleBean objects under district
 * and quyu, and the quyuAId, quyuBId and quyuCName Strings. Values are stored and returned as
 * given, with no checks.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class HouseMapFind implements Serializable {

    private AreaCircleBean district;
    /**
     * houseNum is text, not an int, so nothing here counts or sums it.
     */
    private String houseNum;
    /**
     * lat and lng are Strings and must be parsed to numbers before use as coordinates.
     * Double.parseDouble, for example, throws NumberFormatException on "abc" and
     * NullPointerException on null.
     */
    private String lat;
    private String lng;
    private AreaCircleBean quyu;
    private String quyuAId;
    private String quyuBId;
    private String quyuCName;

    public AreaCircleBean getDistrict() {
        return district;
    }

    public void setDistrict(AreaCircleBean district) {
        this.district = district;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public AreaCircleBean getQuyu() {
        return quyu;
    }

    public void setQuyu(AreaCircleBean quyu) {
        this.quyu = quyu;
    }

    public String getQuyuAId() {
        return quyuAId;
    }

    public void setQuyuAId(String quyuAId) {
        this.quyuAId = quyuAId;
    }

    public String getQuyuBId() {
        return quyuBId;
    }

    public void setQuyuBId(String quyuBId) {
        this.quyuBId = quyuBId;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }
}
