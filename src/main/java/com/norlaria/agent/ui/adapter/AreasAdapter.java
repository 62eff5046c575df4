/*
 * Lists area names and colours the row at the stored selected position green, while all other rows
 * are black.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AreaCircleBean;

import java.util.List;

/**
 * 获取省列表适配器
 */

public class AreasAdapter extends BaseQuickAdapter<AreaCircleBean, BaseViewHolder> {
    /**
     * Starts at -1 so that no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public AreasAdapter(Context context, int layoutResId, List<AreaCircleBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the position. Rows pick up the new colour the next time convert runs for them,
     * so the caller must trigger a rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCircleBean item) {
        helper.setText(R.id.tvProvince, item.getName());
        // The adapter position counts any header rows, so the stored index must be given in the
        // same terms.
        if (selectedPosition == helper.getAdapterPosition()) {
            // 设置选中
            helper.setTextColor(R.id.tvProvince, Color.parseColor("#31C27C"));
        } else {
            // 设置未选中
            helper.setTextColor(R.id.tvProvince, Color.parseColor("#000000"));
        }
    }


}
