/*
 * Carries four String values through plain getters and setters with no checks. Unlike Guest, it
 * does not implement Serializable, so Java serialization cannot be used on an instance.
 */
package com.norlaria.agent.bean;

public class GuestFollowUp {

    private String gfFollowName;
    /**
     * gfGotoTime is stored as text with no format enforced.
     */
    private String gfGotoTime;
    private String gfInfo;
    private String gfTypeName;

    public String getGfFollowName() {
        return gfFollowName;
    }

    public void setGfFollowName(String gfFollowName) {
        this.gfFollowName = gfFollowName;
    }

    public String getGfGotoTime() {
        return gfGotoTime;
    }

    public void setGfGotoTime(String gfGotoTime) {
        this.gfGotoTime = gfGotoTime;
    }

    public String getGfInfo() {
        return gfInfo;
    }

    public void setGfInfo(String gfInfo) {
        this.gfInfo = gfInfo;
    }

    public String getGfTypeName() {
        return gfTypeName;
    }

    public void setGfTypeName(String gfTypeName) {
        this.gfTypeName = gfTypeName;
    }
}
