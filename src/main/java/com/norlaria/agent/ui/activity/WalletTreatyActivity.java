/*
 * Opens the wallet e-membership agreement in a WebView and watches each page change the WebView
 * hands to its client. When the page heads for the jump path, it posts step "5" on the default
 * EventBus and closes itself. The back icon and key events only close the page, so the step event
 * is sent only from the WebView client.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.eventbus.WalletEnterpriseVerifyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 电子会员协议：在网页里打开签约地址 resSignUrl；签约后网页跳到 WalletAttestationTipsActivity 请求时给的
 * jumpUrl（/company/walletTreaty），这时通知开通钱包页进入"绑定手机号"（5）并关闭本页。
 */
public class WalletTreatyActivity extends BaseActivity {
    /**
     * Matched with contains, so the full URL may carry any host, prefix or query around this path.
     */
    private static final String JUMP_URL = "/company/walletTreaty";

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(R.layout.activity_wallet_treaty);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("电子会员协议");
    }

    @Override
    protected void initData() {
        WebView webView = gV(R.id.awt_treaty_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client must be set before loadUrl so that the first redirect already passes through
        // shouldOverrideUrlLoading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never loads the jump page itself; any other URL
                // returns false and loads in place.
                if (url.contains(JUMP_URL)) {
                    // The event is posted before finish(), so the wallet page receives step "5"
                    // even though this page is going away.
                    EventBus.getDefault().post(new WalletEnterpriseVerifyEvent("5"));
                    finish();
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("resSignUrl"));
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tfour_back) {
            finish();
        }
    }

    /**
     * Whatever key event the base class passes here closes the page without posting the step
     * event, so leaving this way does not advance the wallet flow.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }
}
