/*
 * Shows a pull-to-refresh, paged list of arena entries fetched from NetUrl.GET_LEI_TAI_LIE_BIAO
 * with pkType 1, and lets the user cast votes through NetUrl.TOU_PIAO. SmartRefreshLayout drives
 * loading: onRefresh calls getListData, which replaces the list, and onLoadmore calls getMoreList,
 * which appends the next page. The getList flag lets only one of these requests run at a time. A
 * vote posts the chosen side's ids and, on success, puts the returned entry into mList at index
 * item, so onItemClick or tpHandler must set item first. Tapping a row opens
 * PkRingDetailsActivity, and the list reloads when that screen returns.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.LeiTiBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.VoteShowListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.PkRingDetailsActivity;
import com.norlaria.agent.ui.adapter.VoteAdapter;
import com.norlaria.agent.ui.widget.VoteDialog;
import com.norlaria.agent.utils.DeviceIdUtils;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class PersonalVoteStartFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;

    /**
     * Backing rows for the adapter. getListData swaps in the server's list object, and
     * setListBackground reads its size to decide whether the empty-state view shows.
     */
    private List<LeiTiBean> mList = new ArrayList<>();
    private VoteAdapter mAdapter;
    /**
     * Holds paging state: getListData and getMoreList read its page number, and its isLoad()
     * decides in onLoadmore whether another page is requested.
     */
    private LoadMore loadMore;
    /**
     * True when no list request is running. onRefresh and onLoadmore clear it before sending, and
     * finishRefresh or finishLoadmore set it again, so a pull while a request is pending only
     * stops the spinner.
     */
    private boolean getList = true;

    private String leixing_id;
    private String hongfang_gr_id;
    private String lanfang_gr_id;
    private String hongfang_bm_id;
    private String lanfang_bm_id;
    private String id;
    // 1 个人擂台; TeamVoteStartFragment lists the team arenas (2)
    int pkType = 1;
    /**
     * Index in mList of the row a vote refers to. It is set by onItemClick or tpHandler and used
     * by setTouPao's success handler to replace that row.
     */
    private int item;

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
        // The retry view is hidden and the empty-state tip and image switch to white variants.
        // setListBackground then shows or hides them for the still-empty list.
        gV(R.id.tv_rlv_again).setVisibility(View.GONE);
        gTV(R.id.tv_rlv_tishi).setTextColor(0xffffffff);
        gIV(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VoteAdapter(mContext, R.layout.vote_item, mList, new VoteShowListenerInterface() {
            @Override
            public void toVoteForRed(String leixingId, String granyuanId, String deptId, String id) {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void toVoteForBule(String leixingId, String granyuanId, String deptId, String id) {

            }
        });
        rv_rlv_recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        // This runs after the refresh listener is attached, so the automatic refresh reaches
        // onRefresh and loads the first page.
        autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {

    }


    /**
     * Turns a Message into a vote. When what is 2 it reads the lanfang_* keys from the Bundle, and
     * when what is 3 it reads the hongfang_* keys. It stores them and the position in the fields,
     * then posts them through setTouPao. Any other what value only reaches the base handler.
     */
    private Handler tpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://蓝方投票
                    Bundle bl = msg.getData();
                    leixing_id = bl.getString("leixing_id");
                    lanfang_gr_id = bl.getString("lanfang_gr_id");
                    lanfang_bm_id = bl.getString("lanfang_bm_id");
                    id = bl.getString("id");
                    item = bl.getInt("position");
                    setTouPao(leixing_id,lanfang_gr_id,lanfang_bm_id,id);
                    break;
                case 3://红方投票
                    Bundle b = msg.getData();
                    leixing_id = b.getString("leixing_id");
                    hongfang_gr_id = b.getString("hongfang_gr_id");
                    hongfang_bm_id = b.getString("hongfang_bm_id");
                    item = b.getInt("position");
                    id = b.getString("id");
                    setTouPao(leixing_id,hongfang_gr_id,hongfang_bm_id,id);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds a VoteDialog for one entry. Its red and blue callbacks both go to setTouPao with the
     * ids the dialog passes, since only the ids differ between sides.
     */
    private void showVoteDialog(LeiTiBean itm, int position) {
        VoteDialog voteDialog = new VoteDialog(itm, getActivity(), position, new VoteShowListenerInterface() {
            @Override
            public void toVoteForRed(String leixingId, String granyuanId, String deptId, String id) {
                setTouPao(leixingId, granyuanId, deptId, id);
            }

            @Override
            public void toVoteForBule(String leixingId, String granyuanId, String deptId, String id) {
                setTouPao(leixingId, granyuanId, deptId, id);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 擂台列表
     */
    public void getListData() {
        // LoadMore is initialised here, before its page number is read, because this call starts
        // the list over.
        loadMore.inItData();
        String url = NetUrl.GET_LEI_TAI_LIE_BIAO;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", 10);
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("isStop", 1);
        jsonObject.put("pkType", pkType);

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String object) {
                // The response is parsed as ResultArray<LeiTiBean>. If result or its list is null,
                // mList stays cleared, so the adapter gets an empty list and setListBackground
                // shows the empty state.
                ResultArray<LeiTiBean> leiTiBean = JSON.parseObject(object.toString(), new TypeToken<ResultArray<LeiTiBean>>() {
                }.getType());
                mList.clear();
                if (leiTiBean.getResult() != null && leiTiBean.getResult().getList() != null) {
                    mList = leiTiBean.getResult().getList();
                }
                mAdapter.setNewData(mList);
                // The raw response goes to LoadMore, whose isLoad() the next onLoadmore checks
                // before fetching more.
                loadMore.isComplete(object);
                setListBackground();
                // Both outcomes end in finishRefresh, which sets getList back to true; without it,
                // later refreshes and loads would be refused.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the current rows are kept, and only the empty-state view and the
                // spinner are updated.
                setListBackground();
                finishRefresh();
            }
        });
    }

    /**
     * 获取更多资源列表
     */
    public void getMoreList() {
        // LoadMore is not initialised here, so pageNo is whatever LoadMore currently reports.
        String url = NetUrl.GET_LEI_TAI_LIE_BIAO;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("isStop", 1);
            jsonObject.put("pkType",pkType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String object) {
                ResultArray<LeiTiBean> leiTiBean = JSON.parseObject(object.toString(), new TypeToken<ResultArray<LeiTiBean>>() {
                }.getType());
                if (leiTiBean.getResult() != null && leiTiBean.getResult().getList() != null) {
                    // New rows are appended through the adapter. A null result adds nothing, but
                    // the response still goes to LoadMore.
                    mAdapter.addData(leiTiBean.getResult().getList());
                }
                loadMore.isComplete(object);
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                // Failure only ends the load-more spinner and resets getList; rows and paging
                // state stay as they were.
                finishLoadmore();
            }
        });
    }

    /**
     * Builds the vote body for the side the caller chose. Each of departmentId, userId, pkType and
     * pkId is added only when its argument is non-empty; for example, an empty department id sends
     * no departmentId key. The pkType key carries leixing_id, not the pkType field.
     */
    private void setTouPao(String leixing_id, String hongfang_gr_id, String hongfang_bm_id, String id) {
        String url = NetUrl.TOU_PIAO;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(hongfang_bm_id)) {
            jsonObject.put("departmentId", hongfang_bm_id);
        }
        if (StringUtil.isNotEmpty(hongfang_gr_id)) {
            jsonObject.put("userId", hongfang_gr_id);
        }
        if (StringUtil.isNotEmpty(leixing_id)) {
            jsonObject.put("pkType", leixing_id);
        }
        if (StringUtil.isNotEmpty(id)) {
            jsonObject.put("pkId", id);
        }
        // Exceptions in this block are ignored, so if one is thrown the vote is still sent, just
        // without the keys not yet added.
        try {
            jsonObject.put("accountName", URLDecoder.decode("", "UTF-8"));
            jsonObject.put("appNo", DeviceIdUtils.getDeviceId(mContext));
        } catch (Exception e) {

        }

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String object) {
                ResultObj<LeiTiBean> leiTiBean = JSON.parseObject(object.toString(), new TypeToken<ResultObj<LeiTiBean>>() {
                }.getType());
                Utils.showToast(getActivity(), "投票成功了!");
                // The returned entry replaces the row at index item, so item must still point at
                // the voted row. Removing and then adding at the same index keeps the list's size
                // and order.
                mList.remove(item);
                mList.add(item, leiTiBean.getResult());
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code onItemClick uses, so returning from PkRingDetailsActivity
        // reloads the list whatever the result code.
        if (requestCode == 200) {
            autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void setListBackground() {
        // The current row count decides the empty-state view after each load, and the tip text is
        // then set to the no-PK message.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "");
        gTV(R.id.tv_rlv_tishi).setText(getString(R.string.no_individual_or_team_pk));
    }

    //自动刷新
    public void autoRefresh() {
        // The layout is assigned in initView, so a call made before that does nothing.
        if (srl_rlv_refresh != null)
            srl_rlv_refresh.autoRefresh();
    }


    /**
     * The parent tab pages call this when a tab is selected. It loads only when there are no rows,
     * so switching back to a filled tab keeps its data.
     */
    public void isNullToRefresh() {
        if (mList == null || mList.size() == 0) {
            autoRefresh();
        }
    }

    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Load-more is re-enabled after every refresh so paging can go on from the reloaded first
        // page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 适配器刷新完成
     */
    public void completeLoadMore() {
        // Used when LoadMore reports no more pages: load-more ends in both the adapter and the
        // refresh layout.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //上拉加载
        if (loadMore.isLoad()) {
            // With no network, or with a request already pending, the spinner stops at once and
            // nothing is sent.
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
        //下拉刷新
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final LeiTiBean itm = (LeiTiBean) adapter.getData().get(position);
        // The details page opens only when Utils.havePermissions accepts the permission key given
        // here; otherwise the tap does nothing.
        if (Utils.havePermissions(getActivity(), true, "fq_pz_ltgl_ckxq")) {//权限是否选中
            item = position;
            Intent intent = new Intent(getActivity(), PkRingDetailsActivity.class);
            intent.putExtra("leitaibean", itm);
            // The row's red-dot state changes for this position and the list redraws. Then the
            // details page starts with request code 200, which onActivityResult checks.
            mAdapter.setIsShowReddot(position);
            mAdapter.notifyDataSetChanged();
            startActivityForResult(intent, 200);
        }
    }
}
