/*
 * Lists a contract's stage records, taken from the host activity rather than fetched here. Every
 * call that reaches the host casts getActivity() to OwnerContractDetailsActivity, so the fragment
 * only works inside that activity. The retry button asks the host to reload, and setData copies
 * the host bean's stage list into the adapter. An empty-state background is shown or hidden from
 * the list size each time the data changes.
 */
package com.norlaria.agent.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.Contract;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.adapter.StepInfoShowAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：合同详情 -- 分阶段 fragment
 */
public class StepInfoShowFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private StepInfoShowAdapter mAdapter;
    private LoadMore loadMore;
    private List<Contract> mList = new ArrayList<>();

    /**
     * Returns the list the adapter is showing; after setData this is the host bean's own list
     * object, not a copy.
     */
    public List<Contract> getList() {
        return mList;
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
        rv_rlv_recycler = gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = gV(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initData() {
        // mList is still empty at this point, so this shows the empty-state view until setData
        // runs.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StepInfoShowAdapter(mContext, R.layout.item_stepinfoshow, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        // Pull-to-refresh is disabled; reloading goes only through the retry button, which hands
        // the work to the host.
        srl_rlv_refresh.setEnableRefresh(false);
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rlv_again:
                ((OwnerContractDetailsActivity) getActivity()).getPactInfoData();
                break;
        }
    }

    public void setData() {
        if (((OwnerContractDetailsActivity) getActivity()).getBean() != null &&
                ((OwnerContractDetailsActivity) getActivity()).getBean().getStepContractInfo() != null) {
            // mList is replaced by reference. The background is then updated from the new size
            // before setNewData hands the same list to the adapter. If the bean or its stage list
            // is null, nothing changes.
            mList = ((OwnerContractDetailsActivity) getActivity()).getBean().getStepContractInfo();
            setListBackground();
            mAdapter.setNewData(mList);
        }
    }

    private void setListBackground() {
        // Shows or hides the empty-state layout and its hint text based on the current item count.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "分阶");
    }
}
