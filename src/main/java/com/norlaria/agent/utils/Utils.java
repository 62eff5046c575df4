/*
 * Gathers static helpers shared by the app's screens: reading the server's JSON status envelope
 * and reacting to its codes, building request bodies with the current user's fields, fading and
 * sizing views, opening and closing the soft keyboard, a shared loading dialog, permission checks
 * passed to PermissionManager, address strings from house records, list splitting and number
 * formatting. Four static fields hold shared state. One is the single Toast that showToast
 * replaces on each call. The other three are the loading dialog, its timer and its colour index,
 * which startLoading sets up and cancelLoading or the timer's own end closes. The TabLayout
 * helpers reach the private tab strip by reflection and are posted to run after the tabs exist.
 */
package com.norlaria.agent.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.HouseBean;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.activity.LoginActivity;
import com.norlaria.agent.ui.widget.PromptDialog;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description:项目所有工具类汇总
 */
public class Utils {
    /**
     * Set by startLoading. cancelLoading calls its onFinish itself, so the dialog is dismissed and
     * the colour index reset at once rather than at the end of the two-minute run.
     */
    private static CountDownTimer countDownTimer;
    /**
     * Position in the progress bar's colour cycle. The value -1 means no cycle has begun, so the
     * first tick raises it to 0. onFinish puts it back to -1.
     */
    private static int colorIndex = -1;
    /**
     * startLoading replaces this only when it is null or no longer showing, so overlapping calls
     * share one visible dialog.
     */
    private static SweetAlertDialog loading_dialog;
    /**
     * Holds the last toast from showToast, so the next call can cancel it. Messages then replace
     * each other instead of queuing up.
     */
    private static Toast toast;

    /**
     * 带透明动画提示消息
     */
    public static void setViewAlphaAnim(final View view) {
        // Forces full opacity first, so the view is readable during the one-second wait before the
        // two-second fade to 0. The Handler binds to the calling thread's Looper, so call this on
        // the main thread.
        view.setAlpha(1.0f);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(2000).start();
            }
        }, 1000);
    }

    /**
     * 获取当天日期
     */
    public static String getTodayDate() {
        // Gives a zero-padded year-month-day string in the device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date());
    }

    /**
     * 获取版本信息
     *
     * @param context
     * @return
     */
    public static String getVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 because only versionName is read from the installed package's info.
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        return version;
    }

    /**
     * 动态设置ScrollView高度
     *
     * @param scrollView
     * @param h
     * @param w
     */
    public static void setScrollViewSize(ScrollView scrollView, int h, int w) {
        // A zero in h or w means that dimension is left as it is, so a caller can change just one.
        // Any other value is written as pixels, including the negative MATCH_PARENT (-1) and
        // WRAP_CONTENT constants.
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        if (h != 0) {
            params.height = h;
        }
        if (w != 0) {
            params.width = w;
        }
        scrollView.setLayoutParams(params);
    }

    public static int getCount(Context context, int resourceId) {
        // getDimensionPixelSize rounds the resource value to whole pixels and keeps a non-zero
        // dimension at least one pixel.
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 解析数据返回状态标识
     *
     * @param context
     * @param body
     * @return
     */
    public static String jsonResult(Context context, String body) {
        // Expects a body shaped like {"status":{"code":"200","msg":"..."}}. Returns status.code as
        // a string, or "" when no code could be read.
        String code = "";
        String msg = "";
        try {
            JSONObject ob = JSON.parseObject(body);
            JSONObject status = JSON.parseObject(ob.getString("status"));
            code = status.getString("code");
            msg = status.getString("msg");

            // Only a code other than "200" gives feedback. Code "1000" opens LoginActivity from
            // the caller's context with no new-task flag, so callers pass an Activity. Any other
            // code shows msg through the shared toast.
            if (!code.equals("200")) {
                if (code.equals("1000")) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, "您的登录状态已失效，请重新登录！", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.showToast(context, msg);
                }
            }
        } catch (Exception e) {
            // This fallback runs when the first pass threw. It re-reads status and shows its msg,
            // and keeps status.code if it gets that far. If status is absent or unusable, the next
            // level shows a top-level msg, and the last level shows a generic network message.
            try {
                JSONObject ob = JSON.parseObject(body);
                JSONObject status = JSON.parseObject(ob.getString("status"));
                String msgs = status.getString("msg");
                Utils.showToast(context, msgs);
                code = status.getString("code");

            } catch (Exception ex) {
                try {
                    JSONObject ob = JSON.parseObject(body);
                    Utils.showToast(context, ob.getString("msg"));
                } catch (Exception eee) {
                    Utils.showToast(context, "亲，网络开了个小差，请稍后重试!");
                }

            }
        }
        return code;
    }

    public static boolean getResultCode(Context context, String result, boolean truth) {
        // truth chooses the overload. True uses the caller's context. False uses the
        // application-context variant, which adds the new-task flag and shows nothing when parsing
        // fails.
        if (truth) {
            return getResultCode(context, result);
        } else {
            return getResultCode(result);
        }

    }

    /**
     * 解析数据返回状态标识
     *
     * @return
     */
    public static boolean getResultCode(Context context, String body) {
        // Same envelope as jsonResult, but returns whether the call succeeded. Code "809" counts
        // as success and returns early with no toast. A msg equal to the "task already completed"
        // text is not shown. These toasts come from Toast.makeText, not the shared toast, except
        // the generic fallback.
        String code = "";
        String msg = "";
        try {
            JSONObject ob = JSON.parseObject(body);
            JSONObject status = JSON.parseObject(ob.getString("status"));
            code = status.getString("code");
            msg = status.getString("msg");

            if (!code.equals("200")) {
                if (code.equals("809")) {//没有提示消息
                    return true;
                }
                // 登录状态失效
                if (code.equals("1000")) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, "您的登录状态已失效，请重新登录！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!"当前任务已被完成。".equals(msg)) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            try {
                JSONObject ob = JSON.parseObject(body);
                JSONObject status = JSON.parseObject(ob.getString("status"));
                String msgs = status.getString("msg");
                Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
                code = status.getString("code");

            } catch (Exception ex) {
                try {
                    JSONObject ob = JSON.parseObject(body);
                    Toast.makeText(context, ob.getString("msg"), Toast.LENGTH_SHORT).show();
                } catch (Exception eee) {
                    Utils.showToast(context, "亲，网络开了个小差，请稍后重试!");
                }

            }
        }

        // Only "200" and "809" give true. Any other code, including "" when nothing could be read,
        // gives false.
        return "200".equals(code) || code.equals("809");
    }

    public static boolean getResultCode(String body) {
        // Uses the application context, so no Activity is needed. Starting an activity from a
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is why it is added below.
        Context context = BaseApplication.getInstance();
        String code = "";
        String msg = "";
        try {
            JSONObject ob = JSON.parseObject(body);
            JSONObject status = JSON.parseObject(ob.getString("status"));
            code = status.getString("code");
            msg = status.getString("msg");

            if (!code.equals("200")) {
                if (code.equals("809")) {//没有提示消息
                    return true;
                }
                // 登录状态失效
                if (code.equals("1000")) {
                    context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    Toast.makeText(context, "您的登录状态已失效，请重新登录！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!"当前任务已被完成。".equals(msg)) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // Unlike the context overload, a parse failure shows no message here. Only the code is
            // recovered if status can still be read.
            try {
                JSONObject ob = JSON.parseObject(body);
                JSONObject status = JSON.parseObject(ob.getString("status"));
                code = status.getString("code");

            } catch (Exception ex) {
            }
        }

        return "200".equals(code) || code.equals("809");
    }

    /**
     * 拨打电话
     *
     * @param v
     */
    public static void callPhone(View v, final String phoneNum, final String toast, final Context context) {
        // Only attaches a listener. The number checks and the dialog run at click time, using the
        // values captured now.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The number checks run only when StringUtil.isNotEmpty(phoneNum) returns true.
                // Otherwise the caller's toast text is shown.
                if (StringUtil.isNotEmpty(phoneNum)) {
                    // A number containing "*" is treated as masked. The user gets a no-permission
                    // toast instead of a dial prompt.
                    if (phoneNum.contains("*")) {
                        Toast.makeText(context, "您还没有权限！", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            PromptDialog.getInstance().showDialog(context, true, "确认拨打：" + phoneNum, new OnClickListenerInterface() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // and does not place the call. The new-task flag lets a
                                        // non-Activity context start it.
                                        context.startActivity(new Intent("android.intent.action.DIAL",
                                                Uri.parse("tel:" + phoneNum)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    } catch (Exception e) {
                                        showToast(context, "您的设备不支持此功能");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            showToast(context, "号码有误或设备不支持此功能");
                        }
                    }
                } else {
                    // The toast argument is the message for an empty number, not a Toast object.
                    showToast(context, toast);
                }
            }

        });
    }


    /**
     * 拨打电话
     */
    public static void callPhone(final String phoneNum, final String toast, final Activity context) {
        // Same checks and confirm dialog as the View variant, but they run at once instead of on a
        // click.
        if (StringUtil.isNotEmpty(phoneNum)) {
            if (phoneNum.contains("*")) {
                Toast.makeText(context, "您还没有权限！", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    PromptDialog.getInstance().showDialog(context, true, "确认拨打：" + phoneNum, new OnClickListenerInterface() {
                        @Override
                        public void onClick(View v) {
                            try {
                                context.startActivity(new Intent("android.intent.action.DIAL",
                                        Uri.parse("tel:" + phoneNum)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (Exception e) {
                                showToast(context, "您的设备不支持此功能");
                            }
                        }
                    });
                } catch (Exception e) {
                    showToast(context, "号码有误或设备不支持此功能");
                }
            }
        } else {
            showToast(context, toast);
        }

    }

    /**
     * 设置消息延迟显示并消失
     */

    public static void setViewVisibleAlpha(final View view, Float v1, Float v2, Integer t) {
        final Float from;
        // Null arguments fall back to from 0, to 1 and 1000 ms. For example,
        // setViewVisibleAlpha(v, null, null, null) hides v at once, waits one second, then fades
        // it in over one second.
        if (v1 == null) {
            from = 0f;
        } else {
            from = v1;
        }
        final Float to;
        if (v2 == null) {
            to = 1f;
        } else {
            to = v2;
        }

        final Integer duration;
        if (t == null) {
            duration = 1000;
        } else {
            duration = t;
        }
        view.setVisibility(View.VISIBLE);
        // A zero-duration animator that ends at 0. The view is VISIBLE but fully transparent
        // during the one-second wait, whatever alpha it had before.
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(0).start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(duration).start();
            }
        }, 1000);
    }

    public static void setViewGoneAlpha(final View view) {
        // The view keeps VISIBLE after the fade to 0, so it still takes its layout space. Its
        // alpha is not reset first, so the wait shows it at whatever alpha it had.
        view.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(1000).start();
            }
        }, 1000);
    }

    /**
     * 将光标移到文本末尾并打开软键盘(也可以用在对话框输入框)
     */
    public static void forEdit(Context context, EditText t) {
        // Focus comes before the keyboard request so the keyboard attaches to this field. The
        // caret then goes to the trimmed length: for "abc  " it lands at 3, before the trailing
        // spaces, always inside the text.
        t.requestFocus();
        openInputMethodManager(context, t);
        String text = t.getText().toString().trim();
        t.setSelection(text.length());

    }

    /**
     * 获取焦点并打开软键盘
     *
     * @param editText 目标View
     */
    public static void showKeyboard(EditText editText) {
        // A null field does nothing. The focusable flags are set first so requestFocus can succeed
        // on a field declared non-focusable. SHOW_IMPLICIT is a request the system may decline.
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) editText
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds half up for positive values. For example, 15 dp at
        // density 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 参数只需写清具体字段(比如合同)，其他(楼主、客户等)不需考虑
     *
     * @param size
     */
    public static void listBackgroundVisible(int size, View listLayout, TextView text, String what) {
        // listLayout is the empty-state view: hidden when size is above 0, shown for 0 or less.
        // The message is set in both cases, so it is ready when the list empties.
        if (size > 0) {
            listLayout.setVisibility(View.GONE);
        } else {
            listLayout.setVisibility(View.VISIBLE);
        }
        text.setText("您的【" + what + "】列表没有可用信息");
    }

    /**
     * 自定义背景提示文字
     *
     * @param size
     */
    public static void listCustomBackgroundTitle(int size, View listLayout, TextView text, String title) {
        // Same rule as listBackgroundVisible, with the caller's own text.
        if (size > 0) {
            listLayout.setVisibility(View.GONE);
        } else {
            listLayout.setVisibility(View.VISIBLE);
        }
        text.setText(title);
    }

    public static void showToast(Context context, String msg) {
        // The first call creates the toast. Later calls cancel the one still showing and make a
        // new one, so rapid calls show only the latest message.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.cancel();
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void setStatusBar(View txtStatusBar) {
        //状态栏透明时，才能进行以下步骤
        if (Constants.STATUS_BAR_IS_TRANSPARENT) {
            txtStatusBar.setVisibility(View.VISIBLE);
            txtStatusBar.setBackgroundColor(Color.parseColor("#55555555"));
            ViewGroup.LayoutParams params = txtStatusBar.getLayoutParams();
            params.height = Constants.STATUS_BAR_HEIGHT;
            txtStatusBar.setLayoutParams(params);
        }
    }

    public static void setStatusBar(View txtStatusBar, int statusBarColor) {
        //状态栏透明时，才能进行以下步骤
        if (Constants.STATUS_BAR_IS_TRANSPARENT) {
            txtStatusBar.setVisibility(View.VISIBLE);
            txtStatusBar.setBackgroundColor(statusBarColor);
            ViewGroup.LayoutParams params = txtStatusBar.getLayoutParams();
            params.height = Constants.STATUS_BAR_HEIGHT;
            txtStatusBar.setLayoutParams(params);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Returns true at the first network found in the CONNECTED state. Otherwise it shows a
        // poor-network toast and returns false. A null context returns false with no toast.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
            showToast(context,"亲，当前网络环境欠佳，请检查您的网络!");
        }
        return false;
    }

    public static void cancelLoading() {
        // Needs both a dialog and a timer from startLoading. It calls onFinish directly rather
        // than cancel(), so the dismissal and colour reset happen now.
        if (loading_dialog != null && countDownTimer != null) {
            countDownTimer.onFinish();
        }
    }

    public static void startLoading(final Context context) {
        try {
            // A new dialog is built only when none is showing, so a second call while loading
            // keeps the current one. Either way, each call posts its own 40-second cancelLoading
            // below.
            if (loading_dialog == null || !loading_dialog.isShowing()) {
                loading_dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
                loading_dialog.setTitleText("Loading");
                loading_dialog.show();
                loading_dialog.setCancelable(false);
                // Runs for 120 s with a tick every 7 s, changing the bar colour each tick. The
                // first tick moves colorIndex from -1 to 0. Case 6 sets the index to 0, so the
                // next tick gives 1, and the order becomes 0,1,2,3,4,5,6,1,2,...
                countDownTimer = new CountDownTimer(120000, 7000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        colorIndex = colorIndex + 1;
                        switch (colorIndex) {
                            case 0:
                                loading_dialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.blue_btn_bg_color));
                                break;
                            case 1:
                                loading_dialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_50));
                                break;
                            case 2:
                                loading_dialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.success_stroke_color));
                                break;
                            case 3:
                                loading_dialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_20));
                                break;
                            case 4:
                                loading_dialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_blue_grey_80));
                                break;
                            case 5:
                                loading_dialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.warning_stroke_color));
                                break;
                            case 6:
                                loading_dialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.success_stroke_color));
                                colorIndex = 0;
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Resetting to -1 makes the next loading start again at case 0. Errors
                        // from dismissing, such as a window already gone, are swallowed.
                        colorIndex = -1;
                        try {
                            loading_dialog.dismiss();
                        } catch (Exception e) {
                        }

                    }
                }.start();
            }

            Handler handler = new Handler();
            // Every call closes whatever loading dialog exists 40 s later, well before the timer's
            // own two-minute end.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelLoading();
                }
            }, 40000);
        } catch (Exception e) {
        }


    }

    /**
     * 关闭输入键盘
     *
     * @param activity
     */
    public static void closeInputMethodManager(Activity activity) {

        // isActive only says the input method service is active in general. Hiding also needs a
        // focused view to supply the window token.
        boolean isOpen = ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).isActive();
        if (isOpen && activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * 关闭输入键盘
     *
     * @param EditText 输入框对象
     */
    public static void closeInPut(Context context, final EditText EditText) {

        // Uses the field's application window token with flags 0. Focus is cleared only when the
        // input method manager reports active.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(EditText.getApplicationWindowToken(),
                    0);
            EditText.clearFocus();
        }
    }

    /**
     * 关闭输入键盘
     *
     * @param activity
     * @param txtSearchKey 输入框对象
     */
    public static void closeInPut(Activity activity, final EditText txtSearchKey) {

        try {
            // Hides the keyboard only when a focused view with a window token exists, then clears
            // the search field's focus so its caret goes away. Any exception is ignored.
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                txtSearchKey.clearFocus();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeInPut(Activity activity) {
        // With no focused view, getCurrentFocus is null. The exception that follows is swallowed,
        // so the call does nothing.
        try {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * 打开输入键盘
     *
     * @param context
     */
    public static void openInputMethodManager(Context context, EditText et) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 拼接房源地址，缺少的部分跳过
     *
     * @param houseBean
     * @return
     */
    public static String getHouseAddress(HouseBean houseBean) {
        // Parts are joined in a fixed order, each added only when StringUtil.isNotEmpty on it returns
        // true. For "A", "3", "2", "501", "B" this yields "A3号楼2单元-501室-B间". "整租" gets no "间"
        // suffix.
        String text = "";
        // A null record gives "". A record with only an area name gives just that name.
        if (houseBean != null) {
            if (StringUtil.isNotEmpty(houseBean.getQuyuCName())) {
                text = houseBean.getQuyuCName();
            }
            if (StringUtil.isNotEmpty(houseBean.getLouNo())) {
                text = text + houseBean.getLouNo() + "号楼";
            }
            if (StringUtil.isNotEmpty(houseBean.getMen())) {
                text = text + houseBean.getMen() + "单元";
            }
            if (StringUtil.isNotEmpty(houseBean.getFangNo())) {
                text = text + "-" + houseBean.getFangNo() + "室";
            }
            if (StringUtil.isNotEmpty(houseBean.getFangjianName())) {

                if ("整租".equals(houseBean.getFangjianName())) {
                    text = text + "-" + houseBean.getFangjianName();
                } else {
                    text = text + "-" + houseBean.getFangjianName() + "间";
                }
            }
        }

        return text;
    }

    /**
     * 获取房源地址
     *
     * @param houseType
     * @return
     */
    public static String getHouseAddress(HouseType houseType) {
        // Same joining rules as the HouseBean version. For example, only building "3" and flat
        // "501" give "3号楼-501室".
        String text = "";
        if (houseType != null) {
            if (StringUtil.isNotEmpty(houseType.getQuyuCName())) {
                text = houseType.getQuyuCName();
            }
            if (StringUtil.isNotEmpty(houseType.getLouNo())) {
                text = text + houseType.getLouNo() + "号楼";
            }
            if (StringUtil.isNotEmpty(houseType.getMen())) {
                text = text + houseType.getMen() + "单元";
            }
            if (StringUtil.isNotEmpty(houseType.getFangNo())) {
                text = text + "-" + houseType.getFangNo() + "室";
            }
            if (StringUtil.isNotEmpty(houseType.getFangjianName())) {

                if ("整租".equals(houseType.getFangjianName())) {
                    text = text + "-" + houseType.getFangjianName();
                } else {
                    text = text + "-" + houseType.getFangjianName() + "间";
                }
            }
        }

        return text;
    }

    public static String putDataJSON(JSONObject jsonObject, JSONObject innerObject) {

        // Null arguments are replaced with new empty objects. Passed objects are changed in place.
        // The user's token and id go on the outer object, gcid goes inside params, and params is
        // always added.
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        if (null == innerObject) {
            innerObject = new JSONObject();
        }

        // Each user field is added only when StringUtil.isNotEmpty on it returns true; with no
        // current user only params is sent.
        if (BaseApplication.getCurrentUser() != null) {
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getToken())) {
                jsonObject.put("token", BaseApplication.getCurrentUser().getToken());
            }

            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                innerObject.put("gcid", BaseApplication.getCurrentUser().getGcid());
            }

            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                jsonObject.put("userid", BaseApplication.getCurrentUser().getId());
            }
        }

        jsonObject.put("params", innerObject);
        // For example, token "t", id "u" and gcid "g" produce an object with token "t", userid "u"
        // and params holding gcid "g".
        return jsonObject.toString();

    }

    /**
     * 获取指定位数的随机字符串(包含小写字母、数字，至少含两位数字)
     *
     * @param randomLength 随机字符串的长度
     * @return 随机字符串
     */
    public static String getRandomCode(boolean numberFlag, int randomLength) {

        String retStr = "";
        String strTable;

        // numberFlag true draws from digits only. False adds lowercase letters, where the table
        // leaves out l and o.
        if (numberFlag) {
            strTable = "1234567890";
        } else {
            strTable = "1234567890abcdefghijkmnpqrstuvwxyz";
        }

        int tableCount = strTable.length();
        String str;
        boolean needTryAgain;
        // The whole string is redrawn until it holds at least two digits. With digits only, every
        // character counts, so any length of 2 or more passes on the first draw.
        do {
            str = "";
            int count = 0;
            for (int i = 0; i < randomLength; i++) {
                // Math.random is in [0, 1), so rand always falls in 0 to tableCount - 1.
                int rand = (int) Math.floor(Math.random() * tableCount);
                char word = strTable.charAt(rand);
                if (word >= '0' && word <= '9') {
                    count++;
                }
                str += strTable.charAt(rand);
            }
            if (count > 1) {
                needTryAgain = false;
            } else {
                needTryAgain = true;
            }

        } while (needTryAgain);
        retStr = str;
        return retStr;
    }

    /**
     * 权限判断，传入的是房源状态的权限名称
     *
     * @return
     */
    public static boolean havePermissi(String power) {
        // Same result as inspectButtonQuanXian for the same power.
        return inspectButtonQuanXian(power);
    }

    /**
     * 权限判断，传入的是房源状态的权限名称
     *
     * @return
     */
    public static boolean inspectButtonQuanXian(String power) {
        // True only when a PermissionManager instance exists, StringUtil.isNotEmpty(power) returns
        // true, and the manager grants the power.
        if (null != PermissionManager.instance() && StringUtil.isNotEmpty(power) &&
                PermissionManager.instance().judgeHouseTypePower(power)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 权限判断，传入的是房源状态的权限名称 ,toast 为true时如果该状态权限没有则提示
     *
     * @param context
     * @return
     */
    public static boolean havePermissions(Context context, boolean toast, String power) {
        boolean flagTemp = false;
        // Same test as inspectButtonQuanXian. When it fails and toast is true, the user also sees
        // a no-permission message.
        if (null != PermissionManager.instance() && StringUtil.isNotEmpty(power) &&
                PermissionManager.instance().judgeHouseTypePower(power)) {
            flagTemp = true;
        } else {
            flagTemp = false;
        }

        if (!flagTemp && toast) {
            showToast(context, "您还没有权限!");
        }
        return flagTemp;
    }

    /**
     * 权限判断，传入的是房源状态的权限名称 ,如果加了身份，toast 为true时如果该状态权限没有则提示
     *
     * @param context
     * @return
     */
    public static boolean havePermissions(Context context, boolean toast, String housePower, String tagPower,
                                          String quanxian, String gerenState) {
        // Starts granted, and gerenState picks which power may deny it. State "1" checks quanxian,
        // "2" and "4" check housePower, "3" checks tagPower. Any other state grants. With no
        // PermissionManager instance the result is denied.
        boolean flagTemp = true;
        if (null != PermissionManager.instance()) {
            switch (gerenState) {
                case "1":
                    // State 1 denies only when StringUtil.isNotEmpty(quanxian) returns true and the
                    // manager refuses it.
                    if (StringUtil.isNotEmpty(quanxian) && !PermissionManager.instance().judgeHouseTypePower(quanxian)) {
                        flagTemp = false;
                    }
                    break;
                case "2":
                    // Unlike state 1, there is no emptiness check here, so judgeHouseTypePower
                    // alone decides for an empty or null power.
                    if (!PermissionManager.instance().judgeHouseTypePower(housePower)) {
                        flagTemp = false;
                    }
                    break;
                case "3":
                    if (!PermissionManager.instance().judgeHouseTypePower(tagPower)) {
                        flagTemp = false;
                    }
                    break;
                case "4":
                    if (!PermissionManager.instance().judgeHouseTypePower(housePower)) {
                        flagTemp = false;
                    }
                    break;
            }

        } else {
            flagTemp = false;
        }

        if (!flagTemp && toast) {
            showToast(context, "您还没有权限!");
        }
        return flagTemp;
    }

    /**
     * 通过反射，获取TabLayout控件，并设置底部指示器的宽度,目前适用于item内容宽度不变情况,传入两侧到item的边距dip
     *
     * @param tab      需要设置的TabLayout
     * @param leftDip  左边距dip
     * @param rightDip 右边距dip
     */

    public static void setTabBottomLine(final TabLayout tab, final int leftDip, final int rightDip) {
        // Posting to the view's queue defers the work until the current pass is done, so the tab
        // views have been added when their margins are set.
        tab.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tab, leftDip, rightDip);
            }
        });
    }

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The tab container is read from the private mTabStrip field of the TabLayout class by
            // reflection.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dp are converted with the system display metrics and truncated. For example, leftDip 10
        // at density 3 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share of the strip. The margins then
            // narrow every tab by the same amount on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 通过反射，使TabLayout底部指示器宽度与文字宽度一致
     *
     * @param tab TabLayout
     */
    public static void setTabBottomLine(final TabLayout tab) {

        // Each tab is sized to its text width with a fixed 10 dp margin on each side. A missing
        // field or access error is printed, and the remaining tabs are left unchanged.
        tab.post(new Runnable() {
            @Override
            public void run() {

                Field mTabStrip;
                try {
                    mTabStrip = tab.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout mTabsContainer = (LinearLayout) mTabStrip.get(tab);
                    int dis = Utils.dip2px(tab.getContext(), 10);
                    for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
                        View tabView = mTabsContainer.getChildAt(i);
                        Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);
                        TextView mTextViews = (TextView) mTextView.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);

                        int width = mTextViews.getWidth();
                        // When the text has not been laid out yet, its width is 0. measure(0, 0)
                        // passes UNSPECIFIED specs and gives the text's natural width.
                        if (width == 0) {
                            mTextViews.measure(0, 0);
                            width = mTextViews.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dis;
                        params.rightMargin = dis;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void e(String tag, String msg) {

        // A null or empty tag or message logs nothing.
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;
        // Messages longer than 3072 characters are logged in pieces, since logcat truncates very
        // long entries. Each pass logs a 3072-character head and removes it from msg through
        // replace. The rest, at most 3072 characters, is logged last.
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {
            Log.e(tag, msg);
        } else {
            while (msg.length() > segmentSize) {
                String log = msg.substring(0, segmentSize);
                msg = msg.replace(log, "");

                Log.e(tag, log);
            }

            Log.e(tag, msg);
        }

    }

    public static WifiInfo getWifiInfo(Context context) {
        // 获取wifi服务
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Gives the connection info from the WifiManager of the given context.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo;
    }

    public static String getDeviceId(Context context) {
        // 获取手机的IMEI
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the device id needs the platform's phone-state permission. A null result is
        // turned into "" so callers always get a string.
        String imei = tm.getDeviceId();
        if (null == imei) {
            imei = "";
        }
        return imei;
    }

    public static String getPhoneBrand() {
        String brand = Build.BRAND;
        return brand;
    }

    public static String getPhoneModel() {
        String model = Build.MODEL;
        return model;
    }
    /**
     * 比较两个值是否都为0
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isZeroPoint(double value1 ,double value2){
        boolean ret = false;
        // True only when both values are within 0.01 of zero. For example, (0.005, -0.009) gives
        // true, while (0.01, 0) gives false because the test is strict.
        if(isEqualToZero(value1)&&isEqualToZero(value2)){
            ret = true;
        }
        return ret ;
    }
    /**
     * 判断值是否为0
     * @param value
     * @return
     */
    public static boolean isEqualToZero(double value){

        // Subtracting zero changes nothing, so this is |value| < 0.01.
        return Math.abs(value-0.0000)<0.01;
    }

    /**
     * 判断字符串是否只由数字组成
     * @param s
     * @return
     */
    public static boolean isInteger(String s){
        // Walks from the last character to the first and fails at the first non-digit. So "-5" and
        // "12a" give false. An empty string gives true because the loop never runs. There is no
        // length limit, so digit strings too large for an int still pass.
        int i = s.length();
        while (--i >= 0 ){
            char c = s.charAt(i);
            if (c <'0' || c > '9')return false;
        }
        return true ;
    }

    public static <T> List<List<T>> averageAssignList(List<T> source,int n) {
        // Splits source into n parts whose sizes differ by at most one, with the first size % n
        // parts one element longer. For example, 10 items with n = 3 give sizes 4, 3, 3. Each part
        // is a subList view backed by source.
        List<List<T>> result = new ArrayList<List<T>>();
        int remaider = source.size() % n;  //(先计算出余数)
        int number = source.size() / n;  //然后是商
        int offset = 0;//偏移量
        for (int i = 0; i < n; i++) {
            List<T> value = null;
            if (remaider > 0) {
                // offset counts the extra elements already handed out and shifts every later
                // start. In the 10-item example, part 0 is [0,4), part 1 is [4,7) and part 2 is
                // [7,10).
                value = source.subList(i * number + offset, (i + 1) * number + offset+1);
                remaider--;
                offset++;
            } else {
                value = source.subList(i * number + offset,(i + 1) * number + offset);
            }
            result.add(value);
        }
        return result;
    }
    /**
     * 将一个list按每n个元素切分成多个list,剩余不足n个的放在最后
     * @param source
     * @return
     */
    public static <T> List<List<T>> averageAssignMoreList(List<T> source,int n){
        // A null list or an n of 0 returns null instead of a split.
        if(source==null) {
            return null;
        }

        if(n==0) {
            return null;
        }

        //结果集
        List<List<T>> result = new ArrayList<List<T>>();

        int remaider=source.size()%n;  //(先计算出余数)

        System.out.println("余数:"+remaider);

        int number=source.size()/n;  //然后是商
        System.out.println("商:"+number);

        // Full chunks of n come first, then one shorter chunk holding the remainder. For example,
        // 10 items with n = 3 give [0,3), [3,6), [6,9) and [9,10). The remainder and quotient are
        // also printed to standard output.
        for(int i=0;i<number;i++){
            List<T> value=source.subList(i*n, (i+1)*n);

            result.add(value);
        }
        if(remaider>0){
            List<T> value=source.subList(source.size()-remaider, source.size());

            result.add(value);
        }
        return result;
    }

    public static String getTwoNum(float price) {
        String result = "0.0";
        try {
            // The ".00" pattern always gives two decimals and no leading zero when the value is
            // below 1 in size. For example, 3 gives "3.00", 3.456 gives "3.46" and 0.5 gives
            // ".50". Rounding uses DecimalFormat's default half-even mode, and "0.0" is returned
            // only if formatting throws.
            DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            result = decimalFormat.format(price);//format 返回的是字符串
        } catch (Exception e) {
        }

        return result;
    }

    public static String getTwoNum(double price) {
        String result = "0.0";
        try {
            // Same pattern and rounding as the float overload, with no widening from float first.
            DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            result = decimalFormat.format(price);//format 返回的是字符串
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * The page a FragmentPagerAdapter put back at this position when its screen was recreated (the
     * adapter finds its pages by this tag and then never asks getItem for them), else the new page
     * given; a screen takes its pages through here before it configures them.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T restoredPage(FragmentManager manager, int pagerId, int position, T page) {
        // The tag is built as "android:switcher:" + pager id + ":" + position. For example, pager
        // id 5 at position 2 gives "android:switcher:5:2".
        Fragment restored = manager.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return restored != null ? (T) restored : page;
    }

    /** As restoredPage, for a pager whose positions vary: the restored page of the given page's class among its first pages. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T restoredPageOf(FragmentManager manager, int pagerId, int pages, T page) {
        // Checks the tags for positions 0 to pages - 1 in order and returns the first fragment
        // that is an instance of the given page's class, subclasses included. A missing tag yields
        // null, which isInstance rejects. If two pages share a class, the lower position wins.
        for (int i = 0; i < pages; i++) {
            Fragment restored = manager.findFragmentByTag("android:switcher:" + pagerId + ":" + i);
            if (page.getClass().isInstance(restored)) {
                return (T) restored;
            }
        }
        return page;
    }
}
