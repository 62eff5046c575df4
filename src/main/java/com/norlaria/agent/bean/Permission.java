/*
 * Serializable holder of a single String mark that callers set and read back unchanged.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class Permission implements Serializable {
    private String mark;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
