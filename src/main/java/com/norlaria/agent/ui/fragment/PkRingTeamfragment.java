/*
 * Hosts the team arena pages in a ViewPager with an XTabLayout bound to it: TeamVoteStartFragment
 * on tab 0 and TeamVoteEndFragment on tab 1, titled from mTitles. A tab selection or an
 * autoRefresh call makes the visible page load only when its list is empty, so revisiting a filled
 * tab keeps its rows. instantiateItem keeps startFragment, endFragment and fragmentList in step
 * with the fragments the pager really shows.
 */
package com.norlaria.agent.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;

/**
 * 擂台管理团队
 */
public class PkRingTeamfragment extends BaseFragment {


    private Fragment[] fragmentList;
    private TeamVoteStartFragment startFragment;
    private TeamVoteEndFragment endFragment;


    /**
     * String resource ids in page order. Title i goes to page i, so the two arrays must stay the
     * same length.
     */
    private Integer[] mTitles = {R.string.leitai_jinxing, R.string.leitai_jeishu};


    ViewPager mViewPager;

    XTabLayout mTablayout;

    @Override
    protected void createView() {

    }

    @Override
    protected int inflateView() {
        return R.layout.layout_green_tab_and_viewpager;
    }


    @Override
    protected void initView() {

        mTablayout=(XTabLayout) gV(R.id.tl_ctl_layout);
        mViewPager=(ViewPager) gV(R.id.vp_ctl_viewPager);


    }

    @Override
    protected void initData() {
        // Resource id 0 clears the tab layout's background.
        mTablayout.setBackgroundResource(0);
        startFragment=new TeamVoteStartFragment();
        endFragment=new TeamVoteEndFragment();
        // Instances are kept so onPageSelected and autoRefresh can call them directly.
        // instantiateItem re-takes the restored pages after a recreation.
        fragmentList=new Fragment[]{startFragment,endFragment};
        //绑定数据源
        FragmentPagerAdapter adapter=new FragmentPagerAdapter(getChildFragmentManager()) {
            // The pager calls this only when no fragment for the position exists in the child
            // fragment manager, so restored instances win over this array's entries.
            @Override
            public Fragment getItem(int position) {
                return fragmentList[position];
            }

            @Override
            public int getCount() {
                return fragmentList.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentList[position] = fragment;
                // Only position 0 becomes the start page; any other position is cast to the end
                // page, so the order of fragmentList must stay start, then end.
                if (position == 0) {
                    startFragment = (TeamVoteStartFragment) fragment;
                } else {
                    endFragment = (TeamVoteEndFragment) fragment;
                }
                return fragment;
            }
        };
        //添加适配器
        mViewPager.setAdapter(adapter);

        // Matches the two pages.
        mTablayout.setxTabDisplayNum(2);
        //绑定关系
        mTablayout.setupWithViewPager(mViewPager);

        //设置 tabs 标题
        for ( int i=0;i<mTablayout.getTabCount(); i++){
            // After setupWithViewPager there is one tab per adapter page, two here, so each index
            // has a title in mTitles.
            mTablayout.getTabAt(i).setText(mTitles[i]);
        }



        //监听事件
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 0 is startFragment and 1 is endFragment, following fragmentList.
                if (position == 0) {
                    startFragment.isNullToRefresh();
                } else if (position == 1) {
                    endFragment.isNullToRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Valid only after initData, which sets mViewPager and both page fields. Only the visible page
     * refreshes, and only when it has no rows.
     */
    public void autoRefresh() {
        if (mViewPager.getCurrentItem() == 0) {
            startFragment.isNullToRefresh();
        } else if (mViewPager.getCurrentItem() ==1) {
            endFragment.isNullToRefresh();
        }
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View v) {

    }
}
