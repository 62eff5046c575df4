/*
 * Shows the income and expenditure confirmation screen, a fixed layout under a "确认收支" title. The
 * back arrow, routed through onClick, and the key hook both close the screen through forBack.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;

/*
 *@功能 确认收支页面
 */

public class ConfirmIncomeAndExpenditureActivity extends BaseActivity{
    /**
     * This field is declared in this class and only ever holds the application context.
     */
    private Context mContext;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is inflated with the application context rather than the activity.
        mContext =getApplicationContext();
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_confirmincomeandexpenditure, null));
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("确认收支");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnclickListenter() {
        // The activity is the listener, so a back-arrow tap lands in onClick below.
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();// 返回

    }
    /**
     * 返回
     */
    private void forBack() {
        finish();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_tfour_back: // 返回
                forBack();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
