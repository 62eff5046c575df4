/*
 * Pairs a User under shoudingfzr with gender and type Strings, all stored as given. HouseShouding
 * keeps a list of these, and since both classes are Serializable, User must be serializable too
 * for that list to serialize.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class HouseDingFZR implements Serializable {

    private String gender;
    private User shoudingfzr;
    private String type;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public User getShoudingfzr() {
        return shoudingfzr;
    }

    public void setShoudingfzr(User shoudingfzr) {
        this.shoudingfzr = shoudingfzr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
