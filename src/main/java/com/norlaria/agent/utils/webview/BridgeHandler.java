/*
 * Handles a data string and may reply through the given callback.
 */
package com.norlaria.agent.utils.webview;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
