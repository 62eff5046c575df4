/*
 * Lists leave applications for approval, filtered by the status given to the constructor and,
 * optionally, by applicant name. SmartRefreshLayout drives paging: a pull-down resets LoadMore and
 * replaces the list, and a pull-up appends the next page while LoadMore says more is left. Both
 * paths go through getList and end in finish, which stops the matching animation and shows the
 * empty background when there are no rows. Tapping a row starts the details activity from the host
 * activity, so the result goes to the host.
 */
package com.norlaria.agent.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.Apply;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.ApplyLeaveStateDetailsActivity;
import com.norlaria.agent.ui.adapter.ApplyLeaveApprovalAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假审批列表：status "1" 待我审批，"2" 我已通过；可按申请人搜索；点行进审批详情
 */
@SuppressLint("ValidFragment")
public class ApplyLeaveApprovalFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Sent as checkStatus on every request; it is fixed for the life of this fragment.
     */
    private final String status;
    private SmartRefreshLayout srl_rlv_refresh;
    private ApplyLeaveApprovalAdapter mAdapter;
    /**
     * This same list object is handed to the adapter when the adapter is built.
     */
    private List<Apply> mList = new ArrayList<>();
    private LoadMore loadMore;
    private EditText et_fla_search;
    /**
     * The name filter sent as likeName. An empty string means no filter, and it is kept across
     * paging so later pages use the same search.
     */
    private String likeName = "";
    /**
     * Must be set before initData runs; only then does the list load at once instead of waiting
     * for the user.
     */
    private boolean initLoading = false;

    public ApplyLeaveApprovalFragment(String status) {
        this.status = status;
    }

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_leaveapproval;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        srl_rlv_refresh = gSL(R.id.srl_rlv_refresh);
        et_fla_search = gET(R.id.et_fla_search);
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(mContext);
        gRV(R.id.rv_rlv_recycler).setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ApplyLeaveApprovalAdapter(mContext, R.layout.applyleaveapproval_item, mList);
        gRV(R.id.rv_rlv_recycler).setAdapter(mAdapter);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // autoRefresh plays the refresh animation and calls onRefresh, which loads page one.
        if (initLoading) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        et_fla_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search IME action or an Enter key both start the search. For IME actions the
                // event may be null, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The text is trimmed, so a box with only spaces searches with no filter.
                    likeName = v.getText().toString().trim();
                    srl_rlv_refresh.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rlv_again) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * Guarded because the host may call this before initView has found the refresh layout.
     */
    public void autoRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * 是否正在按姓名搜索
     */
    public boolean isAnimStart() {
        return likeName.length() > 0;
    }

    /**
     * 清掉搜索，重新列出全部
     */
    public void closeSearch() {
        // The filter must be cleared before autoRefresh so that the refresh request is sent with
        // an empty likeName.
        likeName = "";
        et_fla_search.setText("");
        srl_rlv_refresh.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Paging is reset before the request so that pageNo starts again from the first page.
        loadMore.inItData();
        getList(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When LoadMore reports that nothing is left, only the load-more animation is stopped and
        // no request is sent.
        if (loadMore.isLoad()) {
            getList(false);
        } else {
            srl_rlv_refresh.finishLoadmore();
        }
    }

    private void getList(final boolean refresh) {
        JSONObject json = new JSONObject();
        json.put("checkStatus", status);
        json.put("likeName", likeName);
        json.put("pageNo", loadMore.getPageNo());
        // Ten rows per page; LoadMore reads the response to decide whether a further page exists.
        json.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_ASK_LEAVE_LIST, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // finish runs even when the result code check fails, so the spinner always stops.
                if (Utils.getResultCode(mContext, response)) {
                    ResultArray<Apply> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<Apply>>() {
                    }.getType());
                    List<Apply> list = new ArrayList<>();
                    // A missing result or list becomes an empty list, so a refresh with no data
                    // clears the old rows instead of keeping them.
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        list = resultArray.getResult().getList();
                    }
                    if (refresh) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // Called only for a successful result code, so a failed page leaves the paging
                    // state as it was.
                    loadMore.isComplete(response);
                }
                finish(refresh);
            }

            @Override
            public void onFailure() {
                finish(refresh);
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Ends whichever animation the request came from, then counts the adapter's rows and, at zero,
     * shows the empty background labelled 请假审批.
     */
    private void finish(boolean refresh) {
        if (refresh) {
            srl_rlv_refresh.finishRefresh();
        } else {
            srl_rlv_refresh.finishLoadmore();
        }
        Utils.listBackgroundVisible(mAdapter.getData().size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "请假审批");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is taken from the adapter's current data, which is the same list as mList.
        Apply apply = (Apply) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("code", "1");
        bundle.putString("id", apply.getId());
        bundle.putString("checkStatus", apply.getCheckStatus());
        // 审批完成（resultCode 101）由宿主换到“我已通过”
        getActivity().startActivityForResult(new Intent(mContext, ApplyLeaveStateDetailsActivity.class).putExtras(bundle), 10);
    }
}
