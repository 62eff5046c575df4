/*
 * Carries three money figures (income, overage and spending) as text; nothing here parses, sums or
 * checks them, so callers must convert them and handle null themselves.
 */
package com.norlaria.agent.bean;

public class DataCountFinanceAccountBean {

    private String income;
    private String overage;
    private String spending;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getOverage() {
        return overage;
    }

    public void setOverage(String overage) {
        this.overage = overage;
    }

    public String getSpending() {
        return spending;
    }

    public void setSpending(String spending) {
        this.spending = spending;
    }
}
