/*
 * Holds one record of twenty-five properties: mostly strings, two DictionaryBean values, one
 * HouseType and a list of WorkFlow entries. Each get/set pair stores and returns the exact
 * reference with no checks or copying, and every field is null until its setter runs. It repeats
 * several property names found on OwnerPact and PactInfo, such as contractAuditStatus, isCanEdit
 * and zhifuType, but declares no shared supertype with them. Moving values between these records
 * therefore means setting each property in turn.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class Pact {
    private DictionaryBean chengjiaoType;
    private String childreStatus;
    /**
     * childreStatusDiffDays is a string, not a number, so no day arithmetic happens here; callers
     * parse it and must handle null.
     */
    private String childreStatusDiffDays;
    private String contractAuditStatus;
    /**
     * contractAuditStatusDesc is set separately from contractAuditStatus, and nothing keeps the
     * description in step with the status it sits beside.
     */
    private String contractAuditStatusDesc;
    private String daoQiTime;
    private String endTime;
    private HouseType house;
    private String id;
    private String isAudited;
    /**
     * isAudited, isCanEdit, isElectron and isWorkflowOpened are strings rather than booleans, so
     * an unset flag reads null, not false, and tests must compare text.
     */
    private String isCanEdit;
    private String isElectron;
    private String isWorkflowOpened;
    /**
     * jiage is text; any numeric use needs parsing outside this class, and that parsing must also
     * handle null.
     */
    private String jiage;
    private String no;
    /**
     * quitRentButton is likewise a string, stored and returned exactly as set.
     */
    private String quitRentButton;
    private String signingStatus;
    private String startTime;
    private String status;
    /**
     * The list is kept by reference: the getter returns the very instance passed to
     * setWorkFlowTaskFormList, so changes through either reference show in both, and null stays
     * distinct from an empty list.
     */
    private List<WorkFlow> workFlowTaskFormList;
    /**
     * Spelled yaJin with a capital J, matching PactInfo, so tools that copy properties by name
     * line it up there but not with yajin on OwnerPact.
     */
    private String yaJin;
    private DictionaryBean zhifuType;
    private String zukeName;
    private String zukePhone;
    private String zukeSfz;

    public DictionaryBean getChengjiaoType() {
        return chengjiaoType;
    }

    public void setChengjiaoType(DictionaryBean chengjiaoType) {
        this.chengjiaoType = chengjiaoType;
    }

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

    public String getContractAuditStatus() {
        return contractAuditStatus;
    }

    public void setContractAuditStatus(String contractAuditStatus) {
        this.contractAuditStatus = contractAuditStatus;
    }

    public String getContractAuditStatusDesc() {
        return contractAuditStatusDesc;
    }

    public void setContractAuditStatusDesc(String contractAuditStatusDesc) {
        this.contractAuditStatusDesc = contractAuditStatusDesc;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public HouseType getHouse() {
        return house;
    }

    public void setHouse(HouseType house) {
        this.house = house;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAudited() {
        return isAudited;
    }

    public void setIsAudited(String isAudited) {
        this.isAudited = isAudited;
    }

    public String getIsCanEdit() {
        return isCanEdit;
    }

    public void setIsCanEdit(String isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public String getIsElectron() {
        return isElectron;
    }

    public void setIsElectron(String isElectron) {
        this.isElectron = isElectron;
    }

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
    }

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getQuitRentButton() {
        return quitRentButton;
    }

    public void setQuitRentButton(String quitRentButton) {
        this.quitRentButton = quitRentButton;
    }

    public String getSigningStatus() {
        return signingStatus;
    }

    public void setSigningStatus(String signingStatus) {
        this.signingStatus = signingStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<WorkFlow> getWorkFlowTaskFormList() {
        return workFlowTaskFormList;
    }

    public void setWorkFlowTaskFormList(List<WorkFlow> workFlowTaskFormList) {
        this.workFlowTaskFormList = workFlowTaskFormList;
    }

    public String getYaJin() {
        return yaJin;
    }

    public void setYaJin(String yaJin) {
        this.yaJin = yaJin;
    }

    public DictionaryBean getZhifuType() {
        return zhifuType;
    }

    public void setZhifuType(DictionaryBean zhifuType) {
        this.zhifuType = zhifuType;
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

    public String getZukeSfz() {
        return zukeSfz;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }
}
