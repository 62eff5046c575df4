/*
 * Unlocks the app with a drawn gesture by checking it against the pattern stored for the cached
 * login user. PatternLockView events arrive through mPatternLockViewListener, which passes each
 * one to a private onLockView method. Only completion does real work: it compares the drawn string
 * with the saved one and finishes the screen on a match. The forgot-password link opens a dialog
 * that posts the account name and password to the server. On a successful result the stored
 * gesture is deleted and the gesture setup screen replaces this one. initData and
 * initOnclickListenter use the views that initView looks up, so they depend on it having run
 * first.
 */
package com.norlaria.agent.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.PatternLockViewListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PatternLockView;
import com.norlaria.agent.utils.PatternLockUtils;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * 解锁手势密码界面.
 */

public class GestureUnlockActivity extends BaseActivity {

        // Fields
    private TextView tv_agu_gesture_step;
    private TextView tv_agu_gesture_prompt;
    private PatternLockView plv_agu_gesture_password;
    private TextView tv_agu_forget_password;



    /**
     * Each callback only delegates, so the behaviour lives in the activity methods below, where it
     * can use the activity's fields directly.
     */
    private PatternLockViewListenerInterface mPatternLockViewListener = new PatternLockViewListenerInterface(){
        @Override public void onStarted() {

            onLockViewStarted();
        }

        // 手势绘制过程
        @Override public void onProgress(List<PatternLockView.Dot> progressPattern) {
            onLockViewProgress(progressPattern);
        }

        // 手势绘制完成
        @Override public void onComplete(List<PatternLockView.Dot> pattern) {
            onLockViewComplete(pattern);
        }

        // 手势取消
        @Override public void onCleared() {
            onLockViewCleared();
        }

    };

    // Initialize
    @Override protected void initView(Bundle savedInstanceState) {
        // Setting ContentView
        addViewToParentLayout(R.layout.activity_gesture_unlock);
        // Setting Title
        removeTitle();

        // Views are looked up here once and kept in fields; initData, the click handler and the
        // gesture callbacks read them without null checks.
        tv_agu_gesture_step = (TextView) findViewById(R.id.tv_agu_gesture_step);
        tv_agu_gesture_prompt = (TextView) findViewById(R.id.tv_agu_gesture_prompt);
        plv_agu_gesture_password= (PatternLockView)findViewById(R.id.plv_agu_gesture_password);
        tv_agu_forget_password= (TextView)findViewById(R.id.tv_agu_forget_password);
    }

    /**
     * The screen starts with the prompt hidden and a cleared pattern, and the listener is
     * registered so that finished drawings reach onLockViewComplete.
     */
    @Override protected void initData() {

        // 初始化UI数据
        tv_agu_gesture_prompt.setVisibility(View.GONE);
        tv_agu_gesture_step.setText("请绘制您的手势图案");
        plv_agu_gesture_password.addPatternLockListener(mPatternLockViewListener);
        plv_agu_gesture_password.setTactileFeedbackEnabled(true);  // 是否有触碰反馈
        plv_agu_gesture_password.resetPattern(); // 重置手势

    }

    // Set event
    @Override protected void initOnclickListenter() {
        // 忘记密码
        tv_agu_forget_password.setOnClickListener(this);

    }

    // 手势开始回调
    private void onLockViewStarted(){
        Log.d("GestureUnlock", "手势开始");
        // Any error left from the previous attempt is hidden as soon as a new drawing begins.
        tv_agu_gesture_prompt.setVisibility(View.GONE);
    }

    // 手势过程回调
    private void onLockViewProgress(List<PatternLockView.Dot> progressPattern){
        Log.d("GestureUnlock", "手势进度: " + progressPattern.size());
    }

    // 手势完成回调
    private void onLockViewComplete(List<PatternLockView.Dot> pattern){
        Log.d("GestureUnlock", "手势最终密码长度: " + pattern.size());

        // The drawn dots become one string, the same form that is compared with the stored value
        // below.
        String patternPWD = PatternLockUtils.patternToString(plv_agu_gesture_password, pattern);

        // 第1种情况：手势密码长度不够，请连接四个点
        if(patternPWD.length() < 4) {
            // A string shorter than four characters is rejected before any stored value is read:
            // the prompt is shown, the view goes to mode 2 as on every failure branch, and the
            // prompt shakes.
            tv_agu_gesture_prompt.setVisibility(View.VISIBLE);   // 显示提示，并重绘
            plv_agu_gesture_password.setViewMode(2);    // 手势失败
            tv_agu_gesture_prompt.setText("请至少连接四个点");

            // 抖动一下
            PatternLockUtils.shock(tv_agu_gesture_prompt);

        }else {

            // Nothing further happens unless a login user name is cached and a gesture is saved
            // under that name; otherwise the drawn pattern stays on screen with no prompt.
            if (BaseApplication.mCache != null && StringUtil.isNotEmpty(BaseApplication.mCache.getString("login_userName", "")))
            {
                // 第2种情况：获取本地手势密码字串
                String userName = BaseApplication.mCache.getString("login_userName", "");
                if (StringUtil.isNotEmpty(PreferenceUtils.getString(this, userName))) {
                    // The preference keyed by the user name holds comma-separated parts, and only
                    // the second part is compared with the drawn string.
                    String patternMD5 = PreferenceUtils.getString(this, userName);
                    String[] str = patternMD5.split(",");
                    try{
                        // If the stored value has no comma, split returns one element, this index
                        // throws, and the catch below reports a wrong gesture.
                        String rePatternPWD = str[1];
                        // 手势正确
                        if (StringUtil.isNotEmpty(rePatternPWD) && rePatternPWD.equals(patternPWD)) {
                            tv_agu_gesture_prompt.setVisibility(View.VISIBLE);   // 显示提示，并重绘
                            tv_agu_gesture_prompt.setText("手势正确！");

                            // A match closes the screen without setting any result.
                            GestureUnlockActivity.this.finish();

                        }else{  // 手势错误
                            tv_agu_gesture_prompt.setVisibility(View.VISIBLE);   // 显示提示，并重绘
                            // On a mismatch the pattern is also reset, so the user can draw again
                            // at once.
                            plv_agu_gesture_password.setViewMode(2);    // 手势失败
                            tv_agu_gesture_prompt.setText("手势密码错误！");

                            // 抖动一下
                            PatternLockUtils.shock(tv_agu_gesture_prompt);

                            // 重置手势
                            plv_agu_gesture_password.resetPattern();
                        }
                    }catch (Exception e){
                        // Unlike the branches above, this one neither changes the prompt's
                        // visibility nor resets the pattern.
                        plv_agu_gesture_password.setViewMode(2);    // 手势失败
                        tv_agu_gesture_prompt.setText("手势密码错误！");

                        // 抖动一下
                        PatternLockUtils.shock(tv_agu_gesture_prompt);
                    }
                }
            }
            }

    }

    // 手势取消回调
    private void onLockViewCleared(){
        Log.d("GestureUnlock", "手势取消");

    }

    /**
     * Only the forgot-password link is routed here; other ids fall through the switch with no
     * effect.
     */
    @Override public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_agu_forget_password:  // 忘记密码
                showForgetPasswordDialog();
                break;
        }
    }

    /**
     *
     * @Title: showForgetPasswordDialog
     * @Description: 显示忘记密码对话框方法
     * @return void
     */
    public void showForgetPasswordDialog() {

        /** 用户 */
        String userName = "";
        // The user name stays empty when no login is cached, and that empty name is still what the
        // confirm button submits.
        if (BaseApplication.mCache != null && StringUtil.isNotEmpty(BaseApplication.mCache.getString("login_userName", ""))) {
            userName = BaseApplication.mCache.getString("login_userName", "");
        }

        // The dialog's views are found in the inflated layout rather than in the activity, because
        // they belong to the dialog's own content view.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gesture_forget_pwd, null);
        LinearLayout ll_dgfp_gesture_pwd_view = (LinearLayout) view.findViewById(R.id.ll_dgfp_gesture_pwd_view);
        TextView tv_dgfp_username = (TextView) view.findViewById(R.id.tv_dgfp_username);
        EditText et_dgfp_pwd = (EditText) view.findViewById(R.id.et_dgfp_pwd);
        Button btn_dgfp_cancel = (Button) view.findViewById(R.id.btn_dgfp_cancel);
        Button btn_dgfp_confirm = (Button) view.findViewById(R.id.btn_dgfp_confirm);

        // instance dialog
        Dialog dialog = new Dialog(this, R.style.ShareDialog);
        // setting canceled on touch outside of dialog, default
        dialog.setCanceledOnTouchOutside(true);
        // set dialog width equal screen
        LinearLayout.LayoutParams gestureFormParams = (LinearLayout.LayoutParams) ll_dgfp_gesture_pwd_view
                .getLayoutParams();
        // get screen width
        try {
            // instance DisplayMetrics
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            // get WindowManager
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // getting DisplayMetrics
            windowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
            // getting screen width
            int localDisplayWidth = localDisplayMetrics.widthPixels;
            // The form is sized to the screen width less 100 pixels, for example 980 on a
            // 1080-pixel-wide screen; if any step fails, the width from the layout file is kept.
            gestureFormParams.width = localDisplayWidth - 100;
        } catch (Exception e) {
        }

        ll_dgfp_gesture_pwd_view.setLayoutParams(gestureFormParams);

        /** 用户 */
        if (BaseApplication.mCache != null && StringUtil.isNotEmpty(BaseApplication.mCache.getString("login_userName", ""))) {
            tv_dgfp_username.setText(userName);
        }

        dialog.setContentView(view);
        // show dialog
        dialog.show();

        // 取消按钮被点击了
        btn_dgfp_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no request is sent.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // 确定按钮被点击了
        String finalUserName = userName;
        // finalUserName is a copy because userName is reassigned above, and the anonymous listener
        // may only capture an effectively final variable.
        btn_dgfp_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // An empty password sends no request, yet the dialog is dismissed either way.
                    if(StringUtil.isNotEmpty(et_dgfp_pwd.getText().toString())){
                        forgetPasswordRequest(finalUserName, et_dgfp_pwd.getText().toString());
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     *
     * @Title: forgetPasswordRequest
     * @Description: 忘记密码接口
     * @return void
     */
    private void forgetPasswordRequest(String userName, String password) {
        // 忘记密码URL
        String forgetPasswordUrl = NetUrl.FORGETPASSWORD;

        // 提交json
        JSONObject json = new JSONObject();
        // The request body is a JSON object with accountName and accountPwd, both taken from the
        // dialog.
        try {
            // 账号和密码
            json.put("accountName", userName);
            json.put("accountPwd", password);
            Log.e("TAG------", "获取请假明细列表URL：" + forgetPasswordUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 以POST形式提交
        AbHttpManager.getInstance().post(mContext, forgetPasswordUrl, json, true, new AbHttpResponseListenerInterface() {
            // 成功
            @Override
            public void onSuccess(String response) {

                // 返回结果
                if (Utils.getResultCode(mContext, response)) {

                    // Utils.getResultCode decides success from the response text; when it returns
                    // false, nothing on this screen changes.
                    GestureUnlockActivity.this.showToast("操作成功！");

                    /** 忘记密码后，删除手势密码 */
                    if (StringUtil.isNotEmpty(PreferenceUtils.getString(GestureUnlockActivity.this, userName))) {
                        // The saved gesture is removed under the same user-name key that
                        // onLockViewComplete reads, so the old pattern can no longer unlock.
                        PreferenceUtils.remove(GestureUnlockActivity.this, userName);
                    }

                    // 跳转到手势密码设置界面
                    Intent openGestureForm = new Intent();
                    // The setup screen receives isGestureSwitch false and isPage 0, and this
                    // screen finishes so that going back does not return to the unlock prompt.
                    openGestureForm.putExtra("isGestureSwitch", false);
                    openGestureForm.putExtra("isPage", 0);   // 设置好了也不返回
                    openGestureForm.setClass(GestureUnlockActivity.this, GesturePasswordSettingActivity.class);
                    startActivity(openGestureForm);

                    // 关闭本界面
                    GestureUnlockActivity.this.finish();
                }
            }

            // 失败
            @Override
            public void onFailure() {
            }

        });
    }

    /**
     * Empty: this screen puts nothing into a title bar.
     */
    @Override
    protected void initTitleBar() {

    }

    /**
     * Empty, so this screen adds no handling of its own for the key events passed here.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {

    }
}
