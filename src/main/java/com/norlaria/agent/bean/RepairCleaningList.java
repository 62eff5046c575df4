/*
 * Flat, serializable record that carries one job's status values, cancellation, change, check and
 * grade details, involved people, house references, two picture lists and a price, each exposed by
 * a plain getter and setter. No method validates, converts or links fields: times and amounts stay
 * the Strings a caller set, nested beans and lists are held by reference, and unset fields remain
 * null. Any step order, such as setting oldStatus before changing status, is left to callers.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * As with PersonInfo, no serialVersionUID is declared, so changing the field set changes the
 * computed one and older serialized instances no longer load; every non-null nested Personnel,
 * HouseType, GongrenBean and list must be serializable too.
 */
public class RepairCleaningList implements Serializable {
    /**
     * applyPicList and finishPicList are separate lists; setting one never touches the other, and
     * both start null rather than empty.
     */
    private List<PicUrl> applyPicList;
    private String assignStewardBs;
    private String baojieTime;
    /**
     * The cancel fields are five independent Strings; setting cancelReason does not set cancelTime
     * or cancelName, so a partly filled cancellation is possible.
     */
    private String cancelName;
    /**
     * Held as text, so a value like "2" is not a number here; callers treating it as one must
     * parse it and handle null first.
     */
    private String cancelNum;
    private String cancelPhone;
    private String cancelReason;
    private String cancelTime;
    private String changeDate;
    private String changeReason;
    /**
     * changeStatus, status and oldStatus are three separate Strings; nothing copies status into
     * oldStatus when status changes, so a caller that needs the previous value must set oldStatus
     * itself before calling setStatus.
     */
    private String changeStatus;
    private String checkDate;
    private String checkRemark;
    /**
     * Holds a whole Personnel, so serializing this record also writes that object's Department and
     * Role.
     */
    private Personnel checkUser;
    private String chengdanType;
    /**
     * Spelled chengzuId with a lower-case z, as is chengzuStatus, so its bean property key differs
     * from PersonInfo's chengZuId.
     */
    private String chengzuId;
    private String chengzuStatus;
    private String ct;
    /**
     * customer and customerCalls are two independent Strings; neither setter reads or changes the
     * other.
     */
    private String customer;
    private String customerCalls;
    private String degree;
    private String dispatchTime;
    private String et;
    /**
     * expectCompletionTime, planTime, dispatchTime and the other time fields take any text, and
     * nothing checks that one comes before another.
     */
    private String expectCompletionTime;
    private List<PicUrl> finishPicList;
    /**
     * grade, gradeContent and gradeDate are all Strings; a grade of "5" is text and is never
     * range-checked here.
     */
    private String grade;
    private String gradeContent;
    private String gradeDate;
    /**
     * A nested HouseType kept alongside the houseAddress, houseId and parentHouseId Strings;
     * nothing keeps these in step, so replacing house leaves the three Strings as they were.
     */
    private HouseType house;
    private String houseAddress;
    private String houseId;
    private String id;
    private String oldStatus;
    private String parentHouseId;
    /**
     * personsInvolved and personsInvolvedId both hold full Personnel objects, despite the Id
     * suffix on the second; either can be set without the other, and they may refer to the same
     * instance or to different ones.
     */
    private Personnel personsInvolved;
    private Personnel personsInvolvedId;
    private String planTime;
    private String processType;
    private String repairContentJjr;
    private String repairDetail;
    private String repairServiceContent;
    private String status;
    /**
     * totalPrice is text and is never computed from other fields; for example "120.50" is returned
     * exactly as set, and a blank or null value passes unchanged.
     */
    private String totalPrice;
    /**
     * type, processType and chengdanType are independent Strings with no list of allowed values
     * here, so any text, including null, is stored.
     */
    private String type;
    private String wancheng;
    private String weixiuTime;
    /**
     * Despite its name, workerId holds a whole GongrenBean, not an id String, so getWorkerId
     * returns that object.
     */
    private GongrenBean workerId;
    private String xuzuTime;
    /**
     * zukeName and zukePhone are plain Strings kept apart from any Personnel field, so they are
     * not updated when personsInvolved changes.
     */
    private String zukeName;
    private String zukePhone;

    /**
     * Returns the stored list itself; adding a PicUrl to the result changes this record.
     */
    public List<PicUrl> getApplyPicList() {
        return applyPicList;
    }

    public void setApplyPicList(List<PicUrl> applyPicList) {
        this.applyPicList = applyPicList;
    }

    public String getAssignStewardBs() {
        return assignStewardBs;
    }

    public void setAssignStewardBs(String assignStewardBs) {
        this.assignStewardBs = assignStewardBs;
    }

    public String getBaojieTime() {
        return baojieTime;
    }

    public void setBaojieTime(String baojieTime) {
        this.baojieTime = baojieTime;
    }

    public String getCancelName() {
        return cancelName;
    }

    public void setCancelName(String cancelName) {
        this.cancelName = cancelName;
    }

    public String getCancelNum() {
        return cancelNum;
    }

    public void setCancelNum(String cancelNum) {
        this.cancelNum = cancelNum;
    }

    public String getCancelPhone() {
        return cancelPhone;
    }

    public void setCancelPhone(String cancelPhone) {
        this.cancelPhone = cancelPhone;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public Personnel getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(Personnel checkUser) {
        this.checkUser = checkUser;
    }

    public String getChengdanType() {
        return chengdanType;
    }

    public void setChengdanType(String chengdanType) {
        this.chengdanType = chengdanType;
    }

    public String getChengzuId() {
        return chengzuId;
    }

    public void setChengzuId(String chengzuId) {
        this.chengzuId = chengzuId;
    }

    public String getChengzuStatus() {
        return chengzuStatus;
    }

    public void setChengzuStatus(String chengzuStatus) {
        this.chengzuStatus = chengzuStatus;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomerCalls() {
        return customerCalls;
    }

    public void setCustomerCalls(String customerCalls) {
        this.customerCalls = customerCalls;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getExpectCompletionTime() {
        return expectCompletionTime;
    }

    public void setExpectCompletionTime(String expectCompletionTime) {
        this.expectCompletionTime = expectCompletionTime;
    }

    public List<PicUrl> getFinishPicList() {
        return finishPicList;
    }

    public void setFinishPicList(List<PicUrl> finishPicList) {
        this.finishPicList = finishPicList;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeContent() {
        return gradeContent;
    }

    public void setGradeContent(String gradeContent) {
        this.gradeContent = gradeContent;
    }

    public String getGradeDate() {
        return gradeDate;
    }

    public void setGradeDate(String gradeDate) {
        this.gradeDate = gradeDate;
    }

    public HouseType getHouse() {
        return house;
    }

    public void setHouse(HouseType house) {
        this.house = house;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOldStatus() {
        return oldStatus;
    }

    public void setOldStatus(String oldStatus) {
        this.oldStatus = oldStatus;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public Personnel getPersonsInvolved() {
        return personsInvolved;
    }

    public void setPersonsInvolved(Personnel personsInvolved) {
        this.personsInvolved = personsInvolved;
    }

    public Personnel getPersonsInvolvedId() {
        return personsInvolvedId;
    }

    public void setPersonsInvolvedId(Personnel personsInvolvedId) {
        this.personsInvolvedId = personsInvolvedId;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getRepairContentJjr() {
        return repairContentJjr;
    }

    public void setRepairContentJjr(String repairContentJjr) {
        this.repairContentJjr = repairContentJjr;
    }

    public String getRepairDetail() {
        return repairDetail;
    }

    public void setRepairDetail(String repairDetail) {
        this.repairDetail = repairDetail;
    }

    public String getRepairServiceContent() {
        return repairServiceContent;
    }

    public void setRepairServiceContent(String repairServiceContent) {
        this.repairServiceContent = repairServiceContent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWancheng() {
        return wancheng;
    }

    public void setWancheng(String wancheng) {
        this.wancheng = wancheng;
    }

    public String getWeixiuTime() {
        return weixiuTime;
    }

    public void setWeixiuTime(String weixiuTime) {
        this.weixiuTime = weixiuTime;
    }

    public GongrenBean getWorkerId() {
        return workerId;
    }

    /**
     * Stores the given GongrenBean reference; passing null clears the field.
     */
    public void setWorkerId(GongrenBean workerId) {
        this.workerId = workerId;
    }

    public String getXuzuTime() {
        return xuzuTime;
    }

    public void setXuzuTime(String xuzuTime) {
        this.xuzuTime = xuzuTime;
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
}
