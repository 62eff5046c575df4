/*
 * Pairs two int resource values, one for a title and one for text, fixed at construction.
 */
package com.norlaria.agent.bean;

public class CardItem {

    private int titleResource;
    private int textResource;

    public CardItem(int titleResource, int textResource) {
        this.titleResource = titleResource;
        this.textResource = textResource;
    }
}
