/*
 * Holds one house record as a flat set of text values plus nested objects: several DictionaryBean
 * entries, a PactInfo, a HouseShouding, and lists of HouseFuZeRens, PicUrl and DictionaryBean.
 * They are read and written only through plain getters and setters. No method validates, converts
 * or derives anything, so every string field is null until set, and flags and numbers arrive as
 * text. Being Serializable, the record can be written as one object; Java serialization then also
 * writes every non-null nested object and throws NotSerializableException if any of those objects'
 * classes does not implement Serializable.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * With no serialVersionUID declared, Java computes one from the class structure, so adding,
 * removing or retyping a field changes it, and bytes written before the change fail to deserialize
 * with InvalidClassException.
 */
public class HouseType implements Serializable {

    private String bumenId;
    private String bumenName;
    /**
     * chaoxiang, huxing, label, zhuangtai and zhuangxiutype each hold a whole DictionaryBean
     * rather than an id, so readers must null-check the object before reading from it.
     */
    private DictionaryBean chaoxiang;
    /**
     * chengZuId is text kept apart from the chengzu object on the next line.
     */
    private String chengZuId;
    private PactInfo chengzu;
    private String chu;
    /**
     * Times such as daoQiTime and kezuTime are kept as text in whatever format they were set in;
     * no parsing or validation happens here.
     */
    private String daoQiTime;
    private String desc;
    private String dijia;
    private String fangNo;
    private String fangjianName;
    private String hetongNo;
    /**
     * housePrice, dijia and zujin are separate text values with no link between them; numeric use
     * needs parsing, and Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on non-numeric text.
     */
    private String housePrice;
    private HouseShouding houseShouding;
    /**
     * houseStatus, status, shoudingStatus and the zhuangtai entry are four independent fields;
     * changing one never changes the others.
     */
    private String houseStatus;
    private String houseType;
    /**
     * The list is stored by reference and the getter hands out that same list, so adding to it
     * changes this record; it stays null until a list is set.
     */
    private List<HouseFuZeRens> houserFuzerenArray;
    private DictionaryBean huxing;
    /**
     * id and parentId are both plain strings; the class does not check that parentId names an
     * existing record or differs from id.
     */
    private String id;
    private String isBack;
    private String isDirty;
    private String isElemeter;
    /**
     * Flag fields such as isJizhong, isWater and isTurnRent are strings, so a test must compare
     * text values, and null means not set rather than false.
     */
    private String isJizhong;
    /**
     * isLock and islock are two different fields with two accessor pairs; code must read the one
     * that was actually filled.
     */
    private String isLock;
    /**
     * isSelect is the only primitive flag, so it starts as false instead of null.
     */
    private boolean isSelect;
    private String isSelectHouseConfig;
    private String isTurnRent;
    private String isWater;
    private String islock;
    private String kezuTime;
    private String kongZhiTian;
    private DictionaryBean label;
    /**
     * lat and lng are text; converting them to numbers needs parsing and a null check first.
     */
    private String lat;
    private String lng;
    private String lockType;
    private String louNo;
    /**
     * loucengA and loucengB are separate values, and nothing here enforces any order between them.
     */
    private String loucengA;
    private String loucengB;
    private String men;
    private String mianji;
    private String parentId;
    private String password;
    private String payMethod;
    /**
     * picList is declared as ArrayList, unlike the List-typed fields, so setPicList accepts only
     * an ArrayList or a subclass of it.
     */
    private ArrayList<PicUrl> picList;
    /**
     * quyuA and quyuB each keep an id and a name, while quyuC keeps only a name.
     */
    private String quyuAId;
    private String quyuAName;
    private String quyuBId;
    private String quyuBName;
    private String quyuCName;
    /**
     * remark and desc are two free-text fields held separately.
     */
    private String remark;
    private String shi;
    private String shoudingStatus;
    private String splitCount;
    private String status;
    private String tai;
    private String taizhang;
    /**
     * tese holds a list of DictionaryBean entries, shared by reference like the other lists.
     */
    private List<DictionaryBean> tese;
    private String ting;
    private String wei;
    private String wuyePhone;
    private String xingzhiId;
    private DictionaryBean zhuangtai;
    private DictionaryBean zhuangxiutype;
    private String zujin;
    private String zukeGender;
    /**
     * zukeName, zukeGender and zukePhone are set one by one, so a record can carry a phone without
     * a name.
     */
    private String zukeName;
    private String zukePhone;
    /**
     * isShared follows the same text-flag rule as the other is-prefixed string fields.
     */
    private String isShared;

    public String getBumenId() {
        return bumenId;
    }

    public void setBumenId(String bumenId) {
        this.bumenId = bumenId;
    }

    public String getBumenName() {
        return bumenName;
    }

    public void setBumenName(String bumenName) {
        this.bumenName = bumenName;
    }

    public DictionaryBean getChaoxiang() {
        return chaoxiang;
    }

    /**
     * Keeps the caller's object rather than a copy, so later changes to that DictionaryBean show
     * through this record.
     */
    public void setChaoxiang(DictionaryBean chaoxiang) {
        this.chaoxiang = chaoxiang;
    }

    public String getChengZuId() {
        return chengZuId;
    }

    public void setChengZuId(String chengZuId) {
        this.chengZuId = chengZuId;
    }

    public PactInfo getChengzu() {
        return chengzu;
    }

    /**
     * Stores only the PactInfo reference; chengZuId is left as it was, so callers that need both
     * must set both.
     */
    public void setChengzu(PactInfo chengzu) {
        this.chengzu = chengzu;
    }

    public String getChu() {
        return chu;
    }

    public void setChu(String chu) {
        this.chu = chu;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDijia() {
        return dijia;
    }

    public void setDijia(String dijia) {
        this.dijia = dijia;
    }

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

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public HouseShouding getHouseShouding() {
        return houseShouding;
    }

    public void setHouseShouding(HouseShouding houseShouding) {
        this.houseShouding = houseShouding;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public List<HouseFuZeRens> getHouserFuzerenArray() {
        return houserFuzerenArray;
    }

    public void setHouserFuzerenArray(List<HouseFuZeRens> houserFuzerenArray) {
        this.houserFuzerenArray = houserFuzerenArray;
    }

    public DictionaryBean getHuxing() {
        return huxing;
    }

    public void setHuxing(DictionaryBean huxing) {
        this.huxing = huxing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsBack() {
        return isBack;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public String getIsDirty() {
        return isDirty;
    }

    public void setIsDirty(String isDirty) {
        this.isDirty = isDirty;
    }

    public String getIsElemeter() {
        return isElemeter;
    }

    public void setIsElemeter(String isElemeter) {
        this.isElemeter = isElemeter;
    }

    public String getIsJizhong() {
        return isJizhong;
    }

    public void setIsJizhong(String isJizhong) {
        this.isJizhong = isJizhong;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    /**
     * Keeping "Is" in both accessor names makes reflection-based bean tools see a property called
     * isSelect, matching the field name.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsSelectHouseConfig() {
        return isSelectHouseConfig;
    }

    public void setIsSelectHouseConfig(String isSelectHouseConfig) {
        this.isSelectHouseConfig = isSelectHouseConfig;
    }

    public String getIsTurnRent() {
        return isTurnRent;
    }

    public void setIsTurnRent(String isTurnRent) {
        this.isTurnRent = isTurnRent;
    }

    public String getIsWater() {
        return isWater;
    }

    public void setIsWater(String isWater) {
        this.isWater = isWater;
    }

    /**
     * getIslock and getIsLock read different fields; a lookup by property name finds islock and
     * isLock as two separate properties.
     */
    public String getIslock() {
        return islock;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public String getKezuTime() {
        return kezuTime;
    }

    public void setKezuTime(String kezuTime) {
        this.kezuTime = kezuTime;
    }

    public String getKongZhiTian() {
        return kongZhiTian;
    }

    public void setKongZhiTian(String kongZhiTian) {
        this.kongZhiTian = kongZhiTian;
    }

    public DictionaryBean getLabel() {
        return label;
    }

    public void setLabel(DictionaryBean label) {
        this.label = label;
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

    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public String getLouNo() {
        return louNo;
    }

    public void setLouNo(String louNo) {
        this.louNo = louNo;
    }

    public String getLoucengA() {
        return loucengA;
    }

    public void setLoucengA(String loucengA) {
        this.loucengA = loucengA;
    }

    public String getLoucengB() {
        return loucengB;
    }

    public void setLoucengB(String loucengB) {
        this.loucengB = loucengB;
    }

    public String getMen() {
        return men;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public String getMianji() {
        return mianji;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Returns the stored ArrayList itself, typed as ArrayList, so callers can use ArrayList
     * methods without a cast.
     */
    public ArrayList<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(ArrayList<PicUrl> picList) {
        this.picList = picList;
    }

    public String getQuyuAId() {
        return quyuAId;
    }

    public void setQuyuAId(String quyuAId) {
        this.quyuAId = quyuAId;
    }

    public String getQuyuAName() {
        return quyuAName;
    }

    public void setQuyuAName(String quyuAName) {
        this.quyuAName = quyuAName;
    }

    public String getQuyuBId() {
        return quyuBId;
    }

    public void setQuyuBId(String quyuBId) {
        this.quyuBId = quyuBId;
    }

    public String getQuyuBName() {
        return quyuBName;
    }

    public void setQuyuBName(String quyuBName) {
        this.quyuBName = quyuBName;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getShoudingStatus() {
        return shoudingStatus;
    }

    public void setShoudingStatus(String shoudingStatus) {
        this.shoudingStatus = shoudingStatus;
    }

    public String getSplitCount() {
        return splitCount;
    }

    public void setSplitCount(String splitCount) {
        this.splitCount = splitCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTai() {
        return tai;
    }

    public void setTai(String tai) {
        this.tai = tai;
    }

    public String getTaizhang() {
        return taizhang;
    }

    public void setTaizhang(String taizhang) {
        this.taizhang = taizhang;
    }

    public List<DictionaryBean> getTese() {
        return tese;
    }

    public void setTese(List<DictionaryBean> tese) {
        this.tese = tese;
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

    public String getWuyePhone() {
        return wuyePhone;
    }

    public void setWuyePhone(String wuyePhone) {
        this.wuyePhone = wuyePhone;
    }

    public String getXingzhiId() {
        return xingzhiId;
    }

    public void setXingzhiId(String xingzhiId) {
        this.xingzhiId = xingzhiId;
    }

    public DictionaryBean getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(DictionaryBean zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public DictionaryBean getZhuangxiutype() {
        return zhuangxiutype;
    }

    public void setZhuangxiutype(DictionaryBean zhuangxiutype) {
        this.zhuangxiutype = zhuangxiutype;
    }

    public String getZujin() {
        return zujin;
    }

    public void setZujin(String zujin) {
        this.zujin = zujin;
    }

    public String getZukeGender() {
        return zukeGender;
    }

    public void setZukeGender(String zukeGender) {
        this.zukeGender = zukeGender;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getIsShared() {
        return isShared;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }
}
