/*
 * Holds one income or expenditure row: an id, a depositIndentType string, a double amount, a list
 * position, a list of DictionaryBean extra costs and the TextView that shows the amount.
 */
package com.norlaria.agent.bean;

import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class CheckIncomeAndExpenditureBean {

    private String depositIndentType;
    private String id;
    private double money;
    private TextView moneyText;
    /**
     * Created empty with the bean and never replaced, since there is no setter; getOtherCostList
     * always returns this same mutable, non-null list, and callers add entries to it directly.
     */
    private List<DictionaryBean> otherCostList = new ArrayList<>();
    private int position;

    public String getDepositIndentType() {
        return depositIndentType;
    }

    public void setDepositIndentType(String depositIndentType) {
        this.depositIndentType = depositIndentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public TextView getMoneyText() {
        return moneyText;
    }

    public void setMoneyText(TextView moneyText) {
        this.moneyText = moneyText;
    }

    public List<DictionaryBean> getOtherCostList() {
        return otherCostList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
