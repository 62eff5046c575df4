/*
 * Carries a minimum and maximum price pair, fixed at construction and read-only afterwards.
 */
package com.norlaria.agent.bean;

public class ConEvent {

    private String maxPrice;
    private String minPrice;

    /**
     * Takes the minimum first.
     */
    public ConEvent(String minPrice, String maxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }
}
