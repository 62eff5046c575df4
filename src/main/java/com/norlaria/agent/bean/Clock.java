/*
 * Holds one record of six nullable Strings, among them an address, an apply date, a type and two
 * status values, each read and written through a plain getter and setter.
 */
package com.norlaria.agent.bean;

public class Clock {

    private String address;
    /**
     * The date stays as unparsed text.
     */
    private String applyDate;
    /**
     * currentTypeStatus and status are separate fields with separate setters, so updating one
     * leaves the other unchanged.
     */
    private String currentTypeStatus;
    private String id;
    private String status;
    private String type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getCurrentTypeStatus() {
        return currentTypeStatus;
    }

    public void setCurrentTypeStatus(String currentTypeStatus) {
        this.currentTypeStatus = currentTypeStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
