/*
 * A Serializable record of one item attached to a house, with ids, names, dates, price, count and
 * several status strings, all held behind plain getters and setters. Every value except modify is
 * a String, so numbers and flags keep exactly the text they were given and are null until set.
 * Nothing here checks or links fields, for example houseId against parentHouseId, or zhongLeiId
 * against zhongLeiName.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java computes one from the class shape, so adding or
 * removing fields makes previously serialized instances unreadable.
 */
public class AddHousePeizhiBean implements Serializable {

    private String assetModel;
    private String assetSpecification;
    private String brandId;
    private String brandName;
    private String buyTime;
    private String fangJianName;
    private String guishuName;
    private String guishuType;
    private String houseId;
    private String parentHouseId;
    private String peiZhiId;
    private String peiZhiKey;
    /**
     * Kept as text, so no rounding happens here; parsing it as a double for sums would introduce
     * rounding.
     */
    private String price;
    private String qualityDate;
    private String qualityPhone;
    private String workerId;
    private String workerName;
    private String wpbz;
    private String zhongLeiId;
    private String zhongLeiName;
    /**
     * A primitive, so it reads false until set, and a missing value cannot be told apart from
     * false.
     */
    private boolean modify;
    /**
     * A string like the other quantities; convert it before doing arithmetic.
     */
    private String count;
    private String isBroken;
    /**
     * isDelete and isdelete are separate fields that differ only in case; setting one leaves the
     * other unchanged.
     */
    private String isDelete;
    private String isInuse;
    /**
     * Its getter is getIsdelete, so under bean naming its property is isdelete, distinct from
     * isDelete.
     */
    private String isdelete;
    private String status;

    public String getAssetModel() {
        return assetModel;
    }

    public void setAssetModel(String assetModel) {
        this.assetModel = assetModel;
    }

    public String getAssetSpecification() {
        return assetSpecification;
    }

    public void setAssetSpecification(String assetSpecification) {
        this.assetSpecification = assetSpecification;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getFangJianName() {
        return fangJianName;
    }

    public void setFangJianName(String fangJianName) {
        this.fangJianName = fangJianName;
    }

    public String getGuishuName() {
        return guishuName;
    }

    public void setGuishuName(String guishuName) {
        this.guishuName = guishuName;
    }

    public String getGuishuType() {
        return guishuType;
    }

    public void setGuishuType(String guishuType) {
        this.guishuType = guishuType;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public String getPeiZhiId() {
        return peiZhiId;
    }

    public void setPeiZhiId(String peiZhiId) {
        this.peiZhiId = peiZhiId;
    }

    public String getPeiZhiKey() {
        return peiZhiKey;
    }

    public void setPeiZhiKey(String peiZhiKey) {
        this.peiZhiKey = peiZhiKey;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQualityDate() {
        return qualityDate;
    }

    public void setQualityDate(String qualityDate) {
        this.qualityDate = qualityDate;
    }

    public String getQualityPhone() {
        return qualityPhone;
    }

    public void setQualityPhone(String qualityPhone) {
        this.qualityPhone = qualityPhone;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWpbz() {
        return wpbz;
    }

    public void setWpbz(String wpbz) {
        this.wpbz = wpbz;
    }

    public String getZhongLeiId() {
        return zhongLeiId;
    }

    public void setZhongLeiId(String zhongLeiId) {
        this.zhongLeiId = zhongLeiId;
    }

    public String getZhongLeiName() {
        return zhongLeiName;
    }

    public void setZhongLeiName(String zhongLeiName) {
        this.zhongLeiName = zhongLeiName;
    }

    /**
     * Boolean getter named with "is", so the bean property is modify.
     */
    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * With bean naming, getIsBroken and getIsInuse expose properties named isBroken and isInuse.
     */
    public String getIsBroken() {
        return isBroken;
    }

    public void setIsBroken(String isBroken) {
        this.isBroken = isBroken;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsInuse() {
        return isInuse;
    }

    public void setIsInuse(String isInuse) {
        this.isInuse = isInuse;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
