/*
 * Mutable holder for one to-do entry's fields, with a getter and setter per field and no logic
 * between them. Nothing checks or links the values: a setter stores what it is given, including
 * null. A new instance has every String null and every int 0 until a caller fills it. The class
 * declares no constructor, so Java gives it a public no-argument one. That lets any code create an
 * empty instance and then fill it with setters.
 */
package com.norlaria.agent.bean;

public class Todo {
    /**
     * Every String field starts as null, so readers must handle a getter returning null for any
     * value never set.
     */
    private String childCtId;
    private String content;
    private String crowdedName;
    private String ct;
    private String ctId;
    private String et;
    private String id;
    /**
     * isFinish, shareStatus and toTop are ints, so an unset value reads as 0, and a caller cannot
     * tell "never set" from an explicit 0.
     */
    private int isFinish;
    private String remindTime;
    private String shareMan;
    private int shareStatus;
    private int toTop;

    public String getChildCtId() {
        return childCtId;
    }

    public void setChildCtId(String childCtId) {
        this.childCtId = childCtId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCrowdedName() {
        return crowdedName;
    }

    public void setCrowdedName(String crowdedName) {
        this.crowdedName = crowdedName;
    }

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

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getShareMan() {
        return shareMan;
    }

    public void setShareMan(String shareMan) {
        this.shareMan = shareMan;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public int getToTop() {
        return toTop;
    }

    public void setToTop(int toTop) {
        this.toTop = toTop;
    }
}
