/*
 * Serializable record joining String values such as id, phone and checkStatus with a nested
 * Department and Role, all stored as given with no validation.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class Personnel implements Serializable {
    private String checkStatus;
    /**
     * Nested Department held by reference; Java serialization of a Personnel also writes this
     * object, so it must be serializable when non-null, and the same holds for the Role in role.
     */
    private Department dptm;
    private String gender;
    private String id;
    private String nickName;
    private String phone;
    private String phoneType;
    /**
     * A single String, unlike the PicUrl lists used by other beans, so only one picture value can
     * be held.
     */
    private String pic;
    private Role role;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Department getDptm() {
        return dptm;
    }

    public void setDptm(Department dptm) {
        this.dptm = dptm;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
