/*
 * Holds et, followContent and followPerson strings and a followTypeObj DictionaryBean. The type
 * object is null until set, so reading its key or id needs a check first.
 */
package com.norlaria.agent.bean;

public class FollowUp {

    /**
     * Kept as text, with no format imposed here.
     */
    private String et;
    private String followContent;
    private String followPerson;
    private DictionaryBean followTypeObj;

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getFollowContent() {
        return followContent;
    }

    public void setFollowContent(String followContent) {
        this.followContent = followContent;
    }

    public String getFollowPerson() {
        return followPerson;
    }

    public void setFollowPerson(String followPerson) {
        this.followPerson = followPerson;
    }

    public DictionaryBean getFollowTypeObj() {
        return followTypeObj;
    }

    public void setFollowTypeObj(DictionaryBean followTypeObj) {
        this.followTypeObj = followTypeObj;
    }
}
