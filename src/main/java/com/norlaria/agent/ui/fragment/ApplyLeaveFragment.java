/*
 * Hosts the leave pages of the attendance screen. The "apply" pane and a child
 * ApplyLeaveStateFragment of the user's own requests sit in one layout, and choosePage shows one
 * of them and colours the matching tab. A broadcast receiver, registered on the activity in
 * initData and removed in onDestroy, switches to the requests pane and refreshes it after a
 * request changes. The host must be an AttendancePunchClockActivity, because starting a new
 * request reads its clock style.
 */
package com.norlaria.agent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.ClockStyle;
import com.norlaria.agent.ui.activity.ApplyLeaveModifyActivity;
import com.norlaria.agent.ui.activity.AttendancePunchClockActivity;
import com.norlaria.agent.utils.Utils;

/**
 * 考勤--申请请假：第 1 页去申请，第 2 页我的请假申请（ApplyLeaveStateFragment）；
 * 收到 ApplyForFragment 广播（RefreshTwo/RefreshSix）时换到第 2 页并刷新
 */
public class ApplyLeaveFragment extends BaseFragment {
    /**
     * 0 is the apply pane and 1 is the request list. It must be set before initData to open on the
     * list.
     */
    private int pageIndex = 0;
    private boolean initLoading = false;
    /**
     * Created once per initData and added to the record frame; both the tab click and the receiver
     * refresh it through this reference.
     */
    private ApplyLeaveStateFragment stateFragment;
    private ApplyForReceiver receiver;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_applyleave;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(gV(R.id.v_fal_status_bar));
    }

    @Override
    protected void initData() {
        stateFragment = new ApplyLeaveStateFragment();
        stateFragment.setInitLoading(initLoading);
        getChildFragmentManager().beginTransaction().add(R.id.fl_fal_record, stateFragment).commit();
        receiver = new ApplyForReceiver();
        // Registered on the activity rather than the fragment, so it must be unregistered in
        // onDestroy, as is done there.
        getActivity().registerReceiver(receiver, new IntentFilter(getString(R.string.ApplyForFragment)));
        // Runs after the child fragment is added, so opening on page 1 shows the request list
        // right away.
        choosePage(pageIndex);
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.iv_fal_back).setOnClickListener(this);
        gV(R.id.tv_fal_apply).setOnClickListener(this);
        gV(R.id.tv_fal_record).setOnClickListener(this);
        gV(R.id.tv_fal_toApply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fal_back:
                getActivity().finish();
                break;
            case R.id.tv_fal_apply:
                choosePage(0);
                break;
            case R.id.tv_fal_record:
                choosePage(1);
                // Switching to the request tab always reloads it, so the list is up to date even
                // without a broadcast.
                stateFragment.autoRefresh();
                break;
            case R.id.tv_fal_toApply:
                // 新申请带上考勤策略 id
                ClockStyle clockStyle = ((AttendancePunchClockActivity) getActivity()).getClockStyle();
                Bundle bundle = new Bundle();
                // When the host has no clock style yet, an empty configureId is sent.
                bundle.putString("configureId", clockStyle == null ? "" : clockStyle.getId());
                startActivity(new Intent(mContext, ApplyLeaveModifyActivity.class).putExtras(bundle));
                break;
        }
    }

    /**
     * Both panes and both tab colours come from the one index. For example, index 1 hides the
     * apply pane, shows the record frame and colours only the record tab green.
     */
    private void choosePage(int index) {
        pageIndex = index;
        gV(R.id.ll_fal_apply).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        gV(R.id.fl_fal_record).setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        gTV(R.id.tv_fal_apply).setTextColor(getResources().getColor(index == 0 ? R.color.green_new : R.color.gray));
        gTV(R.id.tv_fal_record).setTextColor(getResources().getColor(index == 1 ? R.color.green_new : R.color.gray));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 请假申请提交、撤销、删除后的刷新广播
     */
    private class ApplyForReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("msg");
            // Only the RefreshTwo and RefreshSix messages act; any other msg on this action is
            // ignored.
            if (getString(R.string.RefreshTwo).equals(msg) || getString(R.string.RefreshSix).equals(msg)) {
                choosePage(1);
                stateFragment.autoRefresh();
            }
        }
    }
}
