/*
 * Holds one set of vacancy statistics as plain text: counts, their matching rates, an average
 * cycle, two monthly vacancy rates and a set of day-range buckets, plus an optional nested
 * instance of the same class. Every value is stored exactly as passed to its setter and returned
 * unchanged by its getter, and nothing here parses, formats or cross-checks them. Callers that
 * need arithmetic must parse the strings themselves and handle null, since any field not yet set
 * reads as null.
 */
package com.norlaria.agent.bean;

/**
 * Most count-style fields have a companion field with the Rate suffix. The two are set
 * independently, so a rate can be stale or missing while its count is present, or the other way
 * round.
 */
public class DataCountVacantReatBean {

    /**
     * Kept as a String like the rest, so any unit or number format comes from whoever sets it; the
     * class adds none.
     */
    private String averageOutHouseCycle;
    /**
     * From here on, fields follow the count/Rate pairing. For example, setRentedCount("12") leaves
     * getRentedCountRate() at null until that rate is set separately.
     */
    private String configCount;
    private String configCountRate;
    private String dataOtherCount;
    /**
     * The day-range fields (withinSevenDays, eightTofifteenDays, fifteenToThirtyDays,
     * thirtyToFifty, moreThanFifty) and their Rate partners are independent strings; nothing
     * checks that they add up to vacantCount or totalCount.
     */
    private String eightTofifteenDays;
    private String eightTofifteenDaysRate;
    private String expiredCount;
    private String expiredCountRate;
    private String fifteenToThirtyDays;
    private String fifteenToThirtyDaysRate;
    /**
     * Free text; the class does not restrict it to any set of values.
     */
    private String houseType;
    /**
     * Two separate rate fields. Comparing this one with monthVacantRate means parsing both strings
     * first, and either may be null.
     */
    private String lastMonthVacantRate;
    private String monthVacantRate;
    private String moreThanFifty;
    private String moreThanFiftyRate;
    /**
     * Unlike most rates, this one has no field named otherStatusCount, and the class does not link
     * it to dataOtherCount or to any other field.
     */
    private String otherStatusCountRate;
    private String preExpiredCount;
    private String preExpiredCountRate;
    private String rentedCount;
    private String rentedCountRate;
    private String retireCount;
    private String retireCountRate;
    private String subletCount;
    private String subletCountRate;
    private String thirtyToFifty;
    private String thirtyToFiftyRate;
    /**
     * Stored text, not a sum of the other counts; setting a bucket or status count never updates
     * it.
     */
    private String totalCount;
    private String vacantCount;
    /**
     * Same class nested one level down, so an instance can carry a second set of statistics. It is
     * null until set, and nothing stops the chain from repeating or pointing back to an enclosing
     * instance. Code walking it should stop on null and not assume a fixed depth.
     */
    private DataCountVacantReatBean vacantDaysCount;
    private String vacantRate;
    private String withinSevenDays;
    private String withinSevenDaysRate;

    public String getAverageOutHouseCycle() {
        return averageOutHouseCycle;
    }

    public void setAverageOutHouseCycle(String averageOutHouseCycle) {
        this.averageOutHouseCycle = averageOutHouseCycle;
    }

    public String getConfigCount() {
        return configCount;
    }

    public void setConfigCount(String configCount) {
        this.configCount = configCount;
    }

    public String getConfigCountRate() {
        return configCountRate;
    }

    public void setConfigCountRate(String configCountRate) {
        this.configCountRate = configCountRate;
    }

    public String getDataOtherCount() {
        return dataOtherCount;
    }

    public void setDataOtherCount(String dataOtherCount) {
        this.dataOtherCount = dataOtherCount;
    }

    public String getEightTofifteenDays() {
        return eightTofifteenDays;
    }

    public void setEightTofifteenDays(String eightTofifteenDays) {
        this.eightTofifteenDays = eightTofifteenDays;
    }

    public String getEightTofifteenDaysRate() {
        return eightTofifteenDaysRate;
    }

    public void setEightTofifteenDaysRate(String eightTofifteenDaysRate) {
        this.eightTofifteenDaysRate = eightTofifteenDaysRate;
    }

    public String getExpiredCount() {
        return expiredCount;
    }

    public void setExpiredCount(String expiredCount) {
        this.expiredCount = expiredCount;
    }

    public String getExpiredCountRate() {
        return expiredCountRate;
    }

    public void setExpiredCountRate(String expiredCountRate) {
        this.expiredCountRate = expiredCountRate;
    }

    public String getFifteenToThirtyDays() {
        return fifteenToThirtyDays;
    }

    public void setFifteenToThirtyDays(String fifteenToThirtyDays) {
        this.fifteenToThirtyDays = fifteenToThirtyDays;
    }

    public String getFifteenToThirtyDaysRate() {
        return fifteenToThirtyDaysRate;
    }

    public void setFifteenToThirtyDaysRate(String fifteenToThirtyDaysRate) {
        this.fifteenToThirtyDaysRate = fifteenToThirtyDaysRate;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getLastMonthVacantRate() {
        return lastMonthVacantRate;
    }

    public void setLastMonthVacantRate(String lastMonthVacantRate) {
        this.lastMonthVacantRate = lastMonthVacantRate;
    }

    public String getMonthVacantRate() {
        return monthVacantRate;
    }

    public void setMonthVacantRate(String monthVacantRate) {
        this.monthVacantRate = monthVacantRate;
    }

    public String getMoreThanFifty() {
        return moreThanFifty;
    }

    public void setMoreThanFifty(String moreThanFifty) {
        this.moreThanFifty = moreThanFifty;
    }

    public String getMoreThanFiftyRate() {
        return moreThanFiftyRate;
    }

    public void setMoreThanFiftyRate(String moreThanFiftyRate) {
        this.moreThanFiftyRate = moreThanFiftyRate;
    }

    public String getOtherStatusCountRate() {
        return otherStatusCountRate;
    }

    public void setOtherStatusCountRate(String otherStatusCountRate) {
        this.otherStatusCountRate = otherStatusCountRate;
    }

    public String getPreExpiredCount() {
        return preExpiredCount;
    }

    public void setPreExpiredCount(String preExpiredCount) {
        this.preExpiredCount = preExpiredCount;
    }

    public String getPreExpiredCountRate() {
        return preExpiredCountRate;
    }

    public void setPreExpiredCountRate(String preExpiredCountRate) {
        this.preExpiredCountRate = preExpiredCountRate;
    }

    public String getRentedCount() {
        return rentedCount;
    }

    public void setRentedCount(String rentedCount) {
        this.rentedCount = rentedCount;
    }

    public String getRentedCountRate() {
        return rentedCountRate;
    }

    public void setRentedCountRate(String rentedCountRate) {
        this.rentedCountRate = rentedCountRate;
    }

    public String getRetireCount() {
        return retireCount;
    }

    public void setRetireCount(String retireCount) {
        this.retireCount = retireCount;
    }

    public String getRetireCountRate() {
        return retireCountRate;
    }

    public void setRetireCountRate(String retireCountRate) {
        this.retireCountRate = retireCountRate;
    }

    public String getSubletCount() {
        return subletCount;
    }

    public void setSubletCount(String subletCount) {
        this.subletCount = subletCount;
    }

    public String getSubletCountRate() {
        return subletCountRate;
    }

    public void setSubletCountRate(String subletCountRate) {
        this.subletCountRate = subletCountRate;
    }

    public String getThirtyToFifty() {
        return thirtyToFifty;
    }

    public void setThirtyToFifty(String thirtyToFifty) {
        this.thirtyToFifty = thirtyToFifty;
    }

    public String getThirtyToFiftyRate() {
        return thirtyToFiftyRate;
    }

    public void setThirtyToFiftyRate(String thirtyToFiftyRate) {
        this.thirtyToFiftyRate = thirtyToFiftyRate;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getVacantCount() {
        return vacantCount;
    }

    public void setVacantCount(String vacantCount) {
        this.vacantCount = vacantCount;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this one too.
     */
    public DataCountVacantReatBean getVacantDaysCount() {
        return vacantDaysCount;
    }

    /**
     * Stores the reference as given, and passing null clears it. No copy is taken, so later
     * changes to the argument remain visible here.
     */
    public void setVacantDaysCount(DataCountVacantReatBean vacantDaysCount) {
        this.vacantDaysCount = vacantDaysCount;
    }

    public String getVacantRate() {
        return vacantRate;
    }

    public void setVacantRate(String vacantRate) {
        this.vacantRate = vacantRate;
    }

    public String getWithinSevenDays() {
        return withinSevenDays;
    }

    public void setWithinSevenDays(String withinSevenDays) {
        this.withinSevenDays = withinSevenDays;
    }

    public String getWithinSevenDaysRate() {
        return withinSevenDaysRate;
    }

    public void setWithinSevenDaysRate(String withinSevenDaysRate) {
        this.withinSevenDaysRate = withinSevenDaysRate;
    }
}
