/*
 * Holds five text fields of one report row, each null until its setter runs; nothing is checked or
 * converted, so goodCount and isGood stay strings that a caller must parse or compare itself.
 */
package com.norlaria.agent.bean;

public class Report {
    private String ct;
    private String goodCount;
    private String id;
    private String isGood;
    private String msg;

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsGood() {
        return isGood;
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
