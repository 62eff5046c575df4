/*
 * Pairs an id and a name with an enable flag. Only the three-argument constructor sets that flag;
 * the two-argument one leaves it false.
 */
package com.norlaria.agent.bean;

public class ClickBean {

    private String id;
    private String name;
    private boolean enable;

    public ClickBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ClickBean(String id, String name, boolean enable) {
        this.id = id;
        this.name = name;
        this.enable = enable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
