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
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.adapter.TenantContractAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源的租客合同列表（HousingContractActivity 的租客页），下拉刷新、上拉加载
 */
public class TenantContractFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private LoadMore loadMore;
    private TenantContractAdapter mAdapter;
    private List<Pact> mList = new ArrayList<>();
    private boolean getList = true; //是否能获取列表
    private String code; //权限的码
    private String type = ""; //1 整租 2 合租
    private String houseId = ""; //房间Id
    private String houseParentId = "";//公寓Id

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseParentId(String houseParentId) {
        this.houseParentId = houseParentId;
    }

    public int getListSize() {
        return mList.size();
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
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TenantContractAdapter(getActivity(), R.layout.tenantcontract_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // the first page of HousingContractActivity: the host refreshes only the pages selected later
        autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rlv_again) { //再试试
            autoRefresh();
        }
    }

    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "合同");
    }

    /**
     * 获取合同列表，整租查公寓，合租查房间
     */
    private void getListData(final boolean more) {
        if (!more) {
            loadMore.inItData();
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("statusType", 0);
        jsonObject.put("houseId", "1".equals(type) ? houseParentId : houseId);
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_CONTRACT_LIST, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<Pact> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<Pact>>() {
                }.getType());
                List<Pact> list = resultArray.getResult() == null ? null : resultArray.getResult().getList();
                if (list != null) {
                    if (more) {
                        mList.addAll(list);
                    } else {
                        mList.clear();
                        mList.addAll(list);
                    }
                    mAdapter.setHtStatus(JSON.parseObject(response).getJSONObject("result").getString("isWorkflowOpened"));
                    mAdapter.setNewData(mList);
                }
                loadMore.isComplete(response);
                setListBackground();
                finish();
            }

            @Override
            public void onFailure() {
                setListBackground();
                finish();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    public void autoRefresh() {
        if (srl_rlv_refresh != null) {//可能父布局还没初始化
            srl_rlv_refresh.autoRefresh();
        }
    }

    private void finish() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (loadMore.isLoad() && getList && Utils.isNetworkAvailable(mContext)) {
            getList = false;
            getListData(true);
        } else {
            srl_rlv_refresh.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (getList && Utils.isNetworkAvailable(mContext)) {
            getList = false;
            getListData(false);
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Pact pact = (Pact) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("openEntry", "3");
        bundle.putString("pactId", pact.getId());
        bundle.putString("status", pact.getStatus());
        startActivity(new Intent(mContext, TenantContractDetailsActivity.class).putExtras(bundle));
    }
}
