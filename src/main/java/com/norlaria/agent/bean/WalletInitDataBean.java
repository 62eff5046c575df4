/*
 * Mutable holder for the wallet state read at start-up. It holds the bound phone, business user
 * id, legal identity details and several integer status fields. Nothing here interprets those
 * fields: every getter returns the stored value as it is.
 */
package com.norlaria.agent.bean;

public class WalletInitDataBean {
    private String bindPhone;
    /**
     * bindPhoneStatus, payPasswordStatus, result and type are ints, so each reads 0 until set and
     * an unset field cannot be told from a real 0.
     */
    private int bindPhoneStatus;
    private String bizUserId;
    /**
     * identityType is a String here but an int in WalletBankCardBean, so moving it between the two
     * needs Integer.parseInt or String.valueOf.
     */
    private String identityType;
    private String legalIds;
    private String legalName;
    private int payPasswordStatus;
    private int result;
    private int type;

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getBindPhoneStatus() {
        return bindPhoneStatus;
    }

    public void setBindPhoneStatus(int bindPhoneStatus) {
        this.bindPhoneStatus = bindPhoneStatus;
    }

    public String getBizUserId() {
        return bizUserId;
    }

    public void setBizUserId(String bizUserId) {
        this.bizUserId = bizUserId;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getLegalIds() {
        return legalIds;
    }

    public void setLegalIds(String legalIds) {
        this.legalIds = legalIds;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public int getPayPasswordStatus() {
        return payPasswordStatus;
    }

    public void setPayPasswordStatus(int payPasswordStatus) {
        this.payPasswordStatus = payPasswordStatus;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
