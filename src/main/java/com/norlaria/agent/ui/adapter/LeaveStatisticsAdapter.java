/*
 * Fills a simple two-column statistics list from Count items, putting the name in one text view
 * and the title in the other. Empty fields leave the views untouched. The divider under a row is
 * hidden only when its adapter position equals the data size.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Count;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class LeaveStatisticsAdapter extends BaseQuickAdapter<Count, BaseViewHolder>
{
    private Context mContext;

    public LeaveStatisticsAdapter(Context context, int layoutResId, List<Count> data)
    {
        super(layoutResId,data);

        mContext = context;
    }


    @Override
    protected void convert(final BaseViewHolder holder, final Count userCount) {

        if (StringUtil.isNotEmpty(userCount.getName()))
        {
            holder.setText(R.id.tv_iwc_content, userCount.getName());
        }

        if (StringUtil.isNotEmpty(userCount.getTitle()))
        {
            holder.setText(R.id.tv_iwc_count, userCount .getTitle());
        }

        // This matches only when the position is one past the last data index. With 5 items and no
        // header, positions run 0 to 4, so none match.
        if(holder.getAdapterPosition() == getData().size())
        {
            holder.getView(R.id.v_iwc_bottomLine).setVisibility(View.GONE);
        }
    }
}
