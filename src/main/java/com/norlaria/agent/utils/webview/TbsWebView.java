/*
 * Extends the bridge web view with a chrome client that passes page load progress and non-empty
 * page titles to one optional listener. It also lets the back key step through web history before
 * default handling, and offers a teardown sequence. Events that arrive before
 * setITbsWebViewCallback is called are dropped.
 */
package com.norlaria.agent.utils.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.xutils.common.util.LogUtil;

public class TbsWebView extends BridgeWebView {

    public interface ITbsWebViewCallback {
        void onProgressChanged(int progress);
        void onReceivedTitle(String title);
    }

    private ITbsWebViewCallback mITbsWebViewCallback;

    public TbsWebView(Context context) {
        this(context, null);
    }

    public TbsWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so every instance installs the chrome client after the
     * superclass has been set up.
     */
    public TbsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTbsView();
    }


    private void initTbsView() {
        WebChromeClient tbsWebChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                validateTitleLegal(title);
            }

            @Override
            public void onProgressChanged(WebView tbsWebView, int newProgress) {
                super.onProgressChanged(tbsWebView, newProgress);
                // The listener is optional and may be set after loading has started, so progress
                // events are skipped until it exists.
                if (mITbsWebViewCallback != null) {
                    mITbsWebViewCallback.onProgressChanged(newProgress);
                }
            }
        };
        setWebChromeClient(tbsWebChromeClient);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void handleJSEvent(IProxyJSEventListener proxy, Context context, Bundle bundle) {
        proxy.onEventRegister(this, context, bundle);
    }

    public void setITbsWebViewCallback(ITbsWebViewCallback ITbsWebViewCallback) {
        mITbsWebViewCallback = ITbsWebViewCallback;
    }

    private void validateTitleLegal(String title) {
        // Null or empty titles are logged and never reach the listener.
        if (TextUtils.isEmpty(title)) {
            LogUtil.i("Title is null.");
            return;
        }
        if (mITbsWebViewCallback != null) {
            mITbsWebViewCallback.onReceivedTitle(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press only when there is history to go back to;
        // otherwise default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void releaseTbs() {
        // Loads an empty page and clears history and child views before destroy(); the view must
        // not be used after this.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        clearHistory();
        removeAllViews();
        destroy();
    }
}
