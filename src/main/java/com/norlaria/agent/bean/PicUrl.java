/*
 * Serializable picture entry whose String fields, including small, middle, big and url, and whose
 * canDelete flag are each set and read independently with no cross-checks.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class PicUrl implements Serializable {
    /**
     * Declared first but with its accessors at the end of the class; setting big, small or url
     * never fills middle, so it stays null unless set itself.
     */
    private String middle;
    private String big;
    /**
     * Primitive, so an entry whose flag is never set reads as false and cannot be told apart from
     * one explicitly marked false.
     */
    private boolean canDelete;
    private String id;
    /**
     * Kept as a String, so if callers sort entries by it as text, "10" comes before "9"; numeric
     * ordering requires parsing first.
     */
    private String indexNumber;
    private String small;
    private String subType;
    private String tblId;
    private String tblSubId;
    private String type;
    private String url;

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndexNumber() {
        return indexNumber;
    }

    public void setIndexNumber(String indexNumber) {
        this.indexNumber = indexNumber;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTblId() {
        return tblId;
    }

    public void setTblId(String tblId) {
        this.tblId = tblId;
    }

    public String getTblSubId() {
        return tblSubId;
    }

    public void setTblSubId(String tblSubId) {
        this.tblSubId = tblSubId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }
}
