/*
 * Lists contracts whose audit status is "3", in either tenant or owner mode. setType picks the
 * mode, and the mode decides the URL, adapter, list, parsed bean type and the details screen an
 * item opens. setType must be called before initData, because the adapter for the mode is created
 * there. A host may also set a likeName search text and the loading flag. The loading flag
 * controls whether a refresh starts at creation and on each RefreshDateEventBus event. Refresh and
 * load-more share the getList in-flight guard. The fragment registers with EventBus in initData
 * and unregisters in onDestroy.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.YeZhuPact;
import com.norlaria.agent.eventbus.RefreshDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.adapter.MyOwnerSoonExpireAdapter;
import com.norlaria.agent.ui.adapter.TenantRecyclerAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RejectContractFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private TenantRecyclerAdapter tenantAdapter;//租客合同
    private MyOwnerSoonExpireAdapter ownerAdapter;//业主合同
    private List<Pact> tenantList = new ArrayList();//租客合同列表
    private List<YeZhuPact> ownerList = new ArrayList<>();//业主合同
    private LoadMore loadMore;
    /**
     * When false, neither initData nor the refresh event starts a refresh; loading then waits for
     * a pull or the retry button.
     */
    private boolean loading = false;
    /**
     * In-flight guard: it is cleared before a request and set back by finishRefresh and
     * finishLoadmore. It is a different member from the getList() method.
     */
    private boolean getList = true;
    /**
     * Set only by setType; it stays empty until a known type is given.
     */
    private String url = "";
    /**
     * Search text sent as likeName in both the first-page and load-more requests.
     */
    private String likeName= "";
    private String type = "";
    private final String TENANT = "tenant";
    private final String OWNER = "owner";

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public String getLikeName() {
        return likeName;
    }

    /**
     * Must be set before initData to have the list load as soon as the view is created.
     */
    public void setLoadingBoolean(boolean loading) {
        this.loading = loading;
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
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));

            // Only the adapter for the current type is created, and the other stays null. Later
            // code picks its adapter with the same type checks.
            if (TENANT.equals(type)) {
                tenantAdapter = new TenantRecyclerAdapter(mContext, "", "", R.layout.tenantcontract_item, tenantList);
                tenantAdapter.setType(1);
                rv_rlv_recycler.setAdapter(tenantAdapter);
                tenantAdapter.setOnItemClickListener(tenantPactOnItemClickListener);

            }else if(OWNER.equals(type)){
                ownerAdapter = new MyOwnerSoonExpireAdapter(getActivity(), "", R.layout.tenantcontract_item, ownerList);
                ownerAdapter.setType(1);
                rv_rlv_recycler.setAdapter(ownerAdapter);
                ownerAdapter.setOnItemClickListener(ownerPactOnItemClickListener);
            }

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);

        if (loading) {
            autoRefresh();
        }
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    //租客列表点击事件
    BaseQuickAdapter.OnItemClickListener tenantPactOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Bundle bundle = new Bundle();
            // Takes the item from the adapter's data at the clicked position, so appended
            // load-more items resolve correctly.
            Pact pact = (Pact) adapter.getData().get(position);
            bundle.putString("openEntry", "3");
            // The pact status is sent under both auditStatus and status, and openEntry is fixed at
            // "3".
            bundle.putString("auditStatus", pact.getStatus());
            bundle.putString("pactId", pact.getId());
            bundle.putString("status", pact.getStatus());
            tenantAdapter.notifyDataSetChanged();
            Intent intent = new Intent(mContext, TenantContractDetailsActivity.class).putExtras(bundle);
            startActivity(intent);
        }
    };
    //业主列表点击事件
    BaseQuickAdapter.OnItemClickListener ownerPactOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Bundle bundle = new Bundle();
            YeZhuPact pact = (YeZhuPact) adapter.getData().get(position);
            bundle.putString("openEntry", "3");
            bundle.putString("auditStatus", pact.getStatus());
            bundle.putString("pactId", pact.getId());
            Intent intent = new Intent(mContext, OwnerContractDetailsActivity.class).putExtras(bundle);
            startActivity(intent);
        }
    };


    @Override
    protected void initOnclickListenter() {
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

    /**
     * Returns the list for the current type, or null when the type is neither "tenant" nor
     * "owner".
     */
    public List getList() {
        //把经济人合同和房东合同分开处理
        if (TENANT.equals(type)) {
            return tenantList;
        }else if(OWNER.equals(type)){
            return ownerList;
        }
        return null;
    }

    /**
     * 设置列表展示
     * type "tenant"  ,"owner"
     */
    public void setType(String type) {
        // Only the two known types change url; any other value keeps whatever url was set before.
        this.type = type;
        if (TENANT.equals(type)) {
            url = NetUrl.GET_CONTRACT_LIST;
        }
        if (OWNER.equals(type)) {
            url = NetUrl.GET_HETONG_OWNER_LIST;
        }
    }

    private void getListData() {
        // Resets paging so the refresh requests the page LoadMore reports after a reset.
        loadMore.inItData();
        final JSONObject object = new JSONObject();
        object.put("likeName", getLikeName());
        // The audit-status filter is fixed at "3", and the page number and size are sent alongside
        // it.
        object.put("contractAuditStatus", "3");
        object.put("pageNo", loadMore.getPageNo());
        object.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(final String response) {
                // Reads the isWorkflowOpened flag from the result object first, for either type.
                // If result is absent, htStatus stays null.
                String data = JSON.parseObject(response).getString("result");
                String htStatus = data != null ? JSON.parseObject(data).getString("isWorkflowOpened") : null;
                if (TENANT.equals(type)) {
                    ResultArray<Pact> resultInfo = com.alibaba.fastjson.JSON.parseObject(response.toString(),
                            new com.google.gson.reflect.TypeToken<ResultArray<Pact>>() {
                            }.getType());
                    // A missing result or list leaves the earlier list and adapter data in place,
                    // since nothing is cleared beforehand.
                    if (resultInfo.getResult() != null && resultInfo.getResult().getList() != null) {
                        tenantList = resultInfo.getResult().getList();
                        tenantAdapter.setNewData(tenantList);
                        tenantAdapter.setHtStatus(htStatus);//合同状态
                    }
                }else if(OWNER.equals(type)){
                    ResultArray<YeZhuPact> resultInfo = com.alibaba.fastjson.JSON.parseObject(response.toString(),
                            new com.google.gson.reflect.TypeToken<ResultArray<YeZhuPact>>() {
                            }.getType());
                    if (resultInfo.getResult() != null && resultInfo.getResult().getList() != null) {
                        ownerList = resultInfo.getResult().getList();
                        ownerAdapter.setHtStatus(htStatus);//合同状态
                        ownerAdapter.setNewData(ownerList);
                    }
                }

                // LoadMore receives the raw response, and its state decides whether onLoadmore
                // will fetch further pages.
                loadMore.isComplete(response);
                // Runs after the list field is reassigned, so getList() reports the size of the
                // new first page.
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
    }

    /**
     * Does not reset paging, so it uses the page number LoadMore holds after the previous
     * isComplete.
     */
    private void getMoreList() {
        final JSONObject object = new JSONObject();
        object.put("likeName", getLikeName());
        object.put("contractAuditStatus", "3");
        object.put("pageNo", loadMore.getPageNo());
        object.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(final String response) {
                if (TENANT.equals(type)) {
                    ResultArray<Pact> resultInfo = com.alibaba.fastjson.JSON.parseObject(response.toString(),
                            new com.google.gson.reflect.TypeToken<ResultArray<Pact>>() {
                            }.getType());
                    if (resultInfo.getResult() != null && resultInfo.getResult().getList() != null) {
                        // Appends to the adapter only; the htStatus flag is not re-read on
                        // load-more.
                        tenantAdapter.addData(resultInfo.getResult().getList());
                    }
                } else if(OWNER.equals(type)){
                    ResultArray<YeZhuPact> resultInfo = com.alibaba.fastjson.JSON.parseObject(response.toString(),
                            new com.google.gson.reflect.TypeToken<ResultArray<YeZhuPact>>() {
                            }.getType());
                    if (resultInfo.getResult() != null && resultInfo.getResult().getList() != null) {
                        ownerAdapter.addData(resultInfo.getResult().getList());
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
     * Takes its count from getList(), so it follows whichever list belongs to the current type.
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(getList().size(), gV(R.id.ll_rlv_background),
                (TextView) gV(R.id.tv_rlv_tishi), "合同");
    }

    public void autoRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears the footer's "no more data" state so paging can resume after a fresh first page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Called when LoadMore reports no further pages; it finishes the adapter for the current type
     * and then closes the footer.
     */
    public void completeLoadMore() {
        //把经济人合同和房东合同分开处理
        if (TENANT.equals(type)) {
            tenantAdapter.loadMoreComplete();
        }else if(OWNER.equals(type)){
            ownerAdapter.loadMoreComplete();
        }
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (loadMore.isLoad()) {
            // A request already in flight, or no network, closes the footer without sending
            // anything.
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
        // When offline or busy, finishRefresh stops the spinner and sets getList back to true.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }
    /**
     * Delivered on the main thread, so calling autoRefresh here touches views from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDateEvent(RefreshDateEventBus event) {
        if (loading) {
            autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from holding a reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
