/*
 * Pairs two nested records, a ChengzuChangeBean and a ChengzuChangeLogBean, each with its own
 * getters and setters. Either reference is null until set, so callers must check both before
 * reading their fields.
 */
package com.norlaria.agent.bean;

/**
 * Unlike several sibling beans, this class and its nested classes do not implement Serializable;
 * writing one with Java serialization throws NotSerializableException.
 */
public class AfterRentBean {

    /**
     * The getter hands back this same object, so changes made through it change this bean.
     */
    private ChengzuChangeBean chengzuChange;
    private ChengzuChangeLogBean chengzuChangeLog;

    public ChengzuChangeBean getChengzuChange() {
        return chengzuChange;
    }

    public void setChengzuChange(ChengzuChangeBean chengzuChange) {
        this.chengzuChange = chengzuChange;
    }

    public ChengzuChangeLogBean getChengzuChangeLog() {
        return chengzuChangeLog;
    }

    public void setChengzuChangeLog(ChengzuChangeLogBean chengzuChangeLog) {
        this.chengzuChangeLog = chengzuChangeLog;
    }

    /**
     * A static nested class holds no reference to an AfterRentBean, so it can be created and
     * filled on its own with new AfterRentBean.ChengzuChangeBean().
     */
    public static class ChengzuChangeBean {
        private String changeApplyDate;
        private String changeDate;
        private String changeReason;
        /**
         * The only numeric field here: a primitive int that reads 0 until set, so an unset status
         * cannot be told apart from a real 0. chengzuStatus, by contrast, is a String.
         */
        private int changeStatus;
        private String changeType;
        /**
         * chengzuStartDate and chengzuEndDate, like qianyueStartDate and qianyueEndDate, are plain
         * strings with no ordering or format check.
         */
        private String chengzuEndDate;
        private String chengzuId;
        private String chengzuStartDate;
        private String chengzuStatus;
        private String houseAddress;
        /**
         * houseId and parentHouseId are independent strings; nothing here relates one to the
         * other.
         */
        private String houseId;
        private String houseNo;
        private String parentHouseId;
        private String qianyueEndDate;
        private String qianyueStartDate;
        /**
         * Stored as text like the dates; parse it before doing any arithmetic on it.
         */
        private String xuzuTime;
        private String zukeName;
        private String zukePhone;

        public String getChangeApplyDate() {
            return changeApplyDate;
        }

        public void setChangeApplyDate(String changeApplyDate) {
            this.changeApplyDate = changeApplyDate;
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

        /**
         * Returns the primitive, never null, unlike the String getters in this class.
         */
        public int getChangeStatus() {
            return changeStatus;
        }

        public void setChangeStatus(int changeStatus) {
            this.changeStatus = changeStatus;
        }

        public String getChangeType() {
            return changeType;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public String getChengzuEndDate() {
            return chengzuEndDate;
        }

        public void setChengzuEndDate(String chengzuEndDate) {
            this.chengzuEndDate = chengzuEndDate;
        }

        public String getChengzuId() {
            return chengzuId;
        }

        public void setChengzuId(String chengzuId) {
            this.chengzuId = chengzuId;
        }

        public String getChengzuStartDate() {
            return chengzuStartDate;
        }

        public void setChengzuStartDate(String chengzuStartDate) {
            this.chengzuStartDate = chengzuStartDate;
        }

        public String getChengzuStatus() {
            return chengzuStatus;
        }

        public void setChengzuStatus(String chengzuStatus) {
            this.chengzuStatus = chengzuStatus;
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

        public String getHouseNo() {
            return houseNo;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }

        public String getParentHouseId() {
            return parentHouseId;
        }

        public void setParentHouseId(String parentHouseId) {
            this.parentHouseId = parentHouseId;
        }

        public String getQianyueEndDate() {
            return qianyueEndDate;
        }

        public void setQianyueEndDate(String qianyueEndDate) {
            this.qianyueEndDate = qianyueEndDate;
        }

        public String getQianyueStartDate() {
            return qianyueStartDate;
        }

        public void setQianyueStartDate(String qianyueStartDate) {
            this.qianyueStartDate = qianyueStartDate;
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

    /**
     * Also static and held by reference from the outer bean; all five fields are strings that stay
     * null until set.
     */
    public static class ChengzuChangeLogBean {
        /**
         * Kept as text; nothing here parses or checks its format.
         */
        private String ct;
        private String handleName;
        private String handlePhone;
        private String handleReason;
        private String operateType;

        public String getCt() {
            return ct;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public String getHandleName() {
            return handleName;
        }

        public void setHandleName(String handleName) {
            this.handleName = handleName;
        }

        public String getHandlePhone() {
            return handlePhone;
        }

        public void setHandlePhone(String handlePhone) {
            this.handlePhone = handlePhone;
        }

        public String getHandleReason() {
            return handleReason;
        }

        public void setHandleReason(String handleReason) {
            this.handleReason = handleReason;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }
    }
}
