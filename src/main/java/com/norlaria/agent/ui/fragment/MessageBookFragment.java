/*
 * Shows a paged, filterable list of PK entries (LeiTiBean) with voting, pull-to-refresh and
 * load-more. initData builds a VoteAdapter over mList and starts an auto refresh, which reaches
 * onRefresh and then getListData for the first page. Scrolling to the end reaches onLoadmore and
 * then getMoreList, which appends the next page. Three filter popups store allId, typeId and
 * statusId and reload from page one, and both list requests send the same filter fields. A vote
 * posts to TOU_PIAO and swaps the server's copy of the entry into the list. initData needs
 * mContext from createView and the widgets from initView to be set already.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.norlaria.agent.bean.LeiTiBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.interfaces.VoteShowListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.HelptextActivity;
import com.norlaria.agent.ui.activity.PkRingDetailsActivity;
import com.norlaria.agent.ui.adapter.VoteAdapter;
import com.norlaria.agent.ui.widget.MyPopWindows;
import com.norlaria.agent.utils.DeviceIdUtils;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as the row-click listener of the adapter, the refresh and load-more listener
 * of the refresh layout, and the click listener of the filter bars and the help icon.
 */
public class MessageBookFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener, View.OnClickListener {

    private View view;
    //筛选条件
    private TextView mTvWarClass;
    private ImageView mIvWarClass;
    private RelativeLayout mRlWarClass;
    private TextView mTvWarDepartment;
    private ImageView mIvWarDepartment;
    private RelativeLayout mRlWarDepartment;
    private TextView mTvWarGrade;
    private ImageView mIvWarGrade;
    private RelativeLayout mRlWarGrade;
    private LinearLayout mLlWarSelect;
    //列表
    private RecyclerView mRvRlvRecycler;
    private SmartRefreshLayout mSrlRlvRefresh;
    //空背景页
    private ImageView mIvRlvBgImg;
    private TextView mTvRlvTishi;
    private TextView mTvRlvAgain;
    private LinearLayout mLlRlvBackground;
    //蒙版
    private View mVRlvTranslucent;
    private RelativeLayout mRlRlvParent;
    private ImageView mExplain;

    private List<LeiTiBean> mList = new ArrayList<>();
    /**
     * True while no list request started by onRefresh or onLoadmore is running; both set it false
     * before requesting, and finishRefresh and finishLoadmore set it back on success and on
     * failure alike.
     */
    private boolean getList = true;
    /**
     * Paging state: getListData calls inItData on it before reading getPageNo, both requests pass
     * the raw response to isComplete, and onLoadmore asks isLoad whether another page exists.
     */
    private LoadMore loadMore;
    private VoteAdapter mAdapter;

    /**
     * The filter values match the values of the popup items; "0" means no filter, and the field is
     * then left out of the request.
     */
    private String allId = "0";          //0全部  1我参与的  2我投票的
    private String typeId = "0";         //0全部  1个人  2团队
    private String statusId = "0";   //0全部  1进行中  2已结束  3未开始

    /**
     * Position of the row last opened.
     */
    private int item;


    /**
     * titles and bodys are parallel arrays passed to the help screen as "title" and "body", so the
     * text at index i explains the title at index i and both arrays must keep the same order and
     * length.
     */
    private String[] titles = {
            "决策", "擂台", "头像", "投票", "代号", "投票详情"
    };
    private String[] bodys = {
            "关于数据统计规则和维度的决策，可在【设置】-【决策】-【房屋】中设置\n" +
                    "1. 收、出房量统计规则，按合同的什么时间统计【按录入时间】【按签约时间】【按开始时间】，默认按合同的签约时间\n" +
                    "2. 收出房量、业绩排行、目标管理、战报擂台统计规则【仅统计新签】【新签和续签】【所有签约类型】，默认仅统计新签",
            "分为个人 PK、团队 PK，此功能可在 PMS 【企业-擂台管理】设置",
            "头像外框的颜色表示红蓝方",
            "点击投票按钮。投票不计入业绩考核中",
            "可在 PMS 【企业-擂台管理】设置",
            "查看红蓝方投票的人数"
    };

    @Override
    protected void createView() {
        // Every later Context use (LoadMore, layout manager, adapter, popups) reads this field.
        mContext=getActivity();
    }
    @Override
    protected void initView() {
        //目标各个选择
        mTvWarClass = (TextView) gV(R.id.tv_war_class);
        mIvWarClass = (ImageView) gV(R.id.iv_war_class);
        mRlWarClass = (RelativeLayout) gV(R.id.rl_war_class);
        // The three filter bars lead to onClick, which opens the matching popup.
        mRlWarClass.setOnClickListener(this);
        mTvWarDepartment = (TextView) gV(R.id.tv_war_department);
        mIvWarDepartment = (ImageView) gV(R.id.iv_war_department);
        mRlWarDepartment = (RelativeLayout) gV(R.id.rl_war_department);
        mRlWarDepartment.setOnClickListener(this);
        mTvWarGrade = (TextView) gV(R.id.tv_war_grade);
        mIvWarGrade = (ImageView) gV(R.id.iv_war_grade);
        mRlWarGrade = (RelativeLayout) gV(R.id.rl_war_grade);
        mRlWarGrade.setOnClickListener(this);
        mLlWarSelect = (LinearLayout) gV(R.id.ll_war_select);

        mRvRlvRecycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        mRvRlvRecycler.setOnClickListener(this);
        mSrlRlvRefresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        mSrlRlvRefresh.setOnClickListener(this);

        mIvRlvBgImg = (ImageView) gV(R.id.iv_rlv_bgImg);
        mTvRlvTishi = (TextView) gV(R.id.tv_rlv_tishi);
        mTvRlvAgain = (TextView) gV(R.id.tv_rlv_again);
        mLlRlvBackground = (LinearLayout) gV(R.id.ll_rlv_background);
        mVRlvTranslucent = gV(R.id.v_rlv_translucent);
        mRlRlvParent = (RelativeLayout) gV(R.id.rl_rlv_parent);
        mExplain = (ImageView) gV(R.id.iv_fhp_help_explain);
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_messagebook;
    }

    @Override
    protected void initData() {
        // Created before the first refresh, because getListData reads it straight away.
        loadMore = new LoadMore(mContext);
        //设置LinearLayout管理器
        mRvRlvRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        //返回的数据通过adapter显示给页面
        mAdapter = new VoteAdapter(mContext, R.layout.vote_item, mList, new VoteShowListenerInterface() {
            @Override
            public void toVoteForBule(String pkType, String userId, String departmentId, String pkId) {
                setTouPao(pkType, userId, departmentId, pkId);
                getListData();
            }

            @Override
            public void toVoteForRed(String pkType, String userId, String departmentId, String pkId) {
                setTouPao(pkType, userId, departmentId, pkId);
                getListData();
            }

            @Override
            public void onDismiss() {
            }
        });
        mRvRlvRecycler.setAdapter(mAdapter);
        // Row taps go to onItemClick, which opens the detail screen.
        mAdapter.setOnItemClickListener(this);
        //获取列表的刷新状态
        mSrlRlvRefresh.setEnableRefresh(true);
        // This single listener receives both pull-to-refresh and load-more events.
        mSrlRlvRefresh.setOnRefreshLoadmoreListener(this);
        //获取列表刷新数据
        autoRefresh();
    }

    //自动刷新
    public void autoRefresh(){
        // mSrlRlvRefresh is assigned only in initView, so a call made before the view exists does
        // nothing.
        if (mSrlRlvRefresh != null){
            mSrlRlvRefresh.autoRefresh();
        }
    }

    /**
     * Builds the vote body from the non-empty ids only, plus accountName and the device id as
     * appNo; pkId is final because the success callback uses it to find the row to replace.
     */
    private void setTouPao(String pkType, String userId, String departmentId, final String pkId) {
        String url = NetUrl.TOU_PIAO;
        JSONObject object = new JSONObject();
        if (StringUtil.isNotEmpty(departmentId))
            object.put("departmentId", departmentId);
        if (StringUtil.isNotEmpty(userId))
            object.put("userId", userId);
        if (StringUtil.isNotEmpty(pkType))
            object.put("pkType", pkType);
        if (StringUtil.isNotEmpty(pkId))
            object.put("pkId", pkId);
        // URLDecoder.decode declares a checked exception; if anything here throws, accountName and
        // appNo are both left out and the vote is still posted.
        try {
            object.put("accountName", URLDecoder.decode("", "UTF-8"));
            object.put("appNo", DeviceIdUtils.getDeviceId(mContext));
        } catch (Exception e) {

        }
        AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The server's copy of the voted entry replaces the row of that PK.
                ResultObj<LeiTiBean> obj = JSON.parseObject(response.toString(), new TypeToken<ResultObj<LeiTiBean>>() {
                }.getType());
                Utils.showToast(getActivity(), "投票成功了!");
                // Every row whose id equals pkId is replaced; for example, if pkId "7" matches row
                // 2, row 2 becomes the returned entry, and if nothing matches the list stays as it
                // was.
                for (int i = 0; i < mList.size(); i++) {
                    if (pkId.equals(mList.get(i).getId())) {
                        mList.set(i, obj.getResult());
                    }
                }
                // A full refresh is used because the loop does not keep track of which positions
                // changed.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.iv_fhp_help_explain).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each filter bar passes its own TextView so the popup can relabel it; the help icon opens
        // HelptextActivity with the two text arrays.
        switch (v.getId()) {
            case R.id.rl_war_class://决策状态
                showStatusPopupWindow("", mTvWarClass);
                break;
            case R.id.rl_war_department://决策类型
                showTypePopupWindow("", mTvWarDepartment);
                break;
            case R.id.rl_war_grade://全部决策
                showAllPopupWindow("", mTvWarGrade);
                break;
            case R.id.rv_rlv_recycler:
                break;
            case R.id.iv_fhp_help_explain:
                Bundle bundle = new Bundle();
                bundle.putStringArray("title", titles);
                bundle.putStringArray("body", bodys);
                getActivity().startActivity(new Intent(getActivity(), HelptextActivity.class).putExtras(bundle));
                break;
        }
    }

    //我参与的 我投票的弹窗
    private void showAllPopupWindow(String title, final TextView textview) {
        MyPopWindows myPopWindows = new MyPopWindows(mContext, mVRlvTranslucent, new ListListenerInterface() {
            @Override
            public void onItemClick(String value, String text, int position) {
                allId = value;
                textview.setText(text);
                getListData();
            }

            @Override
            public void onDismiss() {
            }
        });
        // getListData sends "1" or "2" as filterType, and "0" sends no filter.
        myPopWindows.addItem("所有", "0");
        myPopWindows.addItem("我参与的", "1");
        myPopWindows.addItem("我投票的", "2");
        myPopWindows.show(mLlWarSelect);
    }

    //类型pop
    private void showTypePopupWindow(String title, final TextView textview) {
        MyPopWindows myPopWindows = new MyPopWindows(mContext, mVRlvTranslucent, new ListListenerInterface() {
            @Override
            public void onItemClick(String value, String text, int position) {
                typeId = value;
                textview.setText(text);
                getListData();
            }

            @Override
            public void onDismiss() {
            }
        });
        // typeId is sent as pkType unless it is "0".
        myPopWindows.addItem("全部类型", "0");
        myPopWindows.addItem("个人", "1");
        myPopWindows.addItem("团队", "2");
        myPopWindows.show(mLlWarSelect);
    }

    //状态pop
    private void showStatusPopupWindow(String title, final TextView textview) {
        MyPopWindows myPopWindows = new MyPopWindows(mContext, mVRlvTranslucent, new ListListenerInterface() {
            @Override
            public void onItemClick(String value, String text, int position) {
                statusId = value;
                textview.setText(text);
                getListData();
            }

            @Override
            public void onDismiss() {
            }
        });
        // statusId is sent as isStop unless it is "0"; this is the only filter with four choices.
        myPopWindows.addItem("全部状态", "0");
        myPopWindows.addItem("进行中", "1");
        myPopWindows.addItem("已结束", "2");
        myPopWindows.addItem("未开始", "3");
        myPopWindows.show(mLlWarSelect);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (loadMore.isLoad()) {
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreList();
            } else {
                mSrlRlvRefresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    //滑动到末尾刷新
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        mSrlRlvRefresh.finishLoadmore();
    }

    //adapter刷新后列表重新获取数据
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The first page loads only when online and with no list request running; otherwise
        // finishRefresh stops the spinner at once and sets getList back to true.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    /**
     * Resets paging and then requests the first page of 10. It is called from onRefresh, from each
     * filter popup and after each vote, and only onRefresh checks getList first.
     */
    public void getListData() {
        loadMore.inItData();
        String url = NetUrl.GET_LEI_TAI_LIE_BIAO;
        JSONObject object = new JSONObject();
        object.put("pageSize", 10);
        object.put("pageNo", loadMore.getPageNo());
        // Filters still at "0" are omitted. For example, status "2", type "0" and all "1" give a
        // body of pageSize 10, pageNo, isStop "2" and filterType "1".
        if (!statusId.equals("0"))
            object.put("isStop", statusId);
        if (!typeId.equals("0"))
            object.put("pkType", typeId);
        if (!allId.equals("0"))
            object.put("filterType", allId);
        AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<LeiTiBean> array = JSON.parseObject(response.toString(), new TypeToken<ResultArray<LeiTiBean>>() {
                }.getType());
                // mList is cleared and then replaced by the server's list when one is present, so
                // it stays the list handed to the adapter, which setTouPao and setListBackground
                // read. A missing result shows an empty list.
                mList.clear();
                if (array.getResult() != null && array.getResult().getList() != null)
                    mList = array.getResult().getList();
                mAdapter.setNewData(mList);
                // Paging is updated from the raw response so that the next onLoadmore knows
                // whether more pages exist.
                loadMore.isComplete(response);
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the rows already shown are kept, while the empty page is recomputed
                // and getList is restored through finishRefresh.
                setListBackground();
                finishRefresh();
            }
        });
    }

    //设置空背景页
    private void setListBackground() {
        // Visibility of the empty page depends on the row count; the hint is then overwritten with
        // a fixed message after the helper runs.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "");
        gTV(R.id.tv_rlv_tishi).setText("暂无个人或团队pk");
    }

    //上拉加载
    public void getMoreList() {
        // Uses the same filters as getListData but does not call inItData, so pageNo carries on
        // from the previous page and the rows are appended rather than replaced.
        String url = NetUrl.GET_LEI_TAI_LIE_BIAO;
        JSONObject object = new JSONObject();
        try {
            object.put("pageSize", 10);
            object.put("pageNo", loadMore.getPageNo());
            if (!statusId.equals("0"))
                object.put("isStop", statusId);
            if (!typeId.equals("0"))
                object.put("pkType", typeId);
            if (!allId.equals("0"))
                object.put("filterType", allId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<LeiTiBean> array = JSON.parseObject(response.toString(), new TypeToken<ResultArray<LeiTiBean>>() {
                }.getType());
                // With no list in the result nothing is appended, but paging is still updated and
                // the footer still stops.
                if (array.getResult() != null && array.getResult().getList() != null)
                    mAdapter.addData(array.getResult().getList());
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
     * Runs on both success and failure, so a failed page never leaves load-more blocked.
     */
    private void finishLoadmore() {
        getList = true;
        mSrlRlvRefresh.finishLoadmore();
    }

    /**
     * Besides stopping the spinner and freeing getList, it re-enables load-more, because a fresh
     * first page can be followed by further pages.
     */
    public void finishRefresh() {
        getList = true;
        mSrlRlvRefresh.finishRefresh();
        mSrlRlvRefresh.setLoadmoreFinished(false);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's data at the tapped position. Only with the permission
        // code does it record the position, update the red-dot state, and open
        // PkRingDetailsActivity with the bean under "leitaibean" and request code 200.
        LeiTiBean item = (LeiTiBean) adapter.getData().get(position);
        if (Utils.havePermissions(getActivity(), true, "fq_pz_ltgl_ckxq")) {
            this.item = position;
            Intent intent = new Intent(getActivity(), PkRingDetailsActivity.class);
            intent.putExtra("leitaibean", item);
            mAdapter.setIsShowReddot(position);
            mAdapter.notifyDataSetChanged();
            startActivityForResult(intent,200);
        }
    }
}
