/*
 * Holds one ranking entry: name, count, goal, finished rate and type values, all Strings. It can
 * also nest two lists of further entries of the same type, forming a tree of rankings.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class DataCountAchievementRankBean {

    private String chartTypeValue;
    private String count;
    /**
     * finishedRate is not computed from count and goalNum here, so a count of "30" with goalNum
     * "60" keeps whatever rate was set, not "50".
     */
    private String finishedRate;
    private String goalNum;
    private String houseTypeValue;
    private String name;
    /**
     * Both rank lists hold this same class, so an entry may carry its own sub-lists. A recursive
     * walk must stop at null lists, and nothing prevents an entry from containing itself, which
     * would make such a walk loop forever.
     */
    private List<DataCountAchievementRankBean> outHouseRank;
    private List<DataCountAchievementRankBean> ownerHouseRank;
    private String queryType;

    public String getChartTypeValue() {
        return chartTypeValue;
    }

    public void setChartTypeValue(String chartTypeValue) {
        this.chartTypeValue = chartTypeValue;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFinishedRate() {
        return finishedRate;
    }

    public void setFinishedRate(String finishedRate) {
        this.finishedRate = finishedRate;
    }

    public String getGoalNum() {
        return goalNum;
    }

    public void setGoalNum(String goalNum) {
        this.goalNum = goalNum;
    }

    public String getHouseTypeValue() {
        return houseTypeValue;
    }

    public void setHouseTypeValue(String houseTypeValue) {
        this.houseTypeValue = houseTypeValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataCountAchievementRankBean> getOutHouseRank() {
        return outHouseRank;
    }

    public void setOutHouseRank(List<DataCountAchievementRankBean> outHouseRank) {
        this.outHouseRank = outHouseRank;
    }

    public List<DataCountAchievementRankBean> getOwnerHouseRank() {
        return ownerHouseRank;
    }

    public void setOwnerHouseRank(List<DataCountAchievementRankBean> ownerHouseRank) {
        this.ownerHouseRank = ownerHouseRank;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
