/*
 * Shows a paged list of tenant contracts, filtered by five tabs and a search name, and opens a
 * contract's details when one is tapped. Pull-to-refresh runs getListData to replace the list with
 * the first page, and pull-up runs getMoreListData to append further pages. Both post the same
 * query, built from likeName and the tab-selected auditType. The getList flag is cleared before a
 * request and set back by finishRefresh or finishLoadmore, while LoadMore holds the page number
 * and the more-pages state. Callers set loading and likeName from outside before tab changes or
 * autoRefresh cause a reload.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.adapter.TenantRecyclerAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 租客合同列表
 */

public class MyTenantContractFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private TenantRecyclerAdapter mAdapter;
    /**
     * Backing list given to the adapter; each successful first-page load replaces it, and its size
     * drives the empty-state background.
     */
    private List<Pact> mList = new ArrayList<>();
    private View view;
    private Context mContext;
    private XTabLayout tl_hrh_layout;
    private String move = "";
    private LoadMore loadMore;
    /**
     * Set from outside via setLoading; while false, chooseStatus only records the new filter and
     * does not refresh.
     */
    private boolean loading = false;
    /**
     * True when no request is pending; onRefresh and onLoadmore start a request only while it is
     * true, and they clear it first.
     */
    private boolean getList = true;
    /**
     * Search text sent as likeName in every list request; empty by default.
     */
    private String likeName = "";

    /**
     * Tab filter code, "" for all or "1" to "4"; putStatus turns it into request fields.
     */
    private String auditType = "";

    /**
     * Title resources for the five tabs, in the same order as the cases in chooseStatus.
     */
    private Integer[] tablaNames = new Integer[]{R.string.all, R.string.new_signing, R.string.renew, R.string.retreat, R.string.breach_contract};

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because getView(int) and initView search inside it, so they
        // work only after this line.
        view = inflater.inflate(R.layout.tablayout_recycleview_and_search, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    protected void initView() {
        rv_rlv_recycler = (RecyclerView) view.findViewById(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) view.findViewById(R.id.srl_rlv_refresh);
        tl_hrh_layout = (XTabLayout) view.findViewById(R.id.tl_hrh_layout);
    }

    protected void initData() {
        move = "即将搬出";
        // Runs before the adapter exists, so the empty-state background reflects the still-empty
        // mList.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TenantRecyclerAdapter(mContext, "", R.layout.tenantcontract_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);

        // Five tabs are added so that indices 0 to 4 line up with tablaNames and chooseStatus; one
        // more tab would overrun tablaNames in the loop below.
        tl_hrh_layout.setxTabDisplayNum(5);
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());

        for (int i = 0; i < tl_hrh_layout.getTabCount(); i++) {
            tl_hrh_layout.getTabAt(i).setText(tablaNames[i]);
        }

        tl_hrh_layout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                chooseStatus(tab.getPosition());

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        tl_hrh_layout.getTabAt(0).select();
        // Sets auditType to "" for the all tab directly, rather than relying only on the listener.
        chooseStatus(0);
    }

    /**
     * Maps a tab position to auditType; for example, position 3 gives "3", which putStatus sends
     * as status "16". Positions outside 0 to 4 leave auditType unchanged.
     */
    public void chooseStatus(int position){
        switch (position) {
            case 0:// 默认全部

                auditType = "";
                break;
            case 1:// 新签约

                auditType = "1";
                break;
            case 2:// 续租

                auditType = "2";
                break;
            case 3:// 退租

                auditType = "3";
                break;
            case 4:// 违约

                auditType = "4";
                break;
        }
        // autoRefresh leads to onRefresh, which queries with the new auditType.
        if (loading) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    private void setListBackground() {
        // Passes the current list size so the helper can toggle the empty-state views.
        Utils.listBackgroundVisible(mList.size(),getView(R.id.ll_rlv_background),(TextView)getView(R.id.tv_rlv_tishi),"客户");
    }

    /**
     * Searches the inflated root; this is not Fragment's own getView().
     */
    private View getView(int id) {
        return view.findViewById(id);
    }

    protected void initOnclickListenter() {
        getView(R.id.tv_rlv_again).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The reload view restarts the first-page load through the refresh control.
            case R.id.tv_rlv_again:// 重新加载
                srl_rlv_refresh.autoRefresh();
                break;

        }

    }

    public boolean haveList() {  // 是否有数据
        return mList != null && mList.size() > 0;
    }

    private void getListData() {
        // inItData runs here only, before the page number is read; getMoreListData skips it.
        loadMore.inItData();
        String url = NetUrl.GET_MY_TENANT_PACT_LIST;
        JSONObject json = new JSONObject();
        // Fields shared by both list requests; pageSize is sent as the string "10".
        json.put("statusType", 11);
        json.put("likeName", likeName);
        putStatus(json);//状态查询
        json.put("pageNo", loadMore.getPageNo());
        json.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<Pact> tenantResult = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Pact>>() {
                }.getType());
                if (tenantResult.getResult() != null && tenantResult.getResult().getList() != null) {
                    // The first page replaces mList instead of being appended.
                    mList = tenantResult.getResult().getList();

                    // Parses the response a second time to read isWorkflowOpened from the result
                    // object; an empty value makes the adapter use "0".
                    String isWorkflowOpened = JSON.parseObject(JSON.parseObject(response).getString("result")).getString("isWorkflowOpened");
                    if (StringUtil.isNotEmpty(isWorkflowOpened)) {
                        mAdapter.setHtStatus(isWorkflowOpened);//是否工作流
                        mAdapter.setNewData(mList);
                    } else {
                        mAdapter.setHtStatus("0");//是否工作流
                        mAdapter.setNewData(mList);
                    }

                    // Hands the response to LoadMore, which onLoadmore later queries through
                    // isLoad.
                    loadMore.isComplete(response);
                    setListBackground();
                }
                // Runs on every success, even when the result or list is null, so the spinner
                // stops and getList is reset.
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

    /**
     * Sends the filter codes as given: "1" and "2" set contractType, "3" and "4" set status to
     * "16" and "13", and "" adds nothing.
     */
    private void putStatus(JSONObject json) {
        switch (auditType) {
            case "":// 默认全部

                break;
            case "1":// 新签约

                json.put("contractType", "1");
                break;
            case "2":// 续租

                json.put("contractType", "2");
                break;
            case "3":// 退租

                json.put("status", "16");
                break;
            case "4":// 违约

                json.put("status", "13");
                break;
        }
    }

    private void getMoreListData() {
        String url = NetUrl.GET_MY_TENANT_PACT_LIST;
        JSONObject json = new JSONObject();
        json.put("statusType", 11);
        json.put("likeName", likeName);
        putStatus(json);//状态查询
        // The page number comes from LoadMore's current state, since no inItData call precedes it.
        json.put("pageNo", loadMore.getPageNo());
        json.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<Pact> tenantResult = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Pact>>() {
                }.getType());
                if (tenantResult.getResult() != null && tenantResult.getResult().getList() != null) {
                    // Appends to the adapter's data instead of replacing it.
                    mAdapter.addData(tenantResult.getResult().getList());
                }

                // Called even when the list was null, so LoadMore still sees the response.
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

    public void autoRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables pull-up loading after each refresh.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    public void completeLoadMore() {//加载更多完成
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When LoadMore reports no more pages, the pull-up ends through completeLoadMore without a
        // request.
        if (loadMore.isLoad()) {
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreListData();
            } else {
                // With a request pending or no network, only the pull-up animation stops and
                // getList stays as it is.
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            // Without the permission, the refresh ends without a request and the list keeps its
            // current data.
            if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                getListData();
            } else {
                finishRefresh();
            }

        } else {
            // finishRefresh sets getList back to true even when this branch ran because getList
            // was false.
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data, so appended pages are found at their displayed positions.
        Pact pact = (Pact) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // Passes entry code "3", the contract id and its status to the details activity.
        bundle.putSerializable("openEntry", "3");
        bundle.putSerializable("pactId", pact.getId());
        bundle.putSerializable("status", pact.getStatus());
        mContext.startActivity(new Intent(mContext, TenantContractDetailsActivity.class).putExtras(bundle));
    }
}
