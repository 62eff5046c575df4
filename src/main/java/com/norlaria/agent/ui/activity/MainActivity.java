/*
 * Hosts the five bottom tabs and a right-hand drawer that holds the resource-pool filter.
 * createTab builds each tab fragment on its first selection; after that showTab only hides and
 * shows it, so each tab keeps its state, and current tracks the visible one. The static instance
 * lets other screens reach openDrawer, closeDrawer and screening, which passes the drawer's
 * condition to the resource-pool tab. A launch with pushCode "9" starts on that tab and calls
 * setFragmentPosition(9) on it.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.PublicAndPrivateTenantSelectBean;
import com.norlaria.agent.ui.fragment.HomePageFragment;
import com.norlaria.agent.ui.fragment.MessageFragment;
import com.norlaria.agent.ui.fragment.MineFragment;
import com.norlaria.agent.ui.fragment.ResourcePoolFragment;
import com.norlaria.agent.ui.fragment.ResourceScreeningFragment;
import com.norlaria.agent.ui.fragment.WorkBenchFragment;

/**
 * 主界面：底部五个标签（首页、工作台、资源池、消息、我的），右侧抽屉放资源池的筛选
 */
public class MainActivity extends BaseActivity {
    /**
     * Set in initView. It is cleared in onDestroy only while it still points at this activity, so
     * an older instance being destroyed never clears a newer one.
     */
    public static MainActivity instance;
    private DrawerLayout dl_am_drawer;
    /**
     * The order here defines the indices used by tabs, createTab and showTab: 0 home, 1 workbench,
     * 2 resource pool, 3 message, 4 mine.
     */
    private final int[] tabIds = {R.id.ll_am_home, R.id.ll_am_workBench, R.id.ll_am_resource, R.id.ll_am_message, R.id.ll_am_mine};
    private final Fragment[] tabs = new Fragment[tabIds.length];
    /**
     * -1 means no tab has been shown yet, so the first showTab call always runs and has nothing to
     * hide.
     */
    private int current = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        removeTitle();
        addViewToParentLayout(R.layout.activity_main);
        dl_am_drawer = (DrawerLayout) findViewById(R.id.dl_am_drawer);
        // Locked closed so swipes cannot open the drawer; openDrawer can still open it from code.
        dl_am_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initData() {
        // The filter fragment is added once, into the drawer container, and is kept apart from the
        // tab fragments.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_am_drawer, new ResourceScreeningFragment()).commitAllowingStateLoss();
        showTab(isReservePush() ? 2 : 0);
    }

    /** 首页的"预约"以 pushCode "9" 回到主界面：打开资源池租客页的预约 */
    private boolean isReservePush() {
        return "9".equals(getIntent().getStringExtra("pushCode"));
    }

    @Override
    protected void initOnclickListenter() {
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.iv_am_add).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        if (dl_am_drawer.isDrawerOpen(GravityCompat.END)) {
            closeDrawer();
        } else {
            // Back with the drawer closed moves the task to the background instead of finishing,
            // so the tabs survive.
            moveTaskToBack(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The add button is not in tabIds, so the loop below matches nothing for it.
        if (v.getId() == R.id.iv_am_add) {
            startActivity(new Intent(this, GlobalAdditionsActivity.class));
        }
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * 标签页：各部分的 Fragment 在此接入
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomePageFragment();
            case 1:
                return new WorkBenchFragment();
            case 2:
                ResourcePoolFragment pool = new ResourcePoolFragment();
                if (isReservePush()) {
                    pool.setFragmentPosition(9);
                }
                return pool;
            case 3:
                // The message tab comes from MessageFragment.getInstance(); every other tab is
                // built as a new object.
                return MessageFragment.getInstance();
            default:
                return new MineFragment();
        }
    }

    /**
     * 标签页经 getActivity().startActivityForResult 发出的请求，结果转给当前标签
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support FragmentActivity stores a fragment's index in the upper 16 bits of the
        // request codes that fragment starts itself. Zero there means the request went through the
        // activity, so it is forwarded to the visible tab.
        if ((requestCode >> 16) == 0 && current >= 0) {
            tabs[current].onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && tabs[current] != null) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.container, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // commitAllowingStateLoss avoids an exception when state has already been saved, but the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabIds.length; i++) {
            // Only the button at index is marked selected; all the others are cleared.
            findViewById(tabIds[i]).setSelected(i == index);
        }
        current = index;
    }

    /** 打开筛选抽屉 */
    public void openDrawer() {
        dl_am_drawer.openDrawer(GravityCompat.END);
    }

    /** 抽屉的筛选条件交给资源池（null 为重置），并关闭抽屉 */
    public void screening(PublicAndPrivateTenantSelectBean condition) {
        ((ResourcePoolFragment) tabs[2]).screening(condition);
        closeDrawer();
    }

    /** 关闭筛选抽屉 */
    public void closeDrawer() {
        dl_am_drawer.closeDrawer(GravityCompat.END);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
