/*
 * Mutable holder for one contract record, with a getter and setter per field and no logic. It
 * mixes plain strings with nested objects: two DictionaryBean values (fangZhu and zhifuType) and a
 * HouseIdBean (houseId). The nested objects are kept by reference. Its status fields use different
 * types from YeZhuPact, so code that maps one to the other must convert them.
 */
package com.norlaria.agent.bean;

public class YeZhuHtEntity {
    /**
     * contractAuditStatus is a String here but an int in YeZhuPact, while status is the reverse;
     * conversions are needed when moving data between the two.
     */
    private String contractAuditStatus;
    private String daoQiTime;
    /**
     * fangZhu is an object, and fangZhuName and fangZhuPhone are separate strings; nothing keeps
     * them in step, so updating one leaves the others as they were.
     */
    private DictionaryBean fangZhu;
    private String fangZhuName;
    private String fangZhuPhone;
    private HouseIdBean houseId;
    private String id;
    /**
     * isWorkflowOpened is text, not a boolean, so checks have to compare strings, and a null value
     * matches nothing.
     */
    private String isWorkflowOpened;
    private String qizuTime;
    private int status;
    /**
     * zhifuType is stored by reference; changes through the returned DictionaryBean show up in
     * this record.
     */
    private DictionaryBean zhifuType;
    private String zuJin;

    public String getContractAuditStatus() {
        return contractAuditStatus;
    }

    public void setContractAuditStatus(String contractAuditStatus) {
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

    public HouseIdBean getHouseId() {
        return houseId;
    }

    public void setHouseId(HouseIdBean houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
    }

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
    }

    public String getQizuTime() {
        return qizuTime;
    }

    public void setQizuTime(String qizuTime) {
        this.qizuTime = qizuTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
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
