/*
 * Describes one guest record as a flat set of String fields plus nested objects: a HouseUser under
 * guHouseUserId and DictionaryBean values under guImportanceTypeId, guSourceTypeId and
 * guXuqiuZuqi. Every accessor stores or returns the reference as given, so there is no validation,
 * no default and no link between paired fields such as guCityId and guCityName. Because the class
 * is Serializable, an instance serializes only if its HouseUser and DictionaryBean values are
 * serializable as well.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class Guest implements Serializable {

    private String bstatus;
    /**
     * followCount is a String, not a number. A count read from here must be parsed before
     * comparing it: compared as text, "10" sorts before "9".
     */
    private String followCount;
    /**
     * Each location level is an id and name pair (city, district, town), and the two are stored
     * independently. Setting one never updates the other, so callers must set both to keep them
     * matched.
     */
    private String guCityId;
    private String guCityName;
    private String guCustomerSource;
    private String guDistrictId;
    private String guDistrictName;
    private String guFollowInfo;
    /**
     * guFollowTime is stored as an unparsed String with no enforced format. Date comparisons or
     * sorting need the caller to parse it first.
     */
    private String guFollowTime;
    private String guFollowTypeName;
    private String guGuestNote;
    /**
     * Despite the Id suffix, guHouseUserId holds a whole HouseUser object, not an identifier
     * string. Code that needs an id must go through that object and allow for it being null.
     */
    private HouseUser guHouseUserId;
    private String guId;
    /**
     * guImportanceTypeId likewise holds a DictionaryBean, not an id string.
     */
    private DictionaryBean guImportanceTypeId;
    /**
     * guMaxMoney and guMinMoney form a range only by name. As Strings they are never compared
     * here, so a minimum above the maximum, or either being null, passes through unchanged.
     * Compared as text, "900" ranks above "1000", so parse both to numbers before checking the
     * range.
     */
    private String guMaxMoney;
    private String guMinMoney;
    private String guNewStatus;
    private String guNowCreateName;
    private String guRenterType;
    /**
     * guRuZhuTime is also plain text with no enforced format.
     */
    private String guRuZhuTime;
    /**
     * guSourceTypeId is another field with an id-like name that holds a DictionaryBean. It is kept
     * separately from the String guCustomerSource, and nothing checks the two against each other.
     */
    private DictionaryBean guSourceTypeId;
    private String guTownId;
    private String guTownName;
    private String guXiaoquName;
    private String guXuqiuZhengZu;
    /**
     * guXuqiuZuqi is a DictionaryBean, while guXuqiuZhengZu just above it is a plain String, so
     * the two are read in different ways.
     */
    private DictionaryBean guXuqiuZuqi;

    public String getBstatus() {
        return bstatus;
    }

    public void setBstatus(String bstatus) {
        this.bstatus = bstatus;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getGuCityId() {
        return guCityId;
    }

    public void setGuCityId(String guCityId) {
        this.guCityId = guCityId;
    }

    public String getGuCityName() {
        return guCityName;
    }

    public void setGuCityName(String guCityName) {
        this.guCityName = guCityName;
    }

    public String getGuCustomerSource() {
        return guCustomerSource;
    }

    public void setGuCustomerSource(String guCustomerSource) {
        this.guCustomerSource = guCustomerSource;
    }

    public String getGuDistrictId() {
        return guDistrictId;
    }

    public void setGuDistrictId(String guDistrictId) {
        this.guDistrictId = guDistrictId;
    }

    public String getGuDistrictName() {
        return guDistrictName;
    }

    public void setGuDistrictName(String guDistrictName) {
        this.guDistrictName = guDistrictName;
    }

    public String getGuFollowInfo() {
        return guFollowInfo;
    }

    public void setGuFollowInfo(String guFollowInfo) {
        this.guFollowInfo = guFollowInfo;
    }

    public String getGuFollowTime() {
        return guFollowTime;
    }

    public void setGuFollowTime(String guFollowTime) {
        this.guFollowTime = guFollowTime;
    }

    public String getGuFollowTypeName() {
        return guFollowTypeName;
    }

    public void setGuFollowTypeName(String guFollowTypeName) {
        this.guFollowTypeName = guFollowTypeName;
    }

    public String getGuGuestNote() {
        return guGuestNote;
    }

    public void setGuGuestNote(String guGuestNote) {
        this.guGuestNote = guGuestNote;
    }

    public HouseUser getGuHouseUserId() {
        return guHouseUserId;
    }

    public void setGuHouseUserId(HouseUser guHouseUserId) {
        this.guHouseUserId = guHouseUserId;
    }

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public DictionaryBean getGuImportanceTypeId() {
        return guImportanceTypeId;
    }

    public void setGuImportanceTypeId(DictionaryBean guImportanceTypeId) {
        this.guImportanceTypeId = guImportanceTypeId;
    }

    public String getGuMaxMoney() {
        return guMaxMoney;
    }

    public void setGuMaxMoney(String guMaxMoney) {
        this.guMaxMoney = guMaxMoney;
    }

    public String getGuMinMoney() {
        return guMinMoney;
    }

    public void setGuMinMoney(String guMinMoney) {
        this.guMinMoney = guMinMoney;
    }

    public String getGuNewStatus() {
        return guNewStatus;
    }

    public void setGuNewStatus(String guNewStatus) {
        this.guNewStatus = guNewStatus;
    }

    public String getGuNowCreateName() {
        return guNowCreateName;
    }

    public void setGuNowCreateName(String guNowCreateName) {
        this.guNowCreateName = guNowCreateName;
    }

    public String getGuRenterType() {
        return guRenterType;
    }

    public void setGuRenterType(String guRenterType) {
        this.guRenterType = guRenterType;
    }

    public String getGuRuZhuTime() {
        return guRuZhuTime;
    }

    public void setGuRuZhuTime(String guRuZhuTime) {
        this.guRuZhuTime = guRuZhuTime;
    }

    public DictionaryBean getGuSourceTypeId() {
        return guSourceTypeId;
    }

    public void setGuSourceTypeId(DictionaryBean guSourceTypeId) {
        this.guSourceTypeId = guSourceTypeId;
    }

    public String getGuTownId() {
        return guTownId;
    }

    public void setGuTownId(String guTownId) {
        this.guTownId = guTownId;
    }

    public String getGuTownName() {
        return guTownName;
    }

    public void setGuTownName(String guTownName) {
        this.guTownName = guTownName;
    }

    public String getGuXiaoquName() {
        return guXiaoquName;
    }

    public void setGuXiaoquName(String guXiaoquName) {
        this.guXiaoquName = guXiaoquName;
    }

    public String getGuXuqiuZhengZu() {
        return guXuqiuZhengZu;
    }

    public void setGuXuqiuZhengZu(String guXuqiuZhengZu) {
        this.guXuqiuZhengZu = guXuqiuZhengZu;
    }

    public DictionaryBean getGuXuqiuZuqi() {
        return guXuqiuZuqi;
    }

    public void setGuXuqiuZuqi(DictionaryBean guXuqiuZuqi) {
        this.guXuqiuZuqi = guXuqiuZuqi;
    }
}
