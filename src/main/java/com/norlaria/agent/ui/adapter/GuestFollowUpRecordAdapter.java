/*
 * Draws follow-up records as a vertical timeline with BaseQuickAdapter. The connector lines and
 * the dot image depend on the row's position within getData(). The time, follower name, content
 * and type label come from each GuestFollowUp, and empty fields are shown blank.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.GuestFollowUp;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class GuestFollowUpRecordAdapter extends BaseQuickAdapter<GuestFollowUp, BaseViewHolder> {
    /**
     * Hides the base adapter's mContext and holds the Context passed to the constructor.
     */
    private Context mContext;

    public GuestFollowUpRecordAdapter(Context ct, int layoutResId, List<GuestFollowUp> data) {
        super(layoutResId, data);
        mContext = ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuestFollowUp item) {
        // The first row has no line above it. The last row has no line below it and uses the blue
        // dot. With a single record, position 0 gets both treatments.
        if (helper.getAdapterPosition() == 0) helper.setVisible(R.id.v_ifu_up_line, false);
        else helper.setVisible(R.id.v_ifu_up_line, true);
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.v_ifu_down_line, false);
            helper.setImageResource(R.id.iv_ifu_cent_line, R.drawable.or_yuan_dian_blue);
        } else {
            helper.setVisible(R.id.v_ifu_down_line, true);
            helper.setImageResource(R.id.iv_ifu_cent_line, R.drawable.or_yuan_dian);
        }

        // Hyphens in the time string are shown as dots. Empty fields are set to "" rather than
        // skipped, so a recycled row never keeps the previous record's text.
        if (StringUtil.isNotEmpty(item.getGfGotoTime()))
            helper.setText(R.id.tv_ifu_followTime, item.getGfGotoTime().replace("-", "."));
        else helper.setText(R.id.tv_ifu_followTime, "");
        if (StringUtil.isNotEmpty(item.getGfFollowName()))
            helper.setText(R.id.tv_ifu_followName, item.getGfFollowName());
        else helper.setText(R.id.tv_ifu_followName, "");
        if (StringUtil.isNotEmpty(item.getGfInfo()))
            helper.setText(R.id.tv_ifu_followContent, item.getGfInfo());
        else helper.setText(R.id.tv_ifu_followContent, "");

        // When there is no type name, the type label is hidden rather than showing empty text.
        if (StringUtil.isNotEmpty(item.getGfTypeName())) {
            helper.setVisible(R.id.tv_ifu_followState, true);
            helper.setText(R.id.tv_ifu_followState, item.getGfTypeName());
        } else helper.setVisible(R.id.tv_ifu_followState, false);
    }
}
