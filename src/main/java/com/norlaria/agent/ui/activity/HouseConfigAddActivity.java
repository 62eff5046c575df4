/*
 * Hosts two pages for adding a house configuration, a mode page and a single page, in a pager
 * whose two tabs and save button act on whichever page is showing. initData reads the house and
 * parent-house ids from the launching intent, builds both fragments and the adapter, and then
 * fetches the rooms under the parent house. That room list is flagged for the current house and
 * handed to the visible fragment, and handed again to the shown page each time a tab is tapped.
 * Saving is delegated to the current fragment's save listener; the activity itself sends nothing
 * on save.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.fragment.HouseCinfigModeAddFragment;
import com.norlaria.agent.ui.fragment.HouseCinfigSingleAddFragment;
import com.norlaria.agent.ui.widget.CustomViewPager;
import com.norlaria.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增房屋配置
 *
 */
public class HouseConfigAddActivity extends BaseActivity {
    private ImageView iv_ahca_back;
    private TextView tv_ahca_mode_add;
    private TextView tv_ahca_single_add;
    private LinearLayout ll_ahca_save;
    private CustomViewPager vp_ahca_viewPager;

    /**
     * Start as the instances built in initData, but instantiateItem overwrites them with the
     * fragment the pager really attaches, so save and list calls reach the live page.
     */
    private HouseCinfigModeAddFragment houseCinfigModeAddFragment;
    private HouseCinfigSingleAddFragment houseCinfigSingleAddFragment;
    /**
     * Null until getBetweenHouse succeeds; a tab tapped before that, or after a failed request,
     * passes null to the fragment.
     */
    private List<HouseType> mListBetweenHouse;

    //Intent获取
    private String mHousetId = "";
    private String mParentHouseId = "";
    private Integer[] tablaNames = null;

    /**
     * The order is fixed: index 0 is the mode page and index 1 the single page, and every position
     * check in this class relies on it.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private View view;

    /**
     * Expose the ids taken from the launching intent; either may be null when the matching extra
     * was absent.
     */
    public String getHousetId() {
        return mHousetId;
    }

    public String getParentHouseId() {
        return mParentHouseId;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        view = View.inflate(mContext, R.layout.activity_houseconfig_add, null);
        removeTitle();
        addViewToParentLayout(view);

        vp_ahca_viewPager = findViewById(R.id.vp_ahca_viewPager);

        iv_ahca_back = findViewById(R.id.iv_ahca_back);
        tv_ahca_mode_add = findViewById(R.id.tv_ahca_mode_add);
        tv_ahca_single_add = findViewById(R.id.tv_ahca_single_add);
        ll_ahca_save = findViewById(R.id.ll_ahca_save);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_ahca_status_bar));
    }

    @Override
    protected void initData() {
        try {
            Intent intentSuppose = getIntent();
            // getStringExtra returns null for a missing extra, so these can replace the
            // empty-string defaults with null.
            mHousetId = intentSuppose.getStringExtra("HousetId");
            mParentHouseId = intentSuppose.getStringExtra("ParentHouseId");
        } catch (Exception e) {
        }

        houseCinfigModeAddFragment = new HouseCinfigModeAddFragment();
        houseCinfigSingleAddFragment = new HouseCinfigSingleAddFragment();
        mFragmentList.add(houseCinfigModeAddFragment);
        mFragmentList.add(houseCinfigSingleAddFragment);

        FragmentPagerAdapter myAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The base adapter may return a fragment already held by the fragment manager
                // instead of calling getItem, for example after the activity is recreated, so the
                // list and both fields are synced to the returned instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragmentList.set(position, fragment);
                if (position == 0) {
                    houseCinfigModeAddFragment = (HouseCinfigModeAddFragment) fragment;
                } else if (position == 1) {
                    houseCinfigSingleAddFragment = (HouseCinfigSingleAddFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };

        vp_ahca_viewPager.setAdapter(myAdapter);
        // With only two pages, this keeps both fragments attached, so switching tabs does not
        // destroy the other page.
        vp_ahca_viewPager.setOffscreenPageLimit(2);
        // Jumps without animation and also recolours the tabs, so the mode tab starts selected.
        viewPagerSetCurrentItem(0);

        if (isNetworkAvailable(mContext)) {
            getBetweenHouse();
        }
    }

    /**
     * Keeps the pager page and the tab colours in step; setting the pager item directly would
     * leave the tab colours stale.
     */
    public void viewPagerSetCurrentItem(int position) {
        vp_ahca_viewPager.setCurrentItem(position, false);
        chooseViewPager(position);
    }

    @Override
    protected void initOnclickListenter() {
        iv_ahca_back.setOnClickListener(this);
        tv_ahca_mode_add.setOnClickListener(this);
        tv_ahca_single_add.setOnClickListener(this);
        ll_ahca_save.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ahca_back:
                goBack();
                break;
            case R.id.ll_ahca_save:
                // Only the save listener of the page currently shown is invoked; positions other
                // than 0 and 1 do nothing.
                if (mFragmentList.get(vp_ahca_viewPager.getCurrentItem()) != null) {
                    if (vp_ahca_viewPager.getCurrentItem() == 0) {
                        houseCinfigModeAddFragment.getHouseConfingSaveListener().save();
                    } else if (1 == vp_ahca_viewPager.getCurrentItem()) {
                        houseCinfigSingleAddFragment.getHouseConfingSaveListener().save();
                    }
                }
                break;
            case R.id.tv_ahca_mode_add:
                // After switching, the visible page receives the latest room list, so a page that
                // was not showing when the list arrived still gets it when opened.
                viewPagerSetCurrentItem(0);

                if (mFragmentList.get(vp_ahca_viewPager.getCurrentItem()) != null) {
                    if (vp_ahca_viewPager.getCurrentItem() == 0) {
                        houseCinfigModeAddFragment.setHouseBetweenList(mListBetweenHouse);
                    } else if (1 == vp_ahca_viewPager.getCurrentItem()) {
                        houseCinfigSingleAddFragment.setHouseBetweenList(mListBetweenHouse);
                    }
                }

                break;
            case R.id.tv_ahca_single_add:
                viewPagerSetCurrentItem(1);

                if (mFragmentList.get(vp_ahca_viewPager.getCurrentItem()) != null) {
                    if (vp_ahca_viewPager.getCurrentItem() == 0) {
                        houseCinfigModeAddFragment.setHouseBetweenList(mListBetweenHouse);
                    } else if (1 == vp_ahca_viewPager.getCurrentItem()) {
                        houseCinfigSingleAddFragment.setHouseBetweenList(mListBetweenHouse);
                    }
                }
                break;
        }
    }

    /**
     * 返回方法
     */
    private void goBack() {
        finish();
    }

    /**
     * The selected tab's text is white and the other green; any position other than 0 or 1 leaves
     * the colours unchanged.
     */
    public void chooseViewPager(int posotion) {
        switch (posotion) {
            case 0:
                tv_ahca_mode_add.setTextColor(getResources().getColor(R.color.white));
                tv_ahca_single_add.setTextColor(getResources().getColor(R.color.green_9fe4ae));
                break;
            case 1:
                tv_ahca_mode_add.setTextColor(getResources().getColor(R.color.green_9fe4ae));
                tv_ahca_single_add.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the mode fragment's refresh receiver is unregistered here, and only when that
        // fragment reference exists.
        if (houseCinfigModeAddFragment != null) {
            unregisterReceiver(houseCinfigModeAddFragment.getHouseConfigRefreshReceiver());
        }
    }

    /**
     * 获取房源下的房间列表，并标记当前房屋
     */
    private void getBetweenHouse() {
        // 接口名
        String urlName = NetUrl.GET_ALL_HOUSE_INFO;
        //参数
        JSONObject mapSonNews = new JSONObject();
        // The only parameter is the parent id; the current house id is used afterwards on the
        // client side to mark its entry.
        mapSonNews.put("parentId", mParentHouseId);
        AbHttpManager.getInstance().post(mContext, urlName, mapSonNews, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    ResultArray<HouseType> orderDetailResult = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());
                    if (orderDetailResult.getResult() != null) {
                        if (orderDetailResult.getResult().getList() != null) {
                            mListBetweenHouse = orderDetailResult.getResult().getList();

                            // Marks the entry whose id equals mHousetId: for rooms with ids A, B
                            // and C and mHousetId B, only B gets isSelectHouseConfig set to
                            // "true". Entries with empty ids are skipped, and no entry is marked
                            // when mHousetId is null.
                            for (HouseType houseConfigBetweenBean : mListBetweenHouse) {
                                if (StringUtil.isNotEmpty(houseConfigBetweenBean.getId())) {
                                    if (houseConfigBetweenBean.getId().equals(mHousetId)) {
                                        houseConfigBetweenBean.setIsSelectHouseConfig("true");
                                    }
                                }
                            }
                            // Only the visible page receives the list now; the other page gets it
                            // when its tab is tapped.
                            if (mFragmentList.get(vp_ahca_viewPager.getCurrentItem()) != null) {
                                if (vp_ahca_viewPager.getCurrentItem() == 0) {
                                    houseCinfigModeAddFragment.setHouseBetweenList(mListBetweenHouse);
                                } else if (1 == vp_ahca_viewPager.getCurrentItem()) {
                                    houseCinfigSingleAddFragment.setHouseBetweenList(mListBetweenHouse);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // A failed request is ignored, leaving mListBetweenHouse null.
            @Override
            public void onFailure() {
            }
        });
    }
}
