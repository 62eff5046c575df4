/*
 * Exposes read-only getters for a drawable int and a name String.
 */
package com.norlaria.agent.bean;

public class ButtonSet {

    private int drawable;
    private String name;

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }
}
