/*
 * Holds one record linked to a house through its house field, as a serializable set of fields with
 * plain accessors and no logic. The quantity, price and date fields are strings. brandId, peiZhiId
 * and zhongLeiId hold whole DictionaryBean objects, house holds a HouseType and workerId holds a
 * GongrenBean.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

/**
 * Serializing this object also writes any non-null DictionaryBean, HouseType and GongrenBean it
 * holds, so those classes must be Serializable or the write throws NotSerializableException.
 */
public class RoomPeizhi implements Serializable {
    private String assetModel;
    private String assetSpecification;
    /**
     * Despite the Id suffix, brandId, peiZhiId and zhongLeiId hold DictionaryBean objects rather
     * than id strings, so code that needs only an id must read it from inside them.
     */
    private DictionaryBean brandId;
    private String buyTime;
    /**
     * count and price are text and must be parsed before any arithmetic. For example, "2" and
     * "350" give a product of 700, while null or empty text makes the parse throw.
     */
    private String count;
    private String guishuType;
    private HouseType house;
    private String id;
    private DictionaryBean peiZhiId;
    private String price;
    private String qualityDate;
    private String qualityPhone;
    /**
     * workerId holds a GongrenBean object, not an id string, and getWorkerId returns that same
     * instance.
     */
    private GongrenBean workerId;
    private String wpbz;
    private DictionaryBean zhongLeiId;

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

    public DictionaryBean getBrandId() {
        return brandId;
    }

    public void setBrandId(DictionaryBean brandId) {
        this.brandId = brandId;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGuishuType() {
        return guishuType;
    }

    public void setGuishuType(String guishuType) {
        this.guishuType = guishuType;
    }

    public HouseType getHouse() {
        return house;
    }

    public void setHouse(HouseType house) {
        this.house = house;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DictionaryBean getPeiZhiId() {
        return peiZhiId;
    }

    public void setPeiZhiId(DictionaryBean peiZhiId) {
        this.peiZhiId = peiZhiId;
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

    public GongrenBean getWorkerId() {
        return workerId;
    }

    public void setWorkerId(GongrenBean workerId) {
        this.workerId = workerId;
    }

    public String getWpbz() {
        return wpbz;
    }

    public void setWpbz(String wpbz) {
        this.wpbz = wpbz;
    }

    public DictionaryBean getZhongLeiId() {
        return zhongLeiId;
    }

    public void setZhongLeiId(DictionaryBean zhongLeiId) {
        this.zhongLeiId = zhongLeiId;
    }
}
