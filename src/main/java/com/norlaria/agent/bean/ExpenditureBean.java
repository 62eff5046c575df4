/*
 * Holds one record of a typeId, money, beginTime, endTime, predictTime and a note. The type is a
 * DictionaryBean object, so reading its key or id needs a null check first; all other values are
 * strings kept as set.
 */
package com.norlaria.agent.bean;

/**
 * One expense line of a repair, cleaning or broadband order (a balance-sheet row), as
 * RCExpenditureListAdapter shows it.
 */
public class ExpenditureBean {
    private DictionaryBean typeId;
    /**
     * Text, not a number. Totals across rows must parse each value and skip or handle null.
     */
    private String money;
    private String beginTime;
    private String endTime;
    private String predictTime;
    private String note;

    public DictionaryBean getTypeId() {
        return typeId;
    }

    public void setTypeId(DictionaryBean typeId) {
        this.typeId = typeId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
