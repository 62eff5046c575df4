// Stand-in for Tencent's X5 WebChromeClient: a system WebChromeClient that hands title and progress
// to the callbacks taking the X5 WebView, which subclasses override.
package com.tencent.smtt.sdk;

/**
 * Only title and progress get X5-typed callbacks here; X5 types them all.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        if (view instanceof WebView) {
            onReceivedTitle((WebView) view, title);
        }
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        if (view instanceof WebView) {
            onProgressChanged((WebView) view, newProgress);
        }
    }
}
