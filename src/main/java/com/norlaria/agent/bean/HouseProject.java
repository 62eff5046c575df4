/*
 * Holds a hiItemName and an id as plain Strings, each with a getter and setter, with no checks and
 * no Serializable.
 */
package com.norlaria.agent.bean;

public class HouseProject {

    private String hiItemName;
    private String id;

    public String getHiItemName() {
        return hiItemName;
    }

    public void setHiItemName(String hiItemName) {
        this.hiItemName = hiItemName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
