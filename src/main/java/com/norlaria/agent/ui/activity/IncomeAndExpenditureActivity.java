/*
 * Shows income and expenditure records in four swipeable tabs and lets the user open the matching
 * add screen. initData reads ids and an address from the launching intent, builds four list
 * fragments that differ only in the identity type they are given, and wires them to a ViewPager
 * and tab bar. Switching to a page refreshes that page's fragment if its list is empty, while
 * getListData and clearSearch force refreshes from outside. The add button opens an action sheet
 * whose three choices start an add screen only when the needed id is non-empty.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.ui.fragment.IncomeAndExpenditureFragment;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class IncomeAndExpenditureActivity extends BaseActivity {
    /**
     * Public static handle on the current activity, set in initView and set to null in forBack
     * just before finish.
     */
    public static IncomeAndExpenditureActivity instance = null;
    /**
     * Index 0 to 3 of the pager map to pactOne through pactFour; these may be replaced by the
     * instances the pager restores.
     */
    private IncomeAndExpenditureFragment pactOne, pactTwo, pactThree, pactFour;
    private List<IncomeAndExpenditureFragment> fragmentList = new ArrayList<>();
    private int position = 0;
    private String likeName = "";
    private ViewPager mViewPager;
    private String houseId, parentHouseId, chengZuId, hetongNo,address;
    private ImageView iv_add;
    /**
     * Tab titles by page index; it must have at least as many entries as the adapter has pages, or
     * the title loop in initData goes out of bounds.
     */
    private int[] names = {R.string.quan_bu, R.string.tenant_1, R.string.owner, R.string.housing_resources};

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        instance = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.layout_green_tab_and_viewpager, null));
        mTabLayout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        mViewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
        LinearLayout ll_housing_screen = (LinearLayout) findViewById(R.id.ll_housing_screen);
        ll_housing_screen.setVisibility(View.GONE);
        iv_add = addImageBotton(R.drawable.add_house_down);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("收支");
    }

    @Override
    protected void initData() {
        // Any exception while reading the extras is ignored, leaving the fields not yet read as
        // null; the getters below turn null or empty into "".
        try {
            houseId = getIntent().getStringExtra("houseId");
            parentHouseId = getIntent().getStringExtra("parentHouseId");
            chengZuId = getIntent().getStringExtra("ChengZuId");
            hetongNo = getIntent().getStringExtra("HetongNo");
            address = getIntent().getStringExtra("address");
        } catch (Exception e) {
        }
        pactOne = new IncomeAndExpenditureFragment();
        pactTwo = new IncomeAndExpenditureFragment();
        pactThree = new IncomeAndExpenditureFragment();
        pactFour = new IncomeAndExpenditureFragment();

        // Tab 0 gets an empty identity type, and tabs 1, 2 and 3 get "2", "1" and "3" in that
        // order.
        pactOne.setIdentityType("");
        pactTwo.setIdentityType("2");
        pactThree.setIdentityType("1");
        pactFour.setIdentityType("3");

        // Clearing first means a repeated initData call ends with exactly four entries instead of
        // appending four more.
        fragmentList.clear();
        fragmentList.add(pactOne);
        fragmentList.add(pactTwo);
        fragmentList.add(pactThree);
        fragmentList.add(pactFour);
        // instantiateItem records the fragment the pager really uses, so pactOne through pactFour
        // stay the fragments that are actually shown.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                IncomeAndExpenditureFragment fragment = (IncomeAndExpenditureFragment) super.instantiateItem(container, position);
                fragmentList.set(position, fragment);
                if (position == 0) {
                    pactOne = fragment;
                } else if (position == 1) {
                    pactTwo = fragment;
                } else if (position == 2) {
                    pactThree = fragment;
                } else if (position == 3) {
                    pactFour = fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 4 is more than the three neighbours a four-page pager can have, so every page
        // stays created once built instead of being destroyed on swipe.
        mViewPager.setOffscreenPageLimit(4);

        // setxTabDisplayNum is set before setupWithViewPager, which creates one tab per adapter
        // page.
        mTabLayout.setxTabDisplayNum(4);

        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(names[i]);
        }
        // With position at its initial 0, only pactOne is flagged to load; the other pages load
        // later through chooseViewPager when first selected.
        if (position == 0) {
            pactOne.setLoadingBoolean(true);
        } else if (position == 1) {
            pactTwo.setLoadingBoolean(true);
        } else if (position == 2) {
            pactThree.setLoadingBoolean(true);
        } else if (position == 2) {
            pactFour.setLoadingBoolean(true);
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Runs for every page change, including those started by choosePager.
                chooseViewPager(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        // The back icon goes to onClick below, while the add icon has its own listener that opens
        // the action sheet.
        iv_add.setOnClickListener(addOnClickListener);
    }

    public void choosePager(int position) {
        // Smooth-scrolls to the page; if that changes the page, onPageSelected then refreshes it
        // when its list is empty.
        mViewPager.setCurrentItem(position, true);
    }

    public int getViewPagerIndex() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Forces a refresh of the fragment at this index whether or not it already has data; indices
     * outside 0 to 3 do nothing.
     */
    public void getListData(int position) {
        if (position == 0) {
            pactOne.autoRefresh();
        } else if (position == 1) {
            pactTwo.autoRefresh();
        } else if (position == 2) {
            pactThree.autoRefresh();
        } else if (position == 3) {
            pactFour.autoRefresh();
        }
    }


    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Every key event handed to this hook finishes the activity through forBack, whatever
        // keyCode is.
        forBack();
    }

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    private void forBack() {
        // The static handle is cleared before finish so it no longer points at this finishing
        // activity.
        instance = null;
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
        }
    }

    /**
     * Returns parentHouseId only when StringUtil.isNotEmpty(parentHouseId) is true; otherwise it
     * returns "". The three getters below follow the same rule.
     */
    public String getParenthouseId() {
        String temp = "";
        if (StringUtil.isNotEmpty(parentHouseId)) {
            temp = parentHouseId;
        }
        return temp;
    }

    public String getHouseId() {
        String temp = "";
        if (StringUtil.isNotEmpty(houseId)) {
            temp = houseId;
        }
        return temp;
    }

    public String getChengZuId() {
        String temp = "";
        if (StringUtil.isNotEmpty(chengZuId)) {
            temp = chengZuId;
        }
        return temp;
    }

    /**
     * Reads hetongNo, the same value the owner sheet item sends as the HetongNo extra.
     */
    public String getYezhuId() {
        String temp = "";
        if (StringUtil.isNotEmpty(hetongNo)) {
            temp = hetongNo;
        }
        return temp;
    }

    public void clearSearch() {
        // Iterates fragmentList, which instantiateItem has updated to the instances the pager
        // really uses, so the visible lists are the ones refreshed.
        for (IncomeAndExpenditureFragment fragment : fragmentList) {
            fragment.autoRefresh();
        }
    }

    /**
     * Lazy load: a page is refreshed only when its fragment exists and its list holds no items.
     * For example, returning to tab 1 after it loaded five rows does nothing, while a first visit
     * with zero rows calls autoRefresh.
     */
    private void chooseViewPager(int position) {
        if (position == 0) {
            if (pactOne != null) {
                if (pactOne.getList().size() < 1) {
                    pactOne.autoRefresh();
                }
            }
        } else if (position == 1) {
            if (pactTwo != null) {
                if (pactTwo.getList().size() < 1) {
                    pactTwo.autoRefresh();
                }
            }
        } else if (position == 2) {
            if (pactThree != null) {
                if (pactThree.getList().size() < 1) {
                    pactThree.autoRefresh();
                }
            }
        } else if (position == 3) {
            if (pactFour != null) {
                if (pactFour.getList().size() < 1) {
                    pactFour.autoRefresh();
                }
            }
        }
    }

    /**
     * 添加监听
     */
    private View.OnClickListener addOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showListDialog();
        }

    };

    /**
     * Each sheet item opens its add screen only when the matching getter passes
     * StringUtil.isNotEmpty; otherwise it shows a toast. Every add screen receives address, plus
     * ChengZuId, HetongNo or houseId respectively.
     */
    public void showListDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        dialog.addSheetItem("租客", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (StringUtil.isNotEmpty(getChengZuId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("address",address);
                    // The check above passed, so the raw field is non-empty and equal to what
                    // getChengZuId returned.
                    bundle.putString("ChengZuId", chengZuId);
                    startActivity(new Intent(mContext, AddTenantIncomeAndExpenditureActivity.class).putExtras(bundle));
                } else {
                    Utils.showToast(mContext, "没有租客合同，无法添加租客收支");
                }
            }
        });

        dialog.addSheetItem("业主", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (StringUtil.isNotEmpty(getYezhuId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("address",address);
                    bundle.putString("HetongNo", hetongNo);
                    startActivity(new Intent(mContext, AddOwnerIncomeAndExpenditureActivity.class).putExtras(bundle));
                } else {
                    Utils.showToast(mContext, "没有业主合同，无法添加业主收支");
                }
            }
        });

        dialog.addSheetItem("房源", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (StringUtil.isNotEmpty(getHouseId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("address",address);
                    // Logs the address under a fixed tag before the housing add screen is started.
                    AsyncHttpClient.log.e("xxxxxx房源地址",address);
                    bundle.putString("houseId", houseId);
                    startActivity(new Intent(mContext, AddHousingIncomeAndExpenditureActivity.class).putExtras(bundle));
                } else {
                    Utils.showToast(mContext, "不可添加房源收支!");
                }
            }
        });
        // Sheet items are added before show, so all three appear in the order added.
        dialog.show();
    }
}
