/*
 * Plain holder of eight String criteria with no validation or defaults; every field stays null
 * until set.
 */
package com.norlaria.agent.bean;

public class PublicAndPrivateTenantSelectBean {
    /**
     * checkInTime and inputTime carry no format rule here; a reader must parse them the same way
     * the writer formatted them.
     */
    private String checkInTime;
    private String demandType;
    private String inputTime;
    /**
     * Prices are text, so nothing enforces minPrice <= maxPrice, and comparing them as Strings
     * gives the wrong order: "900" compares greater than "1000" because '9' > '1'.
     */
    private String maxPrice;
    private String minPrice;
    /**
     * source, sourceName and sourceType are independent; setting source does not fill sourceName.
     */
    private String source;
    private String sourceName;
    private String sourceType;

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getDemandType() {
        return demandType;
    }

    public void setDemandType(String demandType) {
        this.demandType = demandType;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
