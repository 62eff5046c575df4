/*
 * Three-tab child pager under the tenant page: private guests at 0, public guests at 1 and
 * reservations at 2, held in this fragment's child fragment manager. A sub-list is loaded when its
 * tab is shown empty, and refresh, search and screening calls go to the current sub-tab.
 * getGuestData is the single place that maps an index to a child's autoRefresh. The parent must
 * set position and firstLoading before initData runs. A broadcast receiver, registered in initData
 * and unregistered in onDestroy, can switch the tab and refresh up to two lists.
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

/**
 * Description:租客
 */
public class ResourceTenantFragment extends BaseFragment {

    //顶部Tab 标题
    private Integer[] tablaNames = {R.string.si_ke, R.string.gong_ke, R.string.yu_yue};
    private XTabLayout tl_tab_layout;
    private ViewPager mViewPager;
    private PrivateTenantFragment privateGuest;
    private PublicTenantFragment publicGuest;
    private TenantReserveFragment orderGuest;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ResourceTenantReceiver resourceTenantReceiver;

    @Override
    protected int inflateView() {
        return R.layout.fragment_source_tenant_or_owner;
    }

    /**
     * Set by ResourcePoolFragment when this is the starting page. This class only stores the value
     * and returns it from isFirstLoading.
     */
    private boolean firstLoading = false;

    public boolean isFirstLoading() {
        return firstLoading;
    }

    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
    }

    /**
     * Starting sub-tab. It is read only in initData, so setFragmentPosition has no effect after
     * that.
     */
    int position = 0;

    public void setFragmentPosition(int position) {
        this.position = position;
    }
    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        tl_tab_layout = (XTabLayout) gV(R.id.tl_tab_layout);
        mViewPager = (ViewPager) gV(R.id.vp_tab_viewpager);
    }

    @Override
    protected void initData() {
        // Uses the child fragment manager because these pages live inside a fragment that is
        // itself a pager page.
        privateGuest = Utils.restoredPage(getChildFragmentManager(), R.id.vp_tab_viewpager, 0, new PrivateTenantFragment());//私客
        publicGuest = Utils.restoredPage(getChildFragmentManager(), R.id.vp_tab_viewpager, 1, new PublicTenantFragment());//公客
        orderGuest = Utils.restoredPage(getChildFragmentManager(), R.id.vp_tab_viewpager, 2, new TenantReserveFragment());//预约
        // Only the two guest lists get a source tag; the reservation page gets none.
        privateGuest.setGuestResource("private_guest");
        publicGuest.setGuestResource("public_guest");
        fragmentList.clear();
        fragmentList.add(0, privateGuest);
        fragmentList.add(1, publicGuest);
        fragmentList.add(2, orderGuest);
        // Only the starting sub-page is given setLoadingBoolean(true).
        if (position == 0){
            privateGuest.setLoadingBoolean(true);
        }else if (position == 1){
            publicGuest.setLoadingBoolean(true);
        }else if (position == 2){
            orderGuest.setLoadingBoolean(true);
        }
        FragmentPagerAdapter fpaper = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        mViewPager.setAdapter(fpaper);
        // A limit of 3 keeps all three pages attached while another tab is shown, so switching
        // tabs does not destroy their views.
        mViewPager.setOffscreenPageLimit(3);
        tl_tab_layout.setSelectedTabIndicatorHeight(0);
        tl_tab_layout.setxTabDisplayNum(3);
        tl_tab_layout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tl_tab_layout.getTabCount(); i++) {
            tl_tab_layout.getTabAt(i).setText(tablaNames[i]);
        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Moves the pager to the starting sub-tab. The listener above is already registered, so a
        // resulting page change reaches chooseViewPager.
        tl_tab_layout.getTabAt(position).select();
        //广播接收器设置
        try {
            // The action string comes from the same resource that onReceive compares against. Any
            // exception is caught and printed, so a failed registration does not stop setup.
            IntentFilter filter = new IntentFilter(getString(R.string.ResourceTenantReceiver));
            resourceTenantReceiver = new ResourceTenantReceiver();
            getActivity().registerReceiver(resourceTenantReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Description:选择viewpager 页面
     */
    public void chooseViewPager(int position) {
        //如果切换到此页面以及，跳过网络请求
        //当前是哪个页面
        if (position == 0) {
            // The private and public tabs reload only when their list is empty. For the
            // reservation tab, an existing fragment is only given the loading flag.
            if (privateGuest.getList().size() == 0) {
                getGuestData(getViewPagerIndex());
            }
        } else if (position == 1) {
            if (publicGuest.getList().size() == 0) {
                getGuestData(getViewPagerIndex());
            }
        } else if (position == 2) {
            if (orderGuest != null){
                orderGuest.setLoadingBoolean(true);
            }else {
                getGuestData(getViewPagerIndex());
            }
        }
    }

    /**
     * Description:刷新当前页面
     */
    public void autoRefresh(int fragmentPosition) {
        // Index 2 also sets the reservation loading flag. The refresh itself then goes to the
        // sub-tab the pager currently shows.
        if(fragmentPosition == 2){
            orderGuest.setLoadingBoolean(true);
        }
        getGuestData(getViewPagerIndex());
    }

    /**
     * Description:获取选中哪个ViewPage
     * 0 是私客   1是公客 2是预约
     */
    public int getViewPagerIndex() {
        // There is no null check here, so initView must have run before this is called.
        int viewPagerIndex = mViewPager.getCurrentItem();
        return viewPagerIndex;
    }

    /**
     * Description:设置选中Viewpage
     */
    public void setViewPager(int position) {
        // The explicit chooseViewPager call covers selecting the tab that is already current,
        // where the pager fires no selection event.
        mViewPager.setCurrentItem(position, true);
        chooseViewPager(position);

    }

    /**
     * Description:刷新当前页面
     */
    public void toRefresh() {
        getGuestData(getViewPagerIndex());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code -1 or no data are ignored. Of the remaining results, only
        // result code 100 causes a refresh of the current sub-tab.
        if (requestCode == -1 || data == null) {
            return;
        }
        switch (resultCode) {
            case 100:
                toRefresh();
                break;
        }
    }

    /**
     * Description:刷新选中的列表
     */
    public void getGuestData(int viewPagerIndex) {
        // Any index outside 0 to 2 does nothing.
        switch (viewPagerIndex) {
            case 0://私客
                privateGuest.autoRefresh();
                break;
            case 1://公客
                publicGuest.autoRefresh();
                break;
            case 2://预约
                orderGuest.autoRefresh();
                break;
        }
    }

    /**
     * 打开当前页面的搜索框
     */
    public void openSearchAnim() {
        // The popup starts with the keywords already stored on the visible child.
        SearchPopupWindow searchPopupWindow = new SearchPopupWindow(getActivity());
        if (mViewPager.getCurrentItem() == 0) {//私客
            searchPopupWindow.setText(privateGuest.getKeyWords());
        } else if (mViewPager.getCurrentItem() == 1) {//公客
            searchPopupWindow.setText(publicGuest.getKeyWords());
        } else if (mViewPager.getCurrentItem() == 2) {//预约
            searchPopupWindow.setText(orderGuest.getKeyWords());
        }
        searchPopupWindow.setHint("请输入租客姓名、电话!");

        // On search, the current tab is read again, so if the tab changed while the popup was
        // open, the new tab receives the keyword and refreshes. The popup is anchored to the
        // activity's title bar and this fragment's background view.
        searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
            @Override
            public void onSearch(String text) {
                if (mViewPager.getCurrentItem() == 0) {//私客
                    privateGuest.setKeyWords(text);
                    privateGuest.autoRefresh();
                } else if (mViewPager.getCurrentItem() == 1) {//公客
                    publicGuest.setKeyWords(text);
                    publicGuest.autoRefresh();
                } else if (mViewPager.getCurrentItem() == 2) {//预约
                    orderGuest.setKeyWords(text);
                    orderGuest.autoRefresh();
                }
            }

            @Override
            public void onDismiss() {

            }
        }).init(getActivity().findViewById(R.id.rl_source_title), gV(R.id.v_source_background));
    }

    /**
     * 当前Viewpager的Item里面是否存在list数据
     */
    public boolean haveList() {
        // Returns false for any index outside 0 to 2.
        boolean havePublicList = false;
        switch (getViewPagerIndex()) {
            case 0://私客
                havePublicList = privateGuest.haveList();
                break;
            case 1://公客
                havePublicList = publicGuest.haveList();
                break;
            case 2://预约
                havePublicList = orderGuest.haveList();
                break;
        }
        return havePublicList;
    }

    /**
     * 根据筛选条件请求网络数据
     */
    public void screening(PublicAndPrivateTenantSelectBean condition) {
        // Only the two guest tabs take filter conditions; on the reservation tab the call does
        // nothing.
        switch (getViewPagerIndex()) {
            case 0://私客
                privateGuest.screening(condition);
                break;
            case 1://公客
                publicGuest.screening(condition);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册接收器
        try {
            // Unregisters through mContext, which createView set to the same activity that
            // registered the receiver. A failure, for example when registration never succeeded,
            // is caught and printed.
            mContext.unregisterReceiver(resourceTenantReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 租客公客以及预约界面跳转
     * 接收器
     */
    private class ResourceTenantReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the action matches and a FragmentSwitchPageBean is stored under the
            // fragment_switch_page key. A value of -1 means skip: for switchPage, do not move. For
            // refreshOne, refresh the current tab instead. For refreshTwo, do no second refresh.
            // For example, switchPage 2, refreshOne -1 and refreshTwo 0 moves to reservations,
            // refreshes the tab now current, and then refreshes private guests.
            try {
                String action = intent.getAction();
                if (action.equals(getString(R.string.ResourceTenantReceiver)) && intent.getExtras().getSerializable(getString(R.string.fragment_switch_page)) != null) {
                    FragmentSwitchPageBean fragmentSwitchPageBean = (FragmentSwitchPageBean) intent.getExtras().getSerializable(getString(R.string.fragment_switch_page));
                    //跳哪个页面？
                    if (fragmentSwitchPageBean.getSwitchPage() != -1) {
                        mViewPager.setCurrentItem(fragmentSwitchPageBean.getSwitchPage(), true);
                    }
                    if (fragmentSwitchPageBean.getRefreshOne() != -1) {
                        getGuestData(fragmentSwitchPageBean.getRefreshOne());
                    } else {
                        getGuestData(getViewPagerIndex());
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
}
