/*
 * Carries one appointment record as a flat set of nullable String fields plus three nested
 * objects, two DictionaryBean values and a HouseBean, each read and written through a plain getter
 * and setter pair. There is no validation, conversion or cross-field check. Every field starts
 * null and a setter stores exactly the reference it is given, so callers must handle null on every
 * read. The class is Serializable without a declared serialVersionUID, so the JVM derives one from
 * the class shape. Adding, removing or retyping a field changes that value and breaks reading
 * earlier serialized copies.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

/**
 * Java serialization walks every non-null field, so writing an instance throws
 * NotSerializableException unless the DictionaryBean and HouseBean objects it holds are themselves
 * serializable.
 */
public class AppointmentDetailBean implements Serializable {

    private String cityId;
    private String cityName;
    /**
     * Held by reference and not copied, so changing the DictionaryBean returned by getCustSource
     * also changes what this bean reports; custSourceType is a separate String that nothing keeps
     * in step with it.
     */
    private DictionaryBean custSource;
    private String custSourceType;
    private String custType;
    /**
     * Deposit and rent are kept as text, so arithmetic needs parsing first:
     * Double.parseDouble("1500") gives 1500.0, while a null value throws NullPointerException and
     * a non-numeric one throws NumberFormatException.
     */
    private String deposit;
    private String estimateLiveTime;
    private String etId;
    /**
     * followContent, followPerson and followTime are independent fields; setting one leaves the
     * others untouched.
     */
    private String followContent;
    private String followPerson;
    private String followTime;
    private String guFollowTypeName;
    /**
     * The house object is shared with whoever set it; null means none is attached, and getHouse
     * then returns null.
     */
    private HouseBean house;
    private String id;
    /**
     * Stored and returned exactly as received; no value is interpreted here.
     */
    private String isTrunPool;
    /**
     * The lease dates are independent Strings with no format check and no rule that leaseStartTime
     * comes before leaseEndTime, so any ordering must be checked by the caller.
     */
    private String leaseEndTime;
    private String leaseStartTime;
    private String name;
    private String needAddress;
    /**
     * needArea and needAreaId are set separately, and so are needBusiness and needBusinessId, so
     * nothing keeps a name consistent with its id; change both together.
     */
    private String needArea;
    private String needAreaId;
    private String needBusiness;
    private String needBusinessId;
    private String needLiveTime;
    /**
     * The price bounds are never compared in this class: a needMaxPrice of "800" with a
     * needMinPrice of "1200" is accepted as is, and comparing them as text would put "800" after
     * "1200".
     */
    private String needMaxPrice;
    private String needMinPrice;
    private String needRemark;
    private String needType;
    private String phone;
    private String processState;
    private String rent;
    private String seeTime;
    private String sex;
    /**
     * Like custSource, a shared DictionaryBean reference that may be null.
     */
    private DictionaryBean urgent;
    private String weixin;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public DictionaryBean getCustSource() {
        return custSource;
    }

    public void setCustSource(DictionaryBean custSource) {
        this.custSource = custSource;
    }

    public String getCustSourceType() {
        return custSourceType;
    }

    public void setCustSourceType(String custSourceType) {
        this.custSourceType = custSourceType;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getEstimateLiveTime() {
        return estimateLiveTime;
    }

    public void setEstimateLiveTime(String estimateLiveTime) {
        this.estimateLiveTime = estimateLiveTime;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getFollowContent() {
        return followContent;
    }

    public void setFollowContent(String followContent) {
        this.followContent = followContent;
    }

    public String getFollowPerson() {
        return followPerson;
    }

    public void setFollowPerson(String followPerson) {
        this.followPerson = followPerson;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getGuFollowTypeName() {
        return guFollowTypeName;
    }

    public void setGuFollowTypeName(String guFollowTypeName) {
        this.guFollowTypeName = guFollowTypeName;
    }

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsTrunPool() {
        return isTrunPool;
    }

    public void setIsTrunPool(String isTrunPool) {
        this.isTrunPool = isTrunPool;
    }

    public String getLeaseEndTime() {
        return leaseEndTime;
    }

    public void setLeaseEndTime(String leaseEndTime) {
        this.leaseEndTime = leaseEndTime;
    }

    public String getLeaseStartTime() {
        return leaseStartTime;
    }

    public void setLeaseStartTime(String leaseStartTime) {
        this.leaseStartTime = leaseStartTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(String needAddress) {
        this.needAddress = needAddress;
    }

    public String getNeedArea() {
        return needArea;
    }

    public void setNeedArea(String needArea) {
        this.needArea = needArea;
    }

    public String getNeedAreaId() {
        return needAreaId;
    }

    public void setNeedAreaId(String needAreaId) {
        this.needAreaId = needAreaId;
    }

    public String getNeedBusiness() {
        return needBusiness;
    }

    public void setNeedBusiness(String needBusiness) {
        this.needBusiness = needBusiness;
    }

    public String getNeedBusinessId() {
        return needBusinessId;
    }

    public void setNeedBusinessId(String needBusinessId) {
        this.needBusinessId = needBusinessId;
    }

    public String getNeedLiveTime() {
        return needLiveTime;
    }

    public void setNeedLiveTime(String needLiveTime) {
        this.needLiveTime = needLiveTime;
    }

    public String getNeedMaxPrice() {
        return needMaxPrice;
    }

    public void setNeedMaxPrice(String needMaxPrice) {
        this.needMaxPrice = needMaxPrice;
    }

    public String getNeedMinPrice() {
        return needMinPrice;
    }

    public void setNeedMinPrice(String needMinPrice) {
        this.needMinPrice = needMinPrice;
    }

    public String getNeedRemark() {
        return needRemark;
    }

    public void setNeedRemark(String needRemark) {
        this.needRemark = needRemark;
    }

    public String getNeedType() {
        return needType;
    }

    public void setNeedType(String needType) {
        this.needType = needType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProcessState() {
        return processState;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getSeeTime() {
        return seeTime;
    }

    public void setSeeTime(String seeTime) {
        this.seeTime = seeTime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public DictionaryBean getUrgent() {
        return urgent;
    }

    public void setUrgent(DictionaryBean urgent) {
        this.urgent = urgent;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
