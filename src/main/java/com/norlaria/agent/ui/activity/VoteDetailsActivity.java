/*
 * Shows vote details as two swipeable pages, a blue-team fragment and a red-team fragment, each
 * given the LeiTiBean passed in the "leitaibeans" extra. initData obtains the fragments through
 * Utils.restoredPage for positions 0 and 1, hands them to a FragmentPagerAdapter and the tab
 * layout, and labels the tabs from names. Selecting a page calls chooseViewPager, which makes that
 * page's fragment autoRefresh only while its list is still empty.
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
import com.norlaria.agent.bean.LeiTiBean;
import com.norlaria.agent.ui.fragment.BlueTeamVoteDetailsFragment;
import com.norlaria.agent.ui.fragment.RedTeamVoteDetailsFragment;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;

/**
 * Description：        投票详情的Activity
 */

public class VoteDetailsActivity extends BaseActivity {

    private ViewPager vp_av_viewPager;
    /**
     * Order here fixes page order: index 0 is blue and 1 is red, matching names and
     * chooseViewPager.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private int mCurrentPagePos = 0;
    private BlueTeamVoteDetailsFragment blueTeam;//蓝队
    private RedTeamVoteDetailsFragment redTeam;//橙队

    private LeiTiBean leitaibean;
    /**
     * Tab labels by position; the labeling loop indexes this array by tab number, so it needs at
     * least as many entries as there are tabs, two here.
     */
    private int[] names =  {R.string.blue_team, R.string.red_team};


    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(this, R.layout.activity_votedetails, null);
        chooseTitle(3);
        addViewToParentLayout(view);
        vp_av_viewPager = (ViewPager) gV(R.id.vp_av_viewPager);
    }

    @Override
    protected void initTitleBar() {
        // 用于适配4.4及以上系统的状态栏
        addStatusBar(v_tfour_status_bar);
    }

    @Override
    protected void initData() {
        // leitaibean can stay null, and it is then passed to both fragments as null.
        if (getIntent()!=null) {
            leitaibean = (LeiTiBean) getIntent().getSerializableExtra("leitaibeans");
        }
        gV(R.id.activityMain_mRootView).setBackgroundResource(R.drawable.fightbackground);
        gV(R.id.rl_ttl_background).setBackgroundResource(R.color.ban);

        blueTeam = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_av_viewPager, 0, new BlueTeamVoteDetailsFragment());
        redTeam = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_av_viewPager, 1, new RedTeamVoteDetailsFragment());
        blueTeam.setLeitaibean(leitaibean);
        redTeam.setLeitaibean(leitaibean);
        mFragmentList.add(blueTeam);
        mFragmentList.add(redTeam);

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };

        vp_av_viewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 4 keeps both fragments alive while swiping.
        vp_av_viewPager.setOffscreenPageLimit(4); // 避免自定义的刷新控件销毁
        mTabLayout.setxTabDisplayNum(4);    // 按四个标签的宽度均分屏幕
        mTabLayout.setupWithViewPager(vp_av_viewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(names[i]);
        }
        vp_av_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int arg0) {
                chooseViewPager(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vp_av_viewPager.setCurrentItem(0);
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
        switch (v.getId()) {
            case R.id.iv_ttl_back:
                finish();
                break;
        }
    }

    /**
     * 选择不同标签的页面
     *
     */
    private void chooseViewPager(int position) {
        // A page that already has items is not refreshed on reselection, and any position other
        // than 0 or 1 does nothing.
        if (position == 0){
            if (blueTeam.getListSize() == 0) {
                blueTeam.autoRefresh();
            }
        } else if (position == 1){
            if (redTeam.getListSize() == 0) {
                redTeam.autoRefresh();
            }
        }
    }

}
