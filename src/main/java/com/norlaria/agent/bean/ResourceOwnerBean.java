/*
 * Carries one house record as a mutable, serializable set of fields with plain getters and setters
 * and no logic between them. Most values are strings, including counts, areas, money amounts and
 * positions, so any arithmetic needs parsing and a null check first. A few fields hold nested
 * AreaCircleBean, DictionaryBean and Personnel objects, and their getters return the stored
 * instance, so editing that instance changes this record too. Every field is null until set, and
 * no setter validates or copies what it receives.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

/**
 * Java serialization of this record also writes every non-null nested AreaCircleBean,
 * DictionaryBean and Personnel, so each of those classes must be Serializable or the write fails
 * with NotSerializableException. No serialVersionUID is declared, so the runtime derives one from
 * the class shape, and adding or removing a field makes earlier serialized copies fail to load
 * with InvalidClassException.
 */
public class ResourceOwnerBean implements Serializable {
    private String allFloorNo;
    private String buildingNo;
    /**
     * businessCircleId and regionId are plain strings, while cityId, quId and shangquanId hold
     * whole AreaCircleBean objects; nothing here ties the strings to those objects, so the two
     * kinds of value can disagree.
     */
    private String businessCircleId;
    private AreaCircleBean cityId;
    private String ct;
    private String danNo;
    private String floorNo;
    /**
     * floowCount is text. A caller that counts with it must parse it first, and Integer.parseInt
     * throws on null or empty text.
     */
    private String floowCount;
    private String folloContent;
    /**
     * getFollowMan returns this same Personnel instance, so changes made through it show up in
     * this record.
     */
    private Personnel followMan;
    private String followStatus;
    /**
     * No format is enforced on followTime, so this class does not ensure that it parses as a time.
     */
    private String followTime;
    private String followTypeName;
    /**
     * houseArea is a string, so compare it only after parsing: as text, "90".compareTo("120") is
     * positive because '9' sorts after '1', even though 90 is the smaller number.
     */
    private String houseArea;
    private String houseChu;
    private DictionaryBean houseDecorationDegree;
    private String houseDeliver;
    private String houseFukuanTypeId;
    /**
     * houseFukuanTypeId is a plain string, but houseLeaseTypeId, houseSourceId and sourceType hold
     * DictionaryBean objects despite the Id-style names. Code moving between these fields must
     * change the type it reads.
     */
    private DictionaryBean houseLeaseTypeId;
    private String houseLookType;
    private String houseRemark;
    private String houseRenterType;
    private String houseShareLease;
    private String houseShi;
    private DictionaryBean houseSourceId;
    private String houseTai;
    private String houseTerm;
    private String houseTing;
    private String houseWei;
    /**
     * houseYaMoney and houseZuMoney are separate strings, and neither is computed from the other.
     * Parsing them with new BigDecimal keeps exact decimals such as "1500.50".
     */
    private String houseYaMoney;
    private String houseZuMoney;
    private String huXing;
    private String id;
    private String jiaotong;
    /**
     * lat and lng here and xiaoquLat and xiaoquLng below are two independent string pairs that
     * nothing keeps consistent. Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on empty text.
     */
    private String lat;
    private String lng;
    private String ownerName;
    /**
     * ownerPhone is stored exactly as given, without any format or length check.
     */
    private String ownerPhone;
    private AreaCircleBean quId;
    private String regionId;
    private AreaCircleBean shangquanId;
    private String sheshi;
    private String shiNo;
    private DictionaryBean sourceType;
    private String xiaoquLat;
    private String xiaoquLng;
    private String xiaoquName;

    public String getAllFloorNo() {
        return allFloorNo;
    }

    public void setAllFloorNo(String allFloorNo) {
        this.allFloorNo = allFloorNo;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getBusinessCircleId() {
        return businessCircleId;
    }

    public void setBusinessCircleId(String businessCircleId) {
        this.businessCircleId = businessCircleId;
    }

    public AreaCircleBean getCityId() {
        return cityId;
    }

    /**
     * Stores the reference as passed, so later edits to that AreaCircleBean are visible here, and
     * passing null clears the field.
     */
    public void setCityId(AreaCircleBean cityId) {
        this.cityId = cityId;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getDanNo() {
        return danNo;
    }

    public void setDanNo(String danNo) {
        this.danNo = danNo;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public String getFloowCount() {
        return floowCount;
    }

    public void setFloowCount(String floowCount) {
        this.floowCount = floowCount;
    }

    public String getFolloContent() {
        return folloContent;
    }

    public void setFolloContent(String folloContent) {
        this.folloContent = folloContent;
    }

    public Personnel getFollowMan() {
        return followMan;
    }

    public void setFollowMan(Personnel followMan) {
        this.followMan = followMan;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getFollowTypeName() {
        return followTypeName;
    }

    public void setFollowTypeName(String followTypeName) {
        this.followTypeName = followTypeName;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseChu() {
        return houseChu;
    }

    public void setHouseChu(String houseChu) {
        this.houseChu = houseChu;
    }

    public DictionaryBean getHouseDecorationDegree() {
        return houseDecorationDegree;
    }

    public void setHouseDecorationDegree(DictionaryBean houseDecorationDegree) {
        this.houseDecorationDegree = houseDecorationDegree;
    }

    public String getHouseDeliver() {
        return houseDeliver;
    }

    public void setHouseDeliver(String houseDeliver) {
        this.houseDeliver = houseDeliver;
    }

    public String getHouseFukuanTypeId() {
        return houseFukuanTypeId;
    }

    public void setHouseFukuanTypeId(String houseFukuanTypeId) {
        this.houseFukuanTypeId = houseFukuanTypeId;
    }

    public DictionaryBean getHouseLeaseTypeId() {
        return houseLeaseTypeId;
    }

    public void setHouseLeaseTypeId(DictionaryBean houseLeaseTypeId) {
        this.houseLeaseTypeId = houseLeaseTypeId;
    }

    public String getHouseLookType() {
        return houseLookType;
    }

    public void setHouseLookType(String houseLookType) {
        this.houseLookType = houseLookType;
    }

    public String getHouseRemark() {
        return houseRemark;
    }

    public void setHouseRemark(String houseRemark) {
        this.houseRemark = houseRemark;
    }

    public String getHouseRenterType() {
        return houseRenterType;
    }

    public void setHouseRenterType(String houseRenterType) {
        this.houseRenterType = houseRenterType;
    }

    public String getHouseShareLease() {
        return houseShareLease;
    }

    public void setHouseShareLease(String houseShareLease) {
        this.houseShareLease = houseShareLease;
    }

    public String getHouseShi() {
        return houseShi;
    }

    public void setHouseShi(String houseShi) {
        this.houseShi = houseShi;
    }

    public DictionaryBean getHouseSourceId() {
        return houseSourceId;
    }

    public void setHouseSourceId(DictionaryBean houseSourceId) {
        this.houseSourceId = houseSourceId;
    }

    public String getHouseTai() {
        return houseTai;
    }

    public void setHouseTai(String houseTai) {
        this.houseTai = houseTai;
    }

    public String getHouseTerm() {
        return houseTerm;
    }

    public void setHouseTerm(String houseTerm) {
        this.houseTerm = houseTerm;
    }

    public String getHouseTing() {
        return houseTing;
    }

    public void setHouseTing(String houseTing) {
        this.houseTing = houseTing;
    }

    public String getHouseWei() {
        return houseWei;
    }

    public void setHouseWei(String houseWei) {
        this.houseWei = houseWei;
    }

    public String getHouseYaMoney() {
        return houseYaMoney;
    }

    public void setHouseYaMoney(String houseYaMoney) {
        this.houseYaMoney = houseYaMoney;
    }

    public String getHouseZuMoney() {
        return houseZuMoney;
    }

    public void setHouseZuMoney(String houseZuMoney) {
        this.houseZuMoney = houseZuMoney;
    }

    public String getHuXing() {
        return huXing;
    }

    public void setHuXing(String huXing) {
        this.huXing = huXing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJiaotong() {
        return jiaotong;
    }

    public void setJiaotong(String jiaotong) {
        this.jiaotong = jiaotong;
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

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public AreaCircleBean getQuId() {
        return quId;
    }

    public void setQuId(AreaCircleBean quId) {
        this.quId = quId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public AreaCircleBean getShangquanId() {
        return shangquanId;
    }

    public void setShangquanId(AreaCircleBean shangquanId) {
        this.shangquanId = shangquanId;
    }

    public String getSheshi() {
        return sheshi;
    }

    public void setSheshi(String sheshi) {
        this.sheshi = sheshi;
    }

    public String getShiNo() {
        return shiNo;
    }

    public void setShiNo(String shiNo) {
        this.shiNo = shiNo;
    }

    public DictionaryBean getSourceType() {
        return sourceType;
    }

    public void setSourceType(DictionaryBean sourceType) {
        this.sourceType = sourceType;
    }

    public String getXiaoquLat() {
        return xiaoquLat;
    }

    public void setXiaoquLat(String xiaoquLat) {
        this.xiaoquLat = xiaoquLat;
    }

    public String getXiaoquLng() {
        return xiaoquLng;
    }

    public void setXiaoquLng(String xiaoquLng) {
        this.xiaoquLng = xiaoquLng;
    }

    public String getXiaoquName() {
        return xiaoquName;
    }

    public void setXiaoquName(String xiaoquName) {
        this.xiaoquName = xiaoquName;
    }
}
