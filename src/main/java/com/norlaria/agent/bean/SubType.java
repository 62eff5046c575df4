/*
 * Pairs a key with a subType string. Both are set only by the constructor and have no setters.
 */
package com.norlaria.agent.bean;

public class SubType {
    private String key;
    private String subType;

    public SubType(String key, String subType) {
        this.key = key;
        this.subType = subType;
    }

    public String getKey() {
        return key;
    }

    public String getSubType() {
        return subType;
    }
}
