/*
 * Hosts four list fragments in a ViewPager with labelled tabs and adds a search icon to the title
 * bar. The int field page records the selected tab; onPageSelected updates it, and getList,
 * chooseViewPager and the search listener branch on it to reach the matching fragment field. Those
 * four fields must point at the fragments actually attached, which the adapter's instantiateItem
 * override keeps true. The live activity is exposed through a public static field until forBack
 * clears it.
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
import com.norlaria.agent.ui.fragment.ResetTenancyChangeFragment;
import com.norlaria.agent.ui.fragment.ResetTenancyQuitFragment;
import com.norlaria.agent.ui.fragment.ResetTenancyReletFragment;
import com.norlaria.agent.ui.fragment.ResetTenancySubletFragment;
import com.norlaria.agent.ui.widget.SearchPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ResetTenancyActivity extends BaseActivity{
    private ViewPager vp_ahs_viewPager;
    /**
     * Pages in tab order; position i here must match tablaNames[i] and the page values 0–3 used by
     * every if-chain below.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * String resource ids for the tab titles, filled in initData and null before it runs.
     */
    private Integer[] tablaNames = null;
    private ResetTenancyQuitFragment resetTenancyQuitFragment;
    private ResetTenancySubletFragment resetTenancySubletFragment;
    private ResetTenancyReletFragment resetTenancyReletFragment;
    private ResetTenancyChangeFragment resetTenancyChangeFragment;

    private ImageView imageSearch;
    /**
     * Index of the selected tab, 0–3, starting at 0 and rewritten by onPageSelected; a value
     * outside 0–3 makes every page-based branch do nothing.
     */
    int page = 0;
    public static ResetTenancyActivity instance = null;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        instance = this;
        chooseTitle(3);
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_reset_tenancy, null));
        vp_ahs_viewPager = (ViewPager) findViewById(R.id.vp_lvp_viewpager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        LinearLayout title= (LinearLayout) findViewById(R.id.ll_ttl_rParent);
        imageSearch = new ImageView(mContext);
        ViewGroup.LayoutParams linearParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        imageSearch.setLayoutParams(linearParams);
        // The params are set once, then read back and resized to px_90 on both sides, so the icon
        // ends up a fixed square rather than wrap/match sized.
        linearParams= imageSearch.getLayoutParams();
        linearParams.height=getCount(R.dimen.px_90);
        linearParams.width=getCount(R.dimen.px_90);
        imageSearch.setLayoutParams(linearParams);
        imageSearch.setPadding(getCount(R.dimen.px_22),getCount(R.dimen.px_26),getCount(R.dimen.px_30),getCount(R.dimen.px_26));
        imageSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_white));
        // initOnclickListenter dereferences imageSearch, so this method must have run before it.
        title.addView(imageSearch);
    }
    @Override
    protected void initData() {
        resetTenancyQuitFragment=new ResetTenancyQuitFragment();
        resetTenancySubletFragment=new ResetTenancySubletFragment();
        resetTenancyReletFragment=new ResetTenancyReletFragment();
        resetTenancyChangeFragment=new ResetTenancyChangeFragment();
        tablaNames=new Integer[]{R.string.retreat,R.string.sublet,R.string.rerent,R.string.exchange};
        mFragmentList.add(resetTenancyQuitFragment);
        mFragmentList.add(resetTenancySubletFragment);
        mFragmentList.add(resetTenancyReletFragment);
        mFragmentList.add(resetTenancyChangeFragment);
        // Only the fragment for the starting page gets its loading flag here, before the adapter
        // exists; the others are flagged when first selected, in chooseViewPager.
        if(page==0){
            resetTenancyQuitFragment.setLoading(true);
        }else if(page==1){
            resetTenancySubletFragment.setLoading(true);
        }else if(page==2){
            resetTenancyReletFragment.setLoading(true);
        }else if(page==3){
            resetTenancyChangeFragment.setLoading(true);
        }
        FragmentPagerAdapter tabFragmentPagerAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
            @Override
            public int getCount() {
                return mFragmentList.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment the FragmentManager already holds,
                // such as one restored after recreation, instead of calling getItem. The list
                // entry and typed field are therefore replaced with it, so later autoRefresh or
                // search calls reach the attached fragment rather than an unattached new one.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragmentList.set(position, fragment);
                if(position==0){
                    resetTenancyQuitFragment=(ResetTenancyQuitFragment) fragment;
                }else if(position==1){
                    resetTenancySubletFragment=(ResetTenancySubletFragment) fragment;
                }else if(position==2){
                    resetTenancyReletFragment=(ResetTenancyReletFragment) fragment;
                }else if(position==3){
                    resetTenancyChangeFragment=(ResetTenancyChangeFragment) fragment;
                }
                return fragment;
            }
        };

        vp_ahs_viewPager.setAdapter(tabFragmentPagerAdapter);
        // A limit of 4 with four pages keeps every page alive once created, so a tab's loaded list
        // survives swiping away and haveList can skip reloading it.
        vp_ahs_viewPager.setOffscreenPageLimit(4);
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setxTabDisplayNum(4);
        mTabLayout.setupWithViewPager(vp_ahs_viewPager);
        // tablaNames has four entries, so a tab count above 4 would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(tablaNames[i]);

        }
        vp_ahs_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // page must be updated before chooseViewPager and before any later search or
                // getList call, since they all read it to pick the fragment.
                page=i;
                chooseViewPager(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Moves to the starting tab, the one whose fragment was flagged loading above.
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
    /**
     * Back逻辑处理
     */
    public void forBack(){
        // Clearing the static reference before finish keeps callers that check instance from
        // reaching a finishing activity.
        instance=null;
        finish();
    }

    /**
     * 刷新列表方法
     */
    public void getList(){
        // Refreshes only the current tab's fragment; for example page 2 calls
        // resetTenancyReletFragment.autoRefresh() and the other tabs keep their data.
        if(page==0){
            resetTenancyQuitFragment.autoRefresh();
        }else if(page==1){
            resetTenancySubletFragment.autoRefresh();
        }else if(page==2){
            resetTenancyReletFragment.autoRefresh();
        }else if(page==3){
            resetTenancyChangeFragment.autoRefresh();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only a view with id iv_ttl_back is handled; any other id falls through with no
            // action.
            case R.id.iv_ttl_back://Back
                forBack();
                break;
        }
    }
    /**
     * Lazy-loads a tab on selection: a fragment that already has a list is left as is, otherwise
     * it is flagged loading and refreshed, so swiping back to a tab refetches only while haveList
     * returns false.
     */
    private void chooseViewPager(int i){
        switch (i){
            case 0:
                if(!resetTenancyQuitFragment.haveList()){//判断是否已有列表，无列表则执行刷新列表
                    resetTenancyQuitFragment.setLoading(true);
                    resetTenancyQuitFragment.autoRefresh();
                }
                break;
            case 1:
                if(!resetTenancySubletFragment.haveList()){//判断是否已有列表，无列表则执行刷新列表
                    resetTenancySubletFragment.setLoading(true);
                    resetTenancySubletFragment.autoRefresh();
                }
                break;
            case 2:
                if(!resetTenancyReletFragment.haveList()){//判断是否已有列表，无列表则执行刷新列表
                    resetTenancyReletFragment.setLoading(true);
                    resetTenancyReletFragment.autoRefresh();
                }
                break;
            case 3:
                if(!resetTenancyChangeFragment.haveList()){//判断是否已有列表，无列表则执行刷新列表
                    resetTenancyChangeFragment.setLoading(true);
                    resetTenancyChangeFragment.autoRefresh();
                }
                break;
        }
    }
    /**
     * 查找弹窗事件
     */
    public class SearchOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A new popup is built on every tap, so nothing carries over between searches except
            // the keyword read back from the current tab's fragment.
            SearchPopupWindow searchPopupWindow = new SearchPopupWindow(ResetTenancyActivity.this);
            if(page==0){
                searchPopupWindow.setText(resetTenancyQuitFragment.getLikeName());
            }else if(page==1){
                searchPopupWindow.setText(resetTenancySubletFragment.getLikeName());
            }else if(page==2){
                searchPopupWindow.setText(resetTenancyReletFragment.getLikeName());
            }else if(page==3){
                searchPopupWindow.setText(resetTenancyChangeFragment.getLikeName());
            }
            searchPopupWindow.setHint("小区名、房源编号、租客姓名/电话、处理人/电话");
            searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
                @Override
                public void onSearch(String trim) {
                    // page is read when the search is confirmed, not when the popup opened, so the
                    // keyword goes to whichever tab is selected at that moment.
                    if(page==0){
                        resetTenancyQuitFragment.setLikeName(trim);
                        resetTenancyQuitFragment.autoRefresh();
                    }else if(page==1){
                        resetTenancySubletFragment.setLikeName(trim);
                        resetTenancySubletFragment.autoRefresh();
                    }else if(page==2){
                        resetTenancyReletFragment.setLikeName(trim);
                        resetTenancyReletFragment.autoRefresh();
                    }else if(page==3){
                        resetTenancyChangeFragment.setLikeName(trim);
                        resetTenancyChangeFragment.autoRefresh();
                    }
                }

                // Dismissing without searching does nothing; the fragment keeps its previous
                // keyword and list.
                @Override
                public void onDismiss() {

                }
            }).init(gV(R.id.rl_ttl_background),gV(R.id.v_lvp_background));

        }
    }

}
