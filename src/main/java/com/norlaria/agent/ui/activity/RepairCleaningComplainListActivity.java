/*
 * Shows the repair, cleaning, complaint and broadband lists as swipeable tabs, either all four or
 * only the one named by the "defaultPage" extra. initData reads the launch extras, picks the
 * starting tab, builds the fragment list and its tab titles, registers a broadcast receiver and
 * attaches the pager. The page field is shared by the page-change listener, the search popup and
 * its callback, so each acts on the fragment of the current tab. initData uses the pager found in
 * initView, and initOnclickListenter uses the search icon built in initTitleBar, so those methods
 * must run first.
 */
package com.norlaria.agent.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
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
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.ui.fragment.BroadbandListFragment;
import com.norlaria.agent.ui.fragment.CleaningListFragment;
import com.norlaria.agent.ui.fragment.ComplaintListFragment;
import com.norlaria.agent.ui.fragment.RepaieListFragment;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修、保洁、投诉、宽带列表
 */
public class RepairCleaningComplainListActivity extends BaseActivity {

    /**
     * Read from the "housingItem" extra and handed only to the single fragment shown in single-tab
     * mode.
     */
    private HouseType housingInfo;

    /**
     * Both hold "0" to "3" for repair, cleaning, complaint and broadband: corner picks the
     * starting tab among all four, while a non-empty defaultPage limits the pager to that one
     * category.
     */
    String corner = "", defaultPage = "";


    /**
     * Category index of the current tab, written by initData and chooseViewPager and read by the
     * search listener to choose which fragment to query.
     */
    int page = 0; //当前的分页面

    private ImageView imageSearch;

    private RepaieListFragment repaieListFragment; //维修

    private CleaningListFragment cleaningListFragment; //保洁

    private ComplaintListFragment complaintListFragment; //投诉

    private BroadbandListFragment broadbandListFragment; //宽带

    private ViewPager vp_ahs_viewPager;

    /**
     * Backs the pager adapter, so the order of this list is the order of the tabs.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * String resource ids for the tab titles, kept parallel to mFragmentList, one entry per
     * fragment.
     */
    private Integer[] tablaNames = null; //分页标题

    /**
     * Must run before initData, which calls methods on the pager looked up here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        chooseTitle(3);

        View parentView = View.inflate(mContext, R.layout.layout_viewpager, null);
        addViewToParentLayout(parentView);
        vp_ahs_viewPager =  (ViewPager) findViewById(R.id.vp_lvp_viewpager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        //自定义搜索图标
        LinearLayout rParent = (LinearLayout) findViewById(R.id.ll_ttl_rParent);
        // Built here and given its click listener in initOnclickListenter, so that method depends
        // on this one running first.
        imageSearch = new ImageView(mContext);
        // Both sizes are replaced right after with a px_90 square, so only the final size matters.
        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageSearch.setLayoutParams(linearParams);
        linearParams = imageSearch.getLayoutParams();
        linearParams.height = getCount(R.dimen.px_90);
        linearParams.width = getCount(R.dimen.px_90);
        imageSearch.setLayoutParams(linearParams);
        imageSearch.setPadding(getCount(R.dimen.px_22), getCount(R.dimen.px_26), getCount(R.dimen.px_30), getCount(R.dimen.px_26));
        Drawable searchImgDraw = getResources().getDrawable(R.drawable.search_white);
        imageSearch.setImageDrawable(searchImgDraw);
        rParent.addView(imageSearch);

    }

    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle.
        corner = getIntent().getExtras().getString("Corner");
        defaultPage = getIntent().getExtras().getString("defaultPage");

        housingInfo = (HouseType) getIntent().getExtras().getSerializable("housingItem");
       // For example, "2" gives page 2, while a non-empty value outside "0" to "3" leaves page at
       // its initial 0.
       if (StringUtil.isNotEmpty(corner)) {
          if (corner.equals("0")) {// 抢修
              page = 0;
          } else if (corner.equals("1")) {// 保洁
              page = 1;
          } else if (corner.equals("2")) {// 投诉
              page = 2;

          } else if (corner.equals("3")) {//宽带

              page = 3;
          }
      } else {
          page = 0;
      }
        //初始化所有分页
        repaieListFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_lvp_viewpager, 4, new RepaieListFragment());
        cleaningListFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_lvp_viewpager, 4, new CleaningListFragment());
        complaintListFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_lvp_viewpager, 4, new ComplaintListFragment());
        broadbandListFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_lvp_viewpager, 4, new BroadbandListFragment());

        // For example, "1" sets page to 1 and puts only the cleaning fragment and title in the
        // pager; a value outside "0" to "3" adds no fragment and leaves the title array null.
        if (StringUtil.isNotEmpty(defaultPage)){ //如果有指定默认显示页面
           //将需要的页面进行初始化
            if ("0".equals(defaultPage)){
                page = 0;
                tablaNames = new Integer[]{R.string.repair};
                repaieListFragment.setHousingInfo(housingInfo);
                mFragmentList.add(repaieListFragment);
            }else if ("1".equals(defaultPage)){
                page = 1;
                tablaNames = new Integer[]{R.string.cleaning};
                cleaningListFragment.setHousingInfo(housingInfo);
                mFragmentList.add(cleaningListFragment);
            }else if ("2".equals(defaultPage)){
                page = 2;
                tablaNames = new Integer[]{R.string.complaint};
                complaintListFragment.setHousingInfo(housingInfo);
                mFragmentList.add(complaintListFragment);
            }else if ("3".equals(defaultPage)){
                page = 3;
                tablaNames = new Integer[]{R.string.broadband};
                broadbandListFragment.setHousingInfo(housingInfo);
                mFragmentList.add(broadbandListFragment);
            }
        }else {
            tablaNames = new Integer[]{R.string.repair, R.string.cleaning, R.string.complaint, R.string.broadband};
            mFragmentList.add(repaieListFragment);
            mFragmentList.add(cleaningListFragment);
            mFragmentList.add(complaintListFragment);
            mFragmentList.add(broadbandListFragment);
        }



        // Only the starting category's fragment is marked as loading here; the other tabs get this
        // in chooseViewPager when first selected.
        if (page == 0) {// 维修
            repaieListFragment.setLoading(true);
        } else if (page == 1) {// 保洁
            cleaningListFragment.setLoading(true);
        } else if (page == 2) {//投诉
            complaintListFragment.setLoading(true);
        }else if (page == 3) {//宽带
            broadbandListFragment.setLoading(true);
        }
        // Wrapped in try so a registration failure is only logged and setup continues; onDestroy
        // undoes it the same way.
        try {
            //注册广播
            mContext.registerReceiver(mHousingInfoReceiver,getHousingInfoIntentFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getItem and getCount read mFragmentList directly, so the list must be fully built before
        // the adapter is set.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };
        vp_ahs_viewPager.setAdapter(pagerAdapter);
        // A limit of four covers every tab, so fragments stay alive off screen and keep the list
        // state that haveList checks.
        vp_ahs_viewPager.setOffscreenPageLimit(4);

        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setxTabDisplayNum(4);//分页标签数
        mTabLayout.setupWithViewPager(vp_ahs_viewPager);//分页
        //循环注入标签
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(tablaNames[i].intValue());
        }
        // Only page selection matters: each selected index goes to chooseViewPager, and scroll
        // events are ignored.
        vp_ahs_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                chooseViewPager(arg0);
            }
        });

        // Called after the listener is attached, so a change of page here is reported to
        // chooseViewPager in the same way as a swipe.
        vp_ahs_viewPager.setCurrentItem(page);


    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        imageSearch.setOnClickListener(new SearchOnClickListener());
    }

    /**
     * keyCode is not checked: every key event passed to this hook finishes the activity.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    /**
     * Only the title-bar back button is handled; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ttl_back) {
            forBack();
        }

    }

    /**
     * Records the tab and starts a load only when that fragment has no list yet, so returning to
     * an already filled tab does not fetch again.
     */
    private void chooseViewPager(int index) {
        page = index;
        if (index == 0) {// 抢修
            if (!repaieListFragment.haveList()) {
                repaieListFragment.setLoading(true);
                repaieListFragment.autoRefresh();
            }
        } else if (index == 1) {// 保洁
            if (!cleaningListFragment.haveList()) {
                cleaningListFragment.setLoading(true);
                cleaningListFragment.autoRefresh();
            }
        } else if (index == 2) {// 投诉
            if (!complaintListFragment.haveList()) {
                complaintListFragment.setLoading(true);
                complaintListFragment.autoRefresh();
            }
        } else if (index == 3) {// 宽带
            if (!broadbandListFragment.haveList()) {
                broadbandListFragment.setLoading(true);
                broadbandListFragment.autoRefresh();
            }

        }

        vp_ahs_viewPager.setCurrentItem(page);
    }


    /**
     * The try catches the exception unregisterReceiver throws when the receiver was never
     * registered, for example if registration failed in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            //注销广播
            mContext.unregisterReceiver(mHousingInfoReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 指定对应的Action
     * @return
     */
    private IntentFilter getHousingInfoIntentFilter(){
        // Only this one custom action is matched, so the receiver ignores every other broadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("houseRepaicCleaningDetailsInfo");
        return intentFilter;
    }
    /**
     * 广播监听事件处理
     */
    private final BroadcastReceiver mHousingInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                 String action = intent.getAction();
                if (action.equals("houseRepaicCleaningDetailsInfo")) {
                    //指定了默认页的时候，才需要进行更新
                    if (StringUtil.isNotEmpty(defaultPage)){
                        //更新相应的数据
                        if ("0".equals(defaultPage)) {
                            if (repaieListFragment != null) {
                                repaieListFragment.autoRefresh();
                            }
                        } else if ("1".equals(defaultPage)) {
                            if (cleaningListFragment != null) {
                                cleaningListFragment.autoRefresh();
                            }
                        } else if ("2".equals(defaultPage)) {
                            if (complaintListFragment != null) {
                                complaintListFragment.autoRefresh();
                            }
                        } else if ("3".equals(defaultPage)) {
                            if (broadbandListFragment != null) {
                                broadbandListFragment.autoRefresh();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens a search popup for the current tab and pushes the entered keyword into that tab's
     * fragment.
     */
    public class SearchOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // A new popup is made on each click and filled with the keyword the current fragment
            // already holds, so an earlier search shows again.
            SearchPopupWindow searchPopupWindow = new SearchPopupWindow(RepairCleaningComplainListActivity.this);
            if (page == 0) {
                searchPopupWindow.setText(repaieListFragment.getLikeName());
            } else if (page == 1) {
                searchPopupWindow.setText(cleaningListFragment.getLikeName());
            } else if (page == 2) {
                searchPopupWindow.setText(complaintListFragment.getLikeName());
            }else if (page == 3) {
                searchPopupWindow.setText(broadbandListFragment.getLikeName());
            }
            // The hint lists the searchable fields: community name, listing number, tenant name
            // and phone, and owner name and phone.
            searchPopupWindow.setHint("小区名、房源编号、租客姓名、租客电话、业主姓名、业主电话");
            searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {

                @Override//我们点击搜索之后的回调事件，传入我们输入的关键字
                public void onSearch(String text) {
                    // page is read again at submit time, so the keyword goes to whichever tab is
                    // current when the search is confirmed, and the list reloads at once.
                    if (page == 0) {
                        repaieListFragment.setLikeName(text);
                        repaieListFragment.autoRefresh();
                    } else if (page == 1) {
                        cleaningListFragment.setLikeName(text);
                        cleaningListFragment.autoRefresh();
                    } else if (page == 2) {
                        complaintListFragment.setLikeName(text);
                        complaintListFragment.autoRefresh();
                    }else if (page == 3) {
                        broadbandListFragment.setLikeName(text);
                        broadbandListFragment.autoRefresh();
                    }
                }

                @Override
                public void onDismiss() {

                }
            }).init(gV(R.id.rl_ttl_background),
                    gV(R.id.v_lvp_background));
        }
    }
}
