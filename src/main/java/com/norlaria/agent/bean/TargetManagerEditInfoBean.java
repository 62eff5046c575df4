/*
 * Holds names, a department id, three goal numbers and type values as mutable strings, with plain
 * accessors and no logic.
 */
package com.norlaria.agent.bean;

public class TargetManagerEditInfoBean {
    private String agentName;
    private String departmentId;
    private String departmentName;
    /**
     * focusGoalNum, fullGoalNum and sharedGoalNum are three separate strings, and no total is kept
     * or computed. A sum such as 2 + 5 + 3 = 10 must be made by the caller after parsing, and
     * Integer.parseInt throws on null or empty text.
     */
    private String focusGoalNum;
    private String fullGoalNum;
    /**
     * goalType and type are independent strings, and nothing here relates them.
     */
    private String goalType;
    /**
     * haveNextLevel is text, not a boolean, so a check on it compares strings and must allow for
     * null.
     */
    private String haveNextLevel;
    private String headName;
    /**
     * headPortrait is stored exactly as given, with no check on its content.
     */
    private String headPortrait;
    private String roleName;
    private String sharedGoalNum;
    private String type;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getFocusGoalNum() {
        return focusGoalNum;
    }

    public void setFocusGoalNum(String focusGoalNum) {
        this.focusGoalNum = focusGoalNum;
    }

    public String getFullGoalNum() {
        return fullGoalNum;
    }

    public void setFullGoalNum(String fullGoalNum) {
        this.fullGoalNum = fullGoalNum;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public String getHaveNextLevel() {
        return haveNextLevel;
    }

    public void setHaveNextLevel(String haveNextLevel) {
        this.haveNextLevel = haveNextLevel;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getSharedGoalNum() {
        return sharedGoalNum;
    }

    public void setSharedGoalNum(String sharedGoalNum) {
        this.sharedGoalNum = sharedGoalNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
