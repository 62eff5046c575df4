/*
 * Binds each expense line of a service order to a row. Each of the four fields is written when it
 * has content and cleared otherwise, so recycled rows never keep an earlier line's text.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ExpenditureBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * Expense lines of one service order (RCExpenditureListActivity): fee type and amount, fee period,
 * expected payment date and note, each written only when it has content.
 */
public class RCExpenditureListAdapter extends BaseQuickAdapter<ExpenditureBean, BaseViewHolder> {
    public RCExpenditureListAdapter(int layoutResId, List<ExpenditureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpenditureBean it) {
        // The amount is joined to the fee type name without a unit, as in "水费：80". It is shown
        // only when the type key exists.
        if (it.getTypeId() != null && StringUtil.isNotEmpty(it.getTypeId().getKey()))
            holder.setText(R.id.tv_itt_feiyongtype, it.getTypeId().getKey() + "：" + it.getMoney());
        else holder.setText(R.id.tv_itt_feiyongtype, "");
        // Both the begin and end times are needed; if either is empty, the period line is blank.
        if (StringUtil.isNotEmpty(it.getBeginTime()) && StringUtil.isNotEmpty(it.getEndTime()))
            holder.setText(R.id.tv_feiyongzhouqi, "费用周期：" + it.getBeginTime() + "—" + it.getEndTime());
        else holder.setText(R.id.tv_feiyongzhouqi, "");
        // The expected payment date is shown as it comes, with no label.
        if (StringUtil.isNotEmpty(it.getPredictTime()))
            holder.setText(R.id.tv_drawee, it.getPredictTime());
        else holder.setText(R.id.tv_drawee, "");
        if (StringUtil.isNotEmpty(it.getNote()))
            holder.setText(R.id.tv_itt_desc, "描述：" + it.getNote());
        else holder.setText(R.id.tv_itt_desc, "");
    }
}
