/*
 * Shows a paged list of contracts filtered by name, time range and status type, with
 * pull-to-refresh and load-more. A refresh (getListData) sets up LoadMore's page state and
 * replaces the list; load-more (getMoreList) appends the next page. The getList flag stops
 * overlapping requests: it is cleared when a request starts and set again when the refresh or
 * load-more finishes. Callers set the filters and the loading flag before initData runs. Tapping a
 * row opens the contract's detail screen.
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
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.adapter.ElectronicContractAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：未完结合同
 */

public class NoCompletedElectronicContractFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private LoadMore loadMore;
    private List<Pact> mList = new ArrayList<>();
    private ElectronicContractAdapter mAdapter;
    /**
     * When true at the moment initData runs, the list refreshes itself on creation; setting it
     * later triggers nothing by itself.
     */
    private boolean loading = false;
    /**
     * Request guard, cleared when a refresh or load-more request starts and set again in
     * finishRefresh or finishLoadmore. A second pull while one is pending only stops the
     * animation.
     */
    private boolean getList = true;
    /**
     * startTime and endTime are sent with every request; nothing in this class changes them from
     * empty.
     */
    private String startTime = "";
    private String endTime = "";
    private String likeName = "";
    /**
     * Sent as the status filter on each request, and handed to the adapter once in initData, so
     * changing it afterwards affects only what is fetched.
     */
    private String statusType = "0";

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public void setLoadingBoolean(boolean isLoading) {
        this.loading = isLoading;
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initData() {
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ElectronicContractAdapter(mContext, statusType, R.layout.item_minecontract, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        if (loading) {
            autoRefresh();
        }
    }

    @Override
    protected void initOnclickListenter() {
        // Tapping retry goes through the refresh layout, so the same guard in onRefresh applies.
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                autoRefresh();
                break;
        }
    }

    public List getList() {
        return mList;
    }

    private void setListBackground() {
        // Shows or hides the empty-state background from the current list size. It runs at start
        // and after each refresh so it follows the latest data.
        Utils.listBackgroundVisible(getList().size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "合同");
    }

    //---------------------------联网请求------------
    //获得数据
    private void getListData() {
        // Runs before getPageNo is read, so the request carries the page state this call sets up.
        loadMore.inItData();
        String url = NetUrl.GET_CONTRACT_LIST;
        JSONObject param = new JSONObject();
        param.put("likeName", likeName);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("statusType", statusType);
        param.put("pageNo", loadMore.getPageNo());
        // The page size is sent as the string "10".
        param.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String result) {
                ResultArray u = JSON.parseObject(result.toString(), new TypeToken<ResultArray<Pact>>() {
                }.getType());
                if (u.getResult() != null) {
                    if (u.getResult().getList() != null) {
                        // The whole list is replaced only when both the result and its list are
                        // present; otherwise the earlier rows stay on screen.
                        mList = u.getResult().getList();
                        mAdapter.setNewData(mList);
                    }
                }
                // LoadMore receives the raw response, and its isLoad answer in onLoadmore governs
                // whether further pages are requested.
                loadMore.isComplete(result);
                setListBackground();

                finishRefresh();
            }

            @Override
            public void onFailure() {
                setListBackground();

                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    //加载更多
    private void getMoreList() {
        String url = NetUrl.GET_CONTRACT_LIST;
        JSONObject param = new JSONObject();
        param.put("likeName", likeName);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("statusType", statusType);
        // No page state is set up here; the page number is whatever LoadMore currently reports.
        param.put("pageNo", loadMore.getPageNo());
        param.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, param, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String result) {
                ResultArray u = JSON.parseObject(result.toString(), new TypeToken<ResultArray<Pact>>() {
                }.getType());
                if (u.getResult() != null) {
                    if (u.getResult().getList() != null) {
                        // New rows are appended to the adapter. A missing result or list adds
                        // nothing but still ends the load-more.
                        mAdapter.addData(u.getResult().getList());
                    }
                }
                loadMore.isComplete(result);

                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    //---------------------------------------------刷新列表，获取列表------------------------------------------
    //自动刷新
    public void autoRefresh() {
        // Does nothing before initView has found the refresh layout.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    //完成刷新
    public void finishRefresh() {
        getList = true;

        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after each refresh, undoing an earlier finished state.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    //完成加载更多
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    //完成加载更多并标记加载停止
    public void completeLoadMore() {
        // Used when LoadMore reports no further pages; it ends the load-more state in both the
        // adapter and the layout.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }
    //****************************列表刷新与加载更多****************************//

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // There are three outcomes. A page request goes out when more pages exist, the guard is
        // free and the network is up. Only the animation stops when a request is pending or the
        // device is offline. completeLoadMore runs when no pages remain.
        if (loadMore.isLoad()) {
            if (getList) {  //getList是个标识符,当它为true的时候说明上一次数据加载完毕,可以进行下一次加载
                if (Utils.isNetworkAvailable(mContext)) {
                    getList = false;
                    getMoreList();
                } else {
                    srl_rlv_refresh.finishLoadmore();
                }
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline or with a request pending, the refresh just finishes, which also frees the
        // guard.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Pact model = (Pact) adapter.getData().get(position);
        Bundle b = new Bundle();
        b.putString("pactId", model.getId());
        b.putSerializable("status", model.getStatus());
        // The tapped row is marked through the adapter and the whole list is redrawn before the
        // detail screen opens with the contract id and status.
        mAdapter.setIsShowRed(position);
        mAdapter.notifyDataSetChanged();
        startActivity(new Intent(mContext, TenantContractDetailsActivity.class).putExtras(b));
    }
}
