/*
 * Shows a contract page in a WebView and can turn it into a formal contract. initData reads
 * everything from the intent extras: the page address, the pactId that createPact later sends, and
 * whether the generate button is shown at all. A successful generate request refreshes
 * MyTenantActivity's list when that screen is alive, then closes this one.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;

/**
 * 查看电子合同："qr_contract_link" 的合同页；"isGeneratePact" 时可生成正式合同（"pactId"）
 */
public class CheckElectronicContractActivity extends BaseActivity {
    private String pactId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_checkelectroniccontract);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        gTV(R.id.tv_tfour_name).setText("电子合同");
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        pactId = extras.getString("pactId");
        WebView webView = (WebView) findViewById(R.id.wv_cec_contract);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(extras.getString("qr_contract_link"));
        // Bundle.getBoolean returns false for a missing key, so the generate button stays hidden
        // unless the caller passes true.
        gTV(R.id.tv_cec_generate).setVisibility(extras.getBoolean("isGeneratePact") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        gTV(R.id.tv_cec_generate).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_cec_generate:
                createPact();
                break;
        }
    }

    /**
     * 生成正式合同（与合同详情的"生成正式合同"同一请求）
     */
    private void createPact() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", pactId);
        // status is always sent as 0, together with the pact id taken from the extras.
        jsonObject.put("status", 0);
        AbHttpManager.getInstance().post(this, NetUrl.CREATE_PACT, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String info) {
                showToast("生成正式合同成功!");
                // instance is null when that screen is not alive; in that case only this screen
                // closes.
                if (MyTenantActivity.instance != null) {
                    MyTenantActivity.instance.getListData();
                }
                finish();
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
