/*
 * Callback through which a caller registers its JS event handlers on a TbsWebView, given the view,
 * a Context and a Bundle.
 */
package com.norlaria.agent.utils.webview;

import android.content.Context;
import android.os.Bundle;

/**
 * 给 TbsWebView 注册 JS 事件
 */
public interface IProxyJSEventListener {

    void onEventRegister(TbsWebView webView, Context context, Bundle bundle);
}
