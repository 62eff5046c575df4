/*
 * Binds area names into a list and draws the selected row's name in green and all other rows in
 * black.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AreaCircleBean;

import java.util.List;

public class CtiyAdapter extends BaseQuickAdapter<AreaCircleBean, BaseViewHolder> {
    /**
     * No adapter position is ever -1, so with this initial value no row is highlighted.
     */
    private int selectedPosition = -1;//初始化标记为-1  默认没有任何选择
    /**
     * Only stores the position; the new colours appear only after the affected rows are bound
     * again, for example through notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position; // 保持这个点击item的状态
    }
    public CtiyAdapter(Context context, int resId, List<AreaCircleBean> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCircleBean item) {
        helper.setText(R.id.tvProvince, item.getName());
        if (selectedPosition==helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tvProvince, Color.parseColor("#31c27c"));
        }else {
            helper.setTextColor(R.id.tvProvince, Color.parseColor("#000000"));
        }


    }
}
