/*
 * Shows an audit screen titled 审核 with a search icon in the title bar, and closes itself on back,
 * whether from the back key or the title-bar back button.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;

public class ApprovalActivity extends BaseActivity {
    private ImageView imageSearch;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = ApprovalActivity.this;
        addViewToParentLayout(View.inflate(mContext,
                R.layout.activity_approval, null));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_ahs_status_bar));
        tv_tfour_name.setText("审核");
        // The iv_tfour_pad7 view in the title bar is set to show the search icon; no click
        // listener is attached to it here.
        imageSearch = (ImageView) findViewById(R.id.iv_tfour_pad7);
        imageSearch.setImageDrawable(getResources().getDrawable(
                R.drawable.search_white));
    }

    @Override
    protected void initOnclickListenter() {

    }


    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {//点击返回执行的方法
        forBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:// 返回上一界面
                forBack();
                break;
        }
    }

    /**
     * Single exit path, shared by the back key and the back button.
     */
    private void forBack() {
        ApprovalActivity.this.finish();
    }
}
