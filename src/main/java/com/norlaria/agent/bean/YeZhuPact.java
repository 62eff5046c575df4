/*
 * Mutable holder for one contract list entry, close to YeZhuHtEntity but with different field
 * types. It keeps dates, money and flags as strings, and nests two DictionaryBean values and a
 * HouseType. Getters return exactly what the setters stored, with no parsing or defaulting. So a
 * reader must handle null for every object or String field and 0 for the one int.
 */
package com.norlaria.agent.bean;

public class YeZhuPact {
    /**
     * childreStatus and childreStatusDiffDays are both strings; using the second as a day count
     * needs Integer.parseInt, which throws on null or non-digits.
     */
    private String childreStatus;
    private String childreStatusDiffDays;
    /**
     * contractAuditStatus is an int here, reading 0 until set, whereas YeZhuHtEntity keeps it as a
     * String.
     */
    private int contractAuditStatus;
    private String daoQiTime;
    private DictionaryBean fangZhu;
    private String fangZhuName;
    private String fangZhuPhone;
    private String houseAddr;
    /**
     * houseId has type HouseType here but HouseIdBean in YeZhuHtEntity, so the two records cannot
     * share a house object directly.
     */
    private HouseType houseId;
    private String id;
    /**
     * isCanEdit is text rather than a boolean; callers must compare it as a string, and null
     * matches no value.
     */
    private String isCanEdit;
    private String qizuTime;
    /**
     * status is a String here but an int in YeZhuHtEntity.
     */
    private String status;
    private DictionaryBean zhifuType;
    private String zuJin;

    public String getChildreStatus() {
        return childreStatus;
    }

    public void setChildreStatus(String childreStatus) {
        this.childreStatus = childreStatus;
    }

    public String getChildreStatusDiffDays() {
        return childreStatusDiffDays;
    }

    public void setChildreStatusDiffDays(String childreStatusDiffDays) {
        this.childreStatusDiffDays = childreStatusDiffDays;
    }

    public int getContractAuditStatus() {
        return contractAuditStatus;
    }

    public void setContractAuditStatus(int contractAuditStatus) {
        this.contractAuditStatus = contractAuditStatus;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public DictionaryBean getFangZhu() {
        return fangZhu;
    }

    public void setFangZhu(DictionaryBean fangZhu) {
        this.fangZhu = fangZhu;
    }

    public String getFangZhuName() {
        return fangZhuName;
    }

    public void setFangZhuName(String fangZhuName) {
        this.fangZhuName = fangZhuName;
    }

    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }

    public HouseType getHouseId() {
        return houseId;
    }

    public void setHouseId(HouseType houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsCanEdit() {
        return isCanEdit;
    }

    public void setIsCanEdit(String isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public String getQizuTime() {
        return qizuTime;
    }

    public void setQizuTime(String qizuTime) {
        this.qizuTime = qizuTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DictionaryBean getZhifuType() {
        return zhifuType;
    }

    public void setZhifuType(DictionaryBean zhifuType) {
        this.zhifuType = zhifuType;
    }

    public String getZuJin() {
        return zuJin;
    }

    public void setZuJin(String zuJin) {
        this.zuJin = zuJin;
    }
}
