/*
 * Serializable record of one discount entry: activeName, amountReduced, condition, contractPeriod,
 * start and end, type and typeName, minKongzhi and maxKongzhi, ratioDes, simultaneousUse and a
 * list of DictionaryBean entries, plus two booleans. Every value except the two booleans and the
 * list is a string stored as given. Serializing an instance also serializes huXingBean; that needs
 * DictionaryBean to be Serializable, which it is, and the list implementation the caller set must
 * be serializable as well.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountBean implements Serializable {

    private String activeName;
    /**
     * Kept as a string, so using it in arithmetic needs parsing and a null check.
     */
    private String amountReduced;
    private String condition;
    private String contractPeriod;
    private String end;
    /**
     * Held by reference and null until set. getHuXingBean returns that same list, so edits made
     * through it change this object's contents.
     */
    private List<DictionaryBean> huXingBean;
    private String id;
    /**
     * maxKongzhi and minKongzhi are independent strings; nothing here checks that the min is not
     * above the max.
     */
    private String maxKongzhi;
    private String minKongzhi;
    private String ratioDes;
    /**
     * Stored as text, not a boolean; the class gives no meaning to its values.
     */
    private String simultaneousUse;
    private String start;
    private String type;
    private String typeName;
    /**
     * Primitive booleans default to false, so a fresh instance reads as neither clicked nor
     * selected until the setters run. The getters use the is prefix that bean tools expect for
     * boolean properties.
     */
    private boolean yesNoClick;
    private boolean yesNoSelected;
    private String discountId;
    private String isDelete;
    private String money;
    private String number;

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getAmountReduced() {
        return amountReduced;
    }

    public void setAmountReduced(String amountReduced) {
        this.amountReduced = amountReduced;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getContractPeriod() {
        return contractPeriod;
    }

    public void setContractPeriod(String contractPeriod) {
        this.contractPeriod = contractPeriod;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<DictionaryBean> getHuXingBean() {
        return huXingBean;
    }

    public void setHuXingBean(List<DictionaryBean> huXingBean) {
        this.huXingBean = huXingBean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxKongzhi() {
        return maxKongzhi;
    }

    public void setMaxKongzhi(String maxKongzhi) {
        this.maxKongzhi = maxKongzhi;
    }

    public String getMinKongzhi() {
        return minKongzhi;
    }

    public void setMinKongzhi(String minKongzhi) {
        this.minKongzhi = minKongzhi;
    }

    public String getRatioDes() {
        return ratioDes;
    }

    public void setRatioDes(String ratioDes) {
        this.ratioDes = ratioDes;
    }

    public String getSimultaneousUse() {
        return simultaneousUse;
    }

    public void setSimultaneousUse(String simultaneousUse) {
        this.simultaneousUse = simultaneousUse;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isYesNoClick() {
        return yesNoClick;
    }

    public void setYesNoClick(boolean yesNoClick) {
        this.yesNoClick = yesNoClick;
    }

    public boolean isYesNoSelected() {
        return yesNoSelected;
    }

    public void setYesNoSelected(boolean yesNoSelected) {
        this.yesNoSelected = yesNoSelected;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
