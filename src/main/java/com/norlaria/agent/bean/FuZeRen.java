/*
 * Serializable record linking two User objects (jjrUser and user) with flat strings: type,
 * userName, userid, fzrName, fzrType and fzrPhone. Each value is kept as set. Nothing copies
 * userName or userid from user, so the flat strings and the objects can disagree.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class FuZeRen implements Serializable {

    /**
     * Held by reference and null until set. Serializing an instance also depends on User being
     * serializable, which this class does not control.
     */
    private User jjrUser;
    private String type;
    private User user;
    private String userName;
    private String userid;
    private String fzrName;
    private String fzrType;
    private String fzrPhone;

    public User getJjrUser() {
        return jjrUser;
    }

    public void setJjrUser(User jjrUser) {
        this.jjrUser = jjrUser;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFzrName() {
        return fzrName;
    }

    public void setFzrName(String fzrName) {
        this.fzrName = fzrName;
    }

    public String getFzrType() {
        return fzrType;
    }

    public void setFzrType(String fzrType) {
        this.fzrType = fzrType;
    }

    public String getFzrPhone() {
        return fzrPhone;
    }

    public void setFzrPhone(String fzrPhone) {
        this.fzrPhone = fzrPhone;
    }
}
