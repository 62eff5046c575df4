/*
 * Shows a paged list of vote records for the blue side of the LeiTiBean given through
 * setLeitaibean. initData styles the empty state and starts a refresh straight away. Each request
 * sends the bean's id. It then sends either the blue user id or the blue department id, depending
 * on getPkType. Refresh replaces the list, and load-more appends to it. A shared getList flag
 * keeps requests from overlapping. Responses are parsed directly into ResultArray without a
 * result-code check.
 */
package com.norlaria.agent.ui.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.LeiTaiTpLb;
import com.norlaria.agent.bean.LeiTiBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.VoteDetailsAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BlueTeamVoteDetailsFragment extends BaseFragment implements OnRefreshLoadmoreListener {

    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private VoteDetailsAdapter mAdapter;
    private List<LeiTaiTpLb> mList = new ArrayList<>();

    private LoadMore loadMore;
    /**
     * Must be set before initData runs, because initData triggers the first refresh, and both
     * request methods send nothing while this is null.
     */
    private LeiTiBean leitaibean;

    public void setLeitaibean(LeiTiBean leitaibean) {
        this.leitaibean = leitaibean;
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
        // Hides the retry button and switches the hint text and placeholder image to white
        // versions.
        gV(R.id.tv_rlv_again).setVisibility(View.GONE);
        gTV(R.id.tv_rlv_tishi).setTextColor(Color.WHITE);
        gIV(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VoteDetailsAdapter(getActivity(), R.layout.votedetails_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        // Unlike ApplyLeaveStateFragment, this fragment always starts loading as soon as its data
        // is initialised.
        autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public int getListSize() {
        return mList.size();
    }

    /**
     * @description：获取列表数据
     */
    private void getListData() {
        // inItData runs before getPageNo is read, so a refresh starts from LoadMore's
        // reinitialised page.
        loadMore.inItData();
        String url = NetUrl.GET_TOU_PIAO_XIANG_QING;
        JSONObject jsonObject = new JSONObject();
        // When no bean is set, the method returns before any request is sent.
        if (leitaibean != null) {
            jsonObject.put("pkId", leitaibean.getId());
            if ("1".equals(leitaibean.getPkType())) { //个人
                jsonObject.put("dUserid", leitaibean.getBlueUserId());
            } else { //部门
                jsonObject.put("departmentId", leitaibean.getBlueDepartmentId());
            }
        } else {
            return;
        }
        jsonObject.put("pageNo", loadMore.getPageNo());
        // The page size goes out as the number 10 here, not a string.
        jsonObject.put("pageSize", 10);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String response) {
                // The response is parsed without any result-code check, so the list is replaced on
                // any reply that deserialises.
                ResultArray<LeiTaiTpLb> object = JSON.parseObject(response.toString(), new TypeToken<ResultArray<LeiTaiTpLb>>() {
                }.getType());
                mList.clear();
                if (object.getResult() != null && object.getResult().getList() != null) {
                    // A missing result or list leaves mList cleared, so setListBackground shows
                    // the empty state.
                    mList = object.getResult().getList();
                }
                loadMore.isComplete(response);
                mAdapter.setNewData(mList);
                finishRefresh();
                setListBackground();
            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
                // The error text comes from the MSG_NET_ERROR string resource.
                Utils.showToast(mContext, getString(R.string.MSG_NET_ERROR));
            }
        });
    }

    /**
     * @description： 获取更多列表数据
     */
    private void getMoreList() {
        String url = NetUrl.GET_TOU_PIAO_XIANG_QING;
        JSONObject jsonObject = new JSONObject();
        if (leitaibean != null) {
            jsonObject.put("pkId", leitaibean.getId());
            if ("1".equals(leitaibean.getPkType())) { //个人
                jsonObject.put("dUserid", leitaibean.getBlueUserId());
            } else { //部门
                jsonObject.put("departmentId", leitaibean.getBlueDepartmentId());
            }
        } else {
            return;
        }
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("pageSize", 10);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String response) {
                ResultArray<LeiTaiTpLb> object = JSON.parseObject(response.toString(), new TypeToken<ResultArray<LeiTaiTpLb>>() {
                }.getType());
                if (object.getResult() != null && object.getResult().getList() != null) {
                    mAdapter.addData(object.getResult().getList());
                }
                // Called even when no list came back, so LoadMore always sees the response.
                loadMore.isComplete(response);
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                // A failed load-more only closes the spinner and resets getList. No toast is shown
                // and the current rows stay.
                finishLoadmore();
            }
        });
    }

    private void setListBackground() {
        // Shows or hides the empty-state view based on how many rows mList holds, using "投票" as
        // the hint subject.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "投票");
    }

    public void autoRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears the layout's "no more data" state, so load-more works again after a fresh first
        // page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    private void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * True when no list request is running. It is set to false before each request and back to
     * true by finishRefresh or finishLoadmore.
     */
    private boolean getList = true;

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (loadMore.isLoad()) {
            // Load-more also checks the network here. Without a network, only the spinner is
            // closed.
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreList();
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            // When LoadMore reports nothing left to load, completeLoadMore ends the load-more
            // state on both the adapter and the layout.
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With no network or a request already running, finishRefresh closes the spinner and
        // resets getList.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }
}
