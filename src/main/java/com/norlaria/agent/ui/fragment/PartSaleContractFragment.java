/*
 * Shows a paged list of sale contracts from the contract list endpoint, filtered by the status and
 * likeName fields, with pull-to-refresh and load-more driven by a SmartRefreshLayout. initData
 * wires up the adapter and listener and then starts a refresh. That refresh reaches onRefresh and
 * getListData for the first page, while scrolling to the end reaches onLoadmore and getMoreList
 * for later pages, with LoadMore holding the page number. Both paths share the getList flag, so no
 * new request starts while it is false, and finishRefresh and finishLoadmore set it back to true.
 * While alive the fragment subscribes to RefreshDateEventBus, and a tapped row opens one of two
 * detail screens chosen by its status.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.PactSaleContractBean;
import com.norlaria.agent.bean.ResultArrayList;
import com.norlaria.agent.eventbus.RefreshDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.PartSaleContractFailDetailsActivity;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.adapter.PartSaleContractAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 分销合同
 */
public class PartSaleContractFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private LoadMore loadMore;
    private PartSaleContractAdapter mAdapter;
    /**
     * Backs the adapter; getListData swaps in the list from each first-page response, and
     * getListSize and setListBackground read its size.
     */
    private List<PactSaleContractBean> mList = new ArrayList<>();
    /**
     * Sent as likeName in every list request and read when the body is built, so setLikeName only
     * affects requests made afterwards.
     */
    private String likeName = "";
    private boolean initLoading = false;
    /**
     * False while a list request is outstanding; onRefresh and onLoadmore start a request only
     * when it is true.
     */
    private boolean getList = true;
    private String id;
    /**
     * Sent as the status filter in every request; setStatus takes effect on the next request.
     */
    private String status = "";
    private String isClickRead;

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    protected void createView() {
        mContext = getActivity();
    }

    protected void initView() {
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
    }

    protected void initData() {
        // The check keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given mList itself, so rows come from that list object until a response
        // replaces it.
        mAdapter = new PartSaleContractAdapter(getActivity(), R.layout.tenantcontract_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        //下拉刷新
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Runs last so the listener and adapter set above are in place when the refresh calls
        // onRefresh and the first page loads.
        srl_rlv_refresh.autoRefresh();
    }

    /**
     *点击事件
     */
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                autoRefresh();
                break;

        }
    }
    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    /**
     * 设置背景
     */
    private void setListBackground() {
        // Passes the current row count so the empty-list background and tip follow the data; it
        // runs again after every first-page response or failure.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "分销合同");
    }

    public int getListSize() {
        return mList.size();
    }


    private void getListData() {
        // inItData runs before pageNo is read, so whatever it sets applies to this first-page
        // request; getMoreList does not call it.
        loadMore.inItData();
        String url = NetUrl.SCATTER_CONTRACT_LIST;//获取合同数据列表接口
        JSONObject jsonObjectData = new JSONObject();
        jsonObjectData.put("status", status);
        jsonObjectData.put("likeName", likeName);
        jsonObjectData.put("pageNo", loadMore.getPageNo());
        // Requests pages of 10, sent here as the string "10".
        jsonObjectData.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, jsonObjectData, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // Parsed with fastjson, using a Gson TypeToken only for its generic Type, into a
                // ResultArrayList whose result holds the page of contracts.
                ResultArrayList result = com.alibaba.fastjson.JSON.parseObject(response.toString(), new TypeToken<ResultArrayList<PactSaleContractBean>>() {
                }.getType());
                // When the result is null the old rows stay on screen, but the paging state,
                // background and spinner still update.
                if (result.getResult() != null) {
                    // Replaces rather than appends, so a refresh shows only the first page and
                    // mList now points at the new list.
                    mList = (List<PactSaleContractBean>) result.getResult();
                    mAdapter.setNewData(mList);
                }
                // The raw response goes to LoadMore, whose isLoad answer onLoadmore later reads to
                // choose between fetching and completeLoadMore.
                loadMore.isComplete(response);
                setListBackground();
                // Stops the spinner and sets getList back to true; without it no later pull or
                // scroll could start a request.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
                // A failure keeps the existing rows and only reports a network problem.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    private void getMoreList() {
        String url = NetUrl.SCATTER_CONTRACT_LIST;//获取合同数据列表接口
        JSONObject jsonObjectData = new JSONObject();
        jsonObjectData.put("status", status);
        jsonObjectData.put("likeName", likeName);
        // Uses pageNo as LoadMore holds it now; unlike getListData, this path does not call
        // inItData.
        jsonObjectData.put("pageNo", loadMore.getPageNo());
        jsonObjectData.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, jsonObjectData, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArrayList result = com.alibaba.fastjson.JSON.parseObject(response.toString(), new TypeToken<ResultArrayList<PactSaleContractBean>>() {
                }.getType());
                if (result.getResult() != null) {
                    // Appends this page after the rows already in the adapter.
                    mAdapter.addData((List<PactSaleContractBean>) result.getResult());
                }
                loadMore.isComplete(response);
                // This success path does not call setListBackground, so the background state from
                // the last refresh stays.
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // The null check covers calls made from outside before initView has found the layout.
        if (srl_rlv_refresh != null)
            srl_rlv_refresh.autoRefresh();
    }




    /**
     * 结束刷新动画
     */
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after every refresh, so a list marked fully loaded can page again
        // from the new first page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }
    /**
     * 结束加载动画
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 已经加载完全
     */
    public void completeLoadMore() {
        // Used when LoadMore reports no further pages: the spinner closes without any request.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // There are three outcomes: with more pages, a free slot and network, the next page is
        // fetched; with more pages but busy or offline, the spinner just closes; with no more
        // pages, completeLoadMore runs.
        if (loadMore.isLoad())
            if (Utils.isNetworkAvailable(mContext) && getList){
                getList = false;
                getMoreList();
            }  else srl_rlv_refresh.finishLoadmore();
        else completeLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline or with a request outstanding, finishRefresh closes the spinner and also
        // sets getList to true.
        if (Utils.isNetworkAvailable(mContext) && getList){
            getList = false;
            getListData();
        } else finishRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PactSaleContractBean bean = (PactSaleContractBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // Status 1 or 4 opens the fail details screen with the id as pactSaleContractId. Any other
        // status, such as 2, opens the tenant contract screen with openEntry "4" and the id as
        // pactId.
        if (1 == bean.getStatus() || 4 == bean.getStatus()) {
            bundle.putSerializable("pactSaleContractId", bean.getId());
            startActivity(new Intent(getActivity(), PartSaleContractFailDetailsActivity.class).putExtras(bundle));
        } else {
            bundle.putSerializable("openEntry", "4");
            bundle.putSerializable("pactId", bean.getId());
            startActivity(new Intent(getActivity(), TenantContractDetailsActivity.class).putExtras(bundle));
        }

    }
    /**
     * Delivered on the main thread, so it can drive the layout directly; each event repeats the
     * pull-to-refresh and reloads page one with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshDateEventBus eventBusBean) {
            srl_rlv_refresh.autoRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
