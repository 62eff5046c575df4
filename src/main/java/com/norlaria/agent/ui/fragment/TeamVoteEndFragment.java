/*
 * Shows a pull-to-refresh, paged list of vote or arena entries fetched from the list endpoint;
 * opening an item requires a permission. A refresh resets paging and replaces the list, and
 * load-more fetches the next page and appends it. Both use the same request body, and the getList
 * flag lets only one request run at a time. loadMore tracks the page number and whether more pages
 * exist. The empty-state view follows mList's size after each refresh.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.LeiTiBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.VoteShowListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.PkRingDetailsActivity;
import com.norlaria.agent.ui.adapter.VoteAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队投票，已结束
 */

public class TeamVoteEndFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rv_rlv_recycler;
    private VoteAdapter mAdapter;
    /**
     * Passed to the adapter by setNewData, so this list is both the adapter's data and the count
     * used for the empty state.
     */
    private List<LeiTiBean> mList = new ArrayList<>();
    private SmartRefreshLayout srl_rlv_refresh;
    /**
     * True while no list request is in flight; cleared before each request and set again in
     * finishRefresh or finishLoadmore.
     */
    private boolean getList = true;
    /**
     * Paging state: inItData starts a fresh first page, getPageNo feeds each request, isComplete
     * consumes each response and isLoad tells onLoadmore whether to fetch again.
     */
    private LoadMore loadMore;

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

        // Hides the retry text and turns the empty-state text and icon white.
        gV(R.id.tv_rlv_again).setVisibility(View.GONE);
        gTV(R.id.tv_rlv_tishi).setTextColor(Color.WHITE);
        gIV(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
        // Called before any data arrives, so the empty state shows from the start.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VoteAdapter(mContext, R.layout.vote_item, mList, new VoteShowListenerInterface() {
            @Override
            public void toVoteForRed(String userIdGroup, String pkType, String pkSystemId, String pkId) {

            }

            @Override
            public void toVoteForBule(String userIdGroup, String pkType, String pkSystemId, String pkId) {

            }

            @Override
            public void onDismiss() {

            }
        });
        rv_rlv_recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Pulls and load-more gestures both come back to this fragment's onRefresh and onLoadmore.
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);


    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    /**
     * Resets paging before building the request, so a refresh always asks for the first page of
     * 10.
     */
    public void getListData() {
        loadMore.inItData();
        String url = NetUrl.GET_LEI_TAI_LIE_BIAO;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", 10);
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("isStop", 2);
        jsonObject.put("pkType", 2);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // A response that fails to parse leaves resultList null and is treated as an empty
                // result.
                ResultArray<LeiTiBean> resultList = null;
                try {
                    resultList = JSON.parseObject(response.toString(), new TypeToken<ResultArray<LeiTiBean>>() {
                    }.getType());
                } catch (Exception e) {

                }
                // The list is cleared even when parsing fails, so a bad response shows the empty
                // state instead of stale entries.
                mList.clear();
                if (resultList != null && resultList.getResult() != null && resultList.getResult().getList() != null) {
                    mList = resultList.getResult().getList();
                }
                mAdapter.setNewData(mList);
                // The raw response goes to loadMore so its next isLoad() reflects whether another
                // page exists.
                loadMore.isComplete(response);

                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the previous entries stay as they were; only the empty state and the
                // refresh spinner are updated.
                setListBackground();
                finishRefresh();
            }
        });


    }

    /**
     * Unlike getListData, this does not reset paging; it requests whatever page loadMore currently
     * holds and appends the results.
     */
    public void getMoreList() {
        String url = NetUrl.GET_LEI_TAI_LIE_BIAO;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", 10);
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("isStop", 2);
        jsonObject.put("pkType", 2);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<LeiTiBean> resultList = null;
                try {
                    resultList = JSON.parseObject(response.toString(), new TypeToken<ResultArray<LeiTiBean>>() {
                    }.getType());
                } catch (Exception e) {

                }
                // Only a parsed, non-null page is appended; otherwise the list is left unchanged.
                if (resultList != null && resultList.getResult() != null && resultList.getResult().getList() != null) {
                    mAdapter.addData(resultList.getResult().getList());
                }
                loadMore.isComplete(response);
                finishLoadmore();

            }

            @Override
            public void onFailure() {
                finishLoadmore();

            }
        });


    }


    /**
     * 设置listbackground
     */
    private void setListBackground() {
        // Shows or hides the empty-state layout from mList's size, then always sets the no-PK
        // message text.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "");
        gTV(R.id.tv_rlv_tishi).setText(getString(R.string.no_individual_or_team_pk));
    }


    public void autoRefresh() {
        // The null check lets callers invoke this before initView has found the refresh layout.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }

    }

    /**
     * Triggers a refresh only when nothing is loaded yet, e.g. on a first visit to this page.
     */
    public void isNullToRefresh() {
        if (mList == null || mList.size() == 0) {
            autoRefresh();
        }

    }


    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after a refresh, since the new first page may be followed by
        // further pages.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Used when loadMore reports no more pages; it closes both the adapter's and the layout's
     * load-more state.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Fetches the next page only if more pages exist, no request is running and the network is
        // up; otherwise the spinner is closed at once.
        if (loadMore.isLoad()) {
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreList();
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without network, or while another request runs, the pull is closed at once so the
        // spinner does not hang.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes the entry from the adapter's own data at the clicked position, which matches what
        // is shown after appends.
        LeiTiBean leiTiBean = (LeiTiBean) adapter.getData().get(position);

        // The details screen opens only when the permission check passes; the entry travels as a
        // Serializable extra under "leitaibean".
        if (Utils.havePermissions(getActivity(), true, "fq_pz_ltgl_ckxq")) {
            Intent intent = new Intent(getActivity(), PkRingDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("leitaibean", leiTiBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
