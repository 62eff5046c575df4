/*
 * Shows a paged list of vote records for the red side of the bean passed to setLeitaibean.
 * Pull-to-refresh reloads the first page and replaces the list, and the load-more footer appends
 * later pages. Both use one POST whose filter is the bean's id plus either the red user id or the
 * red department id, depending on pkType. The getList flag is shared by refresh and load-more, so
 * only one request runs at a time. LoadMore tracks paging, and its isLoad() decides whether the
 * footer fetches again.
 */
package com.norlaria.agent.ui.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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

public class RedTeamVoteDetailsFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private VoteDetailsAdapter mAdapter;
    /**
     * Backing list for the adapter; each successful refresh clears it and then points it at the
     * list parsed from the server.
     */
    private List<LeiTaiTpLb> mList = new ArrayList<>();
    /**
     * True when no request is in flight. onRefresh and onLoadmore clear it before sending, and
     * finishRefresh and finishLoadmore set it back.
     */
    private boolean getList = true;
    private LoadMore loadMore;
    private LeiTiBean leitaibean;

    /**
     * Must be set before the first refresh runs, because the request is built only when the bean
     * is present.
     */
    public void setLeitaibean(LeiTiBean leitaibean) {
        this.leitaibean = leitaibean;
    }


    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void initView() {
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initData() {
        // The empty-state view is restyled here: the retry button is hidden and the hint text and
        // icon are white.
        gV(R.id.tv_rlv_again).setVisibility(View.GONE);
        gTV(R.id.tv_rlv_tishi).setTextColor(Color.WHITE);
        gIV(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
        // Runs once with the still-empty list, so the empty-state background is set before the
        // first response arrives.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VoteDetailsAdapter(getActivity(),R.layout.votedetails_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        // Goes through SmartRefreshLayout to onRefresh, so the listener registered just above must
        // already be in place.
        autoRefresh();
    }


    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public int getListSize() {
        return mList.size();
    }
    private void getListData() {
        // Resets paging before the page number is read, so a refresh always asks for the page
        // LoadMore reports after a reset.
        loadMore.inItData();
        String url = NetUrl.GET_TOU_PIAO_XIANG_QING;
        final JSONObject object = new JSONObject();
        if (leitaibean != null) {
            object.put("pkId",leitaibean.getId());
            // A pkType of "1" filters by the red user id; any other value, null included, filters
            // by the red department id.
            if ("1".equals(leitaibean.getPkType())) {
                object.put("dUserid", leitaibean.getRedUserId());
            }else {
                object.put("departmentId", leitaibean.getRedDepartmentId());
            }
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", 10);
            AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
                @Override
                public void onSuccess(final String response) {
                    // fastjson does the parsing, and the Gson TypeToken supplies the full generic
                    // type, so the list elements become LeiTaiTpLb objects.
                    ResultArray<LeiTaiTpLb> resultInfo = com.alibaba.fastjson.JSON.parseObject(response.toString(),
                            new com.google.gson.reflect.TypeToken<ResultArray<LeiTaiTpLb>>() {
                            }.getType());
                    // Clears the list first, so a missing result or list leaves it empty and
                    // setListBackground then sees size 0.
                    mList.clear();
                    if (resultInfo.getResult() != null && resultInfo.getResult().getList() != null) {
                        mList = resultInfo.getResult().getList();

                    }
                    // Hands the raw response to LoadMore; its state decides whether later
                    // onLoadmore calls fetch again.
                    loadMore.isComplete(response);
                    mAdapter.setNewData(mList);
                    finishRefresh();
                    setListBackground();
                }

                @Override
                public void onFailure() {
                    setListBackground();
                    finishRefresh();
                    Utils.showToast(mContext, getString(R.string.MSG_NET_ERROR));
                }
            });

        }

    }
    /**
     * Unlike getListData, this does not reset paging, so it sends whatever page number LoadMore
     * holds after the last isComplete.
     */
    private void getMoreList() {
        String url = NetUrl.GET_TOU_PIAO_XIANG_QING;
        final JSONObject object = new JSONObject();
        if (leitaibean != null) {
            object.put("pkId",leitaibean.getId());
            if ("1".equals(leitaibean.getPkType())) {
                object.put("dUserid", leitaibean.getRedUserId());
            }else {
                object.put("departmentId", leitaibean.getRedDepartmentId());
            }
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", 10);
            AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
                @Override
                public void onSuccess(final String response) {
                    ResultArray<LeiTaiTpLb> resultInfo = com.alibaba.fastjson.JSON.parseObject(response.toString(),
                            new com.google.gson.reflect.TypeToken<ResultArray<LeiTaiTpLb>>() {
                            }.getType());
                    if (resultInfo.getResult() != null && resultInfo.getResult().getList() != null) {
                       // Appends the new page to the adapter; the empty-state background is not
                       // re-evaluated on load-more.
                       mAdapter.addData(resultInfo.getResult().getList());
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

    }
    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background),
                (TextView) gV(R.id.tv_rlv_tishi), "投票");
    }
    public void autoRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears any earlier "no more data" state on the footer, so loading can start again after
        // a fresh first page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Used when LoadMore says there is nothing more to fetch; it only closes the footer and leaves
     * getList unchanged.
     */
    private void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (loadMore.isLoad()) {
            // A request already in flight, or no network, just closes the footer without fetching.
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
    public void onRefresh(RefreshLayout refreshlayout) {
        // If offline or busy, finishRefresh stops the spinner and sets getList back to true.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }
}
