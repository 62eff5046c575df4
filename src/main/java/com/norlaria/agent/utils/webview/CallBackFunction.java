/*
 * Receives a single string result, such as a handler's reply.
 */
package com.norlaria.agent.utils.webview;

public interface CallBackFunction {

    void onCallBack(String data);

}
