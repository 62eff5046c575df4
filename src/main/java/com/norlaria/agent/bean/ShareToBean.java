/*
 * Holds an id, nickName and phone as strings plus Department and Role objects, all null until set.
 */
package com.norlaria.agent.bean;

/**
 * This class does not implement Serializable even though Role does, so Java serialization rejects
 * it. getDptm and getRole return the stored objects themselves.
 */
public class ShareToBean {
    private Department dptm;
    private String id;
    private String nickName;
    private String phone;
    private Role role;

    public Department getDptm() {
        return dptm;
    }

    public void setDptm(Department dptm) {
        this.dptm = dptm;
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

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
