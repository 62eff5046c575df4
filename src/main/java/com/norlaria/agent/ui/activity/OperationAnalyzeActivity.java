/*
 * Shows business statistics and vacancy statistics as two fragments in a tabbed, swipeable pager.
 * initData builds the fragments, picks the starting page from two permission codes and sets the
 * tab titles from names. Whenever the vacancy page is selected, chooseViewPager calls
 * operationPieChart on that fragment.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.ui.fragment.BusinessStatisticsFragment;
import com.norlaria.agent.ui.fragment.VacantStatisticsFragment;
import com.norlaria.agent.ui.widget.CustomViewPager;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营分析
 */
public class OperationAnalyzeActivity extends BaseActivity {

    private XTabLayout mTabLayout;
    private CustomViewPager mViewPager;
    private BusinessStatisticsFragment business;
    private VacantStatisticsFragment emptyCount;

    /**
     * List order sets the page index: 0 is business and 1 is vacancy. This must match names, the
     * position values and case 1 in chooseViewPager.
     */
    private List<android.support.v4.app.Fragment> fragmentList =new ArrayList<>();
    /**
     * Starting page. It stays 0 unless only the vacancy permission is held.
     */
    private int position=0;
    private int[] names = {R.string.business_statistics, R.string.vacancy_statistics};

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = getApplicationContext();
        View childView = View.inflate(this, R.layout.activity_operationanalyze, null);
        addViewToParentLayout(childView);
        mTabLayout = (XTabLayout) gV(R.id.tl_aoo_layout);
        mViewPager = (CustomViewPager) gV(R.id.vp_aoa_viewPager);
    }


    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("运营分析");
    }

    @Override
    protected void initData() {

        business = new BusinessStatisticsFragment();//业务统计
        fragmentList.add(business);
        emptyCount = new VacantStatisticsFragment();//空置统计
        fragmentList.add(emptyCount);

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem can return a fragment the FragmentManager already holds,
                // for example after the activity is recreated, rather than the one in
                // fragmentList. Storing it back, and refreshing emptyCount for page 1, makes
                // chooseViewPager call the attached instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentList.set(position, fragment);
                if (position == 1) {
                    emptyCount = (VacantStatisticsFragment) fragment;
                }
                return fragment;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both pages alive once they are created.
        mViewPager.setOffscreenPageLimit(2); //设置预加载的页面数量
        // Holding only the business permission gives page 0, and holding only the vacancy
        // permission gives page 1. Holding both or neither keeps the default 0.
        if(Utils.havePermissi("fq_sj_ywtj")&&!Utils.havePermissi("fq_sj_kztj")){
            position = 0;
        }else if(!Utils.havePermissi("fq_sj_ywtj")&&Utils.havePermissi("fq_sj_kztj")){
            position = 1;
        }

        //设置显示的tab数量
        mTabLayout.setxTabDisplayNum(2);
        //设置tab模式
        mTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);

        //并带动ViewPager一起变化
        mTabLayout.setupWithViewPager(mViewPager);


        // Runs after setupWithViewPager, so the tabs already exist. names needs an entry for each
        // page.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(names[i]);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                chooseViewPager(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setCurrentItem(position);

    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }


    @Override
    protected void OnKeyDown(int KeyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            default:
                break;
        }
    }

    /**
     * 根据子Fragment选择切换，进而运行fragment的不同方法
     *
     * @param position
     */
    private void chooseViewPager(int position) {
        switch (position) {
            // Only the vacancy page reacts to selection; selecting the business page does nothing.
            case 1://空置统计
                emptyCount.operationPieChart();
                break;
            default:
                break;
        }
    }

}
