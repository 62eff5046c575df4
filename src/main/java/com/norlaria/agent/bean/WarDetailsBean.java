/*
 * Mutable holder for the details of one closed deal: address, agent, department, region, money, a
 * type and a status, plus two date strings. Values are stored exactly as set, with no parsing or
 * validation.
 */
package com.norlaria.agent.bean;

public class WarDetailsBean {
    private String address;
    private String agentName;
    /**
     * clinchDate and createTime are plain strings; any ordering or date arithmetic needs them
     * parsed first, and nothing here checks that they are in a consistent format.
     */
    private String clinchDate;
    private String clinchType;
    /**
     * contractIngStatus is an int and reads 0 until set, while clinchType is a String that reads
     * null, so the two need different "unset" checks.
     */
    private int contractIngStatus;
    private String createTime;
    private String departmentName;
    /**
     * money is text, so totals need it parsed; string comparison would rank "100" below "90".
     */
    private String money;
    private String regionName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getClinchDate() {
        return clinchDate;
    }

    public void setClinchDate(String clinchDate) {
        this.clinchDate = clinchDate;
    }

    public String getClinchType() {
        return clinchType;
    }

    public void setClinchType(String clinchType) {
        this.clinchType = clinchType;
    }

    public int getContractIngStatus() {
        return contractIngStatus;
    }

    public void setContractIngStatus(int contractIngStatus) {
        this.contractIngStatus = contractIngStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
