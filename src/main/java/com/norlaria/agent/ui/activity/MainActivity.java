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
import com.norlaria.agent.ui.fragment.ResourcePoolFragment;

/**
 * 主界面：底部五个标签（首页、工作台、资源池、消息、我的），右侧抽屉放资源池的筛选
 */
public class MainActivity extends BaseActivity {
    public static MainActivity instance;
    private DrawerLayout dl_am_drawer;
    private final int[] tabIds = {R.id.ll_am_home, R.id.ll_am_workBench, R.id.ll_am_resource, R.id.ll_am_message, R.id.ll_am_mine};
    private final Fragment[] tabs = new Fragment[tabIds.length];
    private int current = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        removeTitle();
        addViewToParentLayout(R.layout.activity_main);
        dl_am_drawer = (DrawerLayout) findViewById(R.id.dl_am_drawer);
        dl_am_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initData() {
        showTab(0);
    }

    @Override
    protected void initOnclickListenter() {
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        if (dl_am_drawer.isDrawerOpen(GravityCompat.END)) {
            closeDrawer();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onClick(View v) {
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
        return index == 2 ? new ResourcePoolFragment() : new Fragment();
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
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        current = index;
    }

    /** 打开筛选抽屉 */
    public void openDrawer() {
        dl_am_drawer.openDrawer(GravityCompat.END);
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
