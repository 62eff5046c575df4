/*
 * Mutable holder for a record whose fields are named for a meter, its previous and current
 * readings and costs, the house it belongs to, and its fee state. Each field has a plain
 * getter/setter pair. No getter converts or defaults anything, so every value, including
 * numeric-looking ones, comes back as the String last set or null. Unlike ReceiptPay and
 * RentAfterBean, this class does not implement Serializable.
 */
package com.norlaria.agent.bean;

public class Record {


    /**
     * Kept separately from houseId. Nothing here links the two, so the caller must set each one.
     */
    private String  parentHouseId;
        private String et    ;
        private String id      ;
        private String feeNeed   ;


        /**
         * Readings and costs are Strings, so computing a difference needs parsing by the caller.
         * For example, "152.5" and "140" give 12.5 after Double.parseDouble, but a null value
         * makes that call throw NullPointerException and a blank one NumberFormatException.
         */
        private String  lastRead ;

        private String  enclosure   ;

    /**
     * thisCost and thisRead are never derived from lastCost and lastRead. Setting one field never
     * updates another.
     */
    private String  thisCost ;
    private String  thisRead ;
    private String  countType    ;
    private String  ct    ;
    private String  gcid    ;




    private String  payRemind   ;


    private String  remarks     ;


        private String  meterId ;
        private String  lastCost ;



        /**
         * Free-form text; the setter checks for no allowed values.
         */
        private String  feeStatus  ;
        private String  houseId  ;
        private String  etId    ;
        private String  houseAddress   ;
        private String  operatorAccount   ;
        /**
         * A String flag, not a boolean, so callers compare text rather than test truth.
         */
        private String  isDelete ;
        private String  readType;
        private String  ctRecordTime ;
        private String  meterType;
        private String  meterNo;
        private String  ctId;
        /**
         * A String, not a Throwable: it carries text only and is never thrown.
         */
        private String  exception;

    /**
     * Returns the stored text, or null if it was never set.
     */
    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public String getPayRemind() {
        return payRemind;
    }

    public void setPayRemind(String payRemind) {
        this.payRemind = payRemind;
    }

    public String getOperatorAccount() {
        return operatorAccount;
    }

    public void setOperatorAccount(String operatorAccount) {
        this.operatorAccount = operatorAccount;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getThisRead() {
        return thisRead;
    }

    public void setThisRead(String thisRead) {
        this.thisRead = thisRead;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getFeeNeed() {
        return feeNeed;
    }

    public void setFeeNeed(String feeNeed) {
        this.feeNeed = feeNeed;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getLastCost() {
        return lastCost;
    }

    public void setLastCost(String lastCost) {
        this.lastCost = lastCost;
    }

    public String getThisCost() {
        return thisCost;
    }

    public void setThisCost(String thisCost) {
        this.thisCost = thisCost;
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public String getCtRecordTime() {
        return ctRecordTime;
    }

    public void setCtRecordTime(String ctRecordTime) {
        this.ctRecordTime = ctRecordTime;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
