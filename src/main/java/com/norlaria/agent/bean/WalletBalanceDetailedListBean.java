/*
 * One wallet balance history entry, kept as sixteen plain String fields with getters and setters
 * and no logic, so each value is stored and returned exactly as supplied. Implementing
 * Serializable works without extra code because every field is a String. Amounts are text rather
 * than numbers, so callers must parse them before doing arithmetic and must handle null, since no
 * field has a default.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class WalletBalanceDetailedListBean implements Serializable {
    /**
     * The order and user identifiers are opaque strings here; nothing checks their presence or
     * format.
     */
    private String bizOrderNo;
    private String bizUserId;
    private String businessType;
    private String businessValue;
    private String cardNo;
    /**
     * The change time is free text; no format is enforced, so ordering entries by it depends on
     * what the source supplies.
     */
    private String changeTime;
    /**
     * The amount fields are all Strings. Nothing here checks that they parse as numbers or that
     * they agree with one another.
     */
    private String chgAmount;
    private String curAmount;
    private String curFreezenAmount;
    private String extendInfo;
    private String id;
    private String memberId;
    private String oriAmount;
    private String tradeNo;
    /**
     * The transaction status is stored verbatim; this class does not define or check the allowed
     * values.
     */
    private String transStatus;

    /**
     * Each getter returns the stored reference, which is null until the matching setter runs.
     */
    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public String getBizUserId() {
        return bizUserId;
    }

    public void setBizUserId(String bizUserId) {
        this.bizUserId = bizUserId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public String getChgAmount() {
        return chgAmount;
    }

    public void setChgAmount(String chgAmount) {
        this.chgAmount = chgAmount;
    }

    public String getCurAmount() {
        return curAmount;
    }

    public void setCurAmount(String curAmount) {
        this.curAmount = curAmount;
    }

    public String getCurFreezenAmount() {
        return curFreezenAmount;
    }

    public void setCurFreezenAmount(String curFreezenAmount) {
        this.curFreezenAmount = curFreezenAmount;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOriAmount() {
        return oriAmount;
    }

    public void setOriAmount(String oriAmount) {
        this.oriAmount = oriAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getBusinessValue() {
        return businessValue;
    }

    public void setBusinessValue(String businessValue) {
        this.businessValue = businessValue;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }
}
