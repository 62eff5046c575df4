/*
 * Holds one record with a red side and a blue side, each with the same fields: code, department id
 * and name, image, in and out counts, rate, user id and name, and votes. Shared fields add the
 * time range, targets, total votes, votesHolder, winner, reward and punishment. Every value is a
 * String passed through unchanged, so nothing here computes rates, totals or the winner from the
 * counts. It is Serializable, and because every field is a String, writing an instance depends on
 * no other class.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class structure, so adding or
 * removing a field makes previously serialized instances fail to read with InvalidClassException.
 */
public class LeiTiBean implements Serializable {
    /**
     * beginTime and endTime are text; nothing checks that the end comes after the begin, and
     * comparing them as strings orders them correctly only if both use the same fixed-width
     * format.
     */
    private String beginTime;
    /**
     * The blue fields from blueCode to blueVotes mirror the red fields from redCode to redVotes
     * one for one; a field added to one side has no counterpart until it is added to the other.
     */
    private String blueCode;
    private String blueDepartmentId;
    private String blueDepartmentName;
    private String blueImg;
    /**
     * Counts are text, so comparing them as strings misorders them: "10".compareTo("9") is
     * negative because '1' sorts before '9'. Parse with Integer.parseInt first, which throws
     * NumberFormatException on null or non-numeric input.
     */
    private String blueInCount;
    private String blueOutCount;
    /**
     * blueRate is stored as given, not derived from blueInCount or blueOutCount, so it can differ
     * from any ratio of them.
     */
    private String blueRate;
    private String blueUserId;
    private String blueUserName;
    /**
     * blueVotes and redVotes are separate from votes; nothing here sums them into it.
     */
    private String blueVotes;
    private String ct;
    private String ctId;
    private String endTime;
    private String et;
    private String etId;
    private String gcid;
    private String id;
    /**
     * isStop is a string flag, so it is null rather than false until set, and it must be tested by
     * its text value.
     */
    private String isStop;
    /**
     * pkModel and pkType are two separate strings; setting one does not change the other.
     */
    private String pkModel;
    private String pkType;
    /**
     * reward and punishment are free text alongside remark; the class attaches no rule to them.
     */
    private String punishment;
    private String redCode;
    private String redDepartmentId;
    private String redDepartmentName;
    private String redImg;
    private String redInCount;
    private String redOutCount;
    private String redRate;
    private String redUserId;
    private String redUserName;
    private String redVotes;
    private String remark;
    private String reward;
    /**
     * targetInCount and targetOutCount are stored once, not per side; compare them with a side's
     * counts only after parsing both.
     */
    private String targetInCount;
    private String targetOutCount;
    private String votes;
    /**
     * votesHolder is another independent string next to votes; neither is derived from the other.
     */
    private String votesHolder;
    /**
     * winner is set from outside and is not worked out from the votes or counts, so it stays null
     * until a setter call fills it.
     */
    private String winner;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBlueCode() {
        return blueCode;
    }

    public void setBlueCode(String blueCode) {
        this.blueCode = blueCode;
    }

    public String getBlueDepartmentId() {
        return blueDepartmentId;
    }

    public void setBlueDepartmentId(String blueDepartmentId) {
        this.blueDepartmentId = blueDepartmentId;
    }

    public String getBlueDepartmentName() {
        return blueDepartmentName;
    }

    public void setBlueDepartmentName(String blueDepartmentName) {
        this.blueDepartmentName = blueDepartmentName;
    }

    public String getBlueImg() {
        return blueImg;
    }

    public void setBlueImg(String blueImg) {
        this.blueImg = blueImg;
    }

    public String getBlueInCount() {
        return blueInCount;
    }

    public void setBlueInCount(String blueInCount) {
        this.blueInCount = blueInCount;
    }

    public String getBlueOutCount() {
        return blueOutCount;
    }

    public void setBlueOutCount(String blueOutCount) {
        this.blueOutCount = blueOutCount;
    }

    public String getBlueRate() {
        return blueRate;
    }

    public void setBlueRate(String blueRate) {
        this.blueRate = blueRate;
    }

    public String getBlueUserId() {
        return blueUserId;
    }

    public void setBlueUserId(String blueUserId) {
        this.blueUserId = blueUserId;
    }

    public String getBlueUserName() {
        return blueUserName;
    }

    public void setBlueUserName(String blueUserName) {
        this.blueUserName = blueUserName;
    }

    public String getBlueVotes() {
        return blueVotes;
    }

    public void setBlueVotes(String blueVotes) {
        this.blueVotes = blueVotes;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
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

    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public String getPkModel() {
        return pkModel;
    }

    public void setPkModel(String pkModel) {
        this.pkModel = pkModel;
    }

    public String getPkType() {
        return pkType;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public String getPunishment() {
        return punishment;
    }

    public void setPunishment(String punishment) {
        this.punishment = punishment;
    }

    public String getRedCode() {
        return redCode;
    }

    public void setRedCode(String redCode) {
        this.redCode = redCode;
    }

    public String getRedDepartmentId() {
        return redDepartmentId;
    }

    public void setRedDepartmentId(String redDepartmentId) {
        this.redDepartmentId = redDepartmentId;
    }

    public String getRedDepartmentName() {
        return redDepartmentName;
    }

    public void setRedDepartmentName(String redDepartmentName) {
        this.redDepartmentName = redDepartmentName;
    }

    public String getRedImg() {
        return redImg;
    }

    public void setRedImg(String redImg) {
        this.redImg = redImg;
    }

    public String getRedInCount() {
        return redInCount;
    }

    public void setRedInCount(String redInCount) {
        this.redInCount = redInCount;
    }

    public String getRedOutCount() {
        return redOutCount;
    }

    public void setRedOutCount(String redOutCount) {
        this.redOutCount = redOutCount;
    }

    public String getRedRate() {
        return redRate;
    }

    public void setRedRate(String redRate) {
        this.redRate = redRate;
    }

    public String getRedUserId() {
        return redUserId;
    }

    public void setRedUserId(String redUserId) {
        this.redUserId = redUserId;
    }

    public String getRedUserName() {
        return redUserName;
    }

    public void setRedUserName(String redUserName) {
        this.redUserName = redUserName;
    }

    public String getRedVotes() {
        return redVotes;
    }

    public void setRedVotes(String redVotes) {
        this.redVotes = redVotes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTargetInCount() {
        return targetInCount;
    }

    public void setTargetInCount(String targetInCount) {
        this.targetInCount = targetInCount;
    }

    public String getTargetOutCount() {
        return targetOutCount;
    }

    public void setTargetOutCount(String targetOutCount) {
        this.targetOutCount = targetOutCount;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getVotesHolder() {
        return votesHolder;
    }

    public void setVotesHolder(String votesHolder) {
        this.votesHolder = votesHolder;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }
}
