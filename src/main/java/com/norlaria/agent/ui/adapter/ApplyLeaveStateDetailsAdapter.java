/*
 * Binds one approval record per row: the operator's name, the formatted operation time, and a
 * coloured status word for rejected, approved or submitted. The bottom line shows only on the row
 * whose adapter position equals the data count.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.RecordBean;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * 审批详情
 */
public class ApplyLeaveStateDetailsAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    private Context context;

    public ApplyLeaveStateDetailsAdapter(Context context, int layoutResId, List<RecordBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        // Compares the position with the list size. For example, with 3 records after one header
        // view, the last record sits at position 3 and shows the line, while without a header no
        // position reaches 3.
        if (helper.getAdapterPosition() == getData().size()) {
            helper.getView(R.id.v_lar_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_lar_bottom).setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(item.getUserName())) {
            helper.setText(R.id.tv_lar_name, item.getUserName());
        }
        if (StringUtil.isNotEmpty(item.getOperateTime())) {
            helper.setText(R.id.tv_lar_time, DateUtils.getString(item.getOperateTime(), DateStyleUtils.YYYY_MM_DD_DH));
        }
        // Status "0" shows red 已拒绝, "1" green 已通过 and "2" gray 发起申请. Any other code leaves the
        // view as it was, and a null status throws NullPointerException.
        TextView iv_lar_state = helper.getView(R.id.tv_lar_state);
        /**
         * （0.已拒绝1.已通过2.发起申请）
         */
        switch (item.getStatus()) {
            case "0":
                iv_lar_state.setText("已拒绝");
                iv_lar_state.setTextColor(mContext.getResources().getColor(R.color.red));
                iv_lar_state.setVisibility(View.VISIBLE);
                break;
            case "1":
                iv_lar_state.setText("已通过");
                iv_lar_state.setTextColor(mContext.getResources().getColor(R.color.color_31c37c));
                iv_lar_state.setVisibility(View.VISIBLE);
                break;
            case "2":
                iv_lar_state.setText("发起申请");
                iv_lar_state.setTextColor(mContext.getResources().getColor(R.color.hui999999));
                iv_lar_state.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }
}
