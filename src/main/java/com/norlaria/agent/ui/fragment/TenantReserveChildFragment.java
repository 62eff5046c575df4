/*
 * Shows one tab's list of appointments, fetched by POST from NetUrl.GET_ORDER_RENTER and filtered
 * by processState, optional keyWords and the signed-in user's id. Pull-to-refresh calls onRefresh
 * and then getListData, which resets paging and replaces the list. Load-more calls onLoadmore and
 * then getMoreList, which appends to the adapter. The getList flag blocks a second request while
 * one is pending, and finishRefresh or finishLoadmore clears it again. The parent must call
 * setProcessState before the first refresh, and tapping a row opens the detail screen with request
 * code 100.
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
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.AppointmentDetailBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.ReserveFollowUpDetailsActivity;
import com.norlaria.agent.ui.adapter.ZiYuanChiYuYueAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理三级子页面，包括列表显示，重新获取
 */
public class TenantReserveChildFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;

    /**
     * Shared with the adapter at construction; a successful refresh replaces it with the list
     * object from the response, so getList and haveList report whatever list is current.
     */
    private List<AppointmentDetailBean> mList = new ArrayList<>();

    private ZiYuanChiYuYueAdapter mAdapter;
    private boolean loading = false;
    private LoadMore loadMore;

    /**
     * Sent as "processState" in every request from this page; the parent assigns "0", "1", "2" or
     * "4".
     */
    public void setProcessState(String processState) {
        this.processState = processState;
    }




    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
    /**
     * Sent only when non-empty, so the default empty string means no keyword filter.
     */
    private String keyWords = "";

    public void setLoadingBoolean(boolean loading) {
        this.loading = loading;
    }

    private String processState = "";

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
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initData() {
        // Called before any data arrives so that, with zero items, the empty-state background
        // shows at once.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ZiYuanChiYuYueAdapter(getActivity(),"", R.layout.item_reservetenant, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rlv_again:
                // The retry button goes through autoRefresh, so it passes the same network,
                // in-flight and permission checks in onRefresh.
                srl_rlv_refresh.autoRefresh();//开始刷新
                break;

        }
    }


    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }


    public List getList() {
        return mList;
    }

    public boolean haveList() {
        return mList != null && mList.size() > 0;
    }

    private void setListBackground() {
        // Given the current item count, so it must be called again after every change to mList.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "预约");
    }

    /**
     * The null check lets the parent call this before initView has run; in that case nothing
     * happens.
     */
    public void autoRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();//开始刷新
        }
    }


    /**
     * 获取列表数据
     */
    private void getListData() {
        // Resets LoadMore's paging before getPageNo is read below, so a refresh starts paging
        // again rather than continuing.
        loadMore.inItData();
        String url = NetUrl.GET_ORDER_RENTER;
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("processState",processState);
        if(StringUtil.isNotEmpty(keyWords)){
            jsonObject.put("keyWords",keyWords);
        }
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("pageSize", "10");

        // followPersonId is added only when a user is signed in and has a non-empty id.
        if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
            jsonObject.put("followPersonId", BaseApplication.getCurrentUser().getId());
        }

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<AppointmentDetailBean> result = JSON.parseObject(response.toString(), new TypeToken<ResultArray<AppointmentDetailBean>>() {
                }.getType());
                // Cleared first so that a response with a null result or a null list leaves the
                // page empty rather than showing stale rows.
                mList.clear();
                if (result.getResult() != null) {
                    if (result.getResult().getList() != null) {
                        mList = result.getResult().getList();
                    }
                }
                // LoadMore gets the raw response so it can decide, through isLoad, whether
                // onLoadmore should request another page.
                loadMore.isComplete(response);
                mAdapter.setNewData(mList);
                setListBackground();
                // Clears the in-flight flag and re-enables load-more for the new list.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure mList is left unchanged, so the rows from the previous successful
                // load stay visible.
                setListBackground();
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 获取更多数据
     */
    private void getMoreList() {
        // Unlike getListData, this does not reset LoadMore, so the page number is whatever
        // LoadMore holds after the previous isComplete.
        String url = NetUrl.GET_ORDER_RENTER;
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("processState",processState);
        if(StringUtil.isNotEmpty(keyWords)){
            jsonObject.put("keyWords",keyWords);
        }
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("pageSize", "10");

        if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
            jsonObject.put("followPersonId", BaseApplication.getCurrentUser().getId());
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<AppointmentDetailBean> result = JSON.parseObject(response.toString(), new TypeToken<ResultArray<AppointmentDetailBean>>() {
                }.getType());
                if (result.getResult() != null) {
                    if (result.getResult().getList() != null) {
                        // Appends to the adapter's data; a null list adds nothing, but isComplete
                        // still runs.
                        mAdapter.addData(result.getResult().getList());
                    }
                }
                loadMore.isComplete(response);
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
     * Set to false when a request starts and to true again in finishRefresh or finishLoadmore.
     */
    private boolean getList = true;//在没有返回的时候不再允许读取接口

    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // A refresh may follow a load-more that reached the end, so load-more is switched back on
        // here.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * 完成加载调用
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 加载更多完成
     */
    public void completeLoadMore() {
        // Used when LoadMore reports no further pages: it stops the spinner without a request.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (loadMore.isLoad()) {
            // With no network, a request still pending, or the list permission missing, the
            // spinner stops and getList is left as it is.
            if (!Utils.isNetworkAvailable(mContext) || !getList || !Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_lbck")) {
                srl_rlv_refresh.finishLoadmore();
                return;
            }
            getList = false;
            getMoreList();
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The same guard as onLoadmore, but it goes through finishRefresh, which also sets getList
        // to true.
        if (!Utils.isNetworkAvailable(mContext) || !getList || !Utils.havePermissions(mContext, true, "fq_zyc_zk_yy_lbck")) {
            finishRefresh();
            return;
        }
        getList = false;
        getListData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from adapter.getData() rather than mList, so rows appended by load-more resolve to
        // the right bean.
        AppointmentDetailBean bean = (AppointmentDetailBean) (adapter.getData()).get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AppointmentDetailBean", bean);
        // Request code 100 sends the result back to this fragment's onActivityResult.
        startActivityForResult(new Intent(mContext, ReserveFollowUpDetailsActivity.class).putExtras(bundle),100);
    }



}
