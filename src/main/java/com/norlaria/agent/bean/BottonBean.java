/*
 * Describes one labelled entry with a number string, hot and aboutToOut flags and a drawable int.
 * Everything is fixed at construction except the number, the only field with a setter.
 */
package com.norlaria.agent.bean;

public class BottonBean {

    private String name;
    private String number;
    private boolean aboutToOut;
    private boolean hot;
    private int drawable;

    /**
     * This shorter form leaves drawable at 0 and both flags false.
     */
    public BottonBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public BottonBean(String name, int drawable, boolean hot, boolean aboutToOut, String number) {
        this.name = name;
        this.drawable = drawable;
        this.hot = hot;
        this.aboutToOut = aboutToOut;
        this.number = number;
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

    public boolean isAboutToOut() {
        return aboutToOut;
    }

    public boolean isHot() {
        return hot;
    }
}
