/*
 * Renders owner follow-up records as a vertical timeline. Each row draws its connector lines and
 * dot according to its position in the list, then shows the follow-up time, the follower's
 * nickname, the content and an optional follow-type tag.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.OwnerFollowUpBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主跟进
 */

public class OwnerFollowUpAdapter extends BaseQuickAdapter<OwnerFollowUpBean, BaseViewHolder> {

    private List<DictionaryBean> gjTypelist = new ArrayList<>();

    public OwnerFollowUpAdapter(Context mContext, int layoutResId, List<OwnerFollowUpBean> data) {
        super(layoutResId, data);
        // No mContext field is declared in this class, so this assigns the one inherited from
        // BaseQuickAdapter.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, OwnerFollowUpBean item) {
        // With three rows, row 0 hides its upper connector, and row 2 hides its lower one and gets
        // the blue dot. Row 1 shows both lines with the plain dot. A single row hides both lines
        // and gets the blue dot.
        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.v_ifu_up_line, false);
        } else {
            holder.setVisible(R.id.v_ifu_up_line, true);
        }

        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setVisible(R.id.v_ifu_down_line, false);
            holder.setImageResource(R.id.iv_ifu_cent_line,R.drawable.or_yuan_dian_blue);
        } else {
            holder.setVisible(R.id.v_ifu_down_line, true);
            holder.setImageResource(R.id.iv_ifu_cent_line,R.drawable.or_yuan_dian);
        }

        //跟进时间
        if (StringUtil.isNotEmpty(item.getCt())) {
            // Each hyphen in the time text is replaced by a dot; an empty time clears the view.
            holder.setText(R.id.tv_ifu_followTime, item.getCt().replace("-", "."));
        } else {
            holder.setText(R.id.tv_ifu_followTime, "");
        }

        //跟进人
        if (StringUtil.isNotEmpty(item.getCtId().getNickName())) {
            holder.setText(R.id.tv_ifu_followName, item.getCtId().getNickName());
        } else {
            holder.setText(R.id.tv_ifu_followName, "");
        }

        //跟进内容
        if (StringUtil.isNotEmpty(item.getFloowContent())) {
            holder.setText(R.id.tv_ifu_followContent, item.getFloowContent());
        } else {
            holder.setText(R.id.tv_ifu_followContent, "");
        }

        //跟进方式
        if (StringUtil.isNotEmpty(item.getFollowTypeName())) {
            // The other text fields fall back to an empty string, but the follow-type tag is
            // hidden entirely when there is no type name.
            holder.setVisible(R.id.tv_ifu_followState, true);
            holder.setText(R.id.tv_ifu_followState, item.getFollowTypeName());
        } else {
            holder.setVisible(R.id.tv_ifu_followState, false);
        }

    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes to that list are
     * seen through this field.
     */
    public void setGenJinTypeList(List<DictionaryBean> gjTypelist) {
        this.gjTypelist = gjTypelist;
    }
}
