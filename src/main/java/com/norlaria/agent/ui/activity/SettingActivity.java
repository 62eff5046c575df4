/*
 * A settings screen that shows the app version, opens gesture-unlock settings, checks for app
 * updates and logs the user out. Logout runs from a confirm dialog. It clears the cached user and
 * the permission list, then clears the push alias through mHandler. After that it opens the login
 * screen and finishes both MainActivity and this activity. The alias request goes through mHandler
 * so that the timeout callback can post the same message again after a delay. Update checks use a
 * builder-registered listener that offers a download dialog when a newer build exists.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.utils.ExampleUtil;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.SmallUtil;

import java.util.Set;

/**
 * 描     述：设置中心
 */
public class SettingActivity extends BaseActivity {

    private LinearLayout iv_mine_my_setting_versions;//版本更新
    private TextView tv_mine_my_setting_versions;//版本更新
    private LinearLayout ll_mine_my_setting_safeExit;//安全退出
    private LinearLayout ll_mine_my_setting_gesture_unlock;//手势解锁
    private TextView tv_tfour_size12;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext holds the application context, so the dialogs below are built with the activity
        // itself, which a dialog window needs.
        mContext = SettingActivity.this.getApplicationContext();
        int id = R.layout.activity_setting;
        addViewToParentLayout(id);
        iv_mine_my_setting_versions = (LinearLayout) findViewById(R.id.iv_mine_my_setting_versions);
        tv_mine_my_setting_versions = (TextView) findViewById(R.id.tv_mine_my_setting_versions);
        ll_mine_my_setting_safeExit = (LinearLayout) findViewById(R.id.ll_mine_my_setting_safeExit);
        ll_mine_my_setting_gesture_unlock = (LinearLayout) findViewById(R.id.ll_mine_my_setting_gesture_unlock);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("设置");
        // This view is found and then hidden; initOnclickListenter checks it for null before
        // attaching the listener.
        tv_tfour_size12 = (TextView) findViewById(R.id.tv_tfour_size12);
        tv_tfour_size12.setTextColor(this.getResources().getColor(R.color.white));
        tv_tfour_size12.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        SmallUtil smallUtil = new SmallUtil();

        // The version string gets a "v" prefix, so "1.2" is shown as "v1.2".
        tv_mine_my_setting_versions.setText("v" + smallUtil.getVersion(mContext));
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        iv_mine_my_setting_versions.setOnClickListener(this);
        ll_mine_my_setting_safeExit.setOnClickListener(this);
        ll_mine_my_setting_gesture_unlock.setOnClickListener(this);
        if(null != tv_tfour_size12) {
            tv_tfour_size12.setOnClickListener(this);
        }
    }

    @Override
    protected void OnKeyDown(int i, KeyEvent keyEvent) {
        finish();
    }

    @Override
    public void onClick(View v) {

        // A fresh Intent is built on every click, but only the gesture-unlock case uses it.
        Intent intent = new Intent();

        switch (v.getId()) {

            case R.id.iv_tfour_back:

                finish();

                break;

            case R.id.iv_mine_my_setting_versions: //版本更新

                veisionUpdata();

                break;

            case R.id.ll_mine_my_setting_gesture_unlock: //手势解锁

                intent.setClass(mContext, GestureSettingActivity.class);//手势解锁
                startActivity(intent);

                break;

            case R.id.ll_mine_my_setting_safeExit:

                toSwitchUser();//退出登录

                break;

            default:

                break;

        }

    }

    /**
     * 退出登录
     */
    private void toSwitchUser() {

        // setButton and setButton2 attach the positive and negative buttons to the shared
        // listener, which tells them apart by the which value.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("〒_〒确定要注销吗");
        dialog.setButton("确定", listener);
        dialog.setButton2("取消", listener);
        dialog.show();


    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent;
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序

                    //清除登录信息
                    BaseApplication.mCacheEditor.putString("user","").commit();

                    PermissionManager.instance().clearList();
                    //设置别名
                    setAlias();
                    intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                    // MainActivity is finished through its static instance together with this
                    // screen, so Back from the login screen does not return to logged-in pages.
                    MainActivity.instance.finish();
                    SettingActivity.this.finish();

                    break;
                case AlertDialog.BUTTON_NEGATIVE://取消按钮什么都不干
                    break;
                default:
                    break;
            }
        }
    };


    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * Created during field initialization, so it posts to the thread that builds the activity;
     * both the first alias request and delayed retries pass through it.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_SET_ALIAS:

                    // Tags are passed as null, and the alias comes from the message object, which
                    // is "" for logout.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);

                    break;
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 needs no action, and codes other than 0 and 6002 are ignored without a retry.
            switch (code) {
                case 0:
                    break;
                case 6002:
                    // 超时时一分钟后重试
                    if (ExampleUtil.isConnected(getApplicationContext())) {

                        // The same alias is re-posted after 1000 * 60 = 60000 ms, and only while
                        // the network is connected; otherwise the request is dropped.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    }
                    break;
            }
        }

    };

    /**
     * Sending an empty alias unbinds this device from the user who is logging out.
     */
    private void setAlias() {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
    }

    /**
     * 蒲公英更新
     */
    public void veisionUpdata(){
        try {
            // Builds a forced update check that offers no retry after a failed download and keeps
            // older APKs; register() starts the check.
            new PgyUpdateManager.Builder()
                    .setForced(true)                //设置是否强制更新
                    .setUserCanRetry(false)         //失败后是否提示重新下载
                    .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                    .setUpdateManagerListener(new UpdateManagerListener() {
                        @Override
                        public void onNoUpdateAvailable() {

                            Log.d("pgyer", "there is no new version");
                        }

                        @Override
                        public void onUpdateAvailable(final AppBean appBean) {
                            // The dialog has only a negative button, labelled 确定, so dismissing it
                            // any other way skips the download.
                            new android.support.v7.app.AlertDialog.Builder(SettingActivity.this)
                                    .setTitle("更新")
                                    .setMessage("")
                                    .setNegativeButton(
                                            "确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                                                    // Records the offered version name through
                                                    // PreferenceUtils together with the
                                                    // "updateDialogVersion" string after starting the
                                                    // download.
                                                    PreferenceUtils.setString(mContext,appBean.getVersionName(),"updateDialogVersion");


                                                }
                                            }).show();
                        }

                        @Override
                        public void checkUpdateFailed(Exception e) {
                            // A failed check is only logged, and the user sees nothing.
                            Log.e("pgyer", "check update failed ", e);
                        }
                    })
                    .register();
        }catch (Exception e){

        }
    }

}
