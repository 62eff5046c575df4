/*
 * Rows sit two levels deep, so reading them takes getResult().getList(), and either step may
 * return null.
 */
package com.norlaria.agent.bean;

/**
 * A reply whose "result" holds a "list" of rows.
 */
public class ResultArray<T> {
    private ResutlList<T> result;

    public ResutlList<T> getResult() {
        return result;
    }

    public void setResult(ResutlList<T> result) {
        this.result = result;
    }
}
