/*
 * Lets the user search houses in two steps and open a matching house's details. Typing fills a
 * list of seven search categories, each row carrying the typed text. Tapping a category stores its
 * number in isZkYz and the text in likeName, shows the pull-to-refresh result list and starts a
 * refresh. onRefresh and onLoadmore then post isZkYz and likeName to the screening endpoint
 * through getListData and getMoreListData. Tapping a result checks its status against isType
 * before HousingDetailsActivity is opened. The getList flag lets only one request run at a time,
 * and islod stops paging once a short page arrives.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.HomePageSearchAdapter;
import com.norlaria.agent.ui.adapter.HomePageTwoLevelSearchAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshLoadmoreListener so that the SmartRefreshLayout calls onRefresh and
 * onLoadmore here; autoRefresh reaches the network only through that callback.
 */
public class HomePageSearchActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private HomePageSearchAdapter mHouseDataAdapter;
    private List<HouseBean> mHouseDataList = new ArrayList<>();
    private List<HouseBean> mTwoLevelList = new ArrayList<>();
    private HomePageTwoLevelSearchAdapter mHomePageTwoLevelSearchAdapter;

    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;

    /**
     * Result row last tapped in the result list; it is replaced on every tap.
     */
    private HouseBean wxBjSearchList;
    /**
     * Next page number to request; getListData resets it to 1 and each request posts the current
     * value and then increments it.
     */
    private int pager;
    private RecyclerView rv_rlv_recycler_level_screen;
    /**
     * Extra from the caller that selects which house statuses a tapped result may have; an empty
     * or missing value blocks every selection with a toast.
     */
    private String isType = "";
    /**
     * When the caller passes "0", the voice input dialog opens as soon as the screen starts.
     */
    private String isYuYin = "";
    /**
     * True while the search box is empty; onClick reads it to decide whether the right-hand button
     * starts voice input or clears the text.
     */
    private boolean isYuYinEdit = true;
    /**
     * Search category from 1 to 7, set from the tapped row of the category list; it is sent as the
     * prefix of likeName and stamped onto every returned house.
     */
    private int isZkYz = 1;
    private String likeName = "";
    /**
     * Request gate: false while a refresh or load-more request is in flight, reset to true by
     * finishRefresh and finishLoadmore.
     */
    private boolean getList = true;
    private int chooseMap;
    private String isAdd;
    /**
     * Whether more pages may exist; a refresh resets it to true and a page with fewer than 9 rows
     * sets it to false.
     */
    private boolean islod = true;

    @Override
    protected void initView(Bundle intentExtras) {
        // mContext is used by the adapters, dialogs and HTTP calls below, so it must be set before
        // initData runs.
        mContext = this;
        removeTitle();
        addViewToParentLayout(R.layout.activity_homepage_search);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler_level_screen = (RecyclerView) gV(R.id.rv_rlv_recycler_level_screen);
    }

    @Override
    protected void initTitleBar() {
        //沉侵式状态栏
        addStatusBar(gV(R.id.v_tfour_status_bar));
    }

    @Override
    protected void initData() {
        gIV(R.id.iv_ahs_button).setImageDrawable(getResources().getDrawable(R.drawable.home_yuyin));

        // The screen starts with the category list shown and the result list hidden; onTextChanged
        // and the category click switch between them later.
        rv_rlv_recycler_level_screen.setVisibility(View.VISIBLE);
        srl_rlv_refresh.setVisibility(View.GONE);
        // If the intent has no extras, getExtras returns null and the call throws; the catch keeps
        // the field defaults (isType and isYuYin empty, chooseMap 0).
        try {
            Bundle bundle = getIntent().getExtras();
            chooseMap = bundle.getInt("chooseMap");
            isAdd = bundle.getString("isAdd");

            isType = bundle.getString("isType");
            isYuYin = bundle.getString("isYuYin");
        } catch (Exception e) {

        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_rlv_recycler.setLayoutManager(linearLayoutManager);
        mHouseDataAdapter = new HomePageSearchAdapter(mContext, R.layout.item_search_homepage, mHouseDataList);
        rv_rlv_recycler.setAdapter(mHouseDataAdapter);

        final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        rv_rlv_recycler_level_screen.setLayoutManager(linearLayoutManager1);
        mHomePageTwoLevelSearchAdapter = new HomePageTwoLevelSearchAdapter(R.layout.item_search_two_level, mTwoLevelList);
        rv_rlv_recycler_level_screen.setAdapter(mHomePageTwoLevelSearchAdapter);

        srl_rlv_refresh.setEnableRefresh(true);//是否启用下拉刷新功能
        // Both pull-down refresh and load-more are delivered to onRefresh and onLoadmore in this
        // class.
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);

        rv_rlv_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                linearLayoutManager.findLastVisibleItemPosition();
                mHouseDataAdapter.getItemCount();
            }
        });

        // Voice input fills the search box directly, which fires the same TextWatcher as typing.
        if (StringUtil.isNotEmpty(isYuYin) && isYuYin.equals("0")) {
            new XunFeiSoundDialog(mContext, gET(R.id.et_ahs_srkuang), true);
        }
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.iv_ahs_button).setOnClickListener(this);
        gV(R.id.tv_ahs_cancel).setOnClickListener(this);

        gET(R.id.et_ahs_srkuang).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the microphone icon and hides both lists.
                if (getTextString(R.id.et_ahs_srkuang).equals("")) {
                    isYuYinEdit = true;
                    gIV(R.id.iv_ahs_button).setImageDrawable(getResources().getDrawable(R.drawable.home_yuyin));

                    rv_rlv_recycler_level_screen.setVisibility(View.GONE);
                    srl_rlv_refresh.setVisibility(View.GONE);

                } else {
                    // Non-empty text swaps the button to a delete icon so that onClick clears the
                    // box instead of starting voice input.
                    isYuYinEdit = false;
                    gIV(R.id.iv_ahs_button).setImageDrawable(getResources().getDrawable(R.drawable.pact_delete_white));

                    // The two cases reduce to "the result list is hidden", whatever the category
                    // list's state; typing then rebuilds the category rows instead of searching.
                    if (srl_rlv_refresh.getVisibility() == View.GONE && rv_rlv_recycler_level_screen.getVisibility() == View.GONE
                            || srl_rlv_refresh.getVisibility() == View.GONE && rv_rlv_recycler_level_screen.getVisibility() == View.VISIBLE) {

                        if (srl_rlv_refresh.getVisibility() == View.GONE && rv_rlv_recycler_level_screen.getVisibility() == View.GONE) {
                            rv_rlv_recycler_level_screen.setVisibility(View.VISIBLE);
                        }

                        // Rebuilds all seven rows from scratch, so the text set below is the only
                        // content each row has.
                        setTwoLevelData();
                        // Every category row carries the same current text; the category click
                        // later reads it back as likeName.
                        for (HouseBean twoLevelContent : mTwoLevelList) {
                            twoLevelContent.setTwoScrenntContent("");
                            twoLevelContent.setTwoScrenntContent(getTextString(R.id.et_ahs_srkuang));
                        }
                        mHomePageTwoLevelSearchAdapter.notifyDataSetChanged();
                    } else {
                        likeName = getTextString(R.id.et_ahs_srkuang);
                        autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mHouseDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Utils.closeInPut(mContext, gET(R.id.et_ahs_srkuang));
                wxBjSearchList = (HouseBean) adapter.getData().get(position);
                // The placeholder row added by getListData for an empty result only shows its own
                // text as a toast.
                if ("无对应房源!".equals(wxBjSearchList.getFangjianName())) {
                    Utils.showToast(mContext, wxBjSearchList.getFangjianName());
                } else {
                    // StringUtil.isNotEmpty returns true when the value is present
                    if (!StringUtil.isNotEmpty(isType) || !StringUtil.isNotEmpty(wxBjSearchList.getStatus())) {
                        Utils.showToast(HomePageSearchActivity.this, "未获取到房源状态!");
                        return;
                    }

                    // Type "1" accepts only statuses "20", "10" and "11"; any other status shows a
                    // toast and stays on this screen.
                    if ("1".equals(isType)) {
                        if (wxBjSearchList.getStatus().equals("20") || wxBjSearchList.getStatus().equals("10")
                                || wxBjSearchList.getStatus().equals("11")) {
                            toSetResultAndFinish(wxBjSearchList);
                        } else {
                            Utils.showToast(HomePageSearchActivity.this, "空置和配置房源才可以预定");
                        }
                    } else if ("2".equals(isType) || "3".equals(isType) || "4".equals(isType) || "5".equals(isType) || "11".equals(isType)) {
                        toSetResultAndFinish(wxBjSearchList);
                    } else if ("6".equals(isType)) {
                        if (wxBjSearchList.getStatus().equals("20") || wxBjSearchList.getStatus().equals("10")
                                || wxBjSearchList.getStatus().equals("11") || wxBjSearchList.getStatus().equals("30")) {
                            toSetResultAndFinish(wxBjSearchList);
                        } else {
                            Utils.showToast(HomePageSearchActivity.this, "空置、配置、预定的房源才可以签约");
                        }
                    } else if ("7".equals(isType) || "8".equals(isType) || "9".equals(isType)) {
                        if (wxBjSearchList.getStatus().equals("20")) {
                            toSetResultAndFinish(wxBjSearchList);
                        } else {
                            Utils.showToast(HomePageSearchActivity.this, "不可添加业主合同");
                        }
                    } else {
                        toSetResultAndFinish(wxBjSearchList);
                    }
                }
            }
        });

        mHomePageTwoLevelSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Row position maps directly to the category number: position 0 gives 1 and
                // position 6 gives 7. A position outside 0 to 6 leaves isZkYz unchanged.
                if (adapter.getData().get(position) != null) {
                    HouseBean twoLevelContent = (HouseBean) adapter.getData().get(position);
                    try {
                        switch (position) {
                            case 0:
                                isZkYz = 1;
                                break;
                            case 1:
                                isZkYz = 2;
                                break;
                            case 2:
                                isZkYz = 3;
                                break;
                            case 3:
                                isZkYz = 4;
                                break;
                            case 4:
                                isZkYz = 5;
                                break;
                            case 5:
                                isZkYz = 6;
                                break;
                            case 6:
                                isZkYz = 7;
                                break;
                        }
                    } catch (Exception e) {

                    }
                    // The text stamped on the row by onTextChanged becomes the search term; the
                    // category list is then hidden and the result list shown.
                    likeName = twoLevelContent.getTwoScrenntContent();
                    srl_rlv_refresh.setVisibility(View.VISIBLE);
                    rv_rlv_recycler_level_screen.setVisibility(View.GONE);
                    // Clears the old results so they are not shown while the new query runs;
                    // autoRefresh then triggers onRefresh.
                    mHouseDataAdapter.setNewData(null);
                    autoRefresh();
                }
            }
        });
    }

    /**
     * Any key delivered here closes the keyboard and leaves the screen, the same as the cancel
     * button.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ahs_button:
                // isYuYinEdit is true only while the box is empty, so the button either starts
                // voice input or clears the text.
                if (isYuYinEdit) {
                    new XunFeiSoundDialog(mContext, gET(R.id.et_ahs_srkuang), true);
                } else {
                    // Clearing the text fires onTextChanged with an empty string, which hides both
                    // lists and restores the microphone icon.
                    gET(R.id.et_ahs_srkuang).setText("");
                    gET(R.id.et_ahs_srkuang).setHint("搜索房源编号、小区名称、房间号、租客姓名");
                }
                break;
            case R.id.tv_ahs_cancel:
                forBack();
                break;
        }
    }

    private void forBack() {
        Utils.closeInPut(mContext, gET(R.id.et_ahs_srkuang));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Loads the first page and replaces the whole result list. Called only from onRefresh once the
     * getList gate is taken.
     */
    public void getListData() {
        pager = 1;
        islod = true;
        JSONObject params = new JSONObject();
        // Query string is category, colon, text, then "&"; for example isZkYz 2 and likeName "abc"
        // send "2:abc&".
        params.put("likeName", isZkYz + ":" + likeName + "&");
        params.put("pageSize", 20);
        // Posts nextPage 1 and leaves pager at 2, so the next load-more asks for page 2.
        params.put("nextPage", pager++);

        AbHttpManager.getInstance().post(mContext, NetUrl.HOMEPAGE_SCREEN, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String t) {
                // Clearing first means a failed result code or an empty list falls through to the
                // placeholder check below.
                mHouseDataList.clear();
                if (Utils.getResultCode(mContext, t, true)) {
                    ResultArray<HouseBean> resultArray = JSON.parseObject(t.toString(), new TypeToken<ResultArray<HouseBean>>() {
                    }.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {
                        // The list field now refers to the parsed list, so the placeholder below
                        // and later addData calls work on that same list.
                        mHouseDataList = resultArray.getResult().getList();
                        for (HouseBean houseBean : mHouseDataList) {
                            // Tags each house with the category that found it.
                            houseBean.setYzAndZk(isZkYz);
                        }
                        mHouseDataAdapter.setNewData(mHouseDataList);
                    }
                }

                // With no results, one placeholder row is shown; the result click listener
                // recognises it by its name.
                if (mHouseDataList == null || mHouseDataList.size() == 0) {
                    HouseBean houseBean = new HouseBean();
                    houseBean.setFangjianName("无对应房源!");
                    mHouseDataList.add(houseBean);
                    mHouseDataAdapter.setNewData(mHouseDataList);
                }
                // Also releases the getList gate and re-enables load-more.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                finishRefresh();
            }
        });
    }

    /**
     * Appends the next page to the current results. Called only from onLoadmore while islod and
     * getList allow it.
     */
    public void getMoreListData() {
        JSONObject params = new JSONObject();
        params.put("likeName", isZkYz + ":" + likeName + "&");
        params.put("pageSize", 20);
        // Sends the current page and advances it even if the request fails, so a failed page is
        // not asked for again.
        params.put("nextPage", pager++);
        AbHttpManager.getInstance().post(mContext, NetUrl.HOMEPAGE_SCREEN, params, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String t) {
                ResultArray<HouseBean> resultArray = JSON.parseObject(t.toString(), new TypeToken<ResultArray<HouseBean>>() {
                }.getType());
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {
                    for (HouseBean houseBean : resultArray.getResult().getList()) {
                        houseBean.setYzAndZk(isZkYz);
                    }
                    mHouseDataAdapter.addData(resultArray.getResult().getList());
                    // A short page ends paging: with 5 rows returned, islod becomes false and the
                    // next pull shows the "no more" toast instead of sending a request.
                    if (resultArray.getResult().getList().size() < 9) {
                        islod = false;
                    }
                }
                // Releases the getList gate so that the next refresh or load-more can run.
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
            }
        });
    }


    /**
     * Starts the refresh animation; the layout then calls onRefresh, which performs the request.
     */
    private void autoRefresh() {
        srl_rlv_refresh.autoRefresh();
    }

    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after a refresh, so paging can resume for the new query.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 加载完成，没有更多数据了
     */
    public void completeLoadMore() {
        // Reached from onLoadmore once islod is false; it ends the pull with a toast and sends no
        // request.
        Toast.makeText(mContext, "没有更多了、", Toast.LENGTH_SHORT).show();
        mHouseDataAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (islod) {
            // Without network, or while a request is in flight, the pull just ends and the page
            // counter is left unchanged.
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreListData();
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // getList is cleared before the request so that a second pull during the request ends
        // immediately through finishRefresh.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    /**
     * Builds the address text from area, building, unit and room values, using empty strings for
     * missing values, then opens the details screen for the tapped house.
     */
    private void toSetResultAndFinish(HouseBean houseContent) {
        Intent intent = new Intent();
        if (StringUtil.isNotEmpty(houseContent.getId())) {
            intent.putExtra("houseId", houseContent.getId());
        }
        if (StringUtil.isNotEmpty(houseContent.getParentId())) {
            intent.putExtra("parentId", houseContent.getParentId());
        }
        if ((houseContent.getHetongNo() != null)) {
            intent.putExtra("hetongNum", houseContent.getHetongNo());
        } else {
            intent.putExtra("hetongNum", "");
        }
        if (StringUtil.isNotEmpty(houseContent.getZukeName())) {
            intent.putExtra("zukeName", houseContent.getZukeName());
        }
        if (StringUtil.isNotEmpty(houseContent.getZukePhone())) {
            intent.putExtra("zukePhone", houseContent.getZukePhone());
        }

        String loucen = "";
        if (StringUtil.isNotEmpty(houseContent.getQuyuCName())) {
            loucen = houseContent.getQuyuCName();
        }
        String louNo = "";
        if (StringUtil.isNotEmpty(houseContent.getLouNo())) {
            louNo = houseContent.getLouNo();
        }
        String menNo = "";
        if (StringUtil.isNotEmpty(houseContent.getMen())) {
            menNo = houseContent.getMen();
        }
        String fangNo = "";
        if (StringUtil.isNotEmpty(houseContent.getFangNo())) {
            fangNo = houseContent.getFangNo();
        }
        String fangjianName = "";
        if (StringUtil.isNotEmpty(houseContent.getFangjianName())) {
            fangjianName = houseContent.getFangjianName();
        }
        // Example: area "A", building "3", unit "2", fangNo "5" and room "01" give "A3栋2单元5-01".
        intent.putExtra("houseAddress", loucen + louNo + "栋" + menNo + "单元" + fangNo + "-" + fangjianName);

        // The details screen needs the house id; without one only a toast is shown and this screen
        // stays open.
        if (StringUtil.isNotEmpty(houseContent.getId())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", houseContent.getId());
            startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
        } else {
            Utils.showToast(HomePageSearchActivity.this, "未获取到房源标示");
        }
    }

    /**
     * Rebuilds the seven category rows in a fixed order; the category click relies on this order,
     * where position n gives isZkYz n + 1.
     */
    private void setTwoLevelData() {
        mTwoLevelList.clear();
        HouseBean houseBean = new HouseBean();
        houseBean.setTwoScreenTitleName("房源编号");
        HouseBean houseBean1 = new HouseBean();
        houseBean1.setTwoScreenTitleName("小区名称");
        HouseBean houseBean2 = new HouseBean();
        houseBean2.setTwoScreenTitleName("门牌号码");
        HouseBean houseBean3 = new HouseBean();
        houseBean3.setTwoScreenTitleName("业主姓名");
        HouseBean houseBean4 = new HouseBean();
        houseBean4.setTwoScreenTitleName("业主电话");
        HouseBean houseBean5 = new HouseBean();
        houseBean5.setTwoScreenTitleName("租客姓名");
        HouseBean houseBean6 = new HouseBean();
        houseBean6.setTwoScreenTitleName("租客电话");
        mTwoLevelList.add(houseBean);
        mTwoLevelList.add(houseBean1);
        mTwoLevelList.add(houseBean2);
        mTwoLevelList.add(houseBean3);
        mTwoLevelList.add(houseBean4);
        mTwoLevelList.add(houseBean5);
        mTwoLevelList.add(houseBean6);
    }
}
