/*
 * Shows a paged list of income and expense records (ShouZhi) for the contract whose id is read
 * from OwnerContractDetailsActivity.instance. Pull-to-refresh calls getListData, which requests
 * the first page and replaces the list. Load-more calls getMoreList, which requests the page
 * number held by LoadMore and appends the result to the adapter. The getList flag is cleared
 * before either request starts and set again in finishRefresh or finishLoadmore. While it is
 * false, onRefresh and onLoadmore skip the request and only end the spinner. The retry view and
 * the public autoRefresh both restart loading through the refresh layout.
 */
package com.norlaria.agent.ui.fragment;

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
import com.norlaria.agent.bean.ShouZhi;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.adapter.IncomeAndExpenditureInfoAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 想要得到数据 前提 得到合同编号id
 */

public class OwnerIncomeAndExpenditureInfoShowFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * True means no list request is pending. Both onRefresh and onLoadmore read and clear this
     * flag, so a refresh and a load-more share one guard.
     */
    private boolean            getList      = true;// 解决快速重复获取数据问题
    /**
     * Replaced with the server's list on each successful refresh, so code holding an older
     * reference from getList may see a stale list.
     */
    private List<ShouZhi>      mList        = new ArrayList<>();// 单据实体
    private LoadMore           loadMore;
    private RecyclerView       rv_rlv_recycler;
    private IncomeAndExpenditureInfoAdapter mAdapter;                // 单据的适配器
    private SmartRefreshLayout srl_rlv_refresh;
    public static OwnerIncomeAndExpenditureInfoShowFragment instance;
    public List<ShouZhi> getList() {
        return mList;
    }

    public static OwnerIncomeAndExpenditureInfoShowFragment getInstance(){

        return instance;
    }

    public static void setInstanceNull(){

        instance = null;
    }

    /**
     * 为Fragment创建页面（重写）
     */
    @Override
    protected void createView() {
        // Publishes the static instance and sets mContext, which the later setup hooks and the
        // network callbacks depend on.
        instance = this;
        mContext = getActivity();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Runs before any data arrives, so the empty-state placeholder reflects the initially
        // empty mList.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new IncomeAndExpenditureInfoAdapter(mContext, R.layout.item_incomeandexpenditureinfo, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);// 启用下拉刷新
        // This one listener receives both pull-to-refresh and load-more events, routed to
        // onRefresh and onLoadmore.
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化点击事件
     */
    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }


    /**
     * 实现OnClickListener接口的方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                // Rather than calling getListData directly, this goes through the refresh layout,
                // so the getList guard in onRefresh still applies.
                autoRefresh();
                break;
        }
    }


    private void getListData() {
        // inItData is called before getPageNo is read, so whatever state it sets applies to this
        // first-page request.
        loadMore.inItData();
        String url = NetUrl.GET_SHOU_ZHI_LIST;
        JSONObject obj = new JSONObject();

        // 从合同详情界面取得合同id，赋值给obj对象
        if (OwnerContractDetailsActivity.instance != null && StringUtil.isNotEmpty(OwnerContractDetailsActivity.instance.getPactId()))
            obj.put("indentId",OwnerContractDetailsActivity.instance.getPactId());
        obj.put("pageNo", loadMore.getPageNo());
        // Each request asks for 10 records per page; the size is sent as a string.
        obj.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, obj, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                // fastjson parses the body against the Gson TypeToken's Type, and the generic cast
                // is unchecked.
                ResultArray<ShouZhi> bean = (ResultArray<ShouZhi>) JSON.parseObject(content.toString(), new TypeToken<ResultArray<ShouZhi>>() {
                }.getType());
                // If the result or its list is null, mList stays cleared, so the adapter shows
                // nothing and the placeholder appears.
                mList.clear();
                if (bean.getResult() != null && bean.getResult().getList() != null)
                    mList = bean.getResult().getList();
                mAdapter.setNewData(mList);
                // LoadMore is handed the raw response text, and onLoadmore later consults isLoad
                // to decide whether another page may be requested.
                loadMore.isComplete(content);
                setListBackground();
                finishRefresh();
            }


            @Override
            public void onFailure() {
                // On failure the current list is kept and only the placeholder and spinner state
                // are refreshed.
                setListBackground();
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    private void getMoreList() {
        String url = NetUrl.GET_SHOU_ZHI_LIST;
        JSONObject obj = new JSONObject();
        if (StringUtil.isNotEmpty(OwnerContractDetailsActivity.instance.getPactId()))
            obj.put("indentId", OwnerContractDetailsActivity.instance.getPactId());
        obj.put("pageNo", loadMore.getPageNo());
        obj.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, obj, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                ResultArray<ShouZhi> bean = (ResultArray<ShouZhi>) JSON.parseObject(content
                        .toString(), new TypeToken<ResultArray<ShouZhi>>() {
                }.getType());
                // New records are appended through the adapter only, and the empty-state
                // placeholder is not re-evaluated after a load-more.
                if (bean.getResult() != null && bean.getResult().getList() != null)
                    mAdapter.addData(bean.getResult().getList());
                loadMore.isComplete(content);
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
     * The empty-state placeholder and its hint text are driven by the current mList size, with
     * "收支" passed as the label.
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background),
                (TextView) gV(R.id.tv_rlv_tishi), "收支");// 设置一个'缺省图'
    }

    public void autoRefresh() {
        // Guarded because this public method can be called before initView has bound the refresh
        // layout.
        if (srl_rlv_refresh != null) srl_rlv_refresh.autoRefresh();
    }

    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after a refresh, undoing any earlier finished state, so paging can
        // start again from the refreshed list.
        srl_rlv_refresh.setLoadmoreFinished(false);//重置加载更多状态
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Used when LoadMore reports no further pages. It ends the spinner without making a request
     * and leaves getList as it is.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 加载监听
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the next page only when LoadMore allows it, no request is pending and the
        // network is up. Otherwise it just stops the spinner.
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

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 防止多次重复访问接口
        if (Utils.isNetworkAvailable(mContext) && getList) {
            // The flag is cleared before the request so that a second pull arriving before the
            // response is finished at once.
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    /**
     * item点击监听
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected int inflateView() {
        // Layout with the recycler, refresh layout, empty-state background and retry view that gV
        // looks up.
        return R.layout.recycle_list_view;
    }

}
