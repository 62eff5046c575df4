/*
 * Shows and edits the gesture-lock settings for the cached login user: an on/off switch, an unlock
 * interval of 1, 2, 5 or 10 minutes, and a forgot-gesture flow. Everything is saved as one
 * PreferenceUtils string keyed by the user name, "minutes,pattern". The numeric minutes live in
 * tv_asg_openlocktime's tag, and every writer concatenates that tag in. initData normalizes the
 * stored entry and may save a "password" extra. The switch and the forgot flow both launch
 * GesturePasswordSettingActivity with request code 0, and onActivityResult saves (100) or deletes
 * (101) the entry.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 手势设置
 * </pre>
 */
public class GestureSettingActivity extends BaseActivity {
    private RelativeLayout rl_asg_gesture_switchs;
    private ImageView iv_asg_gesture_switchs;
    private LinearLayout ll_asg_openlock;
    private TextView tv_asg_openlocktime;
    private LinearLayout ll_asg_forget_gesture_pwd;
    /**
     * Labels offered by showTimeDialog in list order; each one maps to a tag holding its leading
     * number.
     */
    private List<String> timeList = new ArrayList<String>();
    /**
     * Tracks whether an entry exists. It is passed to GesturePasswordSettingActivity, which
     * enrolls when it is false and verifies for removal when it is true.
     */
    private boolean isGestureSwitch = false;
    /**
     * Filled in initData from the cached login name. showTimeDialog, the forgot dialog and
     * forgetPasswordRequest all use it as the preference key.
     */
    private String mUserName = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_setting_gesture);
        rl_asg_gesture_switchs = (RelativeLayout) findViewById(R.id.rl_asg_gesture_switchs);
        iv_asg_gesture_switchs = (ImageView) findViewById(R.id.iv_asg_gesture_switchs);
        ll_asg_openlock = (LinearLayout) findViewById(R.id.ll_asg_openlock);
        tv_asg_openlocktime = (TextView) findViewById(R.id.tv_asg_openlocktime);
        ll_asg_forget_gesture_pwd = (LinearLayout) findViewById(R.id.ll_asg_forget_gesture_pwd);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("手势设置");
    }

    @Override
    protected void initData() {
        timeList.add("1分钟");
        timeList.add("2分钟");
        timeList.add("5分钟");
        timeList.add("10分钟");

        // An entry is read only when a non-empty login name is cached; otherwise the interval tag
        // is not set here.
        if (BaseApplication.mCache != null &&
                StringUtil.isNotEmpty(BaseApplication.mCache.getString("login_userName", ""))) {
            mUserName = BaseApplication.mCache.getString("login_userName", "");
            if (StringUtil.isNotEmpty(PreferenceUtils.getString(this, mUserName))) {
                String uesrInfo = PreferenceUtils.getString(this, mUserName);
                // Example: "10,P" splits to ["10","P"]. A bare "5" splits to one element, so
                // mppInfo[1] throws and the catch falls back to 5 minutes.
                String mppInfo[] = uesrInfo.split(",");
                String mppPwd = null;
                try {
                    if ((mppInfo[0] != null) && (mppInfo[1] != null)) {
                        String mUserTime = mppInfo[0];
                        mppPwd = mppInfo[1];
                        if (StringUtil.isNotEmpty(mUserTime)) {
                            tv_asg_openlocktime.setText(mUserTime + "分钟");
                            // Accepts both the labelled form ("5分钟") and the bare number ("5").
                            // Either way the tag becomes the bare number used when the entry is
                            // rewritten below.
                            switch (mUserTime) {
                                case "1分钟": {
                                    tv_asg_openlocktime.setTag("1");
                                    break;
                                }
                                case "2分钟": {
                                    tv_asg_openlocktime.setTag("2");
                                    break;
                                }
                                case "5分钟": {
                                    tv_asg_openlocktime.setTag("5");
                                    break;
                                }
                                case "10分钟": {
                                    tv_asg_openlocktime.setTag("10");
                                    break;
                                }
                                //只保存了数字的数据
                                case "1": {
                                    tv_asg_openlocktime.setTag("1");
                                    break;
                                }
                                case "2": {
                                    tv_asg_openlocktime.setTag("2");
                                    break;
                                }
                                case "5": {
                                    tv_asg_openlocktime.setTag("5");
                                    break;
                                }
                                case "10": {
                                    tv_asg_openlocktime.setTag("10");
                                    break;
                                }
                            }
                        } else {
                            tv_asg_openlocktime.setText("5分钟");
                            tv_asg_openlocktime.setTag("5");
                        }
                    } else {
                        tv_asg_openlocktime.setText("5分钟");
                        tv_asg_openlocktime.setTag("5");
                    }
                } catch (Exception e) {
                    tv_asg_openlocktime.setText("5分钟");
                    tv_asg_openlocktime.setTag("5");
                }
                // Rewrites the entry as tag + "," + pattern, so a stored "5分钟,P" is saved back as
                // "5,P".
                PreferenceUtils.remove(this, mUserName);
                PreferenceUtils.setString(this, mUserName, tv_asg_openlocktime.getTag() + "," + mppPwd);
            } else {
                tv_asg_openlocktime.setText("5分钟");
                tv_asg_openlocktime.setTag("5");
            }
        }
        // The "password" extra arrives when GesturePasswordSettingActivity was opened with isPage
        // 0 and restarted this screen with the confirmed pattern. It is saved with the current
        // tag, which is why the tag has to be set above first.
        if (getIntent() != null) {
            //手势密码
            if (StringUtil.isNotEmpty(getIntent().getStringExtra("password"))) {
                if (StringUtil.isNotEmpty(PreferenceUtils.getString(this, mUserName))) {
                    PreferenceUtils.remove(this, mUserName);
                    PreferenceUtils.setString(this, mUserName, tv_asg_openlocktime.getTag() + "," + getIntent().getStringExtra("password"));
                } else {
                    PreferenceUtils.setString(this, mUserName, tv_asg_openlocktime.getTag() + "," + getIntent().getStringExtra("password"));
                }
            }
        }

        // Runs after all the writes above, so a "password" extra that was just saved shows the
        // switch as on.
        if (StringUtil.isNotEmpty(PreferenceUtils.getString(this, mUserName))) {
            isGestureSwitch = true;
            iv_asg_gesture_switchs.setImageDrawable(getResources().getDrawable(R.drawable.gesture_open));
        } else {
            isGestureSwitch = false;
            iv_asg_gesture_switchs.setImageDrawable(getResources().getDrawable(R.drawable.gesture_close));
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        ll_asg_openlock.setOnClickListener(this);
        ll_asg_forget_gesture_pwd.setOnClickListener(this);
        rl_asg_gesture_switchs.setOnClickListener(this);
    }

    /**
     * 返回键
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_tfour_back://返回
                finish();
                break;
            case R.id.ll_asg_forget_gesture_pwd://忘记手势密码
                showForgetPwdDialog();
                break;
            case R.id.ll_asg_openlock://开启手势解锁间隔
                showTimeDialog(timeList, tv_asg_openlocktime);
                break;
            case R.id.rl_asg_gesture_switchs://手势解锁开关
                // The pattern screen picks its mode from this flag: off leads to enrolling and
                // result 100, on leads to verifying and result 101.
                intent.putExtra("isGestureSwitch", isGestureSwitch);
                intent.setClass(this, GesturePasswordSettingActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Read before the switch so that a saved entry uses the interval currently shown.
        String mUserTime = (String) tv_asg_openlocktime.getTag();
        // A cancelled pattern screen returns no data and is ignored here.
        if (requestCode == 0 && null != intent) {
            switch (resultCode) {
                case 100://保存手势密码
                    // Example: tag "2" and pattern P are stored as "2,P" and the switch turns on.
                    // Without a cached login name nothing is stored and the switch stays as it
                    // was.
                    if (StringUtil.isNotEmpty(intent.getStringExtra("password"))) {
                        String password = intent.getStringExtra("password");
                        if (BaseApplication.mCache != null &&
                                StringUtil.isNotEmpty(BaseApplication.mCache.getString("login_userName", ""))) {
                            String mUserName = BaseApplication.mCache.getString("login_userName", "");
                            if (StringUtil.isNotEmpty(PreferenceUtils.getString(this, mUserName))) {
                                PreferenceUtils.remove(this, mUserName);
                                PreferenceUtils.setString(this, mUserName, mUserTime + "," + password);
                            } else {
                                PreferenceUtils.setString(this, mUserName, mUserTime + "," + password);
                            }
                            isGestureSwitch = true;
                            iv_asg_gesture_switchs.setImageDrawable(getResources().getDrawable(R.drawable.gesture_open));
                        }
                    }
                    break;
                case 101://取消手势密码
                    // The returned entry is only checked for presence. Removing the key drops the
                    // interval as well, and the icon changes to closed even when no login name is
                    // cached.
                    if (StringUtil.isNotEmpty(intent.getStringExtra("uesrInfo"))) {
                        if (BaseApplication.mCache != null &&
                                StringUtil.isNotEmpty(BaseApplication.mCache.getString("login_userName", ""))) {
                            String mUserName = BaseApplication.mCache.getString("login_userName", "");
                            PreferenceUtils.remove(this, mUserName);
                        }
                        isGestureSwitch = false;
                        iv_asg_gesture_switchs.setImageDrawable(getResources().getDrawable(R.drawable.gesture_close));
                    }
                    break;
            }
        }
    }

    /**
     * 弹出选择解锁间隔对话框
     */
    public void showTimeDialog(List<String> naviList, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final String url : naviList) {
            dialog.addSheetItem(url, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Each item's listener captures its own label, so the chosen label
                            // sets both the shown text and the numeric tag.
                            textView.setText(url);
                            switch (url) {
                                case "1分钟": {
                                    textView.setTag("1");
                                    break;
                                }
                                case "2分钟": {
                                    textView.setTag("2");
                                    break;
                                }
                                case "5分钟": {
                                    textView.setTag("5");
                                    break;
                                }
                                case "10分钟": {
                                    textView.setTag("10");
                                    break;
                                }
                            }
                            // When an entry exists, the new tag replaces the old time and the
                            // pattern is kept: "5,P" becomes "10,P" after picking "10分钟". Without
                            // an entry only the display and tag change, and the tag is used when a
                            // gesture is next saved.
                            if (StringUtil.isNotEmpty(PreferenceUtils.getString(GestureSettingActivity.this, mUserName))) {
                                String uesrInfo = PreferenceUtils.getString(GestureSettingActivity.this, mUserName);
                                String mppPwd[] = uesrInfo.split(",");
                                String password = "";
                                try {
                                    // An entry without a comma throws here and the pattern part
                                    // stays empty, so the entry is saved as, for example, "10,".
                                    password = mppPwd[1];
                                } catch (Exception e) {
                                }

                                PreferenceUtils.remove(GestureSettingActivity.this, mUserName);
                                PreferenceUtils.setString(GestureSettingActivity.this, mUserName, textView.getTag() + "," + password);
                            }
                        }
                    });
        }
        dialog.show();
    }

    /******************************忘记手势密码Dialog********************************/

    /**
     * 忘记手势密码对话框
     */
    public void showForgetPwdDialog() {
        // Inflated without a parent, so the width comes from the layout params of the inner
        // LinearLayout, which are resized below.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gesture_forget_pwd, null);
        final LinearLayout ll_dgfp_gesture_pwd_view = (LinearLayout) view.findViewById(R.id.ll_dgfp_gesture_pwd_view);
        final TextView tv_dgfp_username = (TextView) view.findViewById(R.id.tv_dgfp_username);
        final EditText et_dgfp_pwd = (EditText) view.findViewById(R.id.et_dgfp_pwd);
        final Button btn_dgfp_cancel = (Button) view.findViewById(R.id.btn_dgfp_cancel);
        final Button btn_dgfp_confirm = (Button) view.findViewById(R.id.btn_dgfp_confirm);

        final Dialog dialog = new Dialog(this, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_dgfp_gesture_pwd_view.getLayoutParams();
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            // The width is the screen width minus 100 pixels, so 1080 becomes 980. If the metrics
            // cannot be read, the inflated width is kept.
            params.width = dm.widthPixels - 100;
        } catch (Exception e) {
        }
        ll_dgfp_gesture_pwd_view.setLayoutParams(params);
        tv_dgfp_username.setText(mUserName);
        dialog.setContentView(view);
        dialog.show();
        //取消
        btn_dgfp_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        //确定
        btn_dgfp_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // The request is sent only for a non-empty password, but the dialog is
                    // dismissed either way. The outcome arrives later through the callback in
                    // forgetPasswordRequest.
                    if (StringUtil.isNotEmpty(et_dgfp_pwd.getText().toString())) {
                        forgetPasswordRequest(mUserName, et_dgfp_pwd.getText().toString());
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 忘记密码请求
     */
    private void forgetPasswordRequest(String mUserName, String mAccountPwd) {
        // Posts the user name and account password as JSON to NetUrl.FORGETPASSWORD through
        // AbHttpManager.
        String url = NetUrl.FORGETPASSWORD;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accountName", mUserName);
            jsonObject.put("accountPwd", mAccountPwd);
            Log.e("TAG------", "获取请假明细列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "获取请假明细列表返回：" + content);
                // When Utils.getResultCode accepts the response, the stored gesture is deleted and
                // the switch turns off. The pattern screen then opens in enroll mode, and a new
                // gesture comes back to onActivityResult as result 100.
                if (Utils.getResultCode(mContext, content)) {
                    showToast("操作成功！");
                    if (StringUtil.isNotEmpty(PreferenceUtils.getString(GestureSettingActivity.this, mUserName))) {
                        PreferenceUtils.remove(GestureSettingActivity.this, mUserName);
                    }
                    isGestureSwitch = false;
                    iv_asg_gesture_switchs.setImageDrawable(getResources().getDrawable(R.drawable.gesture_close));
                    Intent intent = new Intent();
                    intent.putExtra("isGestureSwitch", isGestureSwitch);
                    intent.setClass(GestureSettingActivity.this, GesturePasswordSettingActivity.class);
                    startActivityForResult(intent, 0);
                }
            }

            // A failed request leaves the entry and the switch unchanged and shows no message.
            @Override
            public void onFailure() {

            }
        });
    }
}
