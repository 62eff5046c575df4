/*
 * Confirms a login from a scanned code: initData reads the code from the launching intent, and
 * tapping tv_saoma_login sends it with the current user's location and cached login fields to
 * NetUrl.SAOMIAO_LOGIN. When the request succeeds, the screen closes and a success toast is shown.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.Utils;

public class ScanLoginActivity extends BaseActivity{
    private TextView tv_saoma_login;
    private String resultCode;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The application context is used for inflation and for the toast, so the toast in
        // onSuccess does not depend on this activity after finish.
        mContext = getApplicationContext();
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_scanlogin, null));
        tv_saoma_login = (TextView) findViewById(R.id.tv_saoma_login);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("扫描登录");
    }

    @Override
    protected void initData() {
        // Stays null when the intent has no "Code" extra, and is then sent as a null scanCode.
        resultCode = getIntent().getStringExtra("Code");
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        tv_saoma_login.setOnClickListener(this);

    }


    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.tv_saoma_login:
                seekNotice();
                break;
        }
    }
    /**
     * Back逻辑处理
     */
    private void forBack(){

        finish();
    }

    private void seekNotice() {
        JSONObject params = new JSONObject();
        params.put("lat", BaseApplication.getCurrentUser().getLat());
        params.put("lon", BaseApplication.getCurrentUser().getLng());
        params.put("scanCode", resultCode);
        // Each of gcid, accountName and accountPwd is added only when its cached read is non-null,
        // while lat, lon and scanCode are always put.
        if (BaseApplication.mCache.getString("login_companyCode", "") != null) {
            params.put("gcid", BaseApplication.mCache.getString("login_companyCode", "").toString());
        }
        if (BaseApplication.mCache.getString("login_userName", "") != null) {
            params.put("accountName", BaseApplication.mCache.getString("login_userName", "").toString());
        }
        if (BaseApplication.mCache.getString("login_password", "") != null) {
            params.put("accountPwd", BaseApplication.mCache.getString("login_password", "").toString());
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.SAOMIAO_LOGIN, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String returnStr) {
                // The screen closes before the toast is shown; onFailure leaves it open, so the
                // user can tap again.
                ScanLoginActivity.this.finish();
                Utils.showToast(mContext,  getString(R.string.login_success));
            }

            @Override
            public void onFailure() {
            }
        });
    }

}
