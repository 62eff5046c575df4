/*
 * Hosts four TenantReserveChildFragment pages in a ViewPager behind an XTabLayout, each page fixed
 * to its own processState. Selecting a page refreshes it through chooseStatus. A broadcast
 * receiver, registered on the activity in initData and unregistered in onDestroy, can switch pages
 * and refresh one or two pages. Most public methods forward to the page at
 * mViewPager.getCurrentItem(), so initData must have run before they are called.
 */
package com.norlaria.agent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.FragmentSwitchPageBean;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TenantReserveFragment extends BaseFragment {

    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab titles by index, in the same order as fragmentList.
     */
    private Integer[] tablaNames = new Integer[]{
            R.string.quan_bu, R.string.dai_shou_li, R.string.yi_shou_li, R.string.wu_xiao
    };
    private List<TenantReserveChildFragment> fragmentList = new ArrayList<>();

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected int inflateView() {
        return R.layout.layout_white_tab_and_viewpager;
    }

    @Override
    protected void initOnclickListenter() {
    }

    @Override
    protected void initView() {
        mTabLayout = (XTabLayout) gV(R.id.tl_ctl_layout);
        mViewPager = (ViewPager) gV(R.id.vp_ctl_viewPager);
    }

    @Override
    protected void initData() {
        // Each page comes from Utils.restoredPage with its pager position, 0 to 3, and a fresh
        // instance.
        TenantReserveChildFragment fragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ctl_viewPager, 0, new TenantReserveChildFragment());
        TenantReserveChildFragment fragment1 = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ctl_viewPager, 1, new TenantReserveChildFragment());
        TenantReserveChildFragment fragment2 = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ctl_viewPager, 2, new TenantReserveChildFragment());
        TenantReserveChildFragment fragment3 = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ctl_viewPager, 3, new TenantReserveChildFragment());
        fragment.setProcessState("0");
        fragment1.setProcessState("1");
        fragment2.setProcessState("2");
        // Index 3 gets "4" rather than "3", so the page index is not the processState.
        fragment3.setProcessState("4");

        // Cleared so that running initData again does not leave more than four pages.
        fragmentList.clear();
        fragmentList.add(fragment);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);

        mTabLayout.setxTabDisplayNum(4);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setxTabDisplayNum(4);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // tablaNames has four entries, which matches the four-page adapter; a higher tab count
            // would throw here.
            mTabLayout.getTabAt(i).setText(tablaNames[i]);
        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection refreshes the page now shown.
                chooseStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The screen opens on the second tab (index 1, processState "1") rather than the first.
        mTabLayout.getTabAt(1).select();

        try {
            IntentFilter intentFilter = new IntentFilter(getString(R.string.TenantReserveReceiver));
            tenantReserveReceiver = new TenantReserveReceiver();
            // Registered on the activity; onDestroy unregisters through mContext, which createView
            // set to the same activity.
            getActivity().registerReceiver(tenantReserveReceiver,intentFilter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void chooseStatus(int position){
        mViewPager.setCurrentItem(position);
        autoRefresh();
    }

    public void setLoadingBoolean(boolean loading) {
        if (fragmentList != null && fragmentList.size() > 0 && mViewPager != null) {
            fragmentList.get(mViewPager.getCurrentItem()).setLoadingBoolean(loading);
        }
    }

    public void onClick(View view) {

    }

    public List getList() {
        if (fragmentList != null && fragmentList.size() > 0 && mViewPager != null) {
            return fragmentList.get(mViewPager.getCurrentItem()).getList();
        }
        // Null until initData has filled fragmentList and the pager exists.
        return null;
    }

    public boolean haveList() {
        // No guard here, unlike getList: calling it before initData fails on an empty list or a
        // null pager.
        return fragmentList.get(mViewPager.getCurrentItem()).haveList();
    }

    public String getKeyWords(){
        return fragmentList.get(mViewPager.getCurrentItem()).getKeyWords();
    }

    public void setKeyWords(String keyWords){
        fragmentList.get(mViewPager.getCurrentItem()).setKeyWords(keyWords);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a non-null intent with resultCode 100 is handled; requestCode -1 is ignored.
        if (requestCode == -1 || intent == null || resultCode != 100) {
            return;
        }
        // A missing extra defaults to 0 and negative values are skipped; for example,
        // chooseViewPage 2 moves to page 2 and refreshes it.
        if (intent.getIntExtra("chooseViewPage", 0) >= 0) chooseStatus(intent.getIntExtra("chooseViewPage", 0));
    }

    /*************
     * 刷新页面
     *************/

    public void autoRefresh(){
        fragmentList.get(mViewPager.getCurrentItem()).autoRefresh();
    }
    public void autoRefresh(int i) {
        // No bounds check; an index outside 0 to 3 throws, and onReceive catches that.
        fragmentList.get(i).autoRefresh();
    }

    private TenantReserveReceiver tenantReserveReceiver;

    private class TenantReserveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // Both the action and the switch-page extra must be present; missing extras throw
                // and are caught below.
                if (action.equals(getString(R.string.TenantReserveReceiver))&&intent.getExtras().getSerializable(getString(R.string.fragment_switch_page)) != null) {
                    FragmentSwitchPageBean fragmentSwitchPageBean = (FragmentSwitchPageBean) intent.getExtras().getSerializable(getString(R.string.fragment_switch_page));
                    // Each field uses -1 for "skip". For example, switchPage 2, refreshOne -1 and
                    // refreshTwo 0 moves to page 2, refreshes the current page, then refreshes
                    // page 0.
                    if (fragmentSwitchPageBean.getSwitchPage() != -1)
                        mViewPager.setCurrentItem(fragmentSwitchPageBean.getSwitchPage(), true);

                    if (fragmentSwitchPageBean.getRefreshOne() != -1) autoRefresh(fragmentSwitchPageBean.getRefreshOne());
                    else autoRefresh();
                    if (fragmentSwitchPageBean.getRefreshTwo() != -1) autoRefresh(fragmentSwitchPageBean.getRefreshTwo());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try because unregistering throws if registration in initData failed.
            mContext.unregisterReceiver(tenantReserveReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
