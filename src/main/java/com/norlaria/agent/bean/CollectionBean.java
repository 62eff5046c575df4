/*
 * Holds one record with these Strings: address, fangNo, a money amount, payer name and phone,
 * days, payflag, isToDo and a predicted time. It also holds a list of BalanceListBean lines and a
 * list of FuZeRen entries. All fields start null and setters store the given references with no
 * checks, so a missing list arrives as null rather than empty.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class CollectionBean {

    private String address;
    /**
     * Stored as given, so the bean and the caller share one list. Nothing checks that the money
     * values of its BalanceListBean entries add up to this bean's money.
     */
    private List<BalanceListBean> balanceList;
    private String days;
    private String fangNo;
    private List<FuZeRen> fzrList;
    private String isToDo;
    private String money;
    private String payerName;
    private String payerPhone;
    /**
     * payflag and isToDo are flag-like Strings stored verbatim; no values are interpreted here.
     */
    private String payflag;
    private String predictTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<BalanceListBean> getBalanceList() {
        return balanceList;
    }

    public void setBalanceList(List<BalanceListBean> balanceList) {
        this.balanceList = balanceList;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getFangNo() {
        return fangNo;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public List<FuZeRen> getFzrList() {
        return fzrList;
    }

    public void setFzrList(List<FuZeRen> fzrList) {
        this.fzrList = fzrList;
    }

    public String getIsToDo() {
        return isToDo;
    }

    public void setIsToDo(String isToDo) {
        this.isToDo = isToDo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayerPhone() {
        return payerPhone;
    }

    public void setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
    }

    public String getPayflag() {
        return payflag;
    }

    public void setPayflag(String payflag) {
        this.payflag = payflag;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }
}
