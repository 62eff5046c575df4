/*
 * Mutable, serializable record of about sixty values, mostly Strings plus a few nested beans and
 * lists, each behind a plain getter and setter with no checks. Every value, including times and
 * money figures, is kept as the exact String a caller set, and lists and nested beans are held by
 * reference rather than copied, so whoever fills an instance owns its contents. Nothing here
 * orders calls or links fields: any subset may be set, and unset fields stay null, or false for
 * HTtype.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping any field here changes it and makes previously serialized instances fail to load.
 */
public class PersonInfo implements Serializable {
    /**
     * The only primitive field, so it defaults to false rather than null and cannot signal that it
     * was never set. Its name starts with two capitals, so under JavaBeans naming the property
     * derived from isHTtype and setHTtype stays HTtype, not hTtype.
     */
    private boolean HTtype;
    private String buMenId;
    private String buMenName;
    /**
     * buchongRemark and remark are stored separately; neither setter reads or changes the other.
     */
    private String buchongRemark;
    private String cardName;
    /**
     * cardNo, cardName, cardType and cardTypeZhihang are four independent Strings; setting
     * cardType does not clear or check cardNo.
     */
    private String cardNo;
    private String cardType;
    private String cardTypeZhihang;
    private String certificateType;
    /**
     * Held as a nested DictionaryBean rather than a String; serializing this object succeeds only
     * if the DictionaryBean stored here, when non-null, is itself serializable.
     */
    private DictionaryBean channelSource;
    /**
     * Spelled chengZuId here while RepairCleaningList spells its field chengzuId, so name-based
     * mapping treats them as different keys.
     */
    private String chengZuId;
    private String chengjiaoId;
    private String chengjiaoName;
    private String dailiHetongNo;
    private String dailirenName;
    /**
     * Accessors are getDailirenPhonen and setDailirenPhonen, so any name-based mapping uses the
     * key dailirenPhonen exactly as spelled here.
     */
    private String dailirenPhonen;
    private String dailirenSfz;
    private String dailirenSfzType;
    /**
     * Every time value in this class, such as daoqiTime, qiandingTime, startTime, endTime and
     * time, is a plain String with no format enforced, so the code that writes one decides its
     * layout and the reader must parse it with the same layout.
     */
    private String daoqiTime;
    private String decorationBeginTime;
    private String decorationEndTime;
    private String deliverTime;
    private String dijia;
    private String email;
    private String emergencyPeo;
    private String emergencyPeoPhone;
    private String endTime;
    private DictionaryBean fangzhu;
    /**
     * Holds MyPrincipalBean entries; like hzrList, otherFeeData and picList it starts null, not
     * empty, so code iterating the getter result must check for null first.
     */
    private List<MyPrincipalBean> fzrList;
    private String gender;
    private String guId;
    /**
     * heTongNo and heTongNum are separate fields with no link between them; setting one never
     * updates the other.
     */
    private String heTongNo;
    private String heTongNum;
    private String homeAddress;
    private String houseAddress;
    private String houseId;
    /**
     * As with fzrList, the concrete List implementation placed here must itself be serializable,
     * or Java serialization of the whole PersonInfo fails at this field.
     */
    private List<MySharerBean> hzrList;
    /**
     * Typed String rather than boolean, so its accessors are getIsDaili and setIsDaili and the
     * bean property name keeps the is prefix; isHoser and isYbj follow the same pattern, and any
     * text, not just true or false, can be stored.
     */
    private String isDaili;
    private String isHoser;
    private String isYbj;
    /**
     * Kept as text and never parsed here, as is tiqianDays; "30" and " 30" are different values,
     * and callers converting to a number must handle null, blank and non-numeric input.
     */
    private String mianzuDay;
    private String name;
    /**
     * A list of MyCostBean entries held as given; this class never sums or validates them, so any
     * total must be worked out by the caller.
     */
    private List<MyCostBean> otherFeeData;
    private String parentId;
    private String payId;
    private String payWay;
    private String phone;
    /**
     * Uses the same PicUrl type as PhotoUrlData, ProgressRemarksBean and RepairCleaningList, so
     * picture entries can pass between these beans without conversion.
     */
    private List<PicUrl> picList;
    private String pledge;
    private String qiandingTime;
    private String remark;
    /**
     * rent, pledge and dijia are Strings, so no rounding, range check or arithmetic happens here;
     * "1500.00" and "1500" are stored and returned exactly as set, and comparing them as text does
     * not compare them as numbers.
     */
    private String rent;
    private String renterId;
    private String reset;
    private String sfType;
    private String sfzNo;
    /**
     * Nothing checks that startTime comes before endTime, so an inverted range is accepted and
     * returned unchanged.
     */
    private String startTime;
    /**
     * Another nested bean held by reference; getTemplate returns the same
     * ElectricContractTemplateBean instance last passed to setTemplate, or null.
     */
    private ElectricContractTemplateBean template;
    private String time;
    private String tiqianDays;
    private String tiqianType;
    private String workCompany;
    private String xinQianAndXuQian;

    public boolean isHTtype() {
        return HTtype;
    }

    public void setHTtype(boolean HTtype) {
        this.HTtype = HTtype;
    }

    public String getBuMenId() {
        return buMenId;
    }

    public void setBuMenId(String buMenId) {
        this.buMenId = buMenId;
    }

    public String getBuMenName() {
        return buMenName;
    }

    public void setBuMenName(String buMenName) {
        this.buMenName = buMenName;
    }

    public String getBuchongRemark() {
        return buchongRemark;
    }

    public void setBuchongRemark(String buchongRemark) {
        this.buchongRemark = buchongRemark;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeZhihang() {
        return cardTypeZhihang;
    }

    public void setCardTypeZhihang(String cardTypeZhihang) {
        this.cardTypeZhihang = cardTypeZhihang;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public DictionaryBean getChannelSource() {
        return channelSource;
    }

    public void setChannelSource(DictionaryBean channelSource) {
        this.channelSource = channelSource;
    }

    public String getChengZuId() {
        return chengZuId;
    }

    public void setChengZuId(String chengZuId) {
        this.chengZuId = chengZuId;
    }

    public String getChengjiaoId() {
        return chengjiaoId;
    }

    public void setChengjiaoId(String chengjiaoId) {
        this.chengjiaoId = chengjiaoId;
    }

    public String getChengjiaoName() {
        return chengjiaoName;
    }

    public void setChengjiaoName(String chengjiaoName) {
        this.chengjiaoName = chengjiaoName;
    }

    public String getDailiHetongNo() {
        return dailiHetongNo;
    }

    public void setDailiHetongNo(String dailiHetongNo) {
        this.dailiHetongNo = dailiHetongNo;
    }

    public String getDailirenName() {
        return dailirenName;
    }

    public void setDailirenName(String dailirenName) {
        this.dailirenName = dailirenName;
    }

    public String getDailirenPhonen() {
        return dailirenPhonen;
    }

    public void setDailirenPhonen(String dailirenPhonen) {
        this.dailirenPhonen = dailirenPhonen;
    }

    public String getDailirenSfz() {
        return dailirenSfz;
    }

    public void setDailirenSfz(String dailirenSfz) {
        this.dailirenSfz = dailirenSfz;
    }

    public String getDailirenSfzType() {
        return dailirenSfzType;
    }

    public void setDailirenSfzType(String dailirenSfzType) {
        this.dailirenSfzType = dailirenSfzType;
    }

    public String getDaoqiTime() {
        return daoqiTime;
    }

    public void setDaoqiTime(String daoqiTime) {
        this.daoqiTime = daoqiTime;
    }

    public String getDecorationBeginTime() {
        return decorationBeginTime;
    }

    public void setDecorationBeginTime(String decorationBeginTime) {
        this.decorationBeginTime = decorationBeginTime;
    }

    public String getDecorationEndTime() {
        return decorationEndTime;
    }

    public void setDecorationEndTime(String decorationEndTime) {
        this.decorationEndTime = decorationEndTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getDijia() {
        return dijia;
    }

    public void setDijia(String dijia) {
        this.dijia = dijia;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmergencyPeo() {
        return emergencyPeo;
    }

    public void setEmergencyPeo(String emergencyPeo) {
        this.emergencyPeo = emergencyPeo;
    }

    public String getEmergencyPeoPhone() {
        return emergencyPeoPhone;
    }

    public void setEmergencyPeoPhone(String emergencyPeoPhone) {
        this.emergencyPeoPhone = emergencyPeoPhone;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public DictionaryBean getFangzhu() {
        return fangzhu;
    }

    public void setFangzhu(DictionaryBean fangzhu) {
        this.fangzhu = fangzhu;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this object's
     * contents.
     */
    public List<MyPrincipalBean> getFzrList() {
        return fzrList;
    }

    /**
     * Keeps the caller's list instance, so changes the caller makes to that list afterwards show
     * through getFzrList.
     */
    public void setFzrList(List<MyPrincipalBean> fzrList) {
        this.fzrList = fzrList;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public String getHeTongNo() {
        return heTongNo;
    }

    public void setHeTongNo(String heTongNo) {
        this.heTongNo = heTongNo;
    }

    public String getHeTongNum() {
        return heTongNum;
    }

    public void setHeTongNum(String heTongNum) {
        this.heTongNum = heTongNum;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public List<MySharerBean> getHzrList() {
        return hzrList;
    }

    public void setHzrList(List<MySharerBean> hzrList) {
        this.hzrList = hzrList;
    }

    public String getIsDaili() {
        return isDaili;
    }

    public void setIsDaili(String isDaili) {
        this.isDaili = isDaili;
    }

    public String getIsHoser() {
        return isHoser;
    }

    public void setIsHoser(String isHoser) {
        this.isHoser = isHoser;
    }

    public String getIsYbj() {
        return isYbj;
    }

    public void setIsYbj(String isYbj) {
        this.isYbj = isYbj;
    }

    public String getMianzuDay() {
        return mianzuDay;
    }

    public void setMianzuDay(String mianzuDay) {
        this.mianzuDay = mianzuDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MyCostBean> getOtherFeeData() {
        return otherFeeData;
    }

    public void setOtherFeeData(List<MyCostBean> otherFeeData) {
        this.otherFeeData = otherFeeData;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getPledge() {
        return pledge;
    }

    public void setPledge(String pledge) {
        this.pledge = pledge;
    }

    public String getQiandingTime() {
        return qiandingTime;
    }

    public void setQiandingTime(String qiandingTime) {
        this.qiandingTime = qiandingTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRenterId() {
        return renterId;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public String getReset() {
        return reset;
    }

    public void setReset(String reset) {
        this.reset = reset;
    }

    public String getSfType() {
        return sfType;
    }

    public void setSfType(String sfType) {
        this.sfType = sfType;
    }

    public String getSfzNo() {
        return sfzNo;
    }

    public void setSfzNo(String sfzNo) {
        this.sfzNo = sfzNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public ElectricContractTemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(ElectricContractTemplateBean template) {
        this.template = template;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTiqianDays() {
        return tiqianDays;
    }

    public void setTiqianDays(String tiqianDays) {
        this.tiqianDays = tiqianDays;
    }

    public String getTiqianType() {
        return tiqianType;
    }

    public void setTiqianType(String tiqianType) {
        this.tiqianType = tiqianType;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    public String getXinQianAndXuQian() {
        return xinQianAndXuQian;
    }

    public void setXinQianAndXuQian(String xinQianAndXuQian) {
        this.xinQianAndXuQian = xinQianAndXuQian;
    }
}
