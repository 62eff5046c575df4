/*
 * Shows a paged list of wallet balance entries with pull-to-refresh and load-more. A refresh loads
 * a page into mList and the adapter, and a load-more appends the next page. LoadMore supplies the
 * page number and judges from each raw response whether more pages exist. The getList flag lets
 * only one request run at a time and is reset in every success and failure path.
 * setWalletInitDataBean, plus setFlag if needed, must be called before initData triggers the first
 * refresh, because each request reads bizUserId from that bean.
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
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.WalletBalanceDetailedListBean;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.WalletBalanceDetailsActivity;
import com.norlaria.agent.ui.adapter.WalletBalanceDetailedAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包-余额明细
 */
public class WalletBalanceDetailedFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;

    private LoadMore loadMore;
    private WalletBalanceDetailedAdapter mAdapter;
    private List<WalletBalanceDetailedListBean> mList = new ArrayList<>();

    private WalletInitDataBean walletInitDataBean;
    private boolean initLoading = false;
    /**
     * Sent unchanged as the flag field of every request, and empty unless setFlag is called.
     */
    private String flag = "";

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
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initData() {
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WalletBalanceDetailedAdapter(getActivity(), R.layout.wallet_balance_detailed_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);//刷新监听
        mAdapter.setOnItemClickListener(this);
        // Starts the first load through onRefresh, so walletInitDataBean must already be set by
        // this point.
        srl_rlv_refresh.autoRefresh();
    }

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setWalletInitDataBean(WalletInitDataBean walletInitDataBean) {
        this.walletInitDataBean = walletInitDataBean;
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rlv_again:
                // Retry goes through the refresh layout, so it is subject to the same network and
                // getList checks as a pull.
                autoRefresh();
                break;
        }
    }

    private void setListBackground() {
        // Passes the current mList size together with the placeholder views and the 余额明细 text. It
        // runs once before any data arrives and again after every refresh response, success or
        // failure.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "余额明细");

    }

    public int getListSize() {
        return mList.size();
    }


    /**
     * True while no list request is in flight. onRefresh and onLoadmore set it to false before
     * sending, and finishRefresh or finishLoadmore set it back.
     */
    private boolean getList = true;

    /**
     * 获取列表数据
     */
    private void getListData() {
        // inItData is called before getPageNo is read, so the pageIndex sent reflects LoadMore's
        // state after that call. getMoreList skips this call and sends whatever page LoadMore
        // holds at that moment.
        loadMore.inItData();
        String url = NetUrl.WALLET_BALANCE_DETAILED;
        JSONObject obj = new JSONObject();
        obj.put("bizUserId", walletInitDataBean.getBizUserId());
        obj.put("flag", flag);
        obj.put("pageIndex", loadMore.getPageNo());
        obj.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<WalletBalanceDetailedListBean> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<WalletBalanceDetailedListBean>>() {
                }.getType());

                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    // A refresh replaces mList with the new page, so getListSize and the
                    // placeholder count only freshly loaded rows. A null result keeps the old
                    // list.
                    mList = resultArray.getResult().getList();
                    mAdapter.setNewData(mList);
                }
                // Runs even when result is null, so LoadMore always sees the latest response
                // before the next onLoadmore asks isLoad.
                loadMore.isComplete(content);//判断加载状态
                setListBackground();
                finishRefresh();

            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
            }
        });
    }


    /**
     * 获取更多列表数据
     */
    private void getMoreList() {
        String url = NetUrl.WALLET_BALANCE_DETAILED;
        JSONObject obj = new JSONObject();
        obj.put("bizUserId", walletInitDataBean.getBizUserId());
        obj.put("flag", flag);
        obj.put("pageIndex", loadMore.getPageNo());
        obj.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<WalletBalanceDetailedListBean> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<WalletBalanceDetailedListBean>>() {
                }.getType());

                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    // Appends to the adapter's data rather than replacing it, and mList is left as
                    // it is.
                    mAdapter.addData(resultArray.getResult().getList());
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

    /**
     * 触发自动刷新
     */
    public void autoRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Reopens load-more after a refresh, because a new first page means later pages can be
        // fetched again.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * 结束加载
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    public void completeLoadMore() {
        //注意这里不是用SmartRefreshLayout的finishLoadmoreWithNoMoreData（）
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When LoadMore reports no further pages, completeLoadMore ends the loading state and no
        // request is sent. When the network is down or a request is already running, only the
        // footer is closed, and getList is left unchanged.
        if (loadMore.isLoad()) {
            if (Utils.isNetworkAvailable(mContext) && getList) {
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
        // A skipped refresh still calls finishRefresh so the spinner stops, and that also sets
        // getList back to true.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's data, which also holds the pages appended by addData,
        // and passes its id and chgAmount to the details screen.
        WalletBalanceDetailedListBean bean = (WalletBalanceDetailedListBean) adapter.getData().get(position);

        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        bundle.putString("chgAmount", bean.getChgAmount());

        startActivity(new Intent(getActivity(), WalletBalanceDetailsActivity.class).putExtras(bundle));
    }
}
