/*
 * Ties a User under fuzeren to department details and a type, all held as plain properties. The
 * class is Serializable, so the User it holds must be serializable as well.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class HouseFuZeRens implements Serializable {

    /**
     * buMenName and fzrDeptName are separate Strings set independently. Nothing here keeps them
     * equal, fills one from the other, or ties fzrDeptId to either.
     */
    private String buMenName;
    private User fuzeren;
    private String fzrDeptId;
    private String fzrDeptName;
    private String type;

    public String getBuMenName() {
        return buMenName;
    }

    public void setBuMenName(String buMenName) {
        this.buMenName = buMenName;
    }

    public User getFuzeren() {
        return fuzeren;
    }

    public void setFuzeren(User fuzeren) {
        this.fuzeren = fuzeren;
    }

    public String getFzrDeptId() {
        return fzrDeptId;
    }

    public void setFzrDeptId(String fzrDeptId) {
        this.fzrDeptId = fzrDeptId;
    }

    public String getFzrDeptName() {
        return fzrDeptName;
    }

    public void setFzrDeptName(String fzrDeptName) {
        this.fzrDeptName = fzrDeptName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
