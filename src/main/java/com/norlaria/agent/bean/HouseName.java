/*
 * Names one node with an id, a name, a parentId and a picture list. The no-argument constructor
 * leaves every field null. The three-argument constructor sets id, name and parentId but still
 * leaves picList null, so callers must set the list or check it for null.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class HouseName implements Serializable {

    private String id;
    private String name;
    private String parentId;
    private List<PicUrl> picList;

    public HouseName() {
    }

    /**
     * Arguments are stored as given, so passing null for any of them is allowed and leaves that
     * field null.
     */
    public HouseName(String id, String name, String parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }
}
