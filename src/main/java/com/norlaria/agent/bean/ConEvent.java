package com.norlaria.agent.bean;

public class ConEvent {

    private String maxPrice;
    private String minPrice;

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }
}
