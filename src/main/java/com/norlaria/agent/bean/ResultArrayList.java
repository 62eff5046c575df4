/*
 * Unlike ResultArray, the rows sit one level down: getResult() returns the list itself, or null.
 */
package com.norlaria.agent.bean;

import java.util.List;

/**
 * A reply whose "result" is the list of rows itself.
 */
public class ResultArrayList<T> {
    private List<T> result;

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
