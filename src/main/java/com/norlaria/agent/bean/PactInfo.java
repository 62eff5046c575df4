/*
 * Holds one detailed record of forty-one properties: strings, the int isReadElectronic, nested
 * DictionaryBean, Department, Person, HouseType, HouseUser and ElectricContractTemplateBean
 * objects, and three lists. Each get/set pair stores and returns the exact reference or value,
 * with no validation, parsing or copying. Unlike Pact and OwnerPact, it implements Serializable,
 * so an instance can go through Java object serialization. Reference fields start null and
 * isReadElectronic starts at 0, so readers must handle null everywhere else.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and a stream written before the change then
 * fails to read with InvalidClassException.
 */
public class PactInfo implements Serializable {
    private String buchongRemark;
    private String certificateType;
    /**
     * Serialization follows every non-null reference field, so each nested object here, each list
     * and each list element must itself be serializable when written, or writeObject throws
     * NotSerializableException.
     */
    private DictionaryBean chengjiaoType;
    /**
     * chengjiaorenBumenId holds a whole Department object rather than a text id, so its getter
     * yields that nested object or null.
     */
    private Department chengjiaorenBumenId;
    private String childreStatus;
    private String childreStatusDiffDays;
    private String contractAuditStatus;
    private Person creatMan;
    /**
     * startTime and endTime are plain strings, with no format check and no comparison between
     * them.
     */
    private String endTime;
    private List<FuZeRen> fzrList;
    /**
     * heZuRenList, like fzrList and picList, is stored as given: later changes to the passed list
     * show through the getter, and null stays distinct from an empty list.
     */
    private List<HeZuRen> heZuRenList;
    private HouseType house;
    private HouseUser houseUser;
    private String id;
    private String isAudited;
    private String isCanEdit;
    private String isElectron;
    /**
     * isReadElectronic is an int, while isElectron and the other is-flags are strings, so it reads
     * 0 when never set, not null, and it cannot be cleared to null.
     */
    private int isReadElectronic;
    private String isWorkflowOpened;
    /**
     * isYbj is one more text flag and has no counterpart on Pact; it is stored and returned
     * unchanged.
     */
    private String isYbj;
    private String jiage;
    private String no;
    /**
     * otherFeeData is a single string whose contents this class never parses.
     */
    private String otherFeeData;
    private List<PicUrl> picList;
    private String quitRentButton;
    private String realPhone;
    private String realShenfenzheng;
    private String signingStatus;
    private String startTime;
    /**
     * status is a string here, as on Pact and OwnerPact, whereas PactSaleContractBean keeps status
     * as an int.
     */
    private String status;
    private String taskId;
    /**
     * template is held by reference, so edits made to the object returned by getTemplate change
     * this record too; a null template is allowed and is written as null when serializing.
     */
    private ElectricContractTemplateBean template;
    /**
     * time, tiqianDays and tiqianType are separate strings; nothing here combines them or checks
     * that tiqianDays holds a number.
     */
    private String time;
    private String tiqianDays;
    private String tiqianType;
    private String tuiOrWeiRemark;
    /**
     * yaJin matches the spelling on Pact, so name-based copying between those two lines up, while
     * OwnerPact spells the property yajin.
     */
    private String yaJin;
    private DictionaryBean zhifuType;
    private String zukeName;
    private String zukePhone;
    private String zukeSfz;

    public String getBuchongRemark() {
        return buchongRemark;
    }

    public void setBuchongRemark(String buchongRemark) {
        this.buchongRemark = buchongRemark;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public DictionaryBean getChengjiaoType() {
        return chengjiaoType;
    }

    public void setChengjiaoType(DictionaryBean chengjiaoType) {
        this.chengjiaoType = chengjiaoType;
    }

    public Department getChengjiaorenBumenId() {
        return chengjiaorenBumenId;
    }

    public void setChengjiaorenBumenId(Department chengjiaorenBumenId) {
        this.chengjiaorenBumenId = chengjiaorenBumenId;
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

    public Person getCreatMan() {
        return creatMan;
    }

    public void setCreatMan(Person creatMan) {
        this.creatMan = creatMan;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<FuZeRen> getFzrList() {
        return fzrList;
    }

    public void setFzrList(List<FuZeRen> fzrList) {
        this.fzrList = fzrList;
    }

    public List<HeZuRen> getHeZuRenList() {
        return heZuRenList;
    }

    public void setHeZuRenList(List<HeZuRen> heZuRenList) {
        this.heZuRenList = heZuRenList;
    }

    public HouseType getHouse() {
        return house;
    }

    public void setHouse(HouseType house) {
        this.house = house;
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

    public int getIsReadElectronic() {
        return isReadElectronic;
    }

    public void setIsReadElectronic(int isReadElectronic) {
        this.isReadElectronic = isReadElectronic;
    }

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
    }

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
    }

    public String getIsYbj() {
        return isYbj;
    }

    public void setIsYbj(String isYbj) {
        this.isYbj = isYbj;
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

    public String getQuitRentButton() {
        return quitRentButton;
    }

    public void setQuitRentButton(String quitRentButton) {
        this.quitRentButton = quitRentButton;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public ElectricContractTemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(ElectricContractTemplateBean template) {
        this.template = template;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTiqianDays() {
        return tiqianDays;
    }

    public void setTiqianDays(String tiqianDays) {
        this.tiqianDays = tiqianDays;
    }

    public String getTiqianType() {
        return tiqianType;
    }

    public void setTiqianType(String tiqianType) {
        this.tiqianType = tiqianType;
    }

    public String getTuiOrWeiRemark() {
        return tuiOrWeiRemark;
    }

    public void setTuiOrWeiRemark(String tuiOrWeiRemark) {
        this.tuiOrWeiRemark = tuiOrWeiRemark;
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
