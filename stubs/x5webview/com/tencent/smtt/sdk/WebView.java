// Stand-in for Tencent's X5 WebView (com.tencent.smtt.sdk): the system android.webkit.WebView, without
// the X5 engine.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * X5's own WebView is a FrameLayout, not a system WebView subclass.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
