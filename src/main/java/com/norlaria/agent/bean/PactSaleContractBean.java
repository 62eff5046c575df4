/*
 * Holds one record of twenty-four properties: mostly strings, the numbers commissionType,
 * commissionValue, price and status, and a list of PicUrl entries. Each get/set pair stores and
 * returns the value or reference unchanged, with no validation. Numeric fields start at 0 or 0.0
 * and the rest start null, so an unset number cannot be told apart from a real zero.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class PactSaleContractBean {
    private String agentName;
    private String agentPhone;
    /**
     * commissionType and commissionValue are set independently; nothing here reads the type when
     * the value changes, so keeping the pair consistent is up to the caller.
     */
    private int commissionType;
    private double commissionValue;
    /**
     * deposit is text while price is a double, so deposit needs parsing before any arithmetic and
     * must be checked for null, whereas price always holds a number.
     */
    private String deposit;
    private String emergencyContactName;
    private String emergencyContactPhone;
    private String emergencyContactRelationship;
    /**
     * startDate and endDate are stored as given, as strings, with no format check and no
     * comparison between them.
     */
    private String endDate;
    private String houseAddress;
    /**
     * houseId is a String here, while OwnerPact types its houseId as HouseType, so a copy by
     * property name between the two would meet mismatched types.
     */
    private String houseId;
    private String houseNo;
    private String id;
    private String identityNo;
    private String identityType;
    private String paymentMethod;
    /**
     * The PicUrl list is stored by reference, so changes to the passed list show through
     * getPicList, and null stays distinct from an empty list.
     */
    private List<PicUrl> picList;
    /**
     * price is a primitive double, so setPrice cannot take null, and an absent price reads as 0.0.
     */
    private double price;
    private String reason;
    private String signType;
    private String startDate;
    /**
     * status is an int here, while Pact, OwnerPact and PactInfo keep status as a string, so
     * comparisons use numbers rather than text.
     */
    private int status;
    private String tenantName;
    private String tenantPhone;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public double getCommissionValue() {
        return commissionValue;
    }

    public void setCommissionValue(double commissionValue) {
        this.commissionValue = commissionValue;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public String getEmergencyContactRelationship() {
        return emergencyContactRelationship;
    }

    public void setEmergencyContactRelationship(String emergencyContactRelationship) {
        this.emergencyContactRelationship = emergencyContactRelationship;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantPhone() {
        return tenantPhone;
    }

    public void setTenantPhone(String tenantPhone) {
        this.tenantPhone = tenantPhone;
    }
}
