/*
 * Lists reminder records for the selected tab, with pull-to-refresh and paging. position is shared
 * state: it is the tab index, the "status" sent to the server and the status given to each new
 * adapter. Every reload goes through autoRefresh, which makes SmartRefreshLayout call onRefresh
 * and then getListData; scrolling down calls onLoadmore and then getMoreList. The getList flag
 * allows one request at a time, and finishRefresh and finishLoadmore clear it again.
 */
package com.norlaria.agent.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.CollectionBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.RemindPaymentAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 催缴提醒：应收的收支按房源分组，四个标签（全部、欠款逾期、预到期30天、已催缴）。The "position" extra
 * (0-3, from the home page's collection cells; the work bench passes none) picks the first tab.
 * Each tab lists GET_CUIJIAO_LIST with its index as "status", which the rows also hand to
 * RemindPaymentDetailsActivity ("3" offers to turn reminders back on). The list reloads when a
 * reminder is switched ("ruijiaoguangbo").
 */
public class RemindPaymentActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private XTabLayout tl_hrh_layout;
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private RemindPaymentAdapter mAdapter;
    private List<CollectionBean> mList = new ArrayList<>();
    private LoadMore loadMore;
    /**
     * Tab index 0 to 3, read from the "position" extra and then changed only by onTabSelected.
     */
    private int position = 0;
    /**
     * True while no request is in flight; set false just before posting and set back in
     * finishRefresh or finishLoadmore.
     */
    private boolean getList = true;
    private String[] names = {"全部", "欠款逾期", "预到期(30天)", "已催缴"};

    /**
     * A broadcast only triggers a pull-refresh of the current tab. The receiver is registered in
     * initData and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            autoRefresh();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(R.layout.tablayout_recycleview_and_search);
        tl_hrh_layout = (XTabLayout) findViewById(R.id.tl_hrh_layout);
        srl_rlv_refresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("催缴提醒");
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        setAdapter();
        for (int i = 0; i < names.length; i++) {
            // The start tab is marked selected before the listener below is attached, so it fires
            // no onTabSelected; the autoRefresh at the end of initData loads it instead.
            tl_hrh_layout.addTab(tl_hrh_layout.newTab().setText(names[i]), i == position);
        }
        tl_hrh_layout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                position = tab.getPosition();
                // Clearing first means the new adapter starts empty, so the last tab's rows never
                // show under the new status while loading.
                mList.clear();
                setAdapter();
                autoRefresh();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        registerReceiver(receiver, new IntentFilter("ruijiaoguangbo"));
        autoRefresh();
    }

    /** The adapter holds the tab's status, so each tab gets its own. */
    private void setAdapter() {
        // mList is handed to the adapter and later passed back through setNewData, so the count
        // used by setListBackground follows what getListData loads.
        mAdapter = new RemindPaymentAdapter(mContext, R.layout.item_remindpayment, mList, String.valueOf(position));
        rv_rlv_recycler.setAdapter(mAdapter);
        setListBackground();
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tfour_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Example: tab 2 sends "status" "2", "pageSize" "10", and whatever page LoadMore currently
     * holds.
     */
    private JSONObject listParams() {
        JSONObject json = new JSONObject();
        json.put("status", String.valueOf(position));
        json.put("pageNo", loadMore.getPageNo());
        json.put("pageSize", "10");
        return json;
    }

    private void getListData() {
        // inItData runs before listParams reads getPageNo. getMoreList skips it and sends whatever
        // page LoadMore holds.
        loadMore.inItData();
        // Captures the tab this request is for, so the reply can be checked against the tab shown
        // when it arrives.
        final int tab = position;
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_CUIJIAO_LIST, listParams(), false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                finishRefresh();
                // A reply for a tab that is no longer shown is dropped, and the shown tab loads.
                if (tab != position) {
                    autoRefresh();
                    return;
                }
                ResultArray<CollectionBean> result = JSON.parseObject(content,
                        new TypeToken<ResultArray<CollectionBean>>() {
                        }.getType());
                // A refresh replaces the whole list. A reply without a result or list leaves it
                // empty, and setListBackground then shows the empty hint.
                mList.clear();
                if (result.getResult() != null && result.getResult().getList() != null) {
                    mList.addAll(result.getResult().getList());
                }
                mAdapter.setNewData(mList);
                // LoadMore is given the raw reply; its isLoad then decides in onLoadmore whether
                // another page is requested.
                loadMore.isComplete(content);
                setListBackground();
            }

            @Override
            public void onFailure() {
                finishRefresh();
                setListBackground();
            }
        });
    }

    private void getMoreList() {
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_CUIJIAO_LIST, listParams(), false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<CollectionBean> result = JSON.parseObject(content,
                        new TypeToken<ResultArray<CollectionBean>>() {
                        }.getType());
                if (result.getResult() != null && result.getResult().getList() != null) {
                    mAdapter.addData(result.getResult().getList());
                }
                loadMore.isComplete(content);
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
            }
        });
    }

    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(), findViewById(R.id.ll_rlv_background),
                (TextView) findViewById(R.id.tv_rlv_tishi), "催缴");
    }

    /**
     * Going through the refresh layout means the load runs via onRefresh and its guards. The null
     * check covers a call before initView has found the layout.
     */
    public void autoRefresh() {
        if (srl_rlv_refresh != null)
            srl_rlv_refresh.autoRefresh();
    }

    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after a refresh, since the list starts over from its first page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for a page only when LoadMore reports more, no request is in flight and a network
        // is present; otherwise the footer closes at once.
        if (loadMore.isLoad() && getList && Utils.isNetworkAvailable(mContext)) {
            getList = false;
            getMoreList();
        } else {
            srl_rlv_refresh.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Offline, or with a request still in flight, the header just closes and the current list
        // stays as it is.
        if (!Utils.isNetworkAvailable(mContext) || !getList) {
            finishRefresh();
            return;
        }
        getList = false;
        getListData();
    }
}
