/*
 * Carries signing and renewal statistics as strings: totals, rates, range buckets, duration
 * buckets and ordinal rates, plus four lists and one nested field that are all this same class.
 * Because every list element and the nested object are DataCountSignRenewRepentBean too, one class
 * is used at several levels, and any instance may have most fields null. No value is derived or
 * validated here: counts and their rate companions are set independently. The getters return
 * stored references directly, so lists are shared with callers rather than copied.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class DataCountSignRenewRepentBean {

    /**
     * boyCount and girlCount sit beside their own rate strings; nothing checks that the rates
     * match the counts or that the two counts add up to count.
     */
    private String boyCount;
    private String boyRate;
    /**
     * List of this same class, null until set rather than empty.
     */
    private List<DataCountSignRenewRepentBean> cityCountList;
    /**
     * Single nested instance; reading through it needs a null check first, since it starts null.
     */
    private DataCountSignRenewRepentBean contractRentTimeVo;
    /**
     * Generic count and rate slots usable at any nesting level; no code here says which total they
     * measure.
     */
    private String count;
    private String expireNum;
    private String fortyToFifty;
    private String fortyToFiftyRate;
    private String girlCount;
    private String girlRate;
    /**
     * Range buckets are named by their bounds and each has a rate partner; nothing here checks
     * that they cover every case or avoid overlap.
     */
    private String lessTwenty;
    private String lessTwentyRate;
    /**
     * Another self-typed list with the same null default and by-reference access.
     */
    private List<DataCountSignRenewRepentBean> monthSignCount;
    private String name;
    private String other;
    private String otherRate;
    /**
     * paySignList and payTypeSignCount are separate lists; setting one leaves the other untouched.
     */
    private List<DataCountSignRenewRepentBean> paySignList;
    private List<DataCountSignRenewRepentBean> payTypeSignCount;
    /**
     * rate carries no prefix, so what it measures depends on the instance it sits in; nothing here
     * ties it to count.
     */
    private String rate;
    /**
     * renewCount, rentCount and signCount are stored side by side, with no sum or ratio maintained
     * between them.
     */
    private String renewCount;
    private String renewRate;
    private String rentCount;
    private String signCount;
    private String thirtyToForty;
    private String thirtyToFortyRate;
    private String time;
    private String twentyToThirty;
    private String twentyToThirtyRate;
    /**
     * violateCount and violateNum are two distinct stored fields; neither is derived from the
     * other or from violateRate.
     */
    private String violateCount;
    private String violateNum;
    private String violateRate;
    /**
     * Held as text with no unit stated in this class, so callers must know the unit before
     * parsing.
     */
    private String averageLiveTime;
    private String equalThreeYear;
    /**
     * firstRate through fourRate are four separate ordinal rate strings with no shared total
     * enforced.
     */
    private String firstRate;
    private String fourRate;
    /**
     * The duration buckets overlap by name (oneYear, lessEquealOneYear, moreThenOneYear,
     * sixToTwelveMonth and others), and no code here reconciles them; each holds only what was
     * set.
     */
    private String lessEquealOneYear;
    private String lessThenSixMonth;
    private String moreThanThreeYear;
    private String moreThenOneYear;
    private String oneYear;
    private String secondRate;
    private String sixToTwelveMonth;
    private String thirdRate;
    private String twlveMonthToThreeYear;

    public String getBoyCount() {
        return boyCount;
    }

    public void setBoyCount(String boyCount) {
        this.boyCount = boyCount;
    }

    public String getBoyRate() {
        return boyRate;
    }

    public void setBoyRate(String boyRate) {
        this.boyRate = boyRate;
    }

    /**
     * Returns the held list itself; elements added by a caller become part of this object.
     */
    public List<DataCountSignRenewRepentBean> getCityCountList() {
        return cityCountList;
    }

    /**
     * Keeps the passed reference, so the caller and this object share one list afterwards.
     */
    public void setCityCountList(List<DataCountSignRenewRepentBean> cityCountList) {
        this.cityCountList = cityCountList;
    }

    /**
     * Returns the nested object as stored, which may be null.
     */
    public DataCountSignRenewRepentBean getContractRentTimeVo() {
        return contractRentTimeVo;
    }

    public void setContractRentTimeVo(DataCountSignRenewRepentBean contractRentTimeVo) {
        this.contractRentTimeVo = contractRentTimeVo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getExpireNum() {
        return expireNum;
    }

    public void setExpireNum(String expireNum) {
        this.expireNum = expireNum;
    }

    public String getFortyToFifty() {
        return fortyToFifty;
    }

    public void setFortyToFifty(String fortyToFifty) {
        this.fortyToFifty = fortyToFifty;
    }

    public String getFortyToFiftyRate() {
        return fortyToFiftyRate;
    }

    public void setFortyToFiftyRate(String fortyToFiftyRate) {
        this.fortyToFiftyRate = fortyToFiftyRate;
    }

    public String getGirlCount() {
        return girlCount;
    }

    public void setGirlCount(String girlCount) {
        this.girlCount = girlCount;
    }

    public String getGirlRate() {
        return girlRate;
    }

    public void setGirlRate(String girlRate) {
        this.girlRate = girlRate;
    }

    public String getLessTwenty() {
        return lessTwenty;
    }

    public void setLessTwenty(String lessTwenty) {
        this.lessTwenty = lessTwenty;
    }

    public String getLessTwentyRate() {
        return lessTwentyRate;
    }

    public void setLessTwentyRate(String lessTwentyRate) {
        this.lessTwentyRate = lessTwentyRate;
    }

    /**
     * Returned by reference, like the other list getters.
     */
    public List<DataCountSignRenewRepentBean> getMonthSignCount() {
        return monthSignCount;
    }

    public void setMonthSignCount(List<DataCountSignRenewRepentBean> monthSignCount) {
        this.monthSignCount = monthSignCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getOtherRate() {
        return otherRate;
    }

    public void setOtherRate(String otherRate) {
        this.otherRate = otherRate;
    }

    public List<DataCountSignRenewRepentBean> getPaySignList() {
        return paySignList;
    }

    /**
     * Null clears the list; no copy is made of a non-null argument.
     */
    public void setPaySignList(List<DataCountSignRenewRepentBean> paySignList) {
        this.paySignList = paySignList;
    }

    public List<DataCountSignRenewRepentBean> getPayTypeSignCount() {
        return payTypeSignCount;
    }

    public void setPayTypeSignCount(List<DataCountSignRenewRepentBean> payTypeSignCount) {
        this.payTypeSignCount = payTypeSignCount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRenewCount() {
        return renewCount;
    }

    public void setRenewCount(String renewCount) {
        this.renewCount = renewCount;
    }

    public String getRenewRate() {
        return renewRate;
    }

    public void setRenewRate(String renewRate) {
        this.renewRate = renewRate;
    }

    public String getRentCount() {
        return rentCount;
    }

    public void setRentCount(String rentCount) {
        this.rentCount = rentCount;
    }

    /**
     * Count as text: "100" sorts before "99" in string order, so parse it before ranking.
     */
    public String getSignCount() {
        return signCount;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public String getThirtyToForty() {
        return thirtyToForty;
    }

    public void setThirtyToForty(String thirtyToForty) {
        this.thirtyToForty = thirtyToForty;
    }

    public String getThirtyToFortyRate() {
        return thirtyToFortyRate;
    }

    public void setThirtyToFortyRate(String thirtyToFortyRate) {
        this.thirtyToFortyRate = thirtyToFortyRate;
    }

    /**
     * No date or period format is enforced on this string.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTwentyToThirty() {
        return twentyToThirty;
    }

    public void setTwentyToThirty(String twentyToThirty) {
        this.twentyToThirty = twentyToThirty;
    }

    public String getTwentyToThirtyRate() {
        return twentyToThirtyRate;
    }

    public void setTwentyToThirtyRate(String twentyToThirtyRate) {
        this.twentyToThirtyRate = twentyToThirtyRate;
    }

    public String getViolateCount() {
        return violateCount;
    }

    public void setViolateCount(String violateCount) {
        this.violateCount = violateCount;
    }

    public String getViolateNum() {
        return violateNum;
    }

    public void setViolateNum(String violateNum) {
        this.violateNum = violateNum;
    }

    /**
     * Stored independently of violateCount and violateNum, so it may not match a rate computed
     * from them.
     */
    public String getViolateRate() {
        return violateRate;
    }

    public void setViolateRate(String violateRate) {
        this.violateRate = violateRate;
    }

    public String getAverageLiveTime() {
        return averageLiveTime;
    }

    public void setAverageLiveTime(String averageLiveTime) {
        this.averageLiveTime = averageLiveTime;
    }

    public String getEqualThreeYear() {
        return equalThreeYear;
    }

    public void setEqualThreeYear(String equalThreeYear) {
        this.equalThreeYear = equalThreeYear;
    }

    public String getFirstRate() {
        return firstRate;
    }

    public void setFirstRate(String firstRate) {
        this.firstRate = firstRate;
    }

    public String getFourRate() {
        return fourRate;
    }

    public void setFourRate(String fourRate) {
        this.fourRate = fourRate;
    }

    public String getLessEquealOneYear() {
        return lessEquealOneYear;
    }

    public void setLessEquealOneYear(String lessEquealOneYear) {
        this.lessEquealOneYear = lessEquealOneYear;
    }

    public String getLessThenSixMonth() {
        return lessThenSixMonth;
    }

    public void setLessThenSixMonth(String lessThenSixMonth) {
        this.lessThenSixMonth = lessThenSixMonth;
    }

    public String getMoreThanThreeYear() {
        return moreThanThreeYear;
    }

    public void setMoreThanThreeYear(String moreThanThreeYear) {
        this.moreThanThreeYear = moreThanThreeYear;
    }

    public String getMoreThenOneYear() {
        return moreThenOneYear;
    }

    public void setMoreThenOneYear(String moreThenOneYear) {
        this.moreThenOneYear = moreThenOneYear;
    }

    /**
     * Separate from lessEquealOneYear and moreThenOneYear; reading one tells nothing about the
     * others.
     */
    public String getOneYear() {
        return oneYear;
    }

    public void setOneYear(String oneYear) {
        this.oneYear = oneYear;
    }

    public String getSecondRate() {
        return secondRate;
    }

    public void setSecondRate(String secondRate) {
        this.secondRate = secondRate;
    }

    public String getSixToTwelveMonth() {
        return sixToTwelveMonth;
    }

    public void setSixToTwelveMonth(String sixToTwelveMonth) {
        this.sixToTwelveMonth = sixToTwelveMonth;
    }

    public String getThirdRate() {
        return thirdRate;
    }

    public void setThirdRate(String thirdRate) {
        this.thirdRate = thirdRate;
    }

    public String getTwlveMonthToThreeYear() {
        return twlveMonthToThreeYear;
    }

    /**
     * Stores the bucket value unchanged; null is accepted.
     */
    public void setTwlveMonthToThreeYear(String twlveMonthToThreeYear) {
        this.twlveMonthToThreeYear = twlveMonthToThreeYear;
    }
}
