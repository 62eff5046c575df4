/*
 * Shows a paged list of owner contracts under five filter tabs, with pull-to-refresh, load-more
 * and a tap that opens a details screen. Picking a tab sets auditType, and putStatus turns that
 * into a signType or status request field. Each request also carries the optional likeName and the
 * page number from LoadMore. A refresh runs getListData, which replaces the list, while load-more
 * runs getMoreListData, which appends to it. Both paths share the getList flag, so one request
 * runs at a time, and tab changes start a refresh only once setLoading(true) has been called.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.OwnerContract;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.adapter.OwnerRecyclerAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyOwnerContractFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private Context mContext;//上下文
    private View view;
    private RecyclerView rv_rlv_recycler;//列表控件
    private SmartRefreshLayout srl_rlv_refresh;//加载更多与下拉刷新控件
    private OwnerRecyclerAdapter mAdapter;//适配器
    /**
     * The adapter is built on this list, and getListData later swaps in the list parsed from the
     * response; haveList and the empty-state background both read this field.
     */
    private List<OwnerContract> mList = new ArrayList<OwnerContract>();//数据列表
    private String move = "";//搬家状态
    /**
     * Set from outside through setLikeName, and read only when the next request is built, so a new
     * search term shows only after a refresh.
     */
    private String likeName = "";//客户名
    /**
     * Holds "" or "1" to "4", the tab position as text, and putStatus translates it into request
     * fields.
     */
    private String auditType = "";//状态

    private LoadMore loadMore;//加载更多

    private XTabLayout tl_hrh_layout;

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * False until setLoading(true), so chooseStatus changes the filter but fetches nothing until
     * this is set.
     */
    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tablayout_recycleview_and_search, container, false);
        mContext = getActivity();
        // initView must run before initData, because initData configures the views that initView
        // looks up.
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    protected void initView() {
        rv_rlv_recycler = view.findViewById(R.id.rv_rlv_recycler);
        srl_rlv_refresh = view.findViewById(R.id.srl_rlv_refresh);
        tl_hrh_layout = view.findViewById(R.id.tl_hrh_layout);

    }

    protected void initData() {
        move = "即将搬出";

//设置无数据时的背景
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same list object that mList points to at this moment.
        mAdapter = new OwnerRecyclerAdapter(mContext, R.layout.ownercontract_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);

        tl_hrh_layout.setxTabDisplayNum(5);
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());
        tl_hrh_layout.addTab(tl_hrh_layout.newTab());
        // Tab texts come from tablaNames by index, so that array's order must match the positions
        // handled in chooseStatus.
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

        // chooseStatus(0) is also called directly below, so auditType is reset to "" whether or
        // not this selection reaches the listener.
        tl_hrh_layout.getTabAt(0).select();

        chooseStatus(0);
    }

    public void chooseStatus(int pos) {

        // A position outside 0 to 4 matches no case and leaves auditType unchanged.
        switch (pos) {
            case 0:
                auditType = "";
                break;
            case 1:
                auditType = "1";
                break;
            case 2:
                auditType = "2";
                break;
            case 3:
                auditType = "3";
                break;
            case 4:
                auditType = "4";
                break;
        }
        // With loading true, the refresh layout's onRefresh callback rebuilds the list under the
        // new filter; otherwise only auditType changes.
        if (loading){
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * 设置没有列表时的布局
     */
    private void setListBackground() {
        // Passes the current list size, so the background's visibility follows whether mList holds
        // any items.
        Utils.listBackgroundVisible(mList.size(), getView(R.id.ll_rlv_background), (TextView) getView(R.id.tv_rlv_tishi), "客户");
    }

    private View getView(int id) {
        return view.findViewById(id);
    }


    /**
     * 点击事件
     */
    protected void initOnclickListenter() {
        //重试
        getView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again://重试
                srl_rlv_refresh.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否有数据
     *
     * @return
     */
    public boolean haveList() {

        //如果数据列表不等于null且数据列表的长度大于0就返回true
        if (mList != null && mList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取列表数据
     */
    private void getListData() {

        // LoadMore's page state is set up before its page number is read into the request below.
        loadMore.inItData();
//获取内容+参数
        String url = NetUrl.GET_MY_OWNER_PACT_LIST;
        JSONObject obj = new JSONObject();
        try {
            // statusType is always 0 and pageSize always "10", so both list requests differ only
            // in likeName, the tab filter and the page number.
            obj.put("statusType", 0);
            if (StringUtil.isNotEmpty(likeName)) {
                obj.put("likeName", likeName);

            }
            putStatus(obj);
            obj.put("pageNo", loadMore.getPageNo());
            obj.put("pageSize", "10");
            Log.e("TAG------", "获取预约列表URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {

                Log.e("TAG------加载成功初始化", "获取预约列表返回："+content);
                //判断返回码是否成功
                if (Utils.getResultCode(mContext, content)) {

//解析返回的数组
                    ResultArray<OwnerContract> resultBean = JSON.parseObject(content.toString(), new TypeToken<ResultArray<OwnerContract>>() {
                    }.getType());
//把数据添加到列表里并且刷新列表

                    if (resultBean.getResult() != null) {
                        if (resultBean.getResult().getList() != null) {
                            // mList now refers to the parsed list, and the adapter is given that
                            // same list. If the result code check fails, the previous items stay
                            // in place.
                            mList = resultBean.getResult().getList();
                            mAdapter.setNewData(mList);
                        }
                    }

                    //判断是否还有数据
                    loadMore.isComplete(content);
                }

//判断是否显示没数据背景
                setListBackground();
                //完成刷新
                finishRefresh();
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                //完成刷新
                finishRefresh();
                //判断是否显示没数据背景
                setListBackground();
            }
        });
    }

    /**
     * Worked example: tab 3 sets auditType "3", which adds status "1". Tab 1 adds signType "1",
     * and tab 0 adds no filter field.
     */
    private void putStatus(JSONObject obj) {
        switch (auditType) {
            case "":
                break;
            case "1":
                obj.put("signType", "1");
                break;
            case "2":
                obj.put("signType", "2");
                break;
            case "3":
                obj.put("status", "1");
                break;
            case "4":
                obj.put("status", "2");
                break;

        }
    }

    /**
     * Set false when a refresh or load-more request starts and set true again in finishRefresh or
     * finishLoadmore, which keeps the two request paths from overlapping.
     */
    private boolean getList = true;//是否可以重新获取

    /**
     * 获取更多列表数据
     */
    private void getMoreListData() {

//获取内容+参数
        JSONObject obj = new JSONObject();
        try {
            obj.put("statusType", 0);
            if (StringUtil.isNotEmpty(likeName)) {
                obj.put("likeName", likeName);

            }
            putStatus(obj);
            obj.put("pageNo", loadMore.getPageNo());
            obj.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_MY_OWNER_PACT_LIST, obj,

                false, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        //判断返回码是否成功
                        if (Utils.getResultCode(mContext, content)) {

//解析返回的数组
                            ResultArray<OwnerContract> resultBean = JSON.parseObject(content.toString(), new TypeToken<ResultArray<OwnerContract>>() {
                            }.getType());
//把数据添加到列表里并且刷新列表

                            if (resultBean.getResult() != null) {
                                if (resultBean.getResult().getList() != null) {
                                    // Appends the next page through the adapter without
                                    // reassigning mList, and no empty-state update is made on this
                                    // path.
                                    mAdapter.addData(resultBean.getResult().getList());
                                }
                            }

//判断是否还有数据
                            loadMore.isComplete(content);
                        }
                        //完成加载
                        finishLoadmore();

                    }

                    @Override
                    public void onFailure() {
                        //完成加载
                        finishLoadmore();
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }
                });
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * 隐藏下拉刷新控件
     */
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears any "no more data" state, so load-more works again after the list has been
        // reloaded from the first page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * 隐藏加载更多控件
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 完成加载更多所有数据页面
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 加载更多&网络请求
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When LoadMore reports no further pages, completeLoadMore stops the footer and no request
        // is sent.
        if (loadMore.isLoad()) {

//判断网络是否开启
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreListData();

            } else {
                // Leaves getList untouched, since it was not cleared on this path.
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    /**
     * 下拉刷新&网络请求
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
//判断网络是否开启并判断权限
        if (Utils.isNetworkAvailable(mContext) && getList) {
            // The flag is cleared before the permission check, so the denied branch must call
            // finishRefresh to set it true again.
            getList = false;
            // The permission key is passed as written; without that permission the refresh ends
            // without fetching, and the current list stays as it is.
            if (Utils.havePermissions(mContext, true, "fq_ht_yz_lbck")) {
                getListData();
            } else {
                finishRefresh();
            }
        } else {
            finishRefresh();
        }
    }

    /**
     * 进入业主合同详情
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's own data at the clicked position, which after paging includes the
        // appended items.
        OwnerContract bean = (OwnerContract) adapter.getData().get(position);

//跳转业主合同详情
        Bundle bundle = new Bundle();
        // The details screen receives a fixed openEntry of "3" along with the contract id and its
        // status as text.
        bundle.putString("openEntry", "3");
        bundle.putString("pactId", bean.getId());
        try {
            bundle.putString("auditStatus", String.valueOf(bean.getStatus()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.startActivity(new Intent(mContext, OwnerContractDetailsActivity.class).putExtras(bundle));

    }

    /**
     * Index order matches the chooseStatus positions: all, new signing (signType 1), renew
     * (signType 2), retreat (status 1) and breach of contract (status 2).
     */
    private Integer[] tablaNames = {R.string.all, R.string.new_signing, R.string.renew, R.string.retreat, R.string.breach_contract};
}
