/*
 * Binds one leave request per row for the applicant's own list. It uses the same row view ids as
 * the approval list, but the badge comes from the request status: pending, in review, approved,
 * rejected or withdrawn. The top divider shows on the first row only. The start and end times and
 * the leave type are filled in the same way.
 */
package com.norlaria.agent.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Apply;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * 请假状态
 */
public class ApplyLeaveStateAdapter extends BaseQuickAdapter<Apply, BaseViewHolder> {

    public ApplyLeaveStateAdapter(int layoutResId, List<Apply> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Apply item) {
        // The else branch is needed because recycled views would otherwise keep the divider they
        // showed at position 0.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.v_ial_topLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_ial_topLine).setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(item.getApplyUserName())) {
            helper.setText(R.id.tv_ial_content, item.getApplyUserName() + "的请假");
        }
        // There is no else here, so when the apply time is empty the view keeps whatever text it
        // already held.
        if (StringUtil.isNotEmpty(item.getCt())) {
            helper.setText(R.id.tv_ial_sqTime, DateUtils.getString(item.getCt(), DateStyleUtils.YYYY_MM_DD_DH).replace("-", "."));
        }

        // getStatus must be non-null for the switch below. Codes "1" to "5" each get their own
        // text and background, and any other code hides the badge.
        TextView tv_ial_state = helper.getView(R.id.tv_ial_state);
        /**
         * 申请状态 1.待审批2.审批中3.已通过4.未通过5.已撤销
         */
        switch (item.getStatus()) {
            case "1":
                tv_ial_state.setText("待审批");
                tv_ial_state.setBackgroundResource(R.drawable.background_blue);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            case "3": //已通过
                tv_ial_state.setText("已通过");
                tv_ial_state.setBackgroundResource(R.drawable.background_round_green);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            case "4": //未通过
                tv_ial_state.setText("未通过");
                tv_ial_state.setBackgroundResource(R.drawable.background_round_red2);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_ial_state.setText("审批中");
                tv_ial_state.setBackgroundResource(R.drawable.background_round_orange);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            case "5":
                tv_ial_state.setText("已撤销");
                tv_ial_state.setBackgroundResource(R.drawable.background_round_gray1);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            default:
                tv_ial_state.setVisibility(View.GONE);
                break;
        }

        if (StringUtil.isNotEmpty(item.getStartDate())) {
            helper.setText(R.id.tv_ial_startTime, DateUtils.getString(item.getStartDate(), DateStyleUtils.YYYY_MM_DD_HH_MM));
        }
        if (StringUtil.isNotEmpty(item.getEndDate())) {
            helper.setText(R.id.tv_ial_endTime, DateUtils.getString(item.getEndDate(), DateStyleUtils.YYYY_MM_DD_HH_MM));
        }

        /**
         * 请假类型 （1.事假2.病假3.婚假4.产假5.年假6.调休7.丧假8.陪产假）
         */
        String leaveStyle = "";
        // Codes 1 to 8 map to leave names, and anything else shows 未知原由. A null type throws
        // NullPointerException.
        switch (item.getLeaveType()) {
            case "1":
                leaveStyle = "事假";
                break;
            case "2":
                leaveStyle = "病假";
                break;
            case "3":
                leaveStyle = "婚假";
                break;
            case "4":
                leaveStyle = "产假";
                break;
            case "5":
                leaveStyle = "年假";
                break;
            case "6":
                leaveStyle = "调休";
                break;
            case "7":
                leaveStyle = "丧假";
                break;
            case "8":
                leaveStyle = "陪产假";
                break;
            default:
                leaveStyle = "未知原由";
                break;
        }
        helper.setText(R.id.tv_ial_style, leaveStyle);
    }
}
