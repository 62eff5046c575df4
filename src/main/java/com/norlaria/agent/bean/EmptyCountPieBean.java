/*
 * Holds six pairs of strings: a base field (seven, fifteen, twenty, thirfy, fifty, others) and a
 * matching Vacant field for each. Both halves of a pair are set and read on their own, and nothing
 * links them, sums them or checks their format. Unset fields read as null.
 */
package com.norlaria.agent.bean;

public class EmptyCountPieBean {

    /**
     * fifteen and fifteenVacant form one pair, and every field below follows the same naming. A
     * new bucket therefore needs both fields and both getter/setter pairs.
     */
    private String fifteen;
    private String fifteenVacant;
    private String fifty;
    private String fiftyVacant;
    /**
     * An ordinary field like the rest; nothing here computes it from the other buckets.
     */
    private String others;
    private String othersVacant;
    private String seven;
    private String sevenVacant;
    /**
     * The field, getThirfy and setThirfy all use this exact name, so anything that maps data by
     * property name must match it as written.
     */
    private String thirfy;
    private String thirfyVacant;
    private String twenty;
    private String twentyVacant;

    public String getFifteen() {
        return fifteen;
    }

    public void setFifteen(String fifteen) {
        this.fifteen = fifteen;
    }

    public String getFifteenVacant() {
        return fifteenVacant;
    }

    public void setFifteenVacant(String fifteenVacant) {
        this.fifteenVacant = fifteenVacant;
    }

    public String getFifty() {
        return fifty;
    }

    public void setFifty(String fifty) {
        this.fifty = fifty;
    }

    public String getFiftyVacant() {
        return fiftyVacant;
    }

    public void setFiftyVacant(String fiftyVacant) {
        this.fiftyVacant = fiftyVacant;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getOthersVacant() {
        return othersVacant;
    }

    public void setOthersVacant(String othersVacant) {
        this.othersVacant = othersVacant;
    }

    public String getSeven() {
        return seven;
    }

    public void setSeven(String seven) {
        this.seven = seven;
    }

    public String getSevenVacant() {
        return sevenVacant;
    }

    public void setSevenVacant(String sevenVacant) {
        this.sevenVacant = sevenVacant;
    }

    public String getThirfy() {
        return thirfy;
    }

    public void setThirfy(String thirfy) {
        this.thirfy = thirfy;
    }

    public String getThirfyVacant() {
        return thirfyVacant;
    }

    public void setThirfyVacant(String thirfyVacant) {
        this.thirfyVacant = thirfyVacant;
    }

    public String getTwenty() {
        return twenty;
    }

    public void setTwenty(String twenty) {
        this.twenty = twenty;
    }

    public String getTwentyVacant() {
        return twentyVacant;
    }

    public void setTwentyVacant(String twentyVacant) {
        this.twentyVacant = twentyVacant;
    }
}
