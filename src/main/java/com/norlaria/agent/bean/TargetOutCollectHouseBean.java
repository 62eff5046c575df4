package com.norlaria.agent.bean;

public class TargetOutCollectHouseBean {
    private String outHouseGoal;
    private String reciveHouseGoal;

    public String getOutHouseGoal() {
        return outHouseGoal;
    }

    public void setOutHouseGoal(String outHouseGoal) {
        this.outHouseGoal = outHouseGoal;
    }

    public String getReciveHouseGoal() {
        return reciveHouseGoal;
    }

    public void setReciveHouseGoal(String reciveHouseGoal) {
        this.reciveHouseGoal = reciveHouseGoal;
    }
}
