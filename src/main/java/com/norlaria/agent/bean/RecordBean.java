/*
 * Holds four Strings, operateTime, remark, status and userName, exactly as set; it is not
 * Serializable and validates nothing, so any status value, including null, is accepted.
 */
package com.norlaria.agent.bean;

public class RecordBean {
    /**
     * Kept as text, so ordering records by operateTime works only if every writer uses one
     * sortable layout.
     */
    private String operateTime;
    private String remark;
    private String status;
    private String userName;

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
