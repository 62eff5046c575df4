/*
 * Shows a paged list of YeZhuPact records with pull-to-refresh and load-more, filtered by
 * houseParentId and the likeName search text. onRefresh calls getListData, which replaces the
 * list, and onLoadmore calls getMoreList, which appends. Both run only when the network is up, no
 * request is in flight and the permission selected by code is granted. The getList flag is the
 * in-flight guard: it is cleared before a request and set back by finishRefresh or finishLoadmore.
 * Tapping a row opens OwnerContractDetailsActivity with that record's id and status. setCode has
 * to be called before any refresh or load-more.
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
import com.norlaria.agent.bean.YeZhuPact;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.adapter.MyOwnerSoonExpireAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OwnerContractFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private LoadMore loadMore;

    private MyOwnerSoonExpireAdapter mAdapter;
    private List<YeZhuPact> mList = new ArrayList<>();
    private String move = "";
    private String likeName = ""; //搜索的内容
    /**
     * Cleared just before a request is sent and set back in finishRefresh and finishLoadmore, so a
     * second gesture during a request only stops its own animation.
     */
    private boolean getList = true; //是否能获取列表

    private String houseId = ""; //房间Id
    /**
     * Sent to the server under the key "houseId"; the houseId field itself is not read by any
     * request here.
     */
    private String houseParentId = "";//公寓Id

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public int getListSize(){
        return mList.size();
    }

    /**
     * Switched on by isJurisdiction. Java's switch on a null String throws NullPointerException,
     * so this must be set before onRefresh or onLoadmore runs.
     */
    private String code; //权限的码

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 是否有权限
     */
    private boolean isJurisdiction() {
        // Codes "2" and "4" share one permission key. Any code outside "1"–"4" returns false,
        // which blocks both refresh and load-more.
        boolean b = false;
        switch (code) {
            case "1": //集中
                b = Utils.havePermissions(mContext,true,"fq_ft_jz_ckyzht");
                return b;
            case "2"://分散
            case "4":// 合租
                b = Utils.havePermissions(mContext,true,"fq_ft_hz_ckyzht");
                return b;
            case "3": //租客
                b = Utils.havePermissions(mContext,true,"fq_ft_zz_ckyzht");
                return b;
            default:
        }
        return b;

    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseParentId(String houseParentId) {
        this.houseParentId = houseParentId;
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
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initData() {
        move = "即将搬出";
        // At this point mList is empty, so the empty-state background shows until the first load
        // finishes.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));  //给RecyclerView一个默认样式
        // The adapter starts on mList. getListData later swaps in the parsed list via setNewData.
        mAdapter = new MyOwnerSoonExpireAdapter(getActivity(), "", R.layout.tenantcontract_item, mList);
        mAdapter.setType(1);
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);//是否开启下拉刷新功能
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this); //表格的点击事件
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again: //再试试
                // autoRefresh triggers the refresh listener, so the retry goes through onRefresh
                // and its checks.
                autoRefresh();
                break;
        }
    }

    /**
     * 设置列表的背景
     */
    private void setListBackground() {
        // Utils gets the current item count and decides from it whether the empty-state block and
        // hint show.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "客户");
    }

    /**
     * 获取数据
     */
    private void getListData() {
        // inItData runs before getPageNo is read, so any reset it makes applies to this request's
        // page number.
        loadMore.inItData();
        String url = NetUrl.GET_HETONG_OWNER_LIST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("statusType", 0);
        jsonObject.put("houseId", houseParentId);
        jsonObject.put("likeName", likeName);//搜索关键词
        jsonObject.put("pageNo", loadMore.getPageNo());//页数
        jsonObject.put("pageSize", "10");//每页条数(分页必传参数)
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<YeZhuPact> yeZhuHtEntityResultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<YeZhuPact>>() {
                }.getType());
                if (yeZhuHtEntityResultArray.getResult() != null && yeZhuHtEntityResultArray.getResult().getList() != null) {
                    // mList is reassigned to the new list so getListSize reports the fresh count.
                    // When the result or list is null, mList keeps its earlier contents and is set
                    // on the adapter again below.
                    mList = yeZhuHtEntityResultArray.getResult().getList();
                    JSONObject jsonObject = JSON.parseObject(response);
                    // The reply is parsed a second time to read isWorkflowOpened from the result
                    // object. An empty value is passed to the adapter as "0".
                    String string = JSON.parseObject(jsonObject.getString("result")).getString("isWorkflowOpened");
                    if (StringUtil.isNotEmpty(string)) {
                        mAdapter.setHtStatus(string);
                        mAdapter.setNewData(mList);
                    } else {
                        mAdapter.setHtStatus("0");
                        mAdapter.setNewData(mList);
                    }
                }
                mAdapter.setNewData(mList);
                // loadMore reads the raw reply here; onLoadmore later asks loadMore.isLoad()
                // whether to fetch another page.
                loadMore.isComplete(response);
                setListBackground();
                // finishRefresh also calls setLoadmoreFinished(false), so load-more works again
                // after a fresh first page.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the list keeps its current items, the empty state is recomputed from
                // them, and the guard is released.
                setListBackground();
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });

    }

    /**
     * 获取更多数据
     */
    private void getMoreList() {
        // Unlike getListData, this does not call inItData, so the page number comes from loadMore
        // as it stands after the last reply.
        String url = NetUrl.GET_HETONG_OWNER_LIST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("statusType", 0);
        jsonObject.put("houseId", houseParentId);
        jsonObject.put("likeName", likeName);//搜索关键词
        jsonObject.put("pageNo", loadMore.getPageNo());//页数
        jsonObject.put("pageSize", "10");//每页条数(分页必传参数)
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<YeZhuPact> yeZhuHtEntityResultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<YeZhuPact>>() {
                }.getType());
                if (yeZhuHtEntityResultArray.getResult() != null && yeZhuHtEntityResultArray.getResult().getList() != null) {
                    // The new page is appended to the adapter's data rather than replacing it.
                    mAdapter.addData(yeZhuHtEntityResultArray.getResult().getList());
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
     * 自动刷新
     */
    public void autoRefresh() {
        // Can be called from outside before initView has run, when the layout is still null; the
        // call then does nothing.
        if (srl_rlv_refresh != null) {//可能父布局还没初始化
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * 停止下拉刷新动画
     */
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * 停止上拉加载动画
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 加载完成时调用
     */
    public void completeLoadMore() {
        // Used when loadMore says there is nothing more, so the footer stops without a request.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (loadMore.isLoad()) {
            // If any check fails, only the load-more animation is stopped. getList stays as it is,
            // so a request already in flight keeps the guard.
            if (Utils.isNetworkAvailable(mContext) && getList && isJurisdiction()) {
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
        if (Utils.isNetworkAvailable(mContext) && getList && isJurisdiction()) {
            getList = false;
            getListData();
        } else {
            // finishRefresh also sets getList back to true, even when the refresh was refused
            // because a request was still in flight.
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from adapter.getData(), which includes rows appended by getMoreList, so
        // position always matches what is on screen.
        YeZhuPact yeZhuHtEntity = (YeZhuPact) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("openEntry", "3");  //3是业主合同详情

        bundle.putString("pactId", yeZhuHtEntity.getId());
        bundle.putString("auditStatus", yeZhuHtEntity.getStatus());  //合同的状态
        mContext.startActivity(new Intent(mContext, OwnerContractDetailsActivity.class).putExtras(bundle));
    }


}
