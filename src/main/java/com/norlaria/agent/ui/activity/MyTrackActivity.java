/*
 * Pairs two fragments in a ViewPager with title tabs: live positions and history. The search icon
 * added to the title bar opens the live-position fragment's filter drawer, and it is hidden while
 * the history page is selected. The fragments array is both the adapter's source and the handle
 * that onClick uses. instantiateItem therefore keeps the array pointing at the fragments the pager
 * actually shows.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.ui.fragment.HistoricalTrackFragment;
import com.norlaria.agent.ui.fragment.MyTrackFragment;

/**
 * 轨迹：实时位置（MyTrackFragment，可按部门/人员筛选）与历史轨迹（HistoricalTrackFragment）两个标签
 */
public class MyTrackActivity extends BaseActivity {
    private final String[] tabNames = {"实时位置", "历史轨迹"};
    /**
     * Created together with the activity; after a restore, instantiateItem replaces these new
     * instances with the attached ones.
     */
    private final Fragment[] fragments = {new MyTrackFragment(), new HistoricalTrackFragment()};
    private ViewPager vp_amt_viewpager;
    private ImageView iv_screen;

    @Override
    protected void initView(Bundle savedInstanceState) {
        chooseTitle(3);
        addViewToParentLayout(R.layout.activity_mytrack);
        vp_amt_viewpager = (ViewPager) findViewById(R.id.vp_amt_viewpager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        iv_screen = addImageBotton(R.drawable.search_white);
    }

    @Override
    protected void initData() {
        vp_amt_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // FragmentPagerAdapter reuses a fragment it finds attached by tag instead of
                // calling getItem. Storing the returned fragment keeps fragments[0] the live
                // instance that openDrawer reaches.
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }
        });
        // Two tab slots for the two pages, set before the tab layout is linked to the pager.
        mTabLayout.setxTabDisplayNum(2);
        mTabLayout.setupWithViewPager(vp_amt_viewpager);
        // Only a page change updates the icon, so on the first page it keeps the visibility
        // addImageBotton gave it.
        vp_amt_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 筛选只对实时位置
                iv_screen.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        iv_screen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_screen) {
            ((MyTrackFragment) fragments[0]).openDrawer();
        } else if (v == iv_tfour_back) {
            finish();
        }
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }
}
