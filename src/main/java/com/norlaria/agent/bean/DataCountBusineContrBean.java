/*
 * Holds one comparison row of rates and counts as Strings: finished, new-sign, renew-sign,
 * vacancy, withdrawal and abnormal-retreat rates, a vacant count, a time label, companyProjectName
 * and jyDuiBi. It also holds a comparisonVoList of more rows of the same type.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class DataCountBusineContrBean {

    private String abnormalRetreatRate;
    private String companyProjectName;
    /**
     * The list holds this same class, so rows can nest. A walker must treat a null list as a leaf,
     * and since nothing stops a row from appearing in its own list, a recursive walk without a
     * visited check could loop.
     */
    private List<DataCountBusineContrBean> comparisonVoList;
    private String finishedRate;
    private String jyDuiBi;
    private String newSignRate;
    private String renewSignRate;
    /**
     * time is an unparsed label; no ordering of rows by it happens here.
     */
    private String time;
    /**
     * Rates stay as text, so "12.5" and "12.50" are unequal Strings; parse before comparing, and
     * expect exceptions on null or non-numeric values.
     */
    private String vacancyRate;
    private String vacantNum;
    private String withdrawalRate;

    public String getAbnormalRetreatRate() {
        return abnormalRetreatRate;
    }

    public void setAbnormalRetreatRate(String abnormalRetreatRate) {
        this.abnormalRetreatRate = abnormalRetreatRate;
    }

    public String getCompanyProjectName() {
        return companyProjectName;
    }

    public void setCompanyProjectName(String companyProjectName) {
        this.companyProjectName = companyProjectName;
    }

    public List<DataCountBusineContrBean> getComparisonVoList() {
        return comparisonVoList;
    }

    public void setComparisonVoList(List<DataCountBusineContrBean> comparisonVoList) {
        this.comparisonVoList = comparisonVoList;
    }

    public String getFinishedRate() {
        return finishedRate;
    }

    public void setFinishedRate(String finishedRate) {
        this.finishedRate = finishedRate;
    }

    public String getJyDuiBi() {
        return jyDuiBi;
    }

    public void setJyDuiBi(String jyDuiBi) {
        this.jyDuiBi = jyDuiBi;
    }

    public String getNewSignRate() {
        return newSignRate;
    }

    public void setNewSignRate(String newSignRate) {
        this.newSignRate = newSignRate;
    }

    public String getRenewSignRate() {
        return renewSignRate;
    }

    public void setRenewSignRate(String renewSignRate) {
        this.renewSignRate = renewSignRate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVacancyRate() {
        return vacancyRate;
    }

    public void setVacancyRate(String vacancyRate) {
        this.vacancyRate = vacancyRate;
    }

    public String getVacantNum() {
        return vacantNum;
    }

    public void setVacantNum(String vacantNum) {
        this.vacantNum = vacantNum;
    }

    public String getWithdrawalRate() {
        return withdrawalRate;
    }

    public void setWithdrawalRate(String withdrawalRate) {
        this.withdrawalRate = withdrawalRate;
    }
}
