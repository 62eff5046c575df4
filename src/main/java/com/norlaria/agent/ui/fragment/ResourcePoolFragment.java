/*
 * Hosts a two-page pager with tenants at index 0 and owners at index 1, and sends the title bar's
 * help, add and search buttons to whichever page is showing. setFragmentPosition only has an
 * effect if it is called before initData, because initData reads position and tenantPosition once.
 * Those two values decide which child is marked as first-loading, which tab starts selected, and
 * whether the tenant page opens on its third sub-tab. Page changes go through chooseViewPager,
 * which loads a page's data when it is shown. Refresh, search and screening calls are routed to
 * the tenant or owner child by getViewPagerIndex, using the two child references stored in
 * initData.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.PublicAndPrivateTenantSelectBean;
import com.norlaria.agent.ui.activity.EditOwnerDataActivity;
import com.norlaria.agent.ui.activity.EditTenantInformationActivity;
import com.norlaria.agent.ui.activity.HelptextActivity;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:资源池
 */
public class ResourcePoolFragment extends BaseFragment implements View.OnClickListener {

    //顶部Tab 标题
    private Integer[] tablaNames = {R.string.Tenant, R.string.Owner};
    private XTabLayout tl_fs_layout;
    private ViewPager vp_fs_viewpager;
    /**
     * Backs the pager adapter, so a list index is the page index: 0 is tenants and 1 is owners.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ResourceTenantFragment resourceTenantFragment;
    private ResourceOwnerFragment resourceOwnerFragment;
    // 默认选中的页面   0是租客 1是业主
    int position = 0;
    //非0时租客页默认选中预约
    int tenantPosition = 0;
    /**
     * Title i goes with body i of tenantBodys when both are passed to HelptextActivity, so the two
     * arrays must keep the same length (three each here).
     */
    private String[] tenantTitles = {"公客/私客", "预约",
            "待办"};
    private String[] tenantBodys = {"1. 租客状态：正常、我租、他租、已退、无效\n" +
            "2. 租客程度：通过后台字典定义(设置-字典管理-资源开发-重视类型)\n" +
            "3. 跟进方式：可字典定义(设置-字典管理-资源开发-跟进方式)\n" +
            "4. 指派：指派给指定人进行跟进\n" +
            "5. 转为公客/私客：将该租客转到公客/私客资源池中，成功后，跟进记录会一同转移\n" +
            "6.无效：将改租客标记为无效状态\n",
            "1. 租客状态：全部、待受理、已受理、无效 \n" +
                    "2. 预定签约：可快捷添加预定、签约，成功后状态变为已受理，可转到公客/私客\n" +
                    "3. 指派：指派给指定人进行跟进\n" +
                    "4. 转为公客/私客：将该租客转到公客/私客资源池中，成功后，跟进记录会一同转移，转移后状态变更为已受理，不能进行任何操作\n" +
                    "5. 无效：将改租客标记为无效状态\n",
            "1. 可快捷添加相关待办"};
    /**
     * Paired with ownerBodys in the same way, with two entries each.
     */
    private String[] ownerTitles = {"公盘/私盘", "待办"};
    private String[] ownerBodys = {"1. 业主状态：正常、我租、他租、已退、无效\n" +
            "2. 跟进方式：可字典定义(设置-字典管理-资源开发-跟进方式)\n" +
            "3. 录入房源：可快捷录入房源\n" +
            "4. 签约：可快捷录入业主合同\n" +
            "5. 指派：指派给指定人进行跟进\n" +
            "6. 转为公盘/私盘：将该业主转到公盘/私盘资源池中，成功后，跟进记录会一同转移\n" +
            "7. 无效：将该业主标记为无效状态\n",
            "1. 可快捷添加相关待办"};

    @Override
    protected int inflateView() {
        return R.layout.fragment_resourcepool;
    }
    /**
     * Values 0 and 1 choose the top-level page and reset tenantPosition. Any other value leaves
     * position unchanged and is stored only as a flag. For example, 1 gives position 1 and
     * tenantPosition 0, while 5 keeps the old position and sets tenantPosition to 5.
     */
    public void setFragmentPosition(int tenantPosition) {
                if (tenantPosition == 0 || tenantPosition == 1 ){
                    position = tenantPosition;
                    this.tenantPosition = 0;
                }else {
                    this.tenantPosition = tenantPosition;
                }



    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        tl_fs_layout = (XTabLayout) gV(R.id.tl_fs_layout);
        vp_fs_viewpager = (ViewPager) gV(R.id.vp_fs_viewpager);
    }

    @Override
    protected void initData() {
        Utils.setStatusBar(gV(R.id.v_source_status_bar));
        // Both children come from Utils.restoredPage, keyed by this pager's id and page index. The
        // returned objects are the ones stored here and used by every later call.
        resourceTenantFragment = Utils.restoredPage(getActivity().getSupportFragmentManager(), R.id.vp_fs_viewpager, 0, new ResourceTenantFragment());//租客
        resourceOwnerFragment = Utils.restoredPage(getActivity().getSupportFragmentManager(), R.id.vp_fs_viewpager, 1, new ResourceOwnerFragment());//业主
        // Any nonzero tenantPosition becomes sub-tab 2 on the tenant page. The tenant fragment
        // reads this value in its own initData, so it must be set before that runs.
        if (tenantPosition != 0){
            resourceTenantFragment.setFragmentPosition(2);
        }
        // Cleared first so that running initData again on this instance does not add duplicates
        // after indexes 0 and 1.
        fragmentList.clear();
        fragmentList.add(0, resourceTenantFragment);
        fragmentList.add(1, resourceOwnerFragment);
        // Only the child for the starting page is marked. position can only hold 0 or 1 here,
        // because setFragmentPosition stores no other value in it.
        if (position == 0){
            resourceTenantFragment.setFirstLoading(true);
        }else if (position == 1){
            resourceOwnerFragment.setFirstLoading(true);
        }
        // The adapter serves fragmentList by index, so the page count follows the list size of
        // two.
        FragmentPagerAdapter fpaper = new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        vp_fs_viewpager.setAdapter(fpaper);
        tl_fs_layout.setSelectedTabIndicatorHeight(0);
        tl_fs_layout.setxTabDisplayNum(2);
        tl_fs_layout.setupWithViewPager(vp_fs_viewpager);
        // Tab titles are taken from tablaNames by index, so tablaNames needs at least as many
        // entries as there are tabs.
        for (int i = 0; i < tl_fs_layout.getTabCount(); i++) {
            tl_fs_layout.getTabAt(i).setText(tablaNames[i]);
        }
        // Only page selection matters: the new index goes to chooseViewPager so that page can load
        // its data.
        vp_fs_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Selecting the starting tab moves the pager to that page, and any resulting page change
        // reaches chooseViewPager through the listener registered above.
        tl_fs_layout.getTabAt(position).select();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.iv_source_search).setOnClickListener(this);
        gV(R.id.iv_source_add).setOnClickListener(this);
        gV(R.id.iv_fs_help_explain).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fs_help_explain:// 说明
                Bundle bundle = new Bundle();
                // Help content depends on the visible page. For an index other than 0 or 1 the
                // bundle stays empty, and the help screen still opens.
                switch (getViewPagerIndex()) {
                    case 0:
                        bundle.putStringArray("title", tenantTitles);
                        bundle.putStringArray("body", tenantBodys);
                        break;
                    case 1:
                        bundle.putStringArray("title", ownerTitles);
                        bundle.putStringArray("body", ownerBodys);
                        break;
                }
                startActivity(new Intent(getActivity(), HelptextActivity.class).putExtras(bundle));
                break;
            case R.id.iv_source_add://添加
                switch (getViewPagerIndex()) {
                    case 0://添加私客
                        // Each add path first checks a permission key through
                        // Utils.havePermissions, and opens its edit screen only if the check
                        // returns true.
                        if (Utils.havePermissions(mContext, true, "fq_zyc_zk_tjky")) {
                            Bundle bundlePrivateGuest = new Bundle();
                            // The tenant path tags the new record with "private_guest", the same
                            // tag ResourceTenantFragment gives its private-guest list. The owner
                            // path passes only "new".
                            bundlePrivateGuest.putString("new", "new");
                            bundlePrivateGuest.putString("chooseResource", "private_guest");
                            startActivity(new Intent(mContext, EditTenantInformationActivity.class).putExtras(bundlePrivateGuest));
                        }
                        break;
                    case 1://添加业主
                        if (Utils.havePermissions(mContext, true, "fq_zyc_yz_tjky")) {
                            Bundle bundlePrivateOwner = new Bundle();
                            bundlePrivateOwner.putString("new", "new");
                            startActivity(new Intent(mContext, EditOwnerDataActivity.class).putExtras(bundlePrivateOwner));
                        }
                        break;
                }
                break;
            case R.id.iv_source_search://搜索框
                openSearchAnim();
                break;
        }
    }

    /**
     * 打开当前页面的搜索框
     */
    public void openSearchAnim() {
        // Search is delegated to the visible child, which builds its own popup for its current
        // sub-tab.
        switch (getViewPagerIndex()) {
            case 0://租客
                resourceTenantFragment.openSearchAnim();
                break;
            case 1://业主
                resourceOwnerFragment.openSearchAnim();
                break;
        }
    }

    /**
     * Description:选择viewpager 页面
     */
    public void chooseViewPager(int position) {
        //如果切换到此页面以及，跳过网络请求
        //当前是哪个页面
        if (position == 0) {
            // The tenant page reloads only when its current sub-list is empty. It is passed this
            // pager's own index, which is 0 on this path, so the tenant fragment refreshes its
            // private-guest list.
            if (!resourceTenantFragment.haveList()) {
                resourceTenantFragment.getGuestData(getViewPagerIndex());
            }
        } else if (position == 1) {
            // The owner page reloads with argument 0 every time it is selected, without checking
            // whether its list is empty.
            if (resourceOwnerFragment != null) {
                resourceOwnerFragment.getGuestData(0);
            }
        }
    }

    /**
     * Description:刷新当前页面
     */
    public void autoRefresh() {
        // Refreshes whichever page is showing. The overload below refreshes a page chosen by the
        // caller, whatever is visible.
        switch (getViewPagerIndex()) {
            case 0://租客
                resourceTenantFragment.toRefresh();
                break;
            case 1://业主
                resourceOwnerFragment.toRefresh();
                break;
        }
    }

    /**
     * Description:刷新指定页面
     */
    public void autoRefresh(int fragmentPosition) {
        switch (fragmentPosition) {
            case 0://租客
                resourceTenantFragment.toRefresh();
                break;
            case 1://业主
                resourceOwnerFragment.toRefresh();
                break;
        }
    }
    /**
     * Description:获取选中哪个ViewPage
     * 0 是租客   1是业主
     */
    public int getViewPagerIndex() {
        int viewPagerIndex;
        // Falls back to 0 before initView has set the pager, so early calls act on the tenant
        // page.
        if (vp_fs_viewpager != null) {
            viewPagerIndex = vp_fs_viewpager.getCurrentItem();
        } else {
            viewPagerIndex = 0;
        }
        return viewPagerIndex;

    }

    /**
     * Description:设置选中Viewpage
     */
    public void setViewPager(int position) {
        // Selecting a different page can also fire onPageSelected, so chooseViewPager may run
        // twice. The explicit call covers the case where the page is already current and no event
        // fires.
        vp_fs_viewpager.setCurrentItem(position,true);
        chooseViewPager(position);
    }

    /**
     * Description: 切换选中Viewpage并刷新数据
     */
    public void pageRefresh(int position) {
        // Refreshes the requested page directly, without waiting for the pager to settle or
        // checking emptiness.
        vp_fs_viewpager.setCurrentItem(position,true);
        autoRefresh(position);
    }
    /**
     * 根据筛选条件请求网络数据
     */
    public void screening(PublicAndPrivateTenantSelectBean condition) {
        // The filter condition goes only to the visible page's child.
        switch (getViewPagerIndex()) {
            case 0://租客
                resourceTenantFragment.screening(condition);
                break;
            case 1://业主
                resourceOwnerFragment.screening(condition);
                break;
        }
    }
}
