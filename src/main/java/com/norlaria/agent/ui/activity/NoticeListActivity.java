/*
 * Lists notices ten per page, with pull-to-refresh and load-more, and opens a detail screen for a
 * tapped row. It registers with EventBus in initData and unregisters in onDestroy, so any
 * NoticeUpDateEventBus posted while it is alive triggers a refresh on the main thread. Every
 * refresh goes through the refresh layout's autoRefresh, which calls onRefresh; that calls
 * loadMore.inItData() and fetches a page. onLoadmore fetches further pages only while
 * loadMore.isLoad() allows it. getList replaces or appends the adapter data and always ends in
 * finish(boolean).
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.NoticeBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.eventbus.NoticeUpDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.NoticeListAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表：分页、下拉刷新；点行看详情，行内可编辑、删除；公告有改动时刷新
 */
public class NoticeListActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private NoticeListAdapter mAdapter;
    private List<NoticeBean> mList = new ArrayList<>();
    private LoadMore loadMore;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.recycle_list_view);
        srl_rlv_refresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        RecyclerView rv_rlv_recycler = gRV(R.id.rv_rlv_recycler);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoticeListAdapter(this, R.layout.item_notice, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("公告");
    }

    @Override
    protected void initData() {
        // Must pair with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        loadMore = new LoadMore(this);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        srl_rlv_refresh.autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        // The adapter's row clicks go to onItemClick, while the retry text in the empty background
        // refreshes through onClick.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_rlv_again:
                srl_rlv_refresh.autoRefresh();
                break;
        }
    }

    /**
     * Delivered on the main thread because the handler touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeUpDateEventBus eb) {
        // A refresh reloads from the paging start, so edits and deletions anywhere in the list
        // show up.
        srl_rlv_refresh.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMore.inItData();
        getList(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (loadMore.isLoad()) {
            getList(false);
        } else {
            // No request is sent when loadMore reports nothing more to load; the spinner just
            // stops.
            srl_rlv_refresh.finishLoadmore();
        }
    }

    private void getList(final boolean refresh) {
        JSONObject json = new JSONObject();
        json.put("pageNo", loadMore.getPageNo());
        json.put("pageSize", "10");
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_NOTICES, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                // A rejected code leaves the list unchanged, and finish(refresh) below still runs.
                if (Utils.getResultCode(mContext, data)) {
                    ResultArray<NoticeBean> resultArray = JSON.parseObject(data, new TypeToken<ResultArray<NoticeBean>>() {
                    }.getType());
                    List<NoticeBean> list = new ArrayList<>();
                    // A null result or list becomes empty; a refresh then clears the rows and
                    // shows the empty background.
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        list = resultArray.getResult().getList();
                    }
                    if (refresh) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // loadMore sees the response only when a page was actually applied.
                    loadMore.isComplete(data);
                }
                finish(refresh);
            }

            @Override
            public void onFailure() {
                finish(refresh);
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * A private overload, distinct from Activity.finish(). It stops the refresh or load-more
     * animation the request began, then shows or hides the empty background by the adapter's row
     * count.
     */
    private void finish(boolean refresh) {
        if (refresh) {
            srl_rlv_refresh.finishRefresh();
        } else {
            srl_rlv_refresh.finishLoadmore();
        }
        Utils.listBackgroundVisible(mAdapter.getData().size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "公告");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is taken from the adapter's own data at the clicked position.
        NoticeBean bean = (NoticeBean) adapter.getData().get(position);
        Intent intent = new Intent(this, NoticeDetailsActivity.class);
        intent.putExtra("id", bean.getId());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("content", bean.getContent());
        // The "time" extra carries getEt().
        intent.putExtra("time", bean.getEt());
        // Without a creator object, the intent has no "name" extra.
        if (bean.getCtId() != null) {
            intent.putExtra("name", bean.getCtId().getNickName());
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }
}
