/*
 * Serves as the result of ResultArray; getList returns the stored list itself, so edits reach this
 * object.
 */
package com.norlaria.agent.bean;

import java.util.List;

/**
 * The "result" of a list reply: its rows.
 */
public class ResutlList<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
