/*
 * Binds cost entries into rows: fee type with amount, billing period, description, payer, due time
 * and a state icon. Each text view is set only when its source text passes StringUtil.isNotEmpty,
 * otherwise the view keeps its previous content. The icon is chosen from the combination of the
 * entry's type and indent type.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.CostDetailBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class CostDetailAdapter extends BaseQuickAdapter<CostDetailBean, BaseViewHolder> {
    public CostDetailAdapter(int layoutResId, List<CostDetailBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, CostDetailBean it) {
        // Needs a non-null getTypeId(), since its key is read before any check.
        if (StringUtil.isNotEmpty(it.getTypeId().getKey()) && StringUtil.isNotEmpty(it.getMoney() + ""))
            holder.setText(R.id.tv_itt_feiyongtype, it.getTypeId().getKey() + "：" + it.getMoney());
        // The period is shown only when both begin and end times are present, joined by a dash.
        if (StringUtil.isNotEmpty(it.getBeginTime()) && StringUtil.isNotEmpty(it.getEndTime()))
            holder.setText(R.id.tv_feiyongzhouqi, "费用周期：" + it.getBeginTime() + "—" + it.getEndTime());
        if (StringUtil.isNotEmpty("" + it.getDesc())) {
            holder.setText(R.id.tv_itt_desc, "描述：" + it.getDesc());
        }
        if (StringUtil.isNotEmpty("" + it.getPayerName())) {
            holder.setText(R.id.tv_drawee, "" + it.getPayerName());
        }
        if (StringUtil.isNotEmpty("" + it.getGotoTime())) {
            holder.setText(R.id.tv_goto_time, "" + it.getGotoTime());
        }
        // The drawable is loaded through mContext, the context field of BaseQuickAdapter. Type 1
        // or 2 crossed with indent type 1 or 2 selects one of four icons; any other pair sets no
        // icon.
        if (StringUtil.isNotEmpty("" + it.getType())) {
            if (it.getType() == 1 && it.getIndentType() == 1) {
                holder.setImageDrawable(R.id.iv_hif_state_label, mContext.getResources().getDrawable(R.drawable.isz_ws));
            } else if (it.getType() == 2 && it.getIndentType() == 1) {
                holder.setImageDrawable(R.id.iv_hif_state_label, mContext.getResources().getDrawable(R.drawable.isz_wz));
            } else if (it.getType() == 1 && it.getIndentType() == 2) {
                holder.setImageDrawable(R.id.iv_hif_state_label, mContext.getResources().getDrawable(R.drawable.isz_ys));
            } else if (it.getType() == 2 && it.getIndentType() == 2) {
                holder.setImageDrawable(R.id.iv_hif_state_label, mContext.getResources().getDrawable(R.drawable.isz_yz));
            }
        }

    }
}
