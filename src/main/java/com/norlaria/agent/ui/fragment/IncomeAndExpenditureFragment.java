/*
 * Shows a pull-to-refresh, paged list of ShouZhi records fetched from NetUrl.GET_SHOU_ZHI_LIST
 * with bigType 2, optionally filtered by the host activity's parenthouseId and by identityType.
 * The refresh layout drives the flow: onRefresh calls getListData, which resets paging and
 * replaces the list, and onLoadmore calls getMoreList, which appends the next page. The getList
 * flag is a gate shared by both paths; it is cleared when a request starts and set again in
 * finishRefresh or finishLoadmore, so a second gesture during a request just stops its spinner.
 * After every response or failure of a refresh, setListBackground toggles the empty-state view
 * from the current list size.
 */
package com.norlaria.agent.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ShouZhi;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.IncomeAndExpenditureActivity;
import com.norlaria.agent.ui.adapter.IncomeAndExpenditureAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class IncomeAndExpenditureFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;

    private IncomeAndExpenditureAdapter mAdapter;
    private List<ShouZhi> mList = new ArrayList<>();
    private LoadMore loadMore;
    private boolean loading = false;
    /**
     * True when no list request is running; onRefresh and onLoadmore only start a request while it
     * is true.
     */
    private boolean getList = true;

    /**
     * Empty means no identityType filter is sent, and initData then starts a refresh on its own.
     */
    private String identityType = "";

    /**
     * Must be set before initData runs, because the adapter receives the value when it is built
     * there and the auto-refresh decision is made from it at that point.
     */
    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setLoadingBoolean(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void createView() {
        // mContext is set here because initData uses it for LoadMore, the layout manager and the
        // adapter.
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initData() {
        // Runs on the still-empty list, so the empty-state view is decided before any data
        // arrives.
        setListBackground();

        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built around mList, so the two start out pointing to the same list.
        mAdapter = new IncomeAndExpenditureAdapter(mContext, identityType, R.layout.item_incomeandexpenditure, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        //未设置身份类型时进入页面自动刷新
        if(identityType.equals("")){
            autoRefresh();
        }
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again://重新加载
                autoRefresh();
                break;
        }
    }

    private void setListBackground() {
        // Shows or hides the empty-state background from the list size; "合同" is the label handed
        // to that view.
        Utils.listBackgroundVisible(getList().size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "合同");
    }

    /* 数据相关 */

    public List getList() {
        return mList;
    }

    /**
     * 获取列表
     */
    private void getListData() {
        // Paging state is re-initialised before getPageNo is read below; getMoreList skips this
        // and uses the page number as it stands.
        loadMore.inItData();

        String url = NetUrl.GET_SHOU_ZHI_LIST;

        JSONObject object = new JSONObject();
        try {
            // parenthouseId is read through the activity's static instance, so that activity must
            // have been created; an empty value is left out of the body instead of being sent
            // blank.
            if (StringUtil.isNotEmpty(IncomeAndExpenditureActivity.instance.getParenthouseId()))
                object.put("parenthouseId", IncomeAndExpenditureActivity.instance.getParenthouseId());
            if (StringUtil.isNotEmpty(identityType))
                object.put("identityType", identityType);
            object.put("bigType", 2);
            object.put("pageNo", loadMore.getPageNo());
            // pageSize goes as the string "10" while bigType and pageNo go as they are; the same
            // body is built in getMoreList.
            object.put("pageSize", "10");
            Log.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Utils.e("TAG------", "获取合同列表返回：" + response);
                try {
                    ResultArray resultObject = JSON.parseObject(response.toString(), new TypeToken<ResultArray<ShouZhi>>() {
                    }.getType());
                    if (resultObject.getResult() != null && resultObject.getResult().getList() != null) {
                        // mList is replaced by the server's list, so getList() and
                        // setListBackground see only this first page.
                        mList = resultObject.getResult().getList();
                        mAdapter.setNewData(mList);
                    }
                    loadMore.isComplete(response);
                } catch (Exception e) {
                } finally {
                    // In finally, so the empty-state view is updated even when parsing throws.
                    setListBackground();
                }
                // Reopens the getList gate and stops the refresh spinner whether or not parsing
                // succeeded.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                // The gate has to be reopened on failure too, or later refresh and load-more
                // gestures would be refused for good.
                finishRefresh();
                setListBackground();
            }
        });
    }

    /**
     * 获取更多
     */
    private void getMoreList() {

        String url = NetUrl.GET_SHOU_ZHI_LIST;

        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(IncomeAndExpenditureActivity.instance.getParenthouseId()))
                object.put("parenthouseId", IncomeAndExpenditureActivity.instance.getParenthouseId());
            if (StringUtil.isNotEmpty(identityType))
                object.put("identityType", identityType);
            object.put("bigType", 2);
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray resultObject = JSON.parseObject(response.toString(), new TypeToken<ResultArray<ShouZhi>>() {
                    }.getType());
                    if (resultObject.getResult() != null && resultObject.getResult().getList() != null) {
                        // Appends the page to what the adapter already shows; mList is not
                        // reassigned here.
                        mAdapter.addData(resultObject.getResult().getList());
                    }
                    loadMore.isComplete(response);
                } catch (Exception e) {
                }
                // Reached even when parsing fails, so the load-more spinner always stops and the
                // gate opens.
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
     * 自动刷新
     */
    public void autoRefresh() {
        // Guards calls made before initView has bound the refresh layout.
        if (srl_rlv_refresh != null)
            srl_rlv_refresh.autoRefresh();
    }

    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears any earlier "no more data" state so load-more works again after a fresh first
        // page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Used when LoadMore reports nothing left to load; it ends the adapter's load-more state and
     * the layout's spinner.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (loadMore.isLoad()) {
            // With the gate closed or no network, only the spinner is stopped so it does not hang.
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
        //如果网络可以用
        if (Utils.isNetworkAvailable(mContext)) {
            // A refresh that arrives while a request is running only ends the spinner; the running
            // request still delivers its result.
            if (getList) {
                getList = false;
                getListData();
            } else {
                finishRefresh();
            }
            //没网络
        } else {
            finishRefresh();
        }
    }

}
