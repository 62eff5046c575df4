/*
 * Hosts two ApplyLeaveApprovalFragment pages in a ViewPager linked to a tab bar: leave requests
 * awaiting the user's approval, and those already approved. position tracks the visible page. A
 * page change updates it and tells that fragment to refresh, and the back key uses it to close an
 * open search in that fragment before leaving the screen. A returned result code of 101 switches
 * to the approved tab.
 */
package com.norlaria.agent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.ui.fragment.ApplyLeaveApprovalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：审批请假主页面
 * </p>
 *
 */
public class AttendanceApprovalActivity extends BaseActivity {
    private XTabLayout tl_tab_layout;
    private ViewPager vp_tab_viewpager;
    private ApplyLeaveApprovalFragment pendingAskLeave, throughAskLeave;
    /**
     * Order matters: index 0 is the pending page and index 1 the approved page. This matches
     * tablaNames and the tab indexes used by setViewPager.
     */
    private List<ApplyLeaveApprovalFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the visible page in fragmentList; only chooseViewPager changes it.
     */
    private int position = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = AttendanceApprovalActivity.this;
        addViewToParentLayout(View.inflate(mContext,
                R.layout.activity_attendanceapproval, null));

        tl_tab_layout = (XTabLayout) findViewById(R.id.tl_tab_layout);
        vp_tab_viewpager = (ViewPager) findViewById(R.id.vp_tab_viewpager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("审批");
    }

    @Override
    protected void initData() {
        pendingAskLeave = new ApplyLeaveApprovalFragment("1");//未审核
        throughAskLeave = new ApplyLeaveApprovalFragment("2");//已审核

        // Only the fragment for the starting page is flagged to load when created. With position
        // at its initial 0, that is the pending page; the other page loads through autoRefresh
        // once it is selected.
        if (position == 0) {//判断跳转
            pendingAskLeave.setInitLoading(true);
        } else if (position == 1) {
            throughAskLeave.setInitLoading(true);
        }

        //添加到集合中去
        fragmentList.add(pendingAskLeave);
        fragmentList.add(throughAskLeave);

        //创建pagerAdapter
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(
                getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {//一共多少个标题item
                return fragmentList.size();
            }
        };

        vp_tab_viewpager.setAdapter(fragmentPagerAdapter);//viewpager设置适配器
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user swipes
        // between them.
        vp_tab_viewpager.setOffscreenPageLimit(2);
        tl_tab_layout.setxTabDisplayNum(2);//设置需要显示的标题数量
        tl_tab_layout.setupWithViewPager(vp_tab_viewpager);
        // Tab titles are read from tablaNames by index, so the adapter's tab count must not exceed
        // that array's two entries.
        for (int i = 0; i < tl_tab_layout.getTabCount(); i++) {
            XTabLayout.Tab tab = tl_tab_layout.getTabAt(i);
            tab.setText(tablaNames[i]);
        }//设置各标题文字
        vp_tab_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                chooseViewPager(position);//切换页面时刷新当前页
            }
        });
        tl_tab_layout.getTabAt(position).select();//默认显示的页面
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // While the current fragment's search animation is active, back closes that search instead
        // of leaving the screen.
        if (fragmentList.get(position).isAnimStart()) {
            fragmentList.get(position).closeSearch();
        } else {
            forBack();
        }

    }

    private void forBack() {
        AttendanceApprovalActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:// 返回上一界面
                forBack();
                break;
        }
    }

    /**
     * String resource ids for the tab titles, in the same order as fragmentList.
     */
    private Integer[] tablaNames = {R.string.dai_wo_shen_pi,
            R.string.wo_yi_tong_guo};

    private void chooseViewPager(int i) {//记录当前页并刷新
        position = i;
        autoRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 选中指定的标签页
     */
    private void setViewPager(int i) {//待我审核页面和我已通过页面
        tl_tab_layout.getTabAt(i).select();
    }

    /**
     * 刷新当前界面
     */
    public void autoRefresh() {
        // Delegates to whichever fragment position points to, so it must run after any update of
        // position.
        fragmentList.get(position).autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != Activity.RESULT_OK) {
            if (data != null) {
                // Result code 101 from a child screen moves the view to the approved tab.
                switch (resultCode) {
                    case 101:
                        setViewPager(1);
                        break;
                }
            }
        }
    }

}
