/*
 * Meter-reading screen with five tabbed pages: water, electricity, gas, central air conditioning
 * and hot water. They share one CopyMeterRequestData built from the "houseId", "parentHouseId" and
 * "address" intent extras. Other code reaches the live screen through the static instance and asks
 * it to switch pages, reload a list or reload meter info by page index. A tab loads its list when
 * first selected while empty. A result code of 2013 marks the screen modified and reloads the
 * visible page. On leaving, a modified screen tells whichever parent screen is still open to
 * refresh.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.CopyMeterRequestData;
import com.norlaria.agent.ui.fragment.CenterWaterMeterFragment;
import com.norlaria.agent.ui.fragment.ElectricMeterFragment;
import com.norlaria.agent.ui.fragment.GasMeterFragment;
import com.norlaria.agent.ui.fragment.HotWaterMeterFragment;
import com.norlaria.agent.ui.fragment.WaterMeterFragment;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CopyMeterActivity extends BaseActivity {

    /**
     * Set in initView and cleared only in forBack just before finish.
     */
    public static CopyMeterActivity instance;
    private XTabLayout tl_ctl_layout;
    private ViewPager vp_ctl_viewPager;
    /**
     * The order here fixes page indexes 0 to 4, which names, getListData, getMeterData and
     * chooseViewPager all rely on.
     */
    private List<Fragment> fragmentList = new ArrayList<>();// 存放Fragment
    private WaterMeterFragment pactOne; // 水表
    private ElectricMeterFragment pactTwo; // 电表
    private GasMeterFragment pactThree; // 燃气表
    private CenterWaterMeterFragment pactFour; // 中央空调
    private HotWaterMeterFragment pactFive; // 热水表

    /**
     * The tab selected at the end of initData; nothing in this class changes it from 0.
     */
    private int position = 0;
    private String likeName = "";
    private String houseId;
    private String parentHouseId;
    private String address;
    /**
     * Set to true through setModify, for example after result code 2013. forBack reads it to
     * decide whether parent screens need refreshing.
     */
    private boolean modify = false;
    /**
     * Labels are applied by tab index in the loop in initData, so there must be at least as many
     * entries as tabs.
     */
    private int[] names = new int[]{R.string.water_meter, R.string.electric_meter, R.string.gas_meter, R.string.center_water_meter, R.string.hot_water_meter};


    public String getAddress() {
        return address;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        instance = this;
        addViewToParentLayout(R.layout.layout_green_tab_and_viewpager);
        tl_ctl_layout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        LinearLayout llHousingScreen = (LinearLayout) findViewById(R.id.ll_housing_screen);
        // The shared layout includes a housing filter strip that this screen does not use.
        llHousingScreen.setVisibility(View.GONE);
        vp_ctl_viewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("抄表");
    }

    @Override
    protected void initData() {
        // All five fragments receive this one object. A missing extra leaves its field null, and
        // an exception leaves the object only partly filled.
        CopyMeterRequestData requestData = new CopyMeterRequestData();
        try {
            houseId = getIntent().getStringExtra("houseId");
            parentHouseId = getIntent().getStringExtra("parentHouseId");
            address = getIntent().getStringExtra("address");
            requestData.setHouseId(houseId);
            requestData.setParentHouseId(parentHouseId);
            requestData.setAddress(address);
        } catch (Exception e) {

        }

        // Each page's fragment comes from Utils.restoredPage, given the pager id and the same
        // index the adapter will use for it.
        pactOne = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 0, new WaterMeterFragment());
        pactTwo = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 1, new ElectricMeterFragment());
        pactThree = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 2, new GasMeterFragment());
        pactFour = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 3, new CenterWaterMeterFragment());
        pactFive = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 4, new HotWaterMeterFragment());
        pactOne.setRequestData(requestData);
        pactTwo.setRequestData(requestData);
        pactThree.setRequestData(requestData);
        pactFour.setRequestData(requestData);
        pactFive.setRequestData(requestData);
        // Clearing first keeps a repeated initData from adding a second set of five pages.
        fragmentList.clear();// 清空原来的
        fragmentList.add(pactOne);
        fragmentList.add(pactTwo);
        fragmentList.add(pactThree);
        fragmentList.add(pactFour);
        fragmentList.add(pactFive);
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        };
        vp_ctl_viewPager.setAdapter(mAdapter);
        // A limit of 5 keeps all the other pages resident, so the pact fields keep pointing at
        // live fragments while the user switches tabs.
        vp_ctl_viewPager.setOffscreenPageLimit(5);
        tl_ctl_layout.setxTabDisplayNum(5);
        tl_ctl_layout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        tl_ctl_layout.setupWithViewPager(vp_ctl_viewPager);
        // setupWithViewPager builds the tabs from the adapter, which gives no page titles, so the
        // labels are set afterwards from names.
        for (int i = 0; i < tl_ctl_layout.getTabCount(); i++) {
            tl_ctl_layout.getTabAt(i).setText(names[i]);
        }
        vp_ctl_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                chooseViewPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This selects the tab at position, which is 0.
        tl_ctl_layout.getTabAt(position).select();
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    public void choosePager(int index) {
        vp_ctl_viewPager.setCurrentItem(index, true);
    }

    public int getViewPagerIndex() {
        return vp_ctl_viewPager.getCurrentItem();
    }

    /**
     * Index 0 to 4 refreshes the matching page's list, and any other index does nothing. For
     * example, after result 2013 on the gas tab, index 2 calls pactThree.autoRefresh.
     */
    public void getListData(int index) {
        if (index == 0) {
            pactOne.autoRefresh();
        } else if (index == 1) {
            pactTwo.autoRefresh();
        } else if (index == 2) {
            pactThree.autoRefresh();
        } else if (index == 3) {
            pactFour.autoRefresh();
        } else if (index == 4) {
            pactFive.autoRefresh();
        }
    }

    /**
     * For the page at index, removeMeter runs before getMeterInfo. An index outside 0 to 4 is
     * ignored.
     */
    public void getMeterData(int index) {
        if (index == 0) {
            pactOne.removeMeter();
            pactOne.getMeterInfo();
        } else if (index == 1) {
            pactTwo.removeMeter();
            pactTwo.getMeterInfo();
        } else if (index == 2) {
            pactThree.removeMeter();
            pactThree.getMeterInfo();
        } else if (index == 3) {
            pactFour.removeMeter();
            pactFour.getMeterInfo();
        } else if (index == 4) {
            pactFive.removeMeter();
            pactFive.getMeterInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2013 is acted on; every other result and request code is ignored.
        if (resultCode == 2013) {
            setModify(true);
            getListData(getViewPagerIndex());
        }
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    /**
     * When modified, only the first open parent in this order is told to refresh: housing details,
     * then tenant contract, then reservations. For example, if no housing details screen is open
     * but a tenant contract screen is, and no incomplete-contract list is open, then
     * setResult(100) carries "刷新" back before finish.
     */
    private void forBack() {
        if (modify) {
            if (HousingDetailsActivity.instance != null) { //房源详情页面
                HousingDetailsActivity.instance.getHouseInFo();
            } else if (TenantContractDetailsActivity.instance != null) { //租客合同详情
                TenantContractDetailsActivity.instance.forBack();
                if (NoCompletedElectronicContractActivity.instance != null) {
                    NoCompletedElectronicContractActivity.instance.getListData(NoCompletedElectronicContractActivity.instance.getViewPagerIndex());
                } else {
                    setResult(100, new Intent().putExtra("Intent", "刷新"));
                }
            } else if (MyReserveActivity.instance != null) { //我的预定
                if (ReserveDetailsActivity.instance != null) {
                    ReserveDetailsActivity.instance.forBack();
                }
                MyReserveActivity.instance.autoRefresh();
            }
        }
        // Clearing instance before finish stops other code from calling into this closing screen.
        instance = null;
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back: // 左上角返回键
                forBack();
                break;
        }
    }

    /**
     * A page reloads only when its list is empty, so returning to a loaded tab keeps its data. For
     * example, selecting index 2 refreshes when the gas list size is 0 but not when it is 3.
     */
    private void chooseViewPager(int index) {
        if (index == 0) {
            if (pactOne.getListSize() == 0) {
                pactOne.autoRefresh();
            }
        } else if (index == 1) {
            if (pactTwo.getListSize() == 0) {
                pactTwo.autoRefresh();
            }
        } else if (index == 2) {
            if (pactThree.getListSize() == 0) {
                pactThree.autoRefresh();
            }
        } else if (index == 3) {
            if (pactFour.getListSize() == 0) {
                pactFour.autoRefresh();
            }
        } else if (index == 4) {
            if (pactFive.getListSize() == 0) {
                pactFive.autoRefresh();
            }
        }
    }


}
