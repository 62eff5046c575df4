/*
 * Holds wallet balance figures as strings plus an int type; no arithmetic is done here.
 */
package com.norlaria.agent.bean;

public class WalletUsetInfoBean {
    /**
     * allAmount, freezenAmount and withdrawalMoney are text, so sums or comparisons need parsing
     * first (for example new BigDecimal); parsing null or a non-numeric value throws.
     */
    private String allAmount;
    private String freezenAmount;
    private int type;
    private String withdrawalMoney;

    public String getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public String getFreezenAmount() {
        return freezenAmount;
    }

    public void setFreezenAmount(String freezenAmount) {
        this.freezenAmount = freezenAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWithdrawalMoney() {
        return withdrawalMoney;
    }

    public void setWithdrawalMoney(String withdrawalMoney) {
        this.withdrawalMoney = withdrawalMoney;
    }
}
