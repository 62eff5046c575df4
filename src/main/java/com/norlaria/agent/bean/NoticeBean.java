/*
 * Holds one notice's fields, mostly Strings plus a Person, a DictionaryBean and two int fields,
 * behind getters and setters that store and return values without checks. For Java serialization
 * to succeed, the Person and DictionaryBean instances it holds must be serializable as well.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {

    private String ct;
    /**
     * ctId holds a whole Person object while etId is a plain String, so the two are read
     * differently even though their names are built alike.
     */
    private Person ctId;
    private String title;
    private String et;
    private String etId;
    /**
     * isDelete and isRed are ints, so a notice that never had them set reports 0 for both, and a
     * caller cannot tell an explicit 0 from a missing value. Any other number is kept exactly as
     * given.
     */
    private int isDelete;
    private String gcid;
    private String id;
    private String content;
    /**
     * noticeType stays null until set, so code reading through it needs a null check.
     */
    private DictionaryBean noticeType;
    private int isRed;

    public DictionaryBean getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(DictionaryBean noticeType) {
        this.noticeType = noticeType;
    }

    public int getIsRed() {
        return isRed;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public Person getCtId() {
        return ctId;
    }

    public void setCtId(Person ctId) {
        this.ctId = ctId;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    private String pureText;

}
