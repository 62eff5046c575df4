/*
 * Base screen that stacks a title bar over a content area. onCreate inflates activity_base and
 * inflates title_four into fl_base_title. It then binds the title widgets to protected fields and
 * calls the four abstract setup hooks in order, so subclasses find those fields ready. chooseTitle
 * can swap in another title layout and rebinds the fields and the shared back listener. Back
 * presses, from the key or the title's back icon, go to the abstract OnKeyDown. A static pause
 * timestamp shared by every subclass drives the gesture-lock check in onResume, and the remaining
 * methods are thin helpers over Utils and findViewById casts.
 */
package com.norlaria.agent.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.ui.activity.GestureUnlockActivity;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.Utils;

/**
 * Activity 基类：标题栏（title_four，或 chooseTitle 选的标题）加内容区 ll_base_parent；
 * onCreate 依次调用 initView、initTitleBar、initData、initOnclickListenter
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The initialiser runs at construction, before onCreate, and holds the activity itself for use
     * wherever a Context is needed.
     */
    protected Context mContext = this;
    protected TextView tv_tfour_name;
    protected ImageView iv_tfour_back;
    /**
     * Kept in a field so chooseTitle can reattach the same handler to the back icon of whichever
     * title it inflates.
     */
    private View.OnClickListener backListener;
    protected View v_tfour_status_bar;
    protected View rl_tfour_background;
    /** 标题右侧文字 */
    protected TextView mTv;
    protected XTabLayout mTabLayout;
    private LinearLayout ll_base_parent;
    /**
     * Right-hand container of the current title; addTitleRightImagerButton adds to it when given
     * parentId 0, and chooseTitle rebinds it.
     */
    private ViewGroup ll_title_right;
    /** Holds the title bar; a screen with its own title removes rl_tfour_background from it. */
    protected ViewGroup activity_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        activity_view = (ViewGroup) findViewById(R.id.fl_base_title);
        ll_base_parent = (LinearLayout) findViewById(R.id.ll_base_parent);
        // Inflated with activity_view as root, so the title_four views are attached there and the
        // findViewById calls below can find them.
        View.inflate(this, R.layout.title_four, activity_view);
        tv_tfour_name = (TextView) findViewById(R.id.tv_tfour_name);
        iv_tfour_back = (ImageView) findViewById(R.id.iv_tfour_back);
        // 标题栏返回同返回键，子类设了自己的监听就用它的
        backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a null KeyEvent, so every OnKeyDown implementation must cope with event
                // == null.
                OnKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        };
        iv_tfour_back.setOnClickListener(backListener);
        v_tfour_status_bar = findViewById(R.id.v_tfour_status_bar);
        rl_tfour_background = findViewById(R.id.rl_tfour_background);
        mTv = (TextView) findViewById(R.id.tv3);
        ll_title_right = (ViewGroup) findViewById(R.id.ll_tfour_rParent);
        // The hooks run only after every title field is bound, so a subclass may restyle, replace
        // or remove the title inside initView or initTitleBar.
        initView(savedInstanceState);
        initTitleBar();
        initData();
        initOnclickListenter();
    }

    /** 上一屏暂停的时刻：回到前台时离开已满手势设置的分钟数（用户名下存 "分钟,手势"），先解锁 */
    private static long pausedAt;

    @Override
    protected void onResume() {
        super.onResume();
        // The preference is read under the key of the logged-in user name kept in the app cache;
        // with no cache, gesture is null and the lock check is skipped.
        String gesture = BaseApplication.mCache == null ? null : PreferenceUtils.getString(this, BaseApplication.mCache.getString("login_userName", ""));
        // Locks only when a pause was recorded, the screen is not the unlock screen itself, and
        // the stored value starts with digits and a comma, so parseLong gets digits. For example,
        // a stored minute count of 5 gives 5 * 60000 = 300000 ms: a return after 299 s passes, and
        // one after 300 s opens the unlock screen.
        if (pausedAt > 0 && !(this instanceof GestureUnlockActivity) && gesture != null && gesture.matches("\\d+,.+")
                && SystemClock.elapsedRealtime() - pausedAt >= Long.parseLong(gesture.split(",")[0]) * 60000) {
            startActivity(new Intent(this, GestureUnlockActivity.class));
        }
        // Cleared on every resume, so each recorded pause is checked once.
        pausedAt = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // idle time measured in onResume is not affected by setting the clock.
        pausedAt = SystemClock.elapsedRealtime();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initTitleBar();

    protected abstract void initData();

    protected abstract void initOnclickListenter();

    /** 返回键 */
    protected abstract void OnKeyDown(int keyCode, KeyEvent event);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches the default handling, so finishing the
        // screen is up to OnKeyDown; other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OnKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void addViewToParentLayout(View view) {
        // Content fills ll_base_parent in both directions, whatever layout params the view
        // carried.
        ll_base_parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void addViewToParentLayout(int layoutId) {
        // Inflated without a parent, so the layout root's own layout params are dropped and
        // replaced by MATCH_PARENT in the overload above.
        addViewToParentLayout(View.inflate(this, layoutId, null));
    }

    protected void addStatusBar(View statusBar) {
        Utils.setStatusBar(statusBar);
    }

    protected void removeTitle() {
        // Hides the whole title area, including a title set by chooseTitle; the title fields stay
        // bound.
        activity_view.setVisibility(View.GONE);
    }

    /**
     * 换标题：2 两个标签的标题，3 带 XTabLayout 的标题；返回键（带同样的默认监听）与状态栏字段指向新标题的控件
     */
    protected void chooseTitle(int type) {
        // Clears the current title first, and types other than 2 or 3 leave the area empty. Type 2
        // does not rebind rl_tfour_background or mTabLayout, and neither type rebinds
        // tv_tfour_name or mTv.
        activity_view.removeAllViews();
        if (type == 2) {
            View.inflate(this, R.layout.title_two, activity_view);
            iv_tfour_back = (ImageView) findViewById(R.id.iv_tmb_back);
            v_tfour_status_bar = findViewById(R.id.v_tmb_status_bar);
            ll_title_right = (ViewGroup) findViewById(R.id.ll_tmb_rParent);
        } else if (type == 3) {
            View.inflate(this, R.layout.title_tab, activity_view);
            iv_tfour_back = (ImageView) findViewById(R.id.iv_ttl_back);
            v_tfour_status_bar = findViewById(R.id.v_ttl_status_bar);
            rl_tfour_background = findViewById(R.id.rl_ttl_background);
            mTabLayout = (XTabLayout) findViewById(R.id.xtl_ttl_tab);
            ll_title_right = (ViewGroup) findViewById(R.id.ll_ttl_rParent);
        }
        // Reattaches the listener created in onCreate, so the new back icon also routes to
        // OnKeyDown.
        iv_tfour_back.setOnClickListener(backListener);
    }

    /** 标题右侧加一个图片按钮 */
    protected ImageView addImageBotton(int drawable) {
        ImageView imageView = new ImageView(this);
        addTitleRightImagerButton(0, imageView, drawable);
        return imageView;
    }

    protected void addTitleRightImagerButton(int parentId, ImageView imageView, int drawable) {
        // parentId 0 picks the current title's right container; any other id is looked up in this
        // activity and must name a ViewGroup.
        ViewGroup parent = parentId == 0 ? ll_title_right : (ViewGroup) findViewById(parentId);
        imageView.setImageResource(drawable);
        int padding = dip2px(this, 12);
        imageView.setPadding(padding, padding, padding, padding);
        // Each button is 44 dp wide with 12 dp padding on every side and takes the full height of
        // its parent; buttons are appended in call order.
        parent.addView(imageView, new LinearLayout.LayoutParams(dip2px(this, 44), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void fullscreenActivity(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected int getCount(int dimenRes) {
        return Utils.getCount(this, dimenRes);
    }

    protected boolean isNetworkAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    protected void showToast(String msg) {
        Utils.showToast(this, msg);
    }

    protected void cancelLoading() {
        Utils.cancelLoading();
    }

    protected int dip2px(Context context, float dpValue) {
        return Utils.dip2px(context, dpValue);
    }

    /** 文本框内容 */
    protected String getTextString(int id) {
        // Trimmed, so blank input reads as an empty string; an id missing from the layout throws
        // NullPointerException here.
        return gTV(id).getText().toString().trim();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T gV(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }

    protected TextView gTV(int id) {
        return (TextView) findViewById(id);
    }

    protected ImageView gIV(int id) {
        return (ImageView) findViewById(id);
    }

    protected EditText gET(int id) {
        return (EditText) findViewById(id);
    }

    protected LinearLayout gLL(int id) {
        return (LinearLayout) findViewById(id);
    }

    protected RelativeLayout gRL(int id) {
        return (RelativeLayout) findViewById(id);
    }

    protected RecyclerView gRV(int id) {
        return (RecyclerView) findViewById(id);
    }

    protected CheckBox gCB(int id) {
        return (CheckBox) findViewById(id);
    }
}
