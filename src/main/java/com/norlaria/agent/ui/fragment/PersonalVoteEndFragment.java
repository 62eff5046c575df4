/*
 * Shows a paged list of LeiTiBean records from the GET_LEI_TAI_LIE_BIAO endpoint, with
 * pull-to-refresh and load-more from a SmartRefreshLayout. Both request methods send isStop 2 and
 * pkType 1. Nothing loads on creation: a refresh starts only from a pull, autoRefresh or
 * isNullToRefresh, and then runs onRefresh into getListData for the first page. onLoadmore runs
 * getMoreList for later pages through the shared LoadMore. The getList flag blocks a second
 * request while one is outstanding and is restored by finishRefresh and finishLoadmore, and
 * tapping a row opens PkRingDetailsActivity only when a permission check passes.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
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
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.VoteShowListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.PkRingDetailsActivity;
import com.norlaria.agent.ui.adapter.VoteAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 已结束 PK个人雷台列表
 */
public class PersonalVoteEndFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener ,OnRefreshLoadmoreListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private LoadMore loadMore;
    private VoteAdapter mAdapter;
    /**
     * Rows for the adapter, cleared and replaced on each first-page response and read by
     * setListBackground and isNullToRefresh.
     */
    private List<LeiTiBean> mList = new ArrayList<>();
    private boolean getList = true;


    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override protected void createView() {
        mContext = getActivity();
    }

    @Override protected void initView() {
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
    }

    @Override protected void initData() {
        // The retry text is hidden, the tip text is set to opaque white (0xffffffff) and the image
        // to quan_white; no click listener is attached to the retry view.
        gV(R.id.tv_rlv_again).setVisibility(View.GONE);
        gTV(R.id.tv_rlv_tishi).setTextColor(0xffffffff);
        gIV(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // All three vote callbacks are empty, so VoteAdapter's vote actions do nothing in this
        // list.
        mAdapter = new VoteAdapter(mContext, R.layout.vote_item, mList, new VoteShowListenerInterface(){
            @Override
            public void toVoteForRed(String id, String total, String newCount, String agentCount) {

            }

            @Override
            public void toVoteForBule(String id, String total, String newCount, String agentCount) {

            }

            @Override
            public void onDismiss() {

            }
        });
        rv_rlv_recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        //下拉刷新
        srl_rlv_refresh.setEnableRefresh(true);
        // No refresh is started here, so the list stays empty until a pull, autoRefresh or
        // isNullToRefresh triggers one.
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
    }

    /**
     *点击事件
     */
    @Override protected void initOnclickListenter() {

    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // The retry view is hidden in initData, and this case has no action.
            case R.id.tv_rlv_again:break;

        }
    }
    public void getListData(){
        loadMore.inItData();
        String url = NetUrl.GET_LEI_TAI_LIE_BIAO;
        JSONObject jsonObjectData = new JSONObject();
        jsonObjectData.put("pageSize", 10);
        jsonObjectData.put("pageNo", loadMore.getPageNo());
        // Fixed filters sent with every page; getMoreList repeats them so later pages match the
        // first.
        jsonObjectData.put("isStop", 2);
        jsonObjectData.put("pkType", 1);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObjectData, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray result=null;
                // Any parse exception is swallowed and leaves result null, so a malformed reply
                // shows an empty list instead of failing.
                try {
                     result = JSON.parseObject(response.toString(), new TypeToken<ResultArray<LeiTiBean>>(){}.getType());
                }catch (Exception e){

                }
                // Clearing first means a null result, a null inner list or a parse failure all end
                // with an empty list and the empty background.
                mList.clear();
                if(result != null&&result.getResult() != null&&result.getResult().getList()!=null){
                    // mList now refers to the list from the response, which setNewData then hands
                    // to the adapter.
                    mList = result.getResult().getList();
                }
                mAdapter.setNewData(mList);
                loadMore.isComplete(response);
                setListBackground();
                finishRefresh();
            }
            @Override
            public void onFailure() {
                setListBackground();
                // A failure keeps the existing rows and shows no message; it only closes the
                // spinner.
                finishRefresh();
            }
        });

    }
    public void getMoreList(){
        String url = NetUrl.GET_LEI_TAI_LIE_BIAO;
        JSONObject jsonObjectData = new JSONObject();
        jsonObjectData.put("pageSize", 10);
        // pageNo comes from LoadMore as it stands; only getListData calls inItData.
        jsonObjectData.put("pageNo", loadMore.getPageNo());
        jsonObjectData.put("isStop", 2);
        jsonObjectData.put("pkType", 1);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObjectData, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray result=null;
                try {
                    result = JSON.parseObject(response.toString(), new TypeToken<ResultArray<LeiTiBean>>(){}.getType());
                }catch (Exception e){

                }
                if(result != null&&result.getResult() != null&&result.getResult().getList()!=null){
                    // Appends to the adapter; setListBackground is not called on this path.
                    mAdapter.addData(result.getResult().getList());
                }
                loadMore.isComplete(response);
                finishLoadmore();
            }
            @Override
            public void onFailure() {
                finishLoadmore();
            }
        });
    }
    /**
     * 设置背景
     */
    private void setListBackground() {
        // The empty title passed here is replaced on the next line by the no_individual_or_team_pk
        // string, so that text is what shows.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "");
        gTV(R.id.tv_rlv_tishi).setText(getString(R.string.no_individual_or_team_pk));
    }
    /**
     * 自动刷新
     */
    public void autoRefresh() {
        if (srl_rlv_refresh != null)
            srl_rlv_refresh.autoRefresh();
    }
    public void isNullToRefresh(){
        // Lets a caller start a refresh only when nothing has loaded, leaving a filled list as it
        // is.
        if(mList==null||mList.size()==0){
            autoRefresh();
        }
    }
    /**
     * 结束刷新动画
     */
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after each refresh so paging starts again from the new first page.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }
    /**
     * 结束加载动画
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }
    /**
     * 已经加载完全
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With more pages, a free slot and network, the next page is fetched; when busy or offline
        // the spinner just closes; when LoadMore says no pages remain, completeLoadMore runs.
        if (loadMore.isLoad())
            if (getList && Utils.isNetworkAvailable(mContext)){
                getList = false;
                getMoreList();
            } else srl_rlv_refresh.finishLoadmore();
        else completeLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline or busy, finishRefresh closes the spinner and also sets getList back to
        // true.
        if (Utils.isNetworkAvailable(mContext) && getList){
            getList = false;
            getListData();
        } else finishRefresh();
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LeiTiBean entity = (LeiTiBean) adapter.getData().get(position);
        // The permission code is checked first; without it the tap does nothing.
        if (Utils.havePermissions(getActivity(), true, "fq_pz_ltgl_ckxq")) {
            Intent intent = new Intent(getActivity(), PkRingDetailsActivity.class);
            // The whole record is passed as the leitaibean extra, so LeiTiBean must be
            // Serializable or Parcelable for putExtra to accept it.
            intent.putExtra("leitaibean", entity);
            startActivity(intent);
        }
    }
}
