/*
 * Shows the app's about screen. initView inflates the layout, initTitleBar fills the shared title
 * bar and initData writes the version. initOnclickListenter routes the back icon and the two rows
 * to one onClick switch, which only finishes or starts other screens.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.utils.SmallUtil;

/**
 * 关于：当前版本；功能介绍（引导页，Code "1" 看完回到这里）、会员介绍
 */
public class AboutFangQianActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_aboutfangqian);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("关于");
    }

    @Override
    protected void initData() {
        // The version string from SmallUtil gets a leading v, so 1.2.0 displays as v1.2.0.
        gTV(R.id.tv_aaf_version).setText("v" + new SmallUtil().getVersion(mContext));
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        gV(R.id.ll_aaf_guide).setOnClickListener(this);
        gV(R.id.ll_aaf_member).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.ll_aaf_guide: //功能介绍
                startActivity(new Intent(mContext, GuideActivity.class).putExtra("Code", "1"));
                break;
            case R.id.ll_aaf_member: //会员介绍
                startActivity(new Intent(mContext, MemberIntroduceActivity.class));
                break;
        }
    }

    /**
     * Every key event the base class forwards here closes the screen, not only back.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }
}
