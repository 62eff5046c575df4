/*
 * Shows a paged list of battle reports for the war id passed in the "id" intent extra, plus
 * today's signing and reservation counts, inside a SmartRefreshLayout. Pull-to-refresh runs
 * getListData, which requests the first page, replaces the list and updates the counts and the
 * adapter logo. Load-more runs getMoreList, which appends the next page. The getList flag lets
 * only one of these requests run at a time: the listeners clear it before sending, and both the
 * success and failure callbacks set it back. LoadMore tracks the page number and whether more
 * pages remain, and setListBackground shows an empty-state view whenever list is empty.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Report;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.BattlefieldReportListAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 战报列表界面
 */
public class BattlefieldReportListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

    /**
     * Backs the adapter; each successful refresh points it at the server's list, and
     * setListBackground reads its size.
     */
    private List<Report> list = new ArrayList<>();
    private RecyclerView rv_rlv_recycler;
    private BattlefieldReportListAdapter mAdapter;
    private LoadMore loadMore;
    /**
     * True when no list request is in flight; onRefresh and onLoadmore ignore triggers while it is
     * false.
     */
    private boolean getList = true;
    private SmartRefreshLayout srl_rlv_refresh;

    @Override
    protected void initView(Bundle savedInstanceState) {

        mContext = getApplicationContext();
        addViewToParentLayout(R.layout.activity_battlefield_report);
        srl_rlv_refresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initTitleBar() {

        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("战报");

    }

    @Override
    protected void initData() {

        findViewById(R.id.rl_rlv_parent).setBackgroundColor(getResources().getColor(R.color.order_background));

        // This runs before any data arrives, so the empty-state view appears while list is still
        // empty.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BattlefieldReportListAdapter(R.layout.item_battlefieldreportlist, list);
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.autoRefresh();
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void initOnclickListenter() {

        iv_tfour_back.setOnClickListener(this);
        findViewById(R.id.tv_rlv_again).setOnClickListener(this);

    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {

        finish();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_tfour_back://返回

                finish();

                break;

            // The retry view starts the first-page load again through autoRefresh and onRefresh.
            case R.id.tv_rlv_again://重新刷新

                srl_rlv_refresh.autoRefresh();

                break;

            default:
                break;

        }
    }

    @Override
    public void finish() {

        super.finish();

    }

    /**
     * 获取战报列表数据
     */
    private void getListData() {

        // Only the first-page request calls loadMore.inItData() before reading getPageNo;
        // getMoreList reads the page number as LoadMore left it after the previous response.
        loadMore.inItData();

        String url = NetUrl.WAR_MSG_GET_LIST;

        JSONObject reqParams = new JSONObject();
        try {

            // Page number and page size are sent as strings, and pages of 10 reports are
            // requested.
            reqParams.put("pageNo", String.valueOf(loadMore.getPageNo()));
            reqParams.put("pageSize", "10");
            reqParams.put("newWarId", getIntent().getStringExtra("id"));

            Log.e("TAG------", "获取战报列表URL：" + url);

        } catch (Exception e) {

            e.printStackTrace();

        }

        AbHttpManager.getInstance().post(mContext, url, reqParams, true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String response) {
                //解析数据
                ResultArray<Report> resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Report>>() {
                }.getType());
                // Because the list is cleared before the null check, a response without a result
                // leaves the adapter empty and the empty-state view visible.
                list.clear();
                if (resultArray.getResult() != null) {

                    // The raw response is parsed a second time to read signedCount, reserveCount
                    // and logo from its "result" object as untyped JSON rather than from
                    // resultArray.
                    JSONObject jsonObject = JSON.parseObject(JSON.parseObject(response).getString("result"));
                    String signingNumber;
                    // The count is used only when StringUtil.isNotEmpty returns true for it.
                    // Otherwise the label gets an empty suffix.
                    if (StringUtil.isNotEmpty(jsonObject.getString("signedCount"))) {
                        signingNumber = jsonObject.getString("signedCount");
                    } else {
                        signingNumber = "";
                    }
                    ((TextView) findViewById(R.id.tv_br_signingNum)).setText(getString(R.string.today_this_signing) + signingNumber);
                    // The same rule applies to reserveCount: a value of 5 appends "5" to the
                    // today_this_predetermined label, and an empty value appends nothing.
                    String predeterminedNumber;//预约
                    if (StringUtil.isNotEmpty(jsonObject.getString("reserveCount"))) {
                        predeterminedNumber = jsonObject.getString("reserveCount");
                    } else {
                        predeterminedNumber = "";
                    }
                    ((TextView) findViewById(R.id.tv_br_predeterminedNum)).setText(getString(R.string.today_this_predetermined) + predeterminedNumber);

                    // The field now refers to the server's list, so setListBackground below counts
                    // the new reports.
                    list = resultArray.getResult().getList();

                    mAdapter.setLogo(jsonObject.getString("logo"));

                    // Here isComplete is reached only with a non-null result, whereas getMoreList
                    // calls it for every successful response.
                    loadMore.isComplete(response);

                }

                mAdapter.setNewData(list);
                setListBackground();
                getList = true;
                //结束刷新
                finishRefresh();

            }

            @Override
            public void onFailure() {

                // On failure the old list is kept, but the refresh still ends and getList is
                // released so the next pull can try again.
                finishRefresh();
                setListBackground();
                getList = true;

            }
        });
    }

    /**
     * 设置列表背景
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(list.size(), findViewById(R.id.ll_rlv_background), (TextView) findViewById(R.id.tv_rlv_tishi), "战报");
    }

    /**
     * 获取更多列表数据
     */
    private void getMoreList() {

        String url = NetUrl.WAR_MSG_GET_LIST;

        JSONObject reqParams = new JSONObject();
        try {

            reqParams.put("pageNo", String.valueOf(loadMore.getPageNo()));
            reqParams.put("pageSize", "10");
            reqParams.put("newWarId", getIntent().getStringExtra("id"));

        } catch (Exception e) {

            e.printStackTrace();

        }

        AbHttpManager.getInstance().post(mContext, url, reqParams, true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String response) {

                //解析数据
                ResultArray<Report> resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Report>>() {
                }.getType());

                // Appends the page through the adapter without touching the counts, the logo or
                // the empty-state view.
                if (resultArray.getResult() != null) {

                    mAdapter.addData(resultArray.getResult().getList());

                }

                loadMore.isComplete(response);
                getList = true;
                //结束加载更多
                srl_rlv_refresh.finishLoadmore();

            }

            @Override
            public void onFailure() {

                getList = true;
                //结束加载更多
                srl_rlv_refresh.finishLoadmore();

            }
        });
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {

        srl_rlv_refresh.finishRefresh();
        // Clearing the load-more-finished state after each refresh lets paging start again from
        // the refreshed first page.
        srl_rlv_refresh.setLoadmoreFinished(false);

    }

    /**
     * 加载数据完成
     */
    public void completeLoadMore() {

        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // When LoadMore reports no further pages, completeLoadMore only stops the footer instead
        // of sending a request.
        if (loadMore.isLoad()) {

            // A load-more that arrives while a request is running is dropped without calling
            // finishLoadmore.
            if (getList) {

                getList = false;
                getMoreList();

            }

        } else {

            completeLoadMore();

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // With no network, or while another request is running, the refresh header is closed at
        // once and nothing is requested.
        if (isNetworkAvailable(mContext)) {

            if (getList) {

                getList = false;
                getListData();

            } else {
                srl_rlv_refresh.finishRefresh();
            }

        } else {
            srl_rlv_refresh.finishRefresh();
        }
    }
}
