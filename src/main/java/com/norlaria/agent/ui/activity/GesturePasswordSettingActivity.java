/*
 * Drives a pattern-lock screen in two modes chosen by the "isGestureSwitch" extra: enrolling a new
 * gesture by drawing it twice, or checking a drawn gesture against the one stored for the cached
 * login user. The PatternLockView reports through mPatternLockViewListener, and all decisions
 * happen in onLockViewComplete. Enrollment hands the confirmed pattern string back either as
 * result 100 or, when opened with "isPage" 0, by starting GestureSettingActivity with a "password"
 * extra. A successful check returns result 101 with the stored entry, which PreferenceUtils holds
 * under the user name as "minutes,pattern".
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.interfaces.PatternLockViewListenerInterface;
import com.norlaria.agent.ui.widget.PatternLockView;
import com.norlaria.agent.utils.PatternLockUtils;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 手势设置
 * </pre>
 */
public class GesturePasswordSettingActivity extends BaseActivity {
    private TextView tv_agps_gesture_step;//第一步，第二步
    private TextView tv_agps_gesture_prompt;
    private PatternLockView plv_agps_gesture_password;
    /**
     * Set from the intent in initData and chooses between enrolling (false) and verifying (true).
     * getBooleanExtra never returns null, so the later unboxing always sees a value once initData
     * has run.
     */
    private Boolean isGestureSwitch = null;//是否打开手势
    /**
     * Holds the first drawing during enrollment. Empty means the next completed pattern is the
     * first of the pair, and non-empty means it is the confirmation.
     */
    private String mPassword = "";//保存手势密码
    /**
     * Defaults to 1 when the extra is absent, which is how GestureSettingActivity starts this
     * screen. In that case the pattern goes back as result 100 instead of through a new activity.
     */
    private int isPage;//从那个页面跳转进来 0,设置，1登陆

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_gesture_password_setting);
        tv_agps_gesture_step = (TextView) findViewById(R.id.tv_agps_gesture_step);
        tv_agps_gesture_prompt = (TextView) findViewById(R.id.tv_agps_gesture_prompt);
        plv_agps_gesture_password = (PatternLockView) findViewById(R.id.plv_agps_gesture_password);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("绘制手势");
    }

    @Override
    protected void initData() {
        tv_agps_gesture_prompt.setVisibility(View.GONE);
        tv_agps_gesture_step.setText("请绘制您的手势图案");
        isGestureSwitch = getIntent().getBooleanExtra("isGestureSwitch", false);
        isPage = getIntent().getIntExtra("isPage", 1);

        // Every view callback is forwarded to the onLockView* methods below.
        plv_agps_gesture_password.addPatternLockListener(mPatternLockViewListener);
        plv_agps_gesture_password.setTactileFeedbackEnabled(true);
        plv_agps_gesture_password.resetPattern();
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    /**************************PatternLockView事件监听***************************/
    private PatternLockViewListenerInterface mPatternLockViewListener = new PatternLockViewListenerInterface() {
        @Override
        public void onStarted() {
            onLockViewStarted();
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
            onLockViewProgress(progressPattern);
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            onLockViewComplete(pattern);
        }

        @Override
        public void onCleared() {
            onLockViewCleared();
        }
    };

    private void onLockViewStarted() {
        Log.d("gesture", "手势开始");
        // Hides the previous error so it does not linger while a new pattern is drawn.
        tv_agps_gesture_prompt.setVisibility(View.GONE);
    }

    private void onLockViewProgress(List<PatternLockView.Dot> progressPattern) {
        Log.d("gesture", "手势进度: " + progressPattern.size());
    }

    private void onLockViewComplete(List<PatternLockView.Dot> pattern) {
        Log.d("gesture", "手势绘制完成");
        // The check below measures this string's length, not the size of the dot list. The same
        // string is what gets compared, stored and returned.
        String mCurrentPassword = PatternLockUtils.patternToString(plv_agps_gesture_password, pattern);
        //至少连接4个点
        if (mCurrentPassword.length() < 4) {
            tv_agps_gesture_prompt.setVisibility(View.VISIBLE);
            // Failure feedback shared by every error branch: view mode 2, red prompt text and a
            // shake from PatternLockUtils.shock.
            plv_agps_gesture_password.setViewMode(2);
            tv_agps_gesture_prompt.setTextColor(getResources().getColor(R.color.red_ff4642));
            tv_agps_gesture_prompt.setText("请至少连接四个点");
            PatternLockUtils.shock(tv_agps_gesture_prompt);
            return;
        }
        if (!isGestureSwitch) {
            //未开启手势，绘制新手势
            if (StringUtil.isNotEmpty(mPassword)) {
                //两次绘制的密码一样
                if (mCurrentPassword.equals(mPassword)) {
                    // With isPage 0, GestureSettingActivity is started with CLEAR_TOP and the
                    // pattern in "password". Its initData saves that extra with the current
                    // interval.
                    if (isPage == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("password", mCurrentPassword);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(this, GestureSettingActivity.class);
                        startActivity(intent);
                    } else {
                        // GestureSettingActivity.onActivityResult treats result 100 as "save this
                        // gesture".
                        setResult(100, new Intent().putExtra("password", mCurrentPassword));
                    }
                    finish();
                } else {
                    tv_agps_gesture_prompt.setVisibility(View.VISIBLE);
                    plv_agps_gesture_password.setViewMode(2);
                    tv_agps_gesture_prompt.setTextColor(getResources().getColor(R.color.red_ff4642));
                    tv_agps_gesture_prompt.setText("两次绘制的手势不一致，请从新绘制");
                    PatternLockUtils.shock(tv_agps_gesture_prompt);
                    // Clearing the first drawing forces both drawings to be redone.
                    mPassword = "";
                    plv_agps_gesture_password.resetPattern();
                }
            } else {
                // Example: a first drawing P is kept, the view resets and the step text asks for
                // confirmation. A second P then reaches the equality branch above.
                mPassword = mCurrentPassword;
                plv_agps_gesture_password.resetPattern();
                tv_agps_gesture_prompt.setVisibility(View.GONE);
                tv_agps_gesture_step.setText("在次绘制手势图案进行确认");
            }
        } else {
            //如果以绘制手势，去除手势
            if (BaseApplication.mCache == null ||
                    !StringUtil.isNotEmpty(BaseApplication.mCache.getString("login_userName", ""))) {
                // Without a cached login name there is no key to look up, so the drawing is
                // ignored and stays on screen.
                return;
            }
            String mUserName = BaseApplication.mCache.getString("login_userName", "");
            if (StringUtil.isNotEmpty(PreferenceUtils.getString(this, mUserName))) {
                String uesrInfo = PreferenceUtils.getString(this, mUserName);
                // For example, "5,P" gives mppPwd[1] = "P". An entry without a comma makes index 1
                // throw, which is handled by the catch below.
                String mppPwd[] = uesrInfo.split(",");
                String password;
                try {
                    password = mppPwd[1];
                    //判断手势是否正确
                    if (StringUtil.isNotEmpty(password) && password.equals(mCurrentPassword)) {
                        //手势验证成功，返回设置页面
                        setResult(101, new Intent().putExtra("uesrInfo", uesrInfo));
                        // GestureSettingActivity deletes the user's whole entry on result 101,
                        // which turns gestures off.
                        finish();
                    } else {
                        tv_agps_gesture_prompt.setVisibility(View.VISIBLE);
                        plv_agps_gesture_password.setViewMode(2);
                        tv_agps_gesture_prompt.setTextColor(getResources().getColor(R.color.red_ff4642));
                        tv_agps_gesture_prompt.setText("手势验证失败！");
                        PatternLockUtils.shock(tv_agps_gesture_prompt);
                        plv_agps_gesture_password.resetPattern();
                    }
                } catch (Exception e) {
                    // Reached when the entry has no pattern part. It shows the failure styling but
                    // leaves the drawn pattern on the view.
                    plv_agps_gesture_password.setViewMode(2);
                    tv_agps_gesture_prompt.setTextColor(getResources().getColor(R.color.red_ff4642));
                    tv_agps_gesture_prompt.setText("手势验证失败！");
                    PatternLockUtils.shock(tv_agps_gesture_prompt);
                }
            }
        }
    }

    private void onLockViewCleared() {
        Log.d("gesture", "手势取消");
    }
    /************************** END PatternLockView事件监听***************************/

    /**
     * 返回键
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Finishing without setResult gives the caller RESULT_CANCELED with no data, which
        // GestureSettingActivity ignores because it requires a non-null intent.
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_tfour_back://返回
                finish();
                break;

        }
    }
}
