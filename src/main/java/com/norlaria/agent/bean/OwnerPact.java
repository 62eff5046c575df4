/*
 * Holds one record of forty-one properties: mostly strings, nested Department, Person,
 * DictionaryBean, HouseType and HouseUser objects, and four lists. Each property is a private
 * field behind a get/set pair that stores and returns the exact reference, with no validation,
 * parsing, defaults or copying. Every field starts null, the lists included, so code reading any
 * getter must handle null. Fields ending in Time and fields starting with is are plain strings as
 * well, so any parsing or comparison of them happens outside this class.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class OwnerPact {
    /**
     * Holds a whole Department object rather than a text id, even though the name ends in Id, so
     * getBuMenId yields that nested object or null.
     */
    private Department buMenId;
    private String contractAuditStatus;
    private Person creatMan;
    private String dailiHetongNo;
    private String dailirenName;
    private String dailirenPhone;
    private String dailirenSfz;
    private String dailirenSfzType;
    private String daoQiTime;
    private String decorationBeginTime;
    private String decorationEndTime;
    private String deliverTime;
    /**
     * fangZhu is a DictionaryBean, while fangZhuName and fangZhuPhone are separate strings;
     * setting one never fills or updates the others, so they can hold values that disagree.
     */
    private DictionaryBean fangZhu;
    private String fangZhuName;
    private String fangZhuPhone;
    /**
     * Lists are kept by reference: setFzrList stores the caller's list and getFzrList returns that
     * same instance, so an element added through either side is visible through both. The same
     * holds for picList, stepContractInfo and workFlowTaskFormList.
     */
    private List<FuZeRen> fzrList;
    /**
     * house and houseId are both HouseType but are independent fields; nothing here keeps them on
     * the same object, so code reading one must not assume the other is set or matches it.
     */
    private HouseType house;
    private String houseAddr;
    private HouseType houseId;
    private HouseUser houseUser;
    private String id;
    /**
     * isCanEdit, isDaili and isWorkflowOpened are strings, not booleans, so an unset flag is null
     * rather than false, and tests must compare text.
     */
    private String isCanEdit;
    private String isDaili;
    private String isWorkflowOpened;
    private String mianzuDay;
    /**
     * otherFeeData is one string; whatever structure it carries is neither parsed nor checked by
     * this class.
     */
    private String otherFeeData;
    private List<PicUrl> picList;
    private String qiandingTime;
    private String qizuTime;
    private String realPhone;
    private String realShenfenzheng;
    private String remark;
    private String endTime;
    private String tuiOrWeiRemark;
    private String status;
    /**
     * stepContractInfo holds Contract objects that this class never reads or checks; their order
     * is the order of the list that was set.
     */
    private List<Contract> stepContractInfo;
    private String taskId;
    private List<WorkFlow> workFlowTaskFormList;
    /**
     * yajin and zuJin are text, so any arithmetic on them needs parsing by the caller, which must
     * cope with null. The lower-case j makes the bean property yajin, unlike yaJin on Pact and
     * PactInfo.
     */
    private String yajin;
    private DictionaryBean zhifuType;
    private String zuJin;

    public Department getBuMenId() {
        return buMenId;
    }

    public void setBuMenId(Department buMenId) {
        this.buMenId = buMenId;
    }

    public String getContractAuditStatus() {
        return contractAuditStatus;
    }

    public void setContractAuditStatus(String contractAuditStatus) {
        this.contractAuditStatus = contractAuditStatus;
    }

    /**
     * getCreatMan returns the stored Person itself, so changing that object through the returned
     * reference also changes what this record holds.
     */
    public Person getCreatMan() {
        return creatMan;
    }

    public void setCreatMan(Person creatMan) {
        this.creatMan = creatMan;
    }

    public String getDailiHetongNo() {
        return dailiHetongNo;
    }

    public void setDailiHetongNo(String dailiHetongNo) {
        this.dailiHetongNo = dailiHetongNo;
    }

    public String getDailirenName() {
        return dailirenName;
    }

    public void setDailirenName(String dailirenName) {
        this.dailirenName = dailirenName;
    }

    public String getDailirenPhone() {
        return dailirenPhone;
    }

    public void setDailirenPhone(String dailirenPhone) {
        this.dailirenPhone = dailirenPhone;
    }

    public String getDailirenSfz() {
        return dailirenSfz;
    }

    public void setDailirenSfz(String dailirenSfz) {
        this.dailirenSfz = dailirenSfz;
    }

    public String getDailirenSfzType() {
        return dailirenSfzType;
    }

    public void setDailirenSfzType(String dailirenSfzType) {
        this.dailirenSfzType = dailirenSfzType;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public String getDecorationBeginTime() {
        return decorationBeginTime;
    }

    public void setDecorationBeginTime(String decorationBeginTime) {
        this.decorationBeginTime = decorationBeginTime;
    }

    public String getDecorationEndTime() {
        return decorationEndTime;
    }

    public void setDecorationEndTime(String decorationEndTime) {
        this.decorationEndTime = decorationEndTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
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

    public List<FuZeRen> getFzrList() {
        return fzrList;
    }

    /**
     * Passing null clears the list, while an empty list is stored as empty, so readers can still
     * tell null apart from a list with no entries.
     */
    public void setFzrList(List<FuZeRen> fzrList) {
        this.fzrList = fzrList;
    }

    public HouseType getHouse() {
        return house;
    }

    public void setHouse(HouseType house) {
        this.house = house;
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

    public HouseUser getHouseUser() {
        return houseUser;
    }

    public void setHouseUser(HouseUser houseUser) {
        this.houseUser = houseUser;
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

    public String getIsDaili() {
        return isDaili;
    }

    public void setIsDaili(String isDaili) {
        this.isDaili = isDaili;
    }

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
    }

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
    }

    public String getMianzuDay() {
        return mianzuDay;
    }

    public void setMianzuDay(String mianzuDay) {
        this.mianzuDay = mianzuDay;
    }

    public String getOtherFeeData() {
        return otherFeeData;
    }

    public void setOtherFeeData(String otherFeeData) {
        this.otherFeeData = otherFeeData;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getQiandingTime() {
        return qiandingTime;
    }

    public void setQiandingTime(String qiandingTime) {
        this.qiandingTime = qiandingTime;
    }

    public String getQizuTime() {
        return qizuTime;
    }

    public void setQizuTime(String qizuTime) {
        this.qizuTime = qizuTime;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Contract> getStepContractInfo() {
        return stepContractInfo;
    }

    public void setStepContractInfo(List<Contract> stepContractInfo) {
        this.stepContractInfo = stepContractInfo;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<WorkFlow> getWorkFlowTaskFormList() {
        return workFlowTaskFormList;
    }

    public void setWorkFlowTaskFormList(List<WorkFlow> workFlowTaskFormList) {
        this.workFlowTaskFormList = workFlowTaskFormList;
    }

    public String getYajin() {
        return yajin;
    }

    public void setYajin(String yajin) {
        this.yajin = yajin;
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

    /**
     * The accessors for endTime and tuiOrWeiRemark sit at the end of the class, after setZuJin,
     * and work like every other pair.
     */
    public String getEndTime() {
        return endTime;
    }

    public String getTuiOrWeiRemark() {
        return tuiOrWeiRemark;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTuiOrWeiRemark(String tuiOrWeiRemark) {
        this.tuiOrWeiRemark = tuiOrWeiRemark;
    }
}
