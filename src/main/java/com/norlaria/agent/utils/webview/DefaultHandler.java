/*
 * Fallback handler that ignores its input and replies with a fixed string when a callback is
 * given.
 */
package com.norlaria.agent.utils.webview;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack("DefaultHandler response data");
    }

}
