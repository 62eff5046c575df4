/*
 * Serializable holder for one signed-in user's profile as a flat set of getters and setters with
 * no logic. It groups identity strings, personal and company details, and a location, and it has
 * three nested values: a Department, a Role and a list of Permission. The nested objects are
 * stored by reference, so changes made through them show up in this user. For Java serialization
 * to succeed, every non-null nested object must itself be serializable. Otherwise writeObject
 * throws NotSerializableException.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    private String id;
    private String token;
    private String gcid;
    private String nickName;
    private String accountName;
    private String gender;
    private String phone;
    private String pic;
    private String employeeNum;
    private String instancyUserName;
    private String instancyUserPhone;
    private String companyName;
    private String companyCityId;
    private String companyCityName;
    /**
     * Latitude and longitude are kept as strings here, unlike the double LAT and LNG in Constants,
     * so callers must parse them before doing any arithmetic. Parsing throws NumberFormatException
     * on a null or non-numeric value.
     */
    private String lat;
    private String lng;
    /**
     * dptm and role are stored by reference; editing the returned object edits this user's copy.
     */
    private Department dptm;
    private Role role;
    private List<Permission> systemResourcesList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public String getInstancyUserName() {
        return instancyUserName;
    }

    public void setInstancyUserName(String instancyUserName) {
        this.instancyUserName = instancyUserName;
    }

    public String getInstancyUserPhone() {
        return instancyUserPhone;
    }

    public void setInstancyUserPhone(String instancyUserPhone) {
        this.instancyUserPhone = instancyUserPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCityId() {
        return companyCityId;
    }

    public void setCompanyCityId(String companyCityId) {
        this.companyCityId = companyCityId;
    }

    public String getCompanyCityName() {
        return companyCityName;
    }

    public void setCompanyCityName(String companyCityName) {
        this.companyCityName = companyCityName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public Department getDptm() {
        return dptm;
    }

    public void setDptm(Department dptm) {
        this.dptm = dptm;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * Returns the stored list itself, not a copy, and null if it was never set; callers that add
     * or remove entries change this user.
     */
    public List<Permission> getSystemResourcesList() {
        return systemResourcesList;
    }

    public void setSystemResourcesList(List<Permission> systemResourcesList) {
        this.systemResourcesList = systemResourcesList;
    }
}
