/*
 * Shows the distribution-contract list as four swipeable tabs, each a PartSaleContractFragment
 * given status "1" to "4" in the same order as the tab titles in names. initData builds the pages,
 * wires them to the ViewPager and XTabLayout, then selects the tab given by the intent extra
 * "position". mPosition tracks the selected page and is shared by the page listener, the search
 * popup and the two public refresh methods, which all act on fragmentList.get(mPosition). initView
 * must run before initData, because initData uses the pager and tab views that initView looks up.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.ui.fragment.PartSaleContractFragment;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动 分销合同
 */
public class PartSaleContractActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the most recently created screen in a static field. It is set in initView and
     * cleared in onDestroy.
     */
    public static PartSaleContractActivity instance = null;
    private View view;
    private ImageView imageSearch;
    private LinearLayout mLlHousingScreen;
    private ViewPager vp_ctl_viewPager;
    private XTabLayout xTabLayout;
    private PartSaleContractFragment pendingContract;
    private PartSaleContractFragment tenanttoConfirmedContract;
    private PartSaleContractFragment signSuccessContract;
    private PartSaleContractFragment signFailureContract;
    /**
     * Pages in tab order: index i is the pager position and matches names[i], so both lists must
     * keep the same length and order.
     */
    private List<PartSaleContractFragment> fragmentList = new ArrayList<>();
    //tab选中位置
    private int mPosition = 0;
    //遮罩层
    private View mVCtlBackground;

    /**
     * Tab titles applied by index after the tabs exist; the title loop runs over the tab count, so
     * this array must have at least as many entries as fragmentList.
     */
    private String[] names = new String[]{"待审批", "待租客确认", "签约成功", "签约失败"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = getApplicationContext();
        addViewToParentLayout(View.inflate(PartSaleContractActivity.this,
                R.layout.layout_green_tab_and_viewpager, null));
        instance = this;

        xTabLayout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        vp_ctl_viewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
        mLlHousingScreen = (LinearLayout) findViewById(R.id.ll_housing_screen);
        //筛选隐藏
        mLlHousingScreen.setVisibility(View.GONE);
        mVCtlBackground = findViewById(R.id.v_ctl_background);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("分销合同");
        // Turns the title bar's right-hand slot into the search button: a px_90 square with uneven
        // padding and the white search icon. initOnclickListenter relies on imageSearch being set
        // here.
        imageSearch = (ImageView) findViewById(R.id.iv_tfour_pad11);
        ViewGroup.LayoutParams layoutParams = imageSearch.getLayoutParams();
        layoutParams.height = getCount(R.dimen.px_90);
        layoutParams.width = getCount(R.dimen.px_90);
        imageSearch.setLayoutParams(layoutParams);
        imageSearch.setPadding(getCount(R.dimen.px_22),
                getCount(R.dimen.px_26),
                getCount(R.dimen.px_30),
                getCount(R.dimen.px_26));
        imageSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_white));
    }

    @Override
    protected void initData() {
        // getInt returns 0 when the key is absent, so the first tab is the default.
        mPosition = getIntent().getExtras().getInt("position");
        // Each page comes from Utils.restoredPage for pager index 0 to 3; whichever fragment it
        // returns is the one that gets a status and goes into fragmentList.
        pendingContract = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 0, new PartSaleContractFragment());
        tenanttoConfirmedContract = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 1, new PartSaleContractFragment());
        signSuccessContract = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 2, new PartSaleContractFragment());
        signFailureContract = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 3, new PartSaleContractFragment());
        // Status codes follow the title order: "1" pending approval, "2" awaiting tenant
        // confirmation, "3" signed, "4" signing failed.
        pendingContract.setStatus("1");
        tenanttoConfirmedContract.setStatus("2");
        signSuccessContract.setStatus("3");
        signFailureContract.setStatus("4");
        fragmentList.add(pendingContract);
        fragmentList.add(tenanttoConfirmedContract);
        fragmentList.add(signSuccessContract);
        fragmentList.add(signFailureContract);
        // The adapter serves pages straight from fragmentList, so position p shows
        // fragmentList.get(p).
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        //绑定viewpager
        vp_ctl_viewPager.setAdapter(fragmentPagerAdapter);
        //缓存所有帧布页界面
        vp_ctl_viewPager.setOffscreenPageLimit(4);
        //设置显示的tab数
        xTabLayout.setxTabDisplayNum(4);
        //绑定tablayout
        xTabLayout.setupWithViewPager(vp_ctl_viewPager);
        // Titles are set after setupWithViewPager because that call creates the tabs from the
        // adapter; tab i gets names[i].
        for (int i = 0; i < xTabLayout.getTabCount(); i++) {
            xTabLayout.getTabAt(i).setText(names[i]);
        }

        //viewpage滑动监听
        vp_ctl_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps mPosition in step with the visible page and refreshes that page each time
                // it is selected. The listener is attached before setCurrentItem, so opening on a
                // tab other than the current one also triggers this refresh.
                mPosition = i;
                fragmentList.get(mPosition).autoRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //设置默认选中
        vp_ctl_viewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        imageSearch.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Every key event passed here by BaseActivity closes the screen; keyCode is not checked.
        forBack();
    }

    private void forBack() {
        finish();

    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only while it still points at this screen, so destroying an
        // older instance cannot drop a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_pad11:
                // The popup starts with the current page's search text. On search it stores the
                // new text on the page at mPosition, read at that moment, and refreshes that page.
                SearchPopupWindow searchPopup = new SearchPopupWindow(this);
                searchPopup.setText(fragmentList.get(mPosition).getLikeName());
                searchPopup.setHint("请输入房源地址、编号、房号!");
                searchPopup.setSearchListener(new SearchPopupListenerInterface() {
                            @Override
                            public void onSearch(String text) {
                                fragmentList.get(mPosition).setLikeName(text);
                                fragmentList.get(mPosition).autoRefresh();
                            }

                            @Override
                            public void onDismiss() {
                                // Hides the soft keyboard for this window once the popup closes.
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }
                        }).init(gV(R.id.rl_tfour_background), gV(R.id.v_ctl_background));
                break;
            case R.id.iv_tfour_back:
                forBack();
                break;
            default:
                break;
        }
    }

    //刷新当前页数据
    public void getData() {
        // Both refresh methods reload only the selected page; other pages reload when they are
        // next selected.
        fragmentList.get(mPosition).autoRefresh();
    }

    /**
     * 刷新列表
     */
    public void getListData() {
        fragmentList.get(mPosition).autoRefresh();
    }
}
