/*
 * Mutable holder for one ranking entry: agent and department identity, a message, two integer
 * ranking values and several time strings. Every field is set and read independently, with no
 * checks.
 */
package com.norlaria.agent.bean;

public class WarBean {
    private String agentId;
    private String agentName;
    private String createTime;
    /**
     * departmentId, departmentName and deptName are three separate fields that nothing keeps in
     * step; setting one leaves the others unchanged.
     */
    private String departmentId;
    private String departmentName;
    private String deptName;
    private String headPortrait;
    private String message;
    /**
     * rankType and ranking are ints, so an entry whose ranking was never set reads 0 rather than
     * null.
     */
    private int rankType;
    private int ranking;
    /**
     * signNum is a String; counting or sorting by it numerically needs parsing, since string order
     * puts "10" before "9".
     */
    private String signNum;
    /**
     * time and createTime are separate unparsed strings; nothing here checks their format or
     * relates one to the other.
     */
    private String time;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
