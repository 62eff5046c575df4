/*
 * Shows a pull-to-refresh, paged list of owner records fetched from NetUrl.GET_OWNER_DATA and
 * opens a follow-up screen for a tapped record. initData binds a ResourceOwnerAdapter to mList and
 * makes this fragment the refresh, load-more and item-click listener. A refresh runs getListData,
 * which replaces the list; a load-more runs getMoreList, which appends. Both send the same filter
 * fields, and loadMore supplies the page number. Setters such as setLikeName and setFollowStatus
 * only change fields, so they take effect at the next request.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.PublicAndPrivateTenantSelectBean;
import com.norlaria.agent.bean.ResourceOwnerBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.MainActivity;
import com.norlaria.agent.ui.activity.OwnerFollowUpActivity;
import com.norlaria.agent.ui.adapter.ResourceOwnerAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ResourceOwnerEntrustFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {


    private ResourceOwnerAdapter mAdapter;
    /**
     * Backing list given to the adapter; getListData makes it point to each new first page.
     */
    private List<ResourceOwnerBean> mList = new ArrayList<>();

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    /**
     * Supplies pageNo for every request; isLoad then decides whether a load-more gesture fetches
     * anything.
     */
    private LoadMore loadMore;
    private boolean loading = false;

    /**
     * 1：公盘
     * 2：私盘
     * 3：委托盘
     */
    private String houseRenterType = "3";
    /**
     * Cleared when a request starts and set back to true in finishRefresh and finishLoadmore.
     */
    private boolean getList = true;
    //搜索关键字
    private String likeName = "";
    private PublicAndPrivateTenantSelectBean bean;
    /**
     * Sent unchanged with every request until setFollowStatus replaces it.
     */
    private String followStatus = "1";
    /**
     * Nothing in this class assigns it, so each request sends an empty string.
     */
    private String houseLeaseTypeId = "";

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public void setLoadingBoolean(boolean loading) {
        this.loading = loading;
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

        // Runs before any data arrives, so the empty-state view starts out matching an empty list.
        setListBackground();

        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ResourceOwnerAdapter(getActivity(), R.layout.item_reservetenant, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        // One listener handles both gestures: onRefresh for pull-down and onLoadmore for pull-up.
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    private void setListBackground() {
        // Passes the list size, the empty-state container and its hint view to
        // Utils.listBackgroundVisible.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "业主资源");
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                // The retry button only starts the layout's refresh, which reaches onRefresh and
                // its network check.
                srl_rlv_refresh.autoRefresh();
                break;
        }
    }

    /**
     * Stores the filter bean, then starts a refresh.
     */
    public void screening(PublicAndPrivateTenantSelectBean bean) {
        this.bean = bean;
        srl_rlv_refresh.autoRefresh();
    }

    public void chooseStatus(int statusIndex) {
        // The keyword is cleared before refreshing, so an earlier search does not narrow the new
        // list.
        likeName = "";
        srl_rlv_refresh.autoRefresh();
    }

    public List getList() {
        return mList;
    }

    public boolean haveList() {
        // Returns false both for a null list and for an empty one.
        return mList != null && mList.size() > 0;
    }

    private void getListData() {
        // Called before pageNo is read below, so a refresh uses the page state that inItData sets
        // up.
        loadMore.inItData();

        JSONObject params = new JSONObject();
        try {

            params.put("houseRenterType", houseRenterType);
            params.put("followStatus", followStatus);
            params.put("likeName", likeName);
            params.put("houseLeaseTypeId", houseLeaseTypeId);
            // gcid is only added when a current user exists and the StringUtil.isNotEmpty check
            // passes.
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                params.put("gcid", BaseApplication.getCurrentUser().getGcid());
            }
            params.put("pageNo", loadMore.getPageNo());
            // Fixed at ten rows per page, sent as a string, while pageNo comes from loadMore.
            params.put("pageSize", "10");
        } catch (JSONException e) {
            // A failed put is only printed, and the request still goes out with the fields already
            // added.
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, NetUrl.GET_OWNER_DATA, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // Fastjson parses the body, using the Gson TypeToken only to describe the generic
                // type ResultArray<ResourceOwnerBean>.
                ResultArray<ResourceOwnerBean> baseResultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<ResourceOwnerBean>>() {
                }.getType());
                // The first page replaces the old items. When a list is returned, mList then refers
                // to it, so getList and haveList see the same data as the adapter.
                mList.clear();
                // If result or its list is null, mList stays the cleared list, so the adapter
                // shows nothing and the empty-state view appears.
                if (baseResultArray.getResult() != null && baseResultArray.getResult().getList() != null) {
                    mList = baseResultArray.getResult().getList();
                }
                // Paging state is updated from the raw response before the list is shown.
                loadMore.isComplete(content);
                mAdapter.setNewData(mList);
                finishRefresh();
                // Runs after setNewData, so the empty-state view reflects the new size.
                setListBackground();
            }

            @Override
            public void onFailure() {
                // On failure the old list stays on screen; only the indicator, the empty-state
                // view and a network-error toast change.
                setListBackground();
                finishRefresh();
                Utils.showToast(mContext, getString(R.string.MSG_NET_ERROR));
            }
        });
    }

    /**
     * Unlike getListData, this does not call inItData, so pageNo is whatever loadMore currently
     * holds.
     */
    private void getMoreList() {
        JSONObject params = new JSONObject();
        try {

            params.put("houseRenterType", houseRenterType);
            params.put("followStatus", followStatus);
            params.put("likeName", likeName);
            params.put("houseLeaseTypeId", houseLeaseTypeId);
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                params.put("gcid", BaseApplication.getCurrentUser().getGcid());
            }
            params.put("pageNo", loadMore.getPageNo());
            params.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, NetUrl.GET_OWNER_DATA, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<ResourceOwnerBean> baseResultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<ResourceOwnerBean>>() {
                }.getType());
                // With no list in the response, nothing is appended and paging state is not
                // advanced.
                if (baseResultArray.getResult() != null && baseResultArray.getResult().getList() != null) {
                    // BaseQuickAdapter appends to the list it holds, which is mList after
                    // setNewData, so getList also sees these rows.
                    mAdapter.addData(baseResultArray.getResult().getList());
                    loadMore.isComplete(content);
                }
                // Both outcomes end the load-more spinner, so the gesture is never left running.
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
            }
        });
    }


    private void openDrawer() {
        // Assumes the host is MainActivity; any other activity makes this cast throw
        // ClassCastException.
        MainActivity act = (MainActivity) getActivity();
        act.openDrawer();
    }

    private void closeDrawer() {
        MainActivity act = (MainActivity) getActivity();
        act.closeDrawer();
    }


    public void autoRefresh() {
        // The parent can call this before initView has run, when the layout is still null.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }

    }

    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables pull-up after every refresh, whether or not the refresh succeeded.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    public void completeLoadMore() {
        // Used when isLoad reports no further pages, ending the spinner without a request.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (loadMore.isLoad()) {
            if (Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreList();
            } else {
                // Without a network connection the spinner stops quietly, with no request and no
                // toast.
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (Utils.isNetworkAvailable(mContext)) {
            getList = false;
            getListData();
        } else {
            // Without a network connection the indicator is reset and the current list is kept.
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data, which is what the user sees after appends.
        ResourceOwnerBean bean = (ResourceOwnerBean) adapter.getData().get(position);

        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("houseRenterType", houseRenterType);
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);

        intent.setClass(getActivity(), OwnerFollowUpActivity.class);

        // Request code 10, but onActivityResult below checks only the result code.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 from any child activity reloads the list from the first page.
        if (resultCode == 100) {
            autoRefresh();
        }
    }
}
