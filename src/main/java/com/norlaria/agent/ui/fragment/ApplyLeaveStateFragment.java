/*
 * Shows a paged list of leave applications filtered by status, and by the current user's id when
 * one is set. Pull-to-refresh calls getListData, which replaces the list with page one. Load-more
 * calls getMoreList, which appends the next page. Both paths set the shared getList flag to false
 * before sending, and finishRefresh or finishLoadmore set it back to true. While it is false, a
 * second request cannot start. Tapping a row opens the detail screen for that application.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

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
import com.norlaria.agent.bean.Apply;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.ApplyLeaveStateDetailsActivity;
import com.norlaria.agent.ui.adapter.ApplyLeaveStateAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：请假申请--申请审核
 */
public class ApplyLeaveStateFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private ApplyLeaveStateAdapter mAdapter;
    /**
     * Backs the adapter at first, but a successful refresh points this field at the parsed
     * response list instead of refilling it. getListSize and setListBackground read the size of
     * whichever list it currently holds.
     */
    private List<Apply> mList = new ArrayList<>();

    private LoadMore loadMore;

    private String likeName = "";
    /**
     * Sent as the status filter on both the refresh request and the load-more request. It is empty
     * unless setStatus is called.
     */
    private String status = "";

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Read only in initData, so it must be set before initData runs. Setting it later does not
     * trigger the first automatic refresh.
     */
    private boolean initLoading = false;

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        srl_rlv_refresh = gSL(R.id.srl_rlv_refresh);
        rv_rlv_recycler = gRV(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initData() {
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ApplyLeaveStateAdapter(R.layout.applyleaveapproval_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        // The refresh listener is registered on the next lines, after this call. Manual pulls and
        // the retry button reach onRefresh through that listener.
        if (initLoading) {
            srl_rlv_refresh.autoRefresh();
        }
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);


    }

    @Override
    protected void initOnclickListenter() {
        // The retry button in the empty-state layout runs the same autoRefresh path as a pull, so
        // getList still prevents overlapping requests.
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_rlv_again) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    public int getListSize() {
        return mList.size();
    }

    /**
     * @description：获取列表数据
     */
    private void getListData() {
        // inItData runs before getPageNo is read, so a refresh asks for whatever page LoadMore
        // starts from after it is reinitialised.
        loadMore.inItData();
        String url = NetUrl.GET_APPLY_FOR_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            // applyUserId is added only when a current user exists and the StringUtil.isNotEmpty
            // check on its id passes; otherwise only status and paging are sent.
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                jsonObject.put("applyUserId", BaseApplication.getCurrentUser().getId());
            }
            jsonObject.put("status", status);
            jsonObject.put("pageNo", loadMore.getPageNo());
            // The page size goes out as the string "10", not a number.
            jsonObject.put("pageSize", "10");
            Log.e("TAG------", "获取请假申请列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取请假申请列表返回：" + response);
                // If getResultCode rejects the response, the rows already shown stay unchanged.
                // finishRefresh still runs below, so the spinner stops and getList is reset.
                if (Utils.getResultCode(mContext, response)) {
                    ResultArray<Apply> resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Apply>>() {
                    }.getType());
                    mList.clear();
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        // If the result or its list is null, mList stays as the just-cleared list,
                        // and the empty-state background appears.
                        mList = resultArray.getResult().getList();
                    }
                    loadMore.isComplete(response);
                    mAdapter.setNewData(mList);
                    setListBackground();
                }
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // Clears the busy flag before the toast, so another pull can retry straight away.
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                setListBackground();
            }
        });
    }

    /**
     * @description：获取更多列表数据
     */
    private void getMoreList() {
        String url = NetUrl.GET_APPLY_FOR_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                jsonObject.put("applyUserId", BaseApplication.getCurrentUser().getId());
            }
            jsonObject.put("status", status);
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String response) {
                if (Utils.getResultCode(mContext, response)) {
                    ResultArray<Apply> resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Apply>>() {
                    }.getType());
                    // isComplete is called only when a list came back. A response without a list
                    // leaves LoadMore's state as it was.
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        mAdapter.addData(resultArray.getResult().getList());
                        loadMore.isComplete(response);
                    }
                }
                // Runs whether or not the response passed getResultCode, so getList always returns
                // to true after a load-more.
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
     * @description：判断列表是否有数据
     */
    private void setListBackground() {
        // Passes the current row count. With 0 rows, Utils.listBackgroundVisible decides whether
        // the empty-state view and the "请假申请" hint are shown.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "请假申请");
    }

    /**
     * @description：自动刷新
     */
    public void autoRefresh() {
        // The null check covers calls made before initView has found the layout.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * @description：完成刷新
     */
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears any earlier "no more data" state on the layout, so load-more can fire again after
        // a fresh first page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * @description：完成加载
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * @description：完成加载
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * True when no list request is running. It is set to false before each request and back to
     * true in finishRefresh or finishLoadmore.
     */
    private boolean getList = true;

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When isLoad is false, completeLoadMore closes the load-more spinner and no request is
        // sent.
        if (loadMore.isLoad()) {
            if (getList) {
                getList = false;
                getMoreList();
            } else {
                // A request is already running, so this only closes the load-more spinner.
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With no network or a request already running, finishRefresh is called directly. This
        // closes the spinner and also sets getList back to true.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    @Override   //item点击事件
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data rather than mList, so rows added by getMoreList resolve to
        // the right item.
        Apply apply = (Apply) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("code", "2");
        bundle.putString("id", apply.getId());
        // Passes the application id together with code "2", and starts the activity with request
        // code 10.
        startActivityForResult(new Intent(mContext, ApplyLeaveStateDetailsActivity.class).putExtras(bundle), 10);
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }
}
