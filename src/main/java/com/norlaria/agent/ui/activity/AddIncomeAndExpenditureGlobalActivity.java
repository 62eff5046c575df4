/*
 * A screen that hosts six income-and-expense pages as tabs over a ViewPager, labelled from the
 * names array in the same order. initData reads the intent extras, starts a request for the
 * cost-type dictionary and builds the six fragments. When the reply arrives, the same list is
 * handed to every page. The pages share the static instance, the current-page helpers and
 * likeName. instance is set in initView and cleared when the screen is left through forBack.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.fragment.AddDebitIncomeAndExpenditureGlobalFragment;
import com.norlaria.agent.ui.fragment.AddHousingIncomeAndExpenditureGlobalFragment;
import com.norlaria.agent.ui.fragment.AddOperationIncomeAndExpenditureGlobalFragment;
import com.norlaria.agent.ui.fragment.AddOwnerIncomeAndExpenditureGlobalFragment;
import com.norlaria.agent.ui.fragment.AddTenantIncomeAndExpenditureGlobalFragment;
import com.norlaria.agent.ui.fragment.AddUnknownIncomeAndExpenditureGlobalFragment;
import com.norlaria.agent.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddIncomeAndExpenditureGlobalActivity extends BaseActivity {

    private ViewPager mViewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private AddTenantIncomeAndExpenditureGlobalFragment pactOne;
    private AddOwnerIncomeAndExpenditureGlobalFragment pactTwo;
    private AddHousingIncomeAndExpenditureGlobalFragment pactThree;
    private AddOperationIncomeAndExpenditureGlobalFragment pactFour;
    private AddDebitIncomeAndExpenditureGlobalFragment pactFive;
    private AddUnknownIncomeAndExpenditureGlobalFragment pactSix;
    private String houseId;
    private String parentHouseId;
    private String chengZuId;
    private String hetongNo;
    private String address;
    private String likeName = "";
    /**
     * Set in initView and set back to null in forBack, so it is non-null only while this screen is
     * open, unless the screen closes some other way.
     */
    public static AddIncomeAndExpenditureGlobalActivity instance;
    //页卡名称
    private int[] names = {R.string.tenant_1, R.string.owner, R.string.housing_resources, R.string.operate, R.string.borrow, R.string.unknowns};
    private List<DictionaryBean> costTypeList;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext=this;
        instance=this;
        // mTabLayout is an inherited field, assigned here so that initData can use it.
        addViewToParentLayout(View.inflate(mContext, R.layout.layout_green_tab_and_non_scroll_viewpager, null));

        mTabLayout = (XTabLayout)findViewById(R.id.tl_ctl_layout);
        mViewPager = (ViewPager)findViewById(R.id.vp_ctl_viewPager);

    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("添加收支");
    }

    @Override
    protected void initData() {
        // Any exception while reading the extras is ignored, and the fields keep whatever had been
        // read before it.
        try {
            houseId = getIntent().getStringExtra("houseId");
            parentHouseId = getIntent().getStringExtra("parentHouseId");
            chengZuId = getIntent().getStringExtra("ChengZuId");
            hetongNo = getIntent().getStringExtra("HetongNo");
            address = getIntent().getStringExtra("address");
        } catch (Exception e) {
        }
        // The request starts here. Its reply is pushed into the six fragment fields assigned just
        // below.
        getCompanyId();
        // Each call receives the fragment manager, the pager id, the page index and a fresh
        // fragment. The return value is the page used at that index.
        pactOne = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 0, new AddTenantIncomeAndExpenditureGlobalFragment());
        pactTwo = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 1, new AddOwnerIncomeAndExpenditureGlobalFragment());
        pactThree = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 2, new AddHousingIncomeAndExpenditureGlobalFragment());
        pactFour = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 3, new AddOperationIncomeAndExpenditureGlobalFragment());
        pactFive = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 4, new AddDebitIncomeAndExpenditureGlobalFragment());
        pactSix = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 5, new AddUnknownIncomeAndExpenditureGlobalFragment());
        // Clearing first keeps the list at exactly six entries if initData runs again.
        fragmentList.clear();
        fragmentList.add(pactOne);
        fragmentList.add(pactTwo);
        fragmentList.add(pactThree);
        fragmentList.add(pactFour);
        fragmentList.add(pactFive);
        fragmentList.add(pactSix);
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
        mViewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 6 covers all five neighbours of any page, so every fragment stays alive and
        // keeps its state and cost-type list while the user swipes.
        mViewPager.setOffscreenPageLimit(6);
        mTabLayout.setxTabDisplayNum(6);
        mTabLayout.setupWithViewPager(mViewPager);
        //设置页卡名称
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(names[i]);
        }
    }
    /**
     * Switches pages with a smooth scroll. The position must be between 0 and 5.
     */
    public void choosePager(int position) {
        mViewPager.setCurrentItem(position, true);
    }
    public int getViewPagerIndex(){
        return mViewPager.getCurrentItem();
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    /**
     * A shared text value, empty by default, that any holder of this activity can read or replace.
     */
    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    //返回键点击
    private void forBack() {
        instance=null;
        finish();
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back://返回按钮，执行返回方法
                forBack();
                break;
        }
    }

    /**
     * 获取费用类型
     */

    public void getCompanyId() {

        // An empty JSON body is posted, and the reply is parsed as a list of DictionaryBean, just
        // like the charge-type dictionary.
        final String url = NetUrl.GET_COMPANY_ID;
        JSONObject jsonObject = new JSONObject();
        try {
            Log.e("TAG------", "获取费用类型URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                Log.e("TAG------", "获取费用类型返回：" + data);
                try {
                    final String jsonObject = data.toString();
                    Type type = new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType();
                    ResultArray<DictionaryBean> resultBean = JSON.parseObject(jsonObject, type);
                    // When the result or its list is null, no page is given a list. Parse errors
                    // are swallowed the same way.
                    if (resultBean.getResult() != null && resultBean.getResult().getList() != null) {
                        costTypeList = resultBean.getResult().getList();

                        // All six pages get the same list reference, not separate copies.
                        pactOne.setCostTypeList(costTypeList);
                        pactTwo.setCostTypeList(costTypeList);
                        pactThree.setCostTypeList(costTypeList);
                        pactFour.setCostTypeList(costTypeList);
                        pactFive.setCostTypeList(costTypeList);
                        pactSix.setCostTypeList(costTypeList);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void getListData(int i) {
    }

}
