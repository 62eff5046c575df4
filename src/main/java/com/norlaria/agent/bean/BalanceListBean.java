/*
 * Pairs an id and a money amount, both Strings, with a DictionaryBean type that is held by
 * reference and null until set.
 */
package com.norlaria.agent.bean;

public class BalanceListBean {

    private String id;
    /**
     * Kept as text; parse before summing.
     */
    private String money;
    private DictionaryBean typeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public DictionaryBean getTypeId() {
        return typeId;
    }

    public void setTypeId(DictionaryBean typeId) {
        this.typeId = typeId;
    }
}
