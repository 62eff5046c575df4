/*
 * onSuccess gets the raw body String; onFailure takes no arguments, so it carries no error detail.
 */
package com.norlaria.agent.interfaces;

/**
 * AbHttpManager's reply callback: onSuccess gets the body of a reply whose status code passed,
 * onFailure is called otherwise.
 */
public interface AbHttpResponseListenerInterface {
    void onSuccess(String content);

    void onFailure();
}
