/*
 * Holds a name, a state and an optional number; the constructor takes state first, then name, and
 * number stays null until setNumber is called.
 */
package com.norlaria.agent.bean;

public class HouseState {

    private String name;
    private String number;
    private String state;

    public HouseState(String state, String name) {
        this.state = state;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getState() {
        return state;
    }
}
