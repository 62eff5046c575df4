/*
 * Describes vacancy figures as strings: room and vacancy counts, a vacancy rate, three loss fields
 * and three total fields, type labels and a time string, plus a list whose elements are this same
 * class. No field is computed from another; each starts null and keeps exactly what its setter
 * received. The list is passed by reference both in and out.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class DataCountVacantLossBean {

    /**
     * Self-typed list, null until set; changes made through the returned reference alter this
     * object.
     */
    private List<DataCountVacantLossBean> comparisonVoList;
    private String houseType;
    /**
     * Plain text label; no allowed values are checked.
     */
    private String jiaGeType;
    /**
     * Each loss figure is stored apart from any total, so a share of loss must be computed by the
     * caller after parsing both.
     */
    private String rentPriceLoss;
    private String rentPriceTotal;
    private String rentalPriceLoss;
    private String rentalPriceTotal;
    private String reservePriceLoss;
    private String reversePriceTotal;
    /**
     * roomTotal, vacantNum and vacantRoomCount are three independent counts; vacantRate is not
     * recomputed from any of them.
     */
    private String roomTotal;
    private String time;
    private String vacantNum;
    private String vacantRate;
    private String vacantRoomCount;

    public List<DataCountVacantLossBean> getComparisonVoList() {
        return comparisonVoList;
    }

    /**
     * Stores the caller's list without copying; null resets it.
     */
    public void setComparisonVoList(List<DataCountVacantLossBean> comparisonVoList) {
        this.comparisonVoList = comparisonVoList;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getJiaGeType() {
        return jiaGeType;
    }

    public void setJiaGeType(String jiaGeType) {
        this.jiaGeType = jiaGeType;
    }

    public String getRentPriceLoss() {
        return rentPriceLoss;
    }

    public void setRentPriceLoss(String rentPriceLoss) {
        this.rentPriceLoss = rentPriceLoss;
    }

    public String getRentPriceTotal() {
        return rentPriceTotal;
    }

    public void setRentPriceTotal(String rentPriceTotal) {
        this.rentPriceTotal = rentPriceTotal;
    }

    public String getRentalPriceLoss() {
        return rentalPriceLoss;
    }

    public void setRentalPriceLoss(String rentalPriceLoss) {
        this.rentalPriceLoss = rentalPriceLoss;
    }

    public String getRentalPriceTotal() {
        return rentalPriceTotal;
    }

    public void setRentalPriceTotal(String rentalPriceTotal) {
        this.rentalPriceTotal = rentalPriceTotal;
    }

    public String getReservePriceLoss() {
        return reservePriceLoss;
    }

    public void setReservePriceLoss(String reservePriceLoss) {
        this.reservePriceLoss = reservePriceLoss;
    }

    public String getReversePriceTotal() {
        return reversePriceTotal;
    }

    public void setReversePriceTotal(String reversePriceTotal) {
        this.reversePriceTotal = reversePriceTotal;
    }

    public String getRoomTotal() {
        return roomTotal;
    }

    public void setRoomTotal(String roomTotal) {
        this.roomTotal = roomTotal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVacantNum() {
        return vacantNum;
    }

    public void setVacantNum(String vacantNum) {
        this.vacantNum = vacantNum;
    }

    public String getVacantRate() {
        return vacantRate;
    }

    /**
     * Rate text is kept as given; no range is enforced.
     */
    public void setVacantRate(String vacantRate) {
        this.vacantRate = vacantRate;
    }

    public String getVacantRoomCount() {
        return vacantRoomCount;
    }

    /**
     * Setting this count leaves vacantNum and vacantRate unchanged.
     */
    public void setVacantRoomCount(String vacantRoomCount) {
        this.vacantRoomCount = vacantRoomCount;
    }
}
