package com.norlaria.agent.bean;

public class PactCountBean {
    private String YZAuditStatus;
    private int YZBAuditStatus;
    private String ZKAuditStatus;
    private int ZKBAuditStatus;
    private String countOverDue;
    private String due;
    private String jiJiangBanChuCount;
    private String myChengzu;
    private String myQianyue;
    private String pending;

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
