/*
 * Carries eleven values, all strings, behind getters and setters with nothing between them. It
 * implements Serializable, so instances can be written with Java object serialization. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and any added,
 * removed or renamed field makes instances saved earlier unreadable. Every field is null until its
 * setter is called.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class Meter implements Serializable {
    private String baseNumber;
    private String brand;
    private String countType;
    private String ct;
    private String id;
    private String intelligenceType;
    private String meterNo;
    private String meterType;
    /**
     * The price is text and nothing here parses or rounds it, so "12.50" and "12.5" stay distinct
     * strings and any arithmetic needs the caller to parse first.
     */
    private String price;
    private String type;
    private String userName;

    public String getBaseNumber() {
        return baseNumber;
    }

    public void setBaseNumber(String baseNumber) {
        this.baseNumber = baseNumber;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntelligenceType() {
        return intelligenceType;
    }

    public void setIntelligenceType(String intelligenceType) {
        this.intelligenceType = intelligenceType;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
