/*
 * Builds two RejectContractFragment pages in one ViewPager, giving page i the type types[i] and
 * the tab label tabNames[i]. Loading is lazy: only the page chosen by "position" is flagged to
 * load at start. The page-change listener loads any other page when it is first selected with no
 * rows. Pages come through Utils.restoredPage, so fragments the manager already holds can be
 * configured instead of new ones.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.ui.fragment.RejectContractFragment;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已驳回的合同：租客、业主两页（RejectContractFragment），"position" 选开始的页
 */
public class RejectContractActivity extends BaseActivity {
    private ViewPager vp_lvp_viewpager;
    private List<RejectContractFragment> mFragmentList = new ArrayList<>();
    /**
     * Index-aligned with the types array in initData: tab 0 is "tenant", tab 1 is "owner".
     */
    private String[] tabNames = {"租客合同", "业主合同"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        chooseTitle(3);
        addViewToParentLayout(R.layout.layout_viewpager);
        vp_lvp_viewpager = (ViewPager) findViewById(R.id.vp_lvp_viewpager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
    }

    @Override
    protected void initData() {
        int page = getIntent().getIntExtra("position", 0);
        String[] types = {"tenant", "owner"};
        for (int i = 0; i < types.length; i++) {
            // Utils.restoredPage gets the pager id, the page index and a fresh fragment, and
            // whatever it returns is the one configured and listed.
            RejectContractFragment fragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_lvp_viewpager, i, new RejectContractFragment());
            fragment.setType(types[i]);
            // Only the page shown first loads at once; the other loads when it is selected.
            fragment.setLoadingBoolean(i == page);
            mFragmentList.add(fragment);
        }
        vp_lvp_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        });
        // With two pages a limit of 2 never destroys a page, so a loaded list survives swiping
        // back and forth.
        vp_lvp_viewpager.setOffscreenPageLimit(2);
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setxTabDisplayNum(2);
        // This call creates the tabs from the adapter's count, so their texts can only be set
        // after it.
        mTabLayout.setupWithViewPager(vp_lvp_viewpager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(tabNames[i]);
        }
        vp_lvp_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RejectContractFragment fragment = mFragmentList.get(position);
                // A page that already holds rows is not reloaded. A null or empty list, including
                // one that loaded with no results, refetches each time the page is selected.
                if (fragment.getList() == null || fragment.getList().size() == 0) {
                    fragment.setLoadingBoolean(true);
                    fragment.autoRefresh();
                }
            }
        });
        vp_lvp_viewpager.setCurrentItem(page);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ttl_back) {
            finish();
        }
    }
}
