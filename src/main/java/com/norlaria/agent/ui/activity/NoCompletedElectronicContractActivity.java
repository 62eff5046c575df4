/*
 * Hosts four contract list pages in a swipeable pager with a tab strip, each page a
 * NoCompletedElectronicContractFragment told which status to load through setStatusType. initData
 * builds the fragments, the adapter and the tabs, flags the starting page chosen by the "position"
 * extra, and jumps to it. Later page changes refresh a page only while its list is empty. The
 * search icon opens a popup whose query is stored on, and refreshed in, whichever page is current.
 * A static instance lets other code call choosePager and getListData on the open activity.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.ui.fragment.NoCompletedElectronicContractFragment;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NoCompletedElectronicContractActivity extends BaseActivity {
    private ImageView imageSearch;
    private XTabLayout mTabLayout;
    private ViewPager vp_ctl_viewPager;
    private NoCompletedElectronicContractFragment pactOne;  //待确认
    private NoCompletedElectronicContractFragment pactTwo;  //待生效
    private NoCompletedElectronicContractFragment pactThree;
    private NoCompletedElectronicContractFragment pactFour;//已作废
    private List<NoCompletedElectronicContractFragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles by index; the order must match fragmentList, so names[2] labels pactThree.
     */
    private int[] names = new int[]{R.string.to_be_confirmed, R.string.be_effective, R.string.come_into_force, R.string.have_been_abandoned};
    /**
     * Set in initView and never cleared here; other screens reach the open activity through it to
     * switch or refresh pages.
     */
    public static NoCompletedElectronicContractActivity instance;
    /**
     * Starting page index taken from the launching intent; 0 when it is absent.
     */
    private int position = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        instance = this;
        View view = View.inflate(mContext, R.layout.layout_green_tab_and_viewpager, null);
        addViewToParentLayout(view);
        mTabLayout = (XTabLayout) gV(R.id.tl_ctl_layout);
        vp_ctl_viewPager = (ViewPager) gV(R.id.vp_ctl_viewPager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("待完成电子合同");
        imageSearch = (ImageView) findViewById(R.id.iv_tfour_pad11);
        imageSearch.setPadding(getCount(R.dimen.px_26), getCount(R.dimen.px_26), getCount(R.dimen.px_26), getCount(R.dimen.px_26));
        imageSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_white));
    }

    @Override
    protected void initData() {
        try {
            // getExtras() gives null when no extras were sent, so the NullPointerException lands
            // in the catch and the first page is used.
            position = getIntent().getExtras().getInt("position");
        } catch (Exception e) {
            position = 0;
        }
        //待确认
        pactOne = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 0, new NoCompletedElectronicContractFragment());
        //待生效
        pactTwo = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 1, new NoCompletedElectronicContractFragment());
        pactThree = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 2, new NoCompletedElectronicContractFragment());
        //已作废
        pactFour = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 3, new NoCompletedElectronicContractFragment());
        // Each page differs only by the status string sent with its requests; the third tab asks
        // for "9" and the fourth for "8", so the strings do not follow tab order.
        pactOne.setStatusType("6");
        pactTwo.setStatusType("7");
        pactThree.setStatusType("9");
        pactFour.setStatusType("8");

        // Cleared first so a second call to initData does not append a second set of four pages.
        fragmentList.clear();
        fragmentList.add(0, pactOne);
        fragmentList.add(1, pactTwo);
        fragmentList.add(2, pactThree);
        fragmentList.add(3, pactFour);

        // getItem returns the fragments built above instead of creating new ones, so the pactOne
        // to pactFour fields and the pager pages stay the same objects.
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
        // A limit of 4 exceeds the three neighbours any page can have, so all four fragments stay
        // attached and keep their loaded lists while swiping.
        vp_ctl_viewPager.setOffscreenPageLimit(4);
        mTabLayout.setxTabDisplayNum(4);
        mTabLayout.setupWithViewPager(vp_ctl_viewPager);
        // Runs after setupWithViewPager, which creates one tab per adapter page; with four pages i
        // runs 0 to 3, matching names.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(names[i]);
        }
        // Only the starting page gets the loading flag; an index outside 0 to 3 leaves every page
        // unflagged.
        if (position == 0) {
            pactOne.setLoadingBoolean(true);
        } else if (position == 1) {
            pactTwo.setLoadingBoolean(true);
        } else if (position == 2) {
            pactThree.setLoadingBoolean(true);
        } else if (position == 3) {
            pactFour.setLoadingBoolean(true);
        }
        // Attached before the jump below so page selections, including that jump when it changes
        // the page, go through chooseViewPager.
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
        // ViewPager clamps the index to the page range, so an extra of 7 would show the last page.
        vp_ctl_viewPager.setCurrentItem(position);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        imageSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.iv_tfour_pad11:
                SearchPopupWindow searchPopupWindow = new SearchPopupWindow(this);
                // The popup opens prefilled with the current page's saved query, so each tab keeps
                // its own search term.
                searchPopupWindow.setText(fragmentList.get(getViewPagerIndex()).getLikeName());
                searchPopupWindow.setHint("请输入租客姓名、电话、地址、台账号、房号!");
                searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
                    @Override
                    public void onSearch(String like) {
                        // getViewPagerIndex is read when the search fires, so the query goes to
                        // whichever page is showing then, and autoRefresh reloads that page with
                        // the term.
                        fragmentList.get(getViewPagerIndex()).setLikeName(like);
                        fragmentList.get(getViewPagerIndex()).autoRefresh();
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).init(gV(R.id.rl_tfour_background), gV(R.id.v_ctl_background));
                break;
            default:
                break;
        }
    }

    /**
     * 跳转
     */
    public void choosePager(int position) {
        // Animated switch; the resulting onPageSelected still goes through chooseViewPager.
        vp_ctl_viewPager.setCurrentItem(position, true);
    }

    /**
     * 获取当前viewpager下标
     */
    public int getViewPagerIndex() {
        return vp_ctl_viewPager.getCurrentItem();
    }

    /**
     * 刷新指定pager数据
     */
    public void getListData(int position) {
        // Unlike chooseViewPager, this refreshes whatever the list holds; indexes outside 0 to 3
        // do nothing.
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
        // keyCode is not checked, so every key event delivered here closes the screen.
        forBack();
    }

    /**
     * 退出当前
     */
    private void forBack() {
        finish();
    }

    /**
     * Refreshes a page only when its list has no items: swiping back to a page that loaded 5
     * contracts keeps them with no new request. getList must not return null.
     */
    private void chooseViewPager(int position) {
        if (position == 0) {
            if (pactOne.getList().size() < 1) {
                pactOne.autoRefresh();
            }
        } else if (position == 1) {
            if (pactTwo.getList().size() < 1) {
                pactTwo.autoRefresh();
            }
        } else if (position == 2) {
            if (pactThree.getList().size() < 1) {
                pactThree.autoRefresh();
            }
        } else if (position == 3) {
            if (pactFour.getList().size() < 1) {
                pactFour.autoRefresh();
            }
        }
    }

}
