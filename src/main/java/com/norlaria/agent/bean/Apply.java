/*
 * A Serializable record of one application. It holds its number, applicant, dpetName, leaveType,
 * start and end dates, two status strings, a task id and a list of pictures. Every field is null
 * until set.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing also writes picList, so the list and every PicUrl in it must be serializable, or
 * writing fails with NotSerializableException.
 */
public class Apply implements Serializable {

    private String applyNo;
    private String applyUserName;
    /**
     * checkStatus and status are separate strings; nothing here keeps them consistent.
     */
    private String checkStatus;
    private String ct;
    private String dpetName;
    /**
     * endDate and startDate are plain strings with no ordering check.
     */
    private String endDate;
    private String id;
    private String leaveType;
    /**
     * The getter returns this same list, not a copy, so a caller's changes show up in the bean.
     */
    private List<PicUrl> picList;
    private String reason;
    private String startDate;
    private String status;
    private String taskId;

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getDpetName() {
        return dpetName;
    }

    public void setDpetName(String dpetName) {
        this.dpetName = dpetName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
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
}
