/*
 * Hosts three ResourceOwnerChildFragment pages in a ViewPager with an XTabLayout: private owners
 * (type "2"), public owners ("1") and entrusted owners ("3"), in that order. Most public methods
 * act on the page the pager currently shows, passing on search keywords, status choices, screening
 * filters and refreshes. A page is reloaded when it is selected with an empty list, when a child
 * activity returns result code 100 with data, or when a broadcast with the OwnerToRefreshReceiver
 * action arrives. initData registers that receiver with the activity, and onDestroy unregisters
 * it. setFragmentPosition must be called before initData for a starting tab other than the first
 * to be used.
 */
package com.norlaria.agent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.FragmentSwitchPageBean;
import com.norlaria.agent.bean.PublicAndPrivateTenantSelectBean;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ResourceOwnerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Index order here matches tablaNames and the type codes set in initData.
     */
    private List<ResourceOwnerChildFragment> fragmentList = new ArrayList<>();
    private XTabLayout tl_tab_layout;
    private ViewPager vp_tab_viewpager;

    /**
     * Tab title resource ids; index i titles tab i.
     */
    private Integer[] tablaNames = {R.string.private_owner, R.string.public_owner, R.string.order_owner};
    private boolean firstLoading = false;
    /**
     * Starting tab read by initData; setFragmentPosition and translatAnim both write it.
     */
    int position = 0;
    private OwnerToRefreshReceiver ownerToRefreshReceiver;

    public boolean isFirstLoading() {
        return firstLoading;
    }

    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_source_tenant_or_owner;
    }

    @Override
    protected void initView() {
        tl_tab_layout = (XTabLayout) gV(R.id.tl_tab_layout);
        vp_tab_viewpager = (ViewPager) gV(R.id.vp_tab_viewpager);
    }

    @Override
    protected void initData() {
        // Each page comes from Utils.restoredPage, given the pager id, its index and a new
        // fragment instance.
        ResourceOwnerChildFragment privateFragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_tab_viewpager, 0, new ResourceOwnerChildFragment());
        ResourceOwnerChildFragment publicFragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_tab_viewpager, 1, new ResourceOwnerChildFragment());
        ResourceOwnerChildFragment entrustFragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_tab_viewpager, 2, new ResourceOwnerChildFragment());

        // Type codes are assigned on every pass, whether restoredPage returned the new instance or
        // another one.
        privateFragment.setHouseRenterType("2");
        publicFragment.setHouseRenterType("1");
        entrustFragment.setHouseRenterType("3");
        fragmentList.clear();
        fragmentList.add(0, privateFragment);
        fragmentList.add(1, publicFragment);
        fragmentList.add(2, entrustFragment);

        // Only the starting tab gets its loading flag set.
        if (position == 0) {
            privateFragment.setLoadingBoolean(true);
        } else if (position == 1) {
            publicFragment.setLoadingBoolean(true);
        } else if (position == 2) {
            entrustFragment.setLoadingBoolean(true);
        }

        FragmentPagerAdapter agentAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };


        vp_tab_viewpager.setAdapter(agentAdapter);
        // A limit of 3 on each side keeps all three pages alive, so their lists survive tab
        // switches.
        vp_tab_viewpager.setOffscreenPageLimit(3);

        tl_tab_layout.setSelectedTabIndicatorHeight(0);
        tl_tab_layout.setxTabDisplayNum(3);
        tl_tab_layout.setupWithViewPager(vp_tab_viewpager);

        // tablaNames has exactly three entries, one per page; a fourth tab would index past its
        // end.
        for (int i = 0; i < tl_tab_layout.getTabCount(); i++) {
            tl_tab_layout.getTabAt(i).setText(tablaNames[i]);
        }

        vp_tab_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page reloads it only when its list is still empty.
                fragmentRefresh(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selected after the page listener is attached, so the starting tab can load through
        // onPageSelected.
        tl_tab_layout.getTabAt(position).select();

        try {
            // Registration errors are only printed; onDestroy's own try covers a receiver that was
            // never registered.
            IntentFilter filter = new IntentFilter(getString(R.string.OwnerToRefreshReceiver));
            ownerToRefreshReceiver = new OwnerToRefreshReceiver();
            getActivity().registerReceiver(ownerToRefreshReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void translatAnim(int position) {
        this.position = position;
    }

    public void fragmentRefresh(int position) {
        // Checks the list of the page at position but refreshes the page the pager currently
        // shows; in switchPager the two are the same.
        if (fragmentList.get(position).getList().size() == 0) {
            getGuestData(getViewPagerIndex());
        }
    }

    public void autoRefresh(int position) {
        // Only the entrusted tab (index 2) gets its loading flag set before the refresh.
        if (position == 2) {
            fragmentList.get(position).setLoadingBoolean(true);
        }
        getGuestData(getViewPagerIndex());
    }

    public int getViewPagerIndex() {
        if (vp_tab_viewpager != null) {
            // Before initView has run there is no pager, so index 0 is returned.
            return vp_tab_viewpager.getCurrentItem();
        }
        return 0;
    }

    public void switchPager(int i) {
        vp_tab_viewpager.setCurrentItem(i, true);
        fragmentRefresh(i);
    }

    @Override
    protected void initOnclickListenter() {
    }

    @Override
    public void onClick(View v) {
    }

    public void toRefresh() {
        getGuestData(getViewPagerIndex());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code -1 is ignored; any other code needs non-null data and result code 100 to
        // refresh.
        if (requestCode == -1) {

        } else {
            if (data != null && resultCode == 100) {
                toRefresh();
            }
        }
    }

    public void chooseStatus(int statusIndex) {
        fragmentList.get(getViewPagerIndex()).chooseStatus(statusIndex);
    }

    public boolean haveList() {
        return fragmentList.get(getViewPagerIndex()).haveList();
    }

    /**
     * @param position 对应的片段
     */
    public void getGuestData(int position) {
        // Indexes fragmentList directly, so a position outside 0..2, or a call before initData
        // fills the list, throws.
        fragmentList.get(position).autoRefresh();
    }

    public void openSearchAnim() {
        SearchPopupWindow searchPopupWindow = new SearchPopupWindow(getActivity());
        // The popup is prefilled with the current tab's keyword; onSearch applies the new keyword
        // to whichever tab is current when the search fires.
        searchPopupWindow.setText(fragmentList.get(vp_tab_viewpager.getCurrentItem()).getLikeName());
        searchPopupWindow.setHint("请输入业主姓名、电话!");
        searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
            @Override
            public void onSearch(String likeName) {
                fragmentList.get(vp_tab_viewpager.getCurrentItem()).setLikeName(likeName);
                fragmentList.get(vp_tab_viewpager.getCurrentItem()).autoRefresh();
            }

            @Override
            public void onDismiss() {

            }
        }).init(getActivity().findViewById(R.id.rl_source_title), gV(R.id.v_source_background));
    }

    public void setFragmentPosition(int position) {
        this.position = position;
    }

    public void pageRefresh(int position) {
        vp_tab_viewpager.setCurrentItem(position, true);
        // Refreshes the current pager index after the switch; only position 2 also sets a loading
        // flag.
        autoRefresh(position);
    }

    public void screening(PublicAndPrivateTenantSelectBean bean) {
        // Only tabs 0 and 1 receive the filter; on tab 2 the call does nothing.
        switch (getViewPagerIndex()) {
            case 0:
                fragmentList.get(0).screening(bean);
                break;
            case 1:
                fragmentList.get(1).screening(bean);
                break;
        }

    }

    private class OwnerToRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Both the action and the serializable page-switch extra are required; a missing
                // extras bundle throws, and the catch below swallows it.
                if (intent.getAction().equals(getString(R.string.OwnerToRefreshReceiver)) && intent.getExtras().getSerializable(getString(R.string.fragment_switch_page)) != null) {
                    FragmentSwitchPageBean fragmentSwitchPageBean = (FragmentSwitchPageBean) intent.getExtras().getSerializable(getString(R.string.fragment_switch_page));
                    // Each field uses -1 to mean skip, so one broadcast can switch pages and
                    // refresh up to two pages, in that order.
                    if (fragmentSwitchPageBean.getSwitchPage() != -1) {
                        vp_tab_viewpager.setCurrentItem(fragmentSwitchPageBean.getSwitchPage(), true);
                    }
                    if (fragmentSwitchPageBean.getRefreshOne() != -1) {
                        getGuestData(fragmentSwitchPageBean.getRefreshOne());
                    }
                    if (fragmentSwitchPageBean.getRefreshTwo() != -1) {
                        getGuestData(fragmentSwitchPageBean.getRefreshTwo());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Uses mContext, the activity set in createView, which is the same context that
            // initData registered with.
            mContext.unregisterReceiver(ownerToRefreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
