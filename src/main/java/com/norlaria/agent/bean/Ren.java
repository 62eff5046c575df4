/*
 * Plain holder of account and customer fields plus a boolean click flag, each read and written
 * through its own getter/setter with no checks or defaults. The String fields start as null and
 * click starts as false.
 */
package com.norlaria.agent.bean;

public class Ren {

    /**
     * A primitive boolean, so it is false until set and never null. Its getter uses the isX form
     * that bean conventions expect for booleans.
     */
    private boolean  click;
    /**
     * The accessors use the same spelling as these fields, so bean-style property lookup resolves
     * to the names exactly as written here.
     */
    private String accontName;
    private String accontNum;
    private String cardType;
    private String content;
    private String ct;
    private String ctId;
    private String customer;
    private String customerCalls;
    private String et;
    private String etId;
    private String gcid;
    private String id;
    private String isDelete;
    private String status;

    /**
     * Returns the flag as last set. To toggle it, call setClick(!isClick()).
     */
    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getAccontName() {
        return accontName;
    }

    public void setAccontName(String accontName) {
        this.accontName = accontName;
    }

    public String getAccontNum() {
        return accontNum;
    }

    public void setAccontNum(String accontNum) {
        this.accontNum = accontNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomerCalls() {
        return customerCalls;
    }

    public void setCustomerCalls(String customerCalls) {
        this.customerCalls = customerCalls;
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

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
