/*
 * Groups two HouseGoal blocks of the same shape, outHouseGoal and reciveHouseGoal. Each is a flat
 * set of goal, finished and rate strings with plain accessors. Nothing here computes a value:
 * totals and rates are kept exactly as set.
 */
package com.norlaria.agent.bean;

public class TargetOutCollectHouseBean {
    /**
     * Both blocks start null, so a caller must check each one before reading its fields. The
     * getters return the stored instance, so editing it changes this bean.
     */
    private HouseGoal outHouseGoal;
    private HouseGoal reciveHouseGoal;

    public HouseGoal getOutHouseGoal() {
        return outHouseGoal;
    }

    public void setOutHouseGoal(HouseGoal outHouseGoal) {
        this.outHouseGoal = outHouseGoal;
    }

    public HouseGoal getReciveHouseGoal() {
        return reciveHouseGoal;
    }

    public void setReciveHouseGoal(HouseGoal reciveHouseGoal) {
        this.reciveHouseGoal = reciveHouseGoal;
    }

    /** Goals, finished counts and rates for 合租 (shared), 整租 (full) and 集中 (focus). */
    public static class HouseGoal {
        /**
         * HouseGoal is a static nested class, so new TargetOutCollectHouseBean.HouseGoal() builds
         * one without an outer instance. All of its fields start null.
         */
        private String sharedGoalNum;
        private String fullGoalNum;
        private String focusGoalNum;
        /**
         * goalTotalNum is not derived from the three goals. Setting them to 3, 2 and 1 leaves it
         * null until setGoalTotalNum is called, and nothing checks that it equals their sum of 6.
         */
        private String goalTotalNum;
        private String sharedFinishedNum;
        private String fullFinishedNum;
        private String focusFinishedNum;
        /**
         * finishedTotalNum, like goalTotalNum, is set independently, and nothing checks it against
         * the three finished counts.
         */
        private String finishedTotalNum;
        /**
         * Rates are stored as given, and this class never divides finished by goal. With 2
         * finished of a goal of 4, the stored rate is whatever the caller set, so a rate need not
         * match its counts.
         */
        private String sharedFinishedRate;
        private String fullFinishedRate;
        private String focusFinishedRate;
        /**
         * finishedTotalRate likewise is not computed from the totals or from the other three
         * rates.
         */
        private String finishedTotalRate;

        public String getSharedGoalNum() {
            return sharedGoalNum;
        }

        public void setSharedGoalNum(String sharedGoalNum) {
            this.sharedGoalNum = sharedGoalNum;
        }

        public String getFullGoalNum() {
            return fullGoalNum;
        }

        public void setFullGoalNum(String fullGoalNum) {
            this.fullGoalNum = fullGoalNum;
        }

        public String getFocusGoalNum() {
            return focusGoalNum;
        }

        public void setFocusGoalNum(String focusGoalNum) {
            this.focusGoalNum = focusGoalNum;
        }

        public String getGoalTotalNum() {
            return goalTotalNum;
        }

        public void setGoalTotalNum(String goalTotalNum) {
            this.goalTotalNum = goalTotalNum;
        }

        public String getSharedFinishedNum() {
            return sharedFinishedNum;
        }

        public void setSharedFinishedNum(String sharedFinishedNum) {
            this.sharedFinishedNum = sharedFinishedNum;
        }

        public String getFullFinishedNum() {
            return fullFinishedNum;
        }

        public void setFullFinishedNum(String fullFinishedNum) {
            this.fullFinishedNum = fullFinishedNum;
        }

        public String getFocusFinishedNum() {
            return focusFinishedNum;
        }

        public void setFocusFinishedNum(String focusFinishedNum) {
            this.focusFinishedNum = focusFinishedNum;
        }

        public String getFinishedTotalNum() {
            return finishedTotalNum;
        }

        public void setFinishedTotalNum(String finishedTotalNum) {
            this.finishedTotalNum = finishedTotalNum;
        }

        public String getSharedFinishedRate() {
            return sharedFinishedRate;
        }

        public void setSharedFinishedRate(String sharedFinishedRate) {
            this.sharedFinishedRate = sharedFinishedRate;
        }

        public String getFullFinishedRate() {
            return fullFinishedRate;
        }

        public void setFullFinishedRate(String fullFinishedRate) {
            this.fullFinishedRate = fullFinishedRate;
        }

        public String getFocusFinishedRate() {
            return focusFinishedRate;
        }

        public void setFocusFinishedRate(String focusFinishedRate) {
            this.focusFinishedRate = focusFinishedRate;
        }

        public String getFinishedTotalRate() {
            return finishedTotalRate;
        }

        public void setFinishedTotalRate(String finishedTotalRate) {
            this.finishedTotalRate = finishedTotalRate;
        }

    }
}
