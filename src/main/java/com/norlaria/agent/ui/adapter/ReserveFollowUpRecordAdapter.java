/*
 * Binds follow-up records into a vertical timeline list where each row draws connector lines above
 * and below a dot, then shows the follow-up time, person, content and, when present, the follow-up
 * type key. Line visibility and the dot image depend on the row's adapter position compared with
 * the data size, so the first row has no upper line and the last row has no lower line and a blue
 * dot.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.FollowUp;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class ReserveFollowUpRecordAdapter extends BaseQuickAdapter<FollowUp, BaseViewHolder> {

    private Context mContext;

    public ReserveFollowUpRecordAdapter(Context context, int layoutResId, List<FollowUp> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FollowUp followUp) {
        // A single-item list meets both checks, so it shows no lines and the blue dot.
        if (baseViewHolder.getAdapterPosition() == 0) {
            baseViewHolder.setVisible(R.id.v_ifu_up_line, false);
        } else {
            baseViewHolder.setVisible(R.id.v_ifu_up_line, true);
        }
        if (baseViewHolder.getAdapterPosition() == (getData().size() - 1)) {
            baseViewHolder.setVisible(R.id.v_ifu_down_line, false);
            baseViewHolder.setImageResource(R.id.iv_ifu_cent_line, R.drawable.or_yuan_dian_blue);
        } else {
            baseViewHolder.setVisible(R.id.v_ifu_down_line, true);
            baseViewHolder.setImageResource(R.id.iv_ifu_cent_line, R.drawable.or_yuan_dian);
        }

        if (StringUtil.isNotEmpty(followUp.getEt())) {
            // Every hyphen becomes a dot, so "a-b-c" shows as "a.b.c".
            baseViewHolder.setText(R.id.tv_ifu_followTime, followUp.getEt().replace("-", "."));
        } else {
            baseViewHolder.setText(R.id.tv_ifu_followTime, "");
        }

        if (StringUtil.isNotEmpty(followUp.getFollowPerson())) {
            baseViewHolder.setText(R.id.tv_ifu_followName, followUp.getFollowPerson());
        } else {
            baseViewHolder.setText(R.id.tv_ifu_followName, "");
        }

        if (StringUtil.isNotEmpty(followUp.getFollowContent())) {
            baseViewHolder.setText(R.id.tv_ifu_followContent, followUp.getFollowContent());
        } else {
            baseViewHolder.setText(R.id.tv_ifu_followContent, "");
        }
        // The type label is hidden unless both the type object and its key are present.
        if (followUp.getFollowTypeObj() != null && StringUtil.isNotEmpty(followUp.getFollowTypeObj().getKey())) {
            baseViewHolder.setVisible(R.id.tv_ifu_followState, true);
            baseViewHolder.setText(R.id.tv_ifu_followState, followUp.getFollowTypeObj().getKey());
        } else {
            baseViewHolder.setVisible(R.id.tv_ifu_followState, false);
        }
    }
}
