/*
 * Binds one leave approval entry per row. The top divider shows on the first row only, and the
 * caption is built from the applicant's name. The apply time uses dots as separators, and a
 * coloured badge shows the approval check status. The row also shows the leave start and end times
 * and a leave type label. Every branch sets a visibility or text explicitly where the code has an
 * else, because row views are reused.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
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
 * 请假审批列表
 */
public class ApplyLeaveApprovalAdapter extends BaseQuickAdapter<Apply, BaseViewHolder> {


    private Context mContext;

    public ApplyLeaveApprovalAdapter(Context mContext, int layoutResId, List<Apply> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Apply item) {
        // Rows are recycled, so the else branch must hide the divider again once a view from
        // position 0 is rebound lower down.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.v_ial_topLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_ial_topLine).setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(item.getApplyUserName())) {
            helper.setText(R.id.tv_ial_content, item.getApplyUserName() + "的请假");
        }
        if (StringUtil.isNotEmpty(item.getCt())) {
            // The apply time is formatted by DateUtils, and then every "-" in the result becomes
            // ".", so a "yyyy-MM-dd" part reads "yyyy.MM.dd".
            helper.setText(R.id.tv_ial_sqTime, DateUtils.getString(item.getCt(), DateStyleUtils.YYYY_MM_DD_DH).replace("-", "."));
        } else {
            // Cleared explicitly so that a recycled view does not keep the previous entry's time.
            helper.setText(R.id.tv_ial_sqTime, "");
        }
        // getCheckStatus must be non-null, since a switch on a null String throws
        // NullPointerException. Codes "2" and "5" both show the green 已通过 badge, and any unlisted
        // code hides the badge.
        TextView tv_ial_state = helper.getView(R.id.tv_ial_state);
        /**
         * 审批状态 1.待审批 2、5.已通过 3.已拒绝 4.待他人审批 6.其他人拒绝
         */
        switch (item.getCheckStatus()) {
            case "1":
                tv_ial_state.setText("待审批");
                tv_ial_state.setBackgroundResource(R.drawable.background_blue);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            case "2": //已通过
            case "5":
                tv_ial_state.setText("已通过");
                tv_ial_state.setBackgroundResource(R.drawable.background_round_green);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            case "3": //已拒绝
                tv_ial_state.setText("已拒绝");
                tv_ial_state.setBackgroundResource(R.drawable.background_round_red2);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            case "4":
                tv_ial_state.setText("待他人审批");
                tv_ial_state.setBackgroundResource(R.drawable.background_blue);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            case "6":
                tv_ial_state.setText("其他人拒绝");
                tv_ial_state.setBackgroundResource(R.drawable.background_round_red2);
                tv_ial_state.setVisibility(View.VISIBLE);
                break;
            default:
                tv_ial_state.setVisibility(View.GONE);
                break;
        }

        if (StringUtil.isNotEmpty(item.getStartDate())) {
            // Start and end are set only when StringUtil.isNotEmpty passes, and there is no else
            // branch.
            helper.setText(R.id.tv_ial_startTime, DateUtils.getString(item.getStartDate(), DateStyleUtils.YYYY_MM_DD_HH_MM));
        }
        if (StringUtil.isNotEmpty(item.getEndDate())) {
            helper.setText(R.id.tv_ial_endTime, DateUtils.getString(item.getEndDate(), DateStyleUtils.YYYY_MM_DD_HH_MM));
        }

        /**
         * 请假类型 （1.事假2.病假3.婚假4.产假5.年假6.调休7.丧假8.陪产假）
         */
        String leaveStyle = "";
        // Maps the numeric leave type codes 1 to 8 to names, and any other code becomes 未知原由. A
        // null type throws NullPointerException in the switch.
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
        // The label is always set, so a recycled row never shows the previous type.
        helper.setText(R.id.tv_ial_style, leaveStyle);
    }
}
