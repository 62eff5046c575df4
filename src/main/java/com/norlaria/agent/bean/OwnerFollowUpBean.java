/*
 * Holds one follow-up record in which every field is a String except ctId, which is a Person. Each
 * field is read and replaced through a plain getter and setter with no checks, so every field
 * stays null until set. Because the class implements Serializable, the Person held in ctId must
 * also be serializable for writeObject to succeed.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class OwnerFollowUpBean implements Serializable {

    /**
     * floowTypeOnline, floowTypeId and followTypeName are set separately, and changing floowTypeId
     * does not refresh followTypeName. The first two use the floow spelling and the third uses
     * follow, so any lookup by name has to match each one exactly.
     */
    private String floowTypeOnline;
    private String floowTypeId;
    private String etId;
    /**
     * isDelete is a String here, whereas NoticeBean and OwnerContract store it as an int. Shared
     * code cannot compare it the same way, and an unset value here is null, not 0.
     */
    private String isDelete;
    /**
     * remindStatus, remindContent and remindTime are independent Strings. Nothing here requires
     * remindTime to be set when remindStatus is.
     */
    private String remindStatus;
    private String floowContent;
    private String remindContent;
    private String et;
    private String ct;
    private String remindTime;
    /**
     * resourcePoolId and houseRenterType are plain Strings with no check or link to any other
     * field.
     */
    private String resourcePoolId;
    private String houseRenterType;
    private String id;
    private String followTypeName;
    /**
     * ctId holds a whole Person object, as in NoticeBean and unlike OwnerContract, where ctId is a
     * String.
     */
    private Person ctId;

    /**
     * Returns the stored Person itself, so edits made through it change this record too.
     */
    public Person getCtId() {
        return ctId;
    }

    /**
     * Stores the Person reference as given; null clears it.
     */
    public void setCtId(Person ctId) {
        this.ctId = ctId;
    }

    public String getFloowTypeOnline() {
        return floowTypeOnline;
    }

    public void setFloowTypeOnline(String floowTypeOnline) {
        this.floowTypeOnline = floowTypeOnline;
    }

    public String getFloowTypeId() {
        return floowTypeId;
    }

    public void setFloowTypeId(String floowTypeId) {
        this.floowTypeId = floowTypeId;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(String remindStatus) {
        this.remindStatus = remindStatus;
    }

    public String getFloowContent() {
        return floowContent;
    }

    public void setFloowContent(String floowContent) {
        this.floowContent = floowContent;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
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

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getResourcePoolId() {
        return resourcePoolId;
    }

    public void setResourcePoolId(String resourcePoolId) {
        this.resourcePoolId = resourcePoolId;
    }

    public String getHouseRenterType() {
        return houseRenterType;
    }

    public void setHouseRenterType(String houseRenterType) {
        this.houseRenterType = houseRenterType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFollowTypeName() {
        return followTypeName;
    }

    public void setFollowTypeName(String followTypeName) {
        this.followTypeName = followTypeName;
    }
}
