/*
 * Shows the hour-by-hour breakdown of a leave request and its total duration. initData reads the
 * configuration id, start and end dates and an optional LeaveData bean from the intent. If the
 * bean already holds a list, it is shown straight away; otherwise an automatic refresh runs
 * onRefresh → getListData to fetch the breakdown from GET_LEAVE_DETAIL_LIST. Load-more is
 * disabled, so each fetch returns one complete list, and the getList flag stops a second fetch
 * while one is pending.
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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.LeaveData;
import com.norlaria.agent.bean.LeaveTime;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.ApplyLeaveCalculateDetailsAdapter;
import com.norlaria.agent.utils.DecimalCount;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ApplyLeaveCalculateDetailsActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private ApplyLeaveCalculateDetailsAdapter mAdapter;
    private List<LeaveTime> mList = new ArrayList<LeaveTime>();
    private LoadMore loadMore;
    private LeaveData leaveData;

    /**
     * Request guard: cleared when a fetch starts and set back to true in finishRefresh, on success
     * or failure.
     */
    private boolean getList = true;

    private String configureId, startDate, endDate;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = ApplyLeaveCalculateDetailsActivity.this.getApplicationContext();
        View view = View.inflate(mContext, R.layout.activity_applyleavecalculatedetails, null);
        addViewToParentLayout(view);

        srl_rlv_refresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("请假计算明细");
    }

    @Override
    protected void initData() {
        try {
            configureId = getIntent().getExtras().getString("id");
            startDate = getIntent().getExtras().getString("startTime");
            endDate = getIntent().getExtras().getString("endTime");
            leaveData = (LeaveData) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            configureId = "";
            startDate = "";
            endDate = "";
        }
        setListBackground();
        loadMore = new LoadMore(mContext);

        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ApplyLeaveCalculateDetailsAdapter(mContext, R.layout.applyleavecalculatedetails_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);
        // Only the refresh listener is registered, and the leave details arrive in a single
        // response with no paging.
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);
        // A bean passed in from the previous screen is shown without a request; the list is
        // assigned before setDatas and setNewData so the total and the rows come from the same
        // data.
        if(leaveData != null && leaveData.getList() != null){
            mList = leaveData.getList();
            setDatas();
            mAdapter.setNewData(mList);
            setListBackground();
        }else{
            srl_rlv_refresh.autoRefresh();
        }
        mAdapter.setOnItemClickListener(this);
    }

    private void setDatas() {
        // Empty hour or minute strings count as 0 rather than being parsed; the total is hour +
        // minute/60 passed to DecimalCount.round with 1 place, so 3 hours and 30 minutes gives 3.5
        // and the label reads "共请假3.5小时".
        int hour = StringUtil.isNotEmpty(leaveData.getTotalhour()) ? Integer.parseInt(leaveData.getTotalhour()) : 0;
        int minute = StringUtil.isNotEmpty(leaveData.getTotalminute()) ? Integer.parseInt(leaveData.getTotalminute()) : 0;
        ((TextView) findViewById(R.id.tv_ald_leaveTime)).setText("共请假" + DecimalCount.round((float)hour + (minute/60.0f), 1) + "小时");
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int rCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void getListData() {
        loadMore.inItData();
        String url = NetUrl.GET_LEAVE_DETAIL_LIST;
        JSONObject postJson = new JSONObject();
        try {
            // The request is filtered by the configuration id and the date range taken from the
            // intent.
            postJson.put("configureid", configureId);
            postJson.put("startDate", startDate);
            postJson.put("endDate", endDate);
            Log.e("TAG------", "获取请假明细列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, postJson, true,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String response) {
                        ResultObj obj = JSON
                                .parseObject(response.toString(), new TypeToken<ResultObj<LeaveData>>() {
                                }.getType());
                        // The fetched LeaveData replaces any bean from the intent, so setDatas
                        // shows the server's totals.
                        leaveData = (LeaveData) obj.getResult();
                        mList.clear();
                        // When the result has no list, mList stays cleared and the background
                        // shows the empty state.
                        if (leaveData.getList() != null) {
                            mList = leaveData.getList();
                        }
                        setDatas();
                        loadMore.isComplete(response);

                        //将数据绑定到适配器上
                        mAdapter.setNewData(mList);
                        setListBackground();
                        finishRefresh();
                    }

                    @Override
                    public void onFailure() {
                        // On failure the guard and animation are reset, and the background
                        // reflects whatever list was already shown.
                        finishRefresh();
                        setListBackground();
                    }
                });
    }

    /**
     * Passes the row count, the background view and the hint view to Utils.listBackgroundVisible
     * with the label "请假明细"; it is called both before any data arrives and after each load.
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(
                mList.size(),
                findViewById(R.id.ll_rlv_background),
                (TextView) findViewById(R.id.tv_rlv_tishi),
                "请假明细"
        );
    }

    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
