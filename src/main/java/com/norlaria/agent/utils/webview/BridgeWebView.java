/*
 * A WebView subclass that only forwards the three-argument constructor to the SDK WebView it
 * extends and adds nothing else.
 */
package com.norlaria.agent.utils.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 与网页 JS 互通（BridgeHandler / CallBackFunction）的 WebView，基于 X5 WebView
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
