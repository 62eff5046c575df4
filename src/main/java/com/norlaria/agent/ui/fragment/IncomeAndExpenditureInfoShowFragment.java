/*
 * Lists the ShouZhi records of one item, identified by pactId and sent as indentChengzuId, in a
 * pull-to-refresh list that pages from NetUrl.GET_SHOU_ZHI_LIST. It uses the same gate as the
 * other list: getList is cleared when a request starts and set again in finishRefresh or
 * finishLoadmore. Every successful page passes through paixu, which moves entries of type "2" to
 * the end and, when removOutRent is set, first drops entries whose bizPaymentType is "1" or "2".
 * No request starts on its own; loading begins with autoRefresh, the retry button or a pull
 * gesture.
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
import com.norlaria.agent.ui.adapter.IncomeAndExpenditureInfoAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class IncomeAndExpenditureInfoShowFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;

    private IncomeAndExpenditureInfoAdapter mAdapter;
    private List<ShouZhi> mList = new ArrayList<>();//收支列表
    private LoadMore loadMore;
    /**
     * Sent as indentChengzuId on every request, even when it is still empty.
     */
    private String pactId = "";
    private boolean getList = true;
    /**
     * Read by paixu on each response, so a change takes effect with the next load.
     */
    private boolean removOutRent = false;

    /**
     * Set before the first refresh, because both request bodies read it when they are built.
     */
    public void setPactId(String pactId) {
        this.pactId = pactId;
    }

    public void setRemovOutRent(boolean removOutRent) {
        this.removOutRent = removOutRent;
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    public List<ShouZhi> getList() {
        return mList;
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
        // Built around mList; unlike the other list, this adapter gets no identityType.
        mAdapter = new IncomeAndExpenditureInfoAdapter(mContext, R.layout.item_incomeandexpenditureinfo, mList);
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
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
        // Same empty-state toggle as in the other list, with the label "收支".
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "收支");
    }

    /* 数据相关 */

    /**
     * 获取列表
     */
    private void getListData() {
        // Paging is reset only for a full reload; getMoreList keeps the current page number.
        loadMore.inItData();

        String url = NetUrl.GET_SHOU_ZHI_LIST;

        JSONObject object = new JSONObject();
        try {
            object.put("indentChengzuId", pactId);
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", "10");
            Log.e("TAG------", "获取收支列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取收支列表返回：" + response);
                try {
                    ResultArray resultObject = JSON.parseObject(response.toString(), new TypeToken<ResultArray<ShouZhi>>() {
                    }.getType());
                    if (resultObject.getResult() != null && resultObject.getResult().getList() != null) {
                        // The server list replaces mList and is reordered before the adapter gets
                        // it, so the first page shows with type "2" entries already at the end.
                        mList = resultObject.getResult().getList();
                        paixu();
                        mAdapter.setNewData(mList);
                    }
                    loadMore.isComplete(response);
                } catch (Exception e) {
                } finally {
                    // In finally, so the empty-state view follows the list size even after a parse
                    // error.
                    setListBackground();
                }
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
     * 按需移除业务类型为1、2的条目，并把类型为2的条目移到列表末尾
     */
    private void paixu() {
        // Collects type "2" entries in the order they are met, so their relative order stays the
        // same when they are appended.
        List<ShouZhi> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ShouZhi shouZhi = mList.get(i);
            if (removOutRent && ("1".equals(shouZhi.getBizPaymentType()) || "2".equals(shouZhi.getBizPaymentType()))){
                // i is stepped back after each removal so the element that shifts into index i is
                // checked too; for [A, B(type 2), C], B is taken out, C moves to index 1 and is
                // still checked, and the result is [A, C, B].
                mList.remove(i);
                i--;
            }else {
                // Only entries that survived the removal check are moved, so a dropped entry never
                // reaches the end list.
                if ("2".equals(shouZhi.getType())){
                    list.add(shouZhi);
                    mList.remove(i);
                    i--;
                }
            }
        }
        mList.addAll(list);
    }

    /**
     * 获取更多
     */
    private void getMoreList() {
        String url = NetUrl.GET_SHOU_ZHI_LIST;

        JSONObject object = new JSONObject();
        try {
            object.put("indentChengzuId", pactId);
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
                        // The new page is appended to mList and paixu then runs over the whole
                        // list, so type "2" entries from all pages end up together at the end.
                        mList.addAll(resultObject.getResult().getList());
                        paixu();
                        // paixu can reorder rows anywhere in the list, so the adapter is told of a
                        // full change instead of an append.
                        mAdapter.notifyDataSetChanged();
                    }
                    loadMore.isComplete(response);
                } catch (Exception e) {
                }
                // Reached even when parsing fails, so the spinner stops and the getList gate
                // reopens.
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
        if (srl_rlv_refresh != null)
            srl_rlv_refresh.autoRefresh();
    }

    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears any earlier "no more data" state so load-more can run again after a fresh first
        // page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When LoadMore reports nothing more to load, no request is made and load-more is ended.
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

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //如果网络可以用
        if (Utils.isNetworkAvailable(mContext)) {
            // A second refresh while a request is running only stops its spinner; the first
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
