/*
 * Shows the wallet balance history as three swipeable pages under a tab strip labelled from names.
 * initView finds the tab layout and the pager and hides the screening bar. initData then creates
 * three WalletBalanceDetailedFragment pages, gives each a flag ("", "ge", "le") and the stored
 * wallet user data, and attaches them to the pager. Selecting a page stores its index in mPosition
 * and refreshes that page, and getListData and getData refresh the current page.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.ui.fragment.WalletBalanceDetailedFragment;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细
 */
public class WalletBalanceDetailedActivity extends BaseActivity implements View.OnClickListener {
    private XTabLayout xTabLayout;
    private ViewPager vp_ctl_viewPager;
    private LinearLayout mLlHousingScreen;
    private WalletBalanceDetailedFragment allBalanceDetaile;
    private WalletBalanceDetailedFragment incomeBalanceDetaile;
    private WalletBalanceDetailedFragment expendBalanceDetaile;
    /**
     * Index i holds the page under tab i labelled names[i]. getItem and the page listener both
     * index into this list, so its order must match names.
     */
    private List<WalletBalanceDetailedFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the visible page; starts at 0 and changes only in onPageSelected.
     */
    private int mPosition = 0;
    private String[] names = {"全部", "收入", "支出"};
    private View mVCtlBackground;
    private View view;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext holds the application context for preference reads, while the layout is
        // inflated with the activity itself.
        mContext = getApplicationContext();
        View view = View.inflate(this, R.layout.layout_green_tab_and_viewpager, null);
        addViewToParentLayout(view);
        xTabLayout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        vp_ctl_viewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
        mLlHousingScreen = (LinearLayout) findViewById(R.id.ll_housing_screen);
        // The layout's screening bar is not used here, so it is hidden.
        mLlHousingScreen.setVisibility(View.GONE);
        mVCtlBackground = findViewById(R.id.v_ctl_background);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("余额明细");
    }

    @Override
    protected void initData() {
        // Each page comes from Utils.restoredPage, given the pager id, its index (0, 1 or 2) and a
        // new fragment for that slot.
        allBalanceDetaile = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 0, new WalletBalanceDetailedFragment());
        incomeBalanceDetaile = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 1, new WalletBalanceDetailedFragment());
        expendBalanceDetaile = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 2, new WalletBalanceDetailedFragment());
        allBalanceDetaile.setFlag("");
        incomeBalanceDetaile.setFlag("ge");
        expendBalanceDetaile.setFlag("le");
        // Stored wallet data is parsed again for the check and for each page. When it is missing,
        // getWalletUserInfo shows a toast and finishes the page, and the pages get no user data.
        if (getWalletUserInfo() != null) {
            allBalanceDetaile.setWalletInitDataBean(getWalletUserInfo());
            incomeBalanceDetaile.setWalletInitDataBean(getWalletUserInfo());
            expendBalanceDetaile.setWalletInitDataBean(getWalletUserInfo());
        }
        fragmentList.add(allBalanceDetaile);
        fragmentList.add(incomeBalanceDetaile);
        fragmentList.add(expendBalanceDetaile);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        vp_ctl_viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 (any value from 2 up) keeps every page alive, so swiping
        // never destroys a neighbouring page.
        vp_ctl_viewPager.setOffscreenPageLimit(3);
        xTabLayout.setxTabDisplayNum(3);
        xTabLayout.setupWithViewPager(vp_ctl_viewPager);
        // The adapter supplies no page titles, so labels are set by index afterwards; for example,
        // tab 2 gets names[2].
        for (int i = 0; i < xTabLayout.getTabCount(); i++) {
            xTabLayout.getTabAt(i).setText(names[i]);
        }
        vp_ctl_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // Every page switch refreshes the newly shown page.
                fragmentList.get(mPosition).autoRefresh();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vp_ctl_viewPager.setCurrentItem(mPosition);
    }

    /**
     * Refreshes the page at mPosition, the visible one; getData does the same.
     */
    public void getListData() {
        fragmentList.get(mPosition).autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
        }
    }

    public void getData() {
        fragmentList.get(mPosition).autoRefresh();
    }

    /**
     * 返回钱包用户信息
     *
     * @return
     */
    private WalletInitDataBean getWalletUserInfo() {
        // Returns a freshly parsed bean on each call. When nothing is stored, it shows a toast,
        // finishes the page and returns null.
        if (StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, "WalletUserInfo"))) {
            WalletInitDataBean walletInitDataBean = JSON.parseObject(PreferenceUtils.getString(mContext, "WalletUserInfo"), WalletInitDataBean.class);
            return walletInitDataBean;
        } else {
            showToast("未获取到钱包用户信息！");
            finish();
            return null;
        }
    }
}
