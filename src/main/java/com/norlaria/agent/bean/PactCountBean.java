/*
 * Keeps ten independent counters behind plain get/set pairs; nothing here adds to, compares or
 * parses them, so every update means setting a whole new value.
 */
package com.norlaria.agent.bean;

/**
 * 合同数量：计数以文字保存，新建时都为 "0"（工作台首次打开、尚无缓存时也显示 0）
 */
public class PactCountBean {
    /**
     * A setter can replace the "0" default with null or any text, since no value is checked, so
     * readers should not assume they will get a numeric string.
     */
    private String YZAuditStatus = "0";
    /**
     * YZBAuditStatus and ZKBAuditStatus are ints, unlike the neighbouring counters, so they start
     * at 0 and can never hold null.
     */
    private int YZBAuditStatus;
    private String ZKAuditStatus = "0";
    private int ZKBAuditStatus;
    private String countOverDue = "0";
    private String due = "0";
    private String jiJiangBanChuCount = "0";
    private String myChengzu = "0";
    private String myQianyue = "0";
    private String pending = "0";

    /**
     * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case,
     * so getYZAuditStatus exposes the property YZAuditStatus, matching the field name.
     */
    public String getYZAuditStatus() {
        return YZAuditStatus;
    }

    public void setYZAuditStatus(String YZAuditStatus) {
        this.YZAuditStatus = YZAuditStatus;
    }

    public int getYZBAuditStatus() {
        return YZBAuditStatus;
    }

    public void setYZBAuditStatus(int YZBAuditStatus) {
        this.YZBAuditStatus = YZBAuditStatus;
    }

    public String getZKAuditStatus() {
        return ZKAuditStatus;
    }

    public void setZKAuditStatus(String ZKAuditStatus) {
        this.ZKAuditStatus = ZKAuditStatus;
    }

    public int getZKBAuditStatus() {
        return ZKBAuditStatus;
    }

    public void setZKBAuditStatus(int ZKBAuditStatus) {
        this.ZKBAuditStatus = ZKBAuditStatus;
    }

    public String getCountOverDue() {
        return countOverDue;
    }

    public void setCountOverDue(String countOverDue) {
        this.countOverDue = countOverDue;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public String getJiJiangBanChuCount() {
        return jiJiangBanChuCount;
    }

    public void setJiJiangBanChuCount(String jiJiangBanChuCount) {
        this.jiJiangBanChuCount = jiJiangBanChuCount;
    }

    public String getMyChengzu() {
        return myChengzu;
    }

    public void setMyChengzu(String myChengzu) {
        this.myChengzu = myChengzu;
    }

    public String getMyQianyue() {
        return myQianyue;
    }

    public void setMyQianyue(String myQianyue) {
        this.myQianyue = myQianyue;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }
}
