/*
 * Shows each AreaCircleBean's name in a row, in green for the row whose adapter position equals
 * selectedPosition and in black for every other row.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AreaCircleBean;

import java.util.List;

public class CirclesAdapter extends BaseQuickAdapter<AreaCircleBean, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is highlighted until a selection is made.
     */
    private int selectedPosition = -1;

    public CirclesAdapter(Context context, int layoutResId, List<AreaCircleBean> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        // Only the field changes here; the colours update when rows are next bound.
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCircleBean item) {
        helper.setText(R.id.tvProvince, item.getName());
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tvProvince, Color.parseColor("#31C27C"));
        } else {
            helper.setTextColor(R.id.tvProvince, Color.parseColor("#000000"));
        }

    }
}
