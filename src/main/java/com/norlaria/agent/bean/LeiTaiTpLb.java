/*
 * A plain mutable data holder of thirteen String properties, each read and written through its own
 * getter and setter. It has no validation, defaults or derived values. The implicit no-argument
 * constructor and get/set pairs follow JavaBean naming, so a bean-based mapper can fill it by
 * property name.
 */
package com.norlaria.agent.bean;

public class LeiTaiTpLb {
    /**
     * Every field starts null and stays null until its setter is called; nothing checks format, so
     * id-like values and the type code are kept exactly as given.
     */
    private String ct;
    private String ctId;
    private String departmentId;
    private String et;
    private String etId;
    private String gcid;
    private String id;
    private String pkId;
    /**
     * Held as text, so any test of its value must be a string comparison.
     */
    private String pkType;
    private String userId;
    private String voteDepartmentId;
    private String voteUserId;
    private String voteUserName;

    /**
     * Getters return the stored reference as is, and setters overwrite without checks, accepting
     * null or empty strings.
     */
    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkType() {
        return pkType;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVoteDepartmentId() {
        return voteDepartmentId;
    }

    public void setVoteDepartmentId(String voteDepartmentId) {
        this.voteDepartmentId = voteDepartmentId;
    }

    public String getVoteUserId() {
        return voteUserId;
    }

    public void setVoteUserId(String voteUserId) {
        this.voteUserId = voteUserId;
    }

    public String getVoteUserName() {
        return voteUserName;
    }

    public void setVoteUserName(String voteUserName) {
        this.voteUserName = voteUserName;
    }
}
