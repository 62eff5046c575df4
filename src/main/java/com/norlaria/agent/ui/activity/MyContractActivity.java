/*
 * Shows the user's contracts in two swipeable tabs, tenant contracts at position 0 and owner
 * contracts at position 1, each held by its own fragment. The intent extra "MOVE" chooses the
 * starting tab, and only that tab's fragment is flagged to load up front. chooseViewPager loads
 * the other fragment when it is selected while it has no list yet. The shared page field tracks
 * the visible tab, so the search icon added to the title bar prefills its popup from that tab's
 * search text and applies a new search to the same tab.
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
import android.widget.LinearLayout;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.ui.fragment.MyOwnerContractFragment;
import com.norlaria.agent.ui.fragment.MyTenantContractFragment;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的合同-首页
 */
public class MyContractActivity extends BaseActivity {
    private ViewPager vp_ahs_viewPager;
    private String move = "";
    /**
     * Index of the current tab, 0 for tenant and 1 for owner; the search listener reads it to
     * choose which fragment to query.
     */
    int page = 0;
    /**
     * Pager order is the tenant fragment, then the owner fragment, matching tablaNames and the
     * values of page.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private MyTenantContractFragment zukeFragment;//租客
    private MyOwnerContractFragment yezhuFragment;//业主
    private ImageView imageSearch;

    @Override
    protected void initView(Bundle bundle) {
        mContext = this;
        chooseTitle(3);
        View view = View.inflate(mContext, R.layout.layout_viewpager, null);
        addViewToParentLayout(view);

        vp_ahs_viewPager = (ViewPager) findViewById(R.id.vp_lvp_viewpager);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        // The search icon is built in code and appended to the title bar's right-hand container,
        // as a square sized from dimension resources.
        LinearLayout ll_ttl_rParent = (LinearLayout) findViewById(R.id.ll_ttl_rParent);
        imageSearch = new ImageView(mContext);
        imageSearch.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams lpm = imageSearch.getLayoutParams();
        lpm.height = getCount(R.dimen.px_90);
        lpm.width = getCount(R.dimen.px_90);
        imageSearch.setLayoutParams(lpm);
        imageSearch.setPadding(getCount(R.dimen.px_22), getCount(R.dimen.px_26), getCount(R.dimen.px_30), getCount(R.dimen.px_26));
        imageSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_white));
        ll_ttl_rParent.addView(imageSearch);
    }

    @Override
    protected void initData() {
        // "1" opens the owner tab and "0" the tenant tab; any other value leaves page at its
        // initial 0.
        move = getIntent().getExtras().getString("MOVE");
        if (move.equals("1")) {
            page = 1;
        } else if (move.equals("0")) {
            page = 0;
        }
        // restoredPage gets the pager id, the position and a new fragment. Its result is what the
        // pager shows and what the fields hold, so later calls reach the displayed fragments.
        zukeFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_lvp_viewpager, 0, new MyTenantContractFragment());
        yezhuFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_lvp_viewpager, 1, new MyOwnerContractFragment());
        // Only the starting tab is flagged for loading; the other tab waits until chooseViewPager
        // sees it selected.
        if (page == 0) {
            zukeFragment.setLoading(true);
        } else if (page == 1) {
            yezhuFragment.setLoading(true);
        }
        mFragmentList.add(zukeFragment);
        mFragmentList.add(yezhuFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(
                getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return mFragmentList.get(arg0);
            }
        };
        vp_ahs_viewPager.setAdapter(adapter);
        // A limit of 2 with two pages keeps both fragments alive, so a loaded list survives
        // switching tabs.
        vp_ahs_viewPager.setOffscreenPageLimit(2);

        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setxTabDisplayNum(2);
        mTabLayout.setupWithViewPager(vp_ahs_viewPager);
        // setupWithViewPager creates one tab per page; each tab then takes its label from
        // tablaNames at the same index.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(tablaNames[i].intValue());
        }
        vp_ahs_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                chooseViewPager(arg0);
            }
        });

        // The listener is attached before this call, so starting on page 1 also goes through
        // chooseViewPager.
        vp_ahs_viewPager.setCurrentItem(page);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        imageSearch.setOnClickListener(new SearchOnClickListener());
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ttl_back:
                forBack();
                break;
            default:
                break;
        }
    }

    /**
     * page is updated first so that search targets the newly shown tab. A fragment that reports no
     * list is flagged and refreshed, and one that has a list is left as it is.
     */
    private void chooseViewPager(int xid) {
        page = xid;
        boolean xbl = false;
        switch (xid) {
            case 0:
                xbl = zukeFragment.haveList();
                if (!xbl) {
                    zukeFragment.setLoading(true);
                    zukeFragment.autoRefresh();

                }
                break;
            case 1:
                xbl = yezhuFragment.haveList();
                if (!xbl) {
                    yezhuFragment.setLoading(true);
                    yezhuFragment.autoRefresh();

                }
                break;
            default:
                break;
        }
        vp_ahs_viewPager.setCurrentItem(page);
    }

    /**
     * Field initializers run at construction, so the labels exist before initData reads them;
     * their order must match mFragmentList.
     */
    private Integer[] tablaNames = new Integer[]{R.string.Tenant, R.string.Owner};

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens a search popup for the tab named by page, prefilled with that fragment's likeName. A
     * search stores the result as the fragment's new likeName and refreshes it; any page other
     * than 0 goes to the owner fragment. The popup is anchored with the title background and the
     * pager background views.
     */
    public class SearchOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SearchPopupWindow searchPopupWindow = new SearchPopupWindow(MyContractActivity.this);
            if (page == 0) {
                searchPopupWindow.setText(zukeFragment.getLikeName());
            } else {
                searchPopupWindow.setText(yezhuFragment.getLikeName());
            }
            searchPopupWindow.setHint("请输入房源地址、编号、房号!");
            searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
                @Override
                public void onSearch(String result) {
                    if (page == 0) {
                        zukeFragment.setLikeName(result);
                        zukeFragment.autoRefresh();
                    } else {
                        yezhuFragment.setLikeName(result);
                        yezhuFragment.autoRefresh();
                    }
                }

                @Override
                public void onDismiss() {
                }
            }).init(gV(R.id.rl_ttl_background), gV(R.id.v_lvp_background));
        }
    }
}
