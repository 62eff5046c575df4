/*
 * Shows update details as a fixed drawable image under a titled status bar; both the back icon and
 * the back key close the screen.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.utils.ImageLoaderUtil;

public class AppUpdateInfoActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = AppUpdateInfoActivity.this;
        View view = View.inflate(mContext, R.layout.activity_app_updateinfo, null);
        addViewToParentLayout(view);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("更新详情");
    }

    @Override
    protected void initData() {
        // The image is a bundled drawable, so nothing is loaded from the network here.
        ImageLoaderUtil.setDrawableImageView(R.drawable.gengxingonggao, gIV(R.id.iv_aau_bgpoto));
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int rCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }
}
