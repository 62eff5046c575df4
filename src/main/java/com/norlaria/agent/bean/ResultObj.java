/*
 * Holds one T in result, which stays null until setResult is called.
 */
package com.norlaria.agent.bean;

/**
 * A reply whose "result" is one object.
 */
public class ResultObj<T> {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
