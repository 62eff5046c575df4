/*
 * Lists area or business-circle entries by name only, hiding the secondary info line on every row.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AreaCircleBean;

import java.util.List;

public class HouseCtiyAdapter extends BaseQuickAdapter<AreaCircleBean, BaseViewHolder> {
    private Context mContext;

    public HouseCtiyAdapter(Context mContext, int layoutResId, List<AreaCircleBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCircleBean item) {
        // Any exception while binding, such as a null item, falls back to an empty name, so the
        // row still renders with its info line hidden.
        try {
            helper.setText(R.id.tv_map_addrs_name, item.getName());
            helper.getView(R.id.tv_map_addrs_info).setVisibility(View.GONE);
        } catch (Exception e) {
            helper.setText(R.id.tv_map_addrs_name, "");
            helper.getView(R.id.tv_map_addrs_info).setVisibility(View.GONE);
        }
    }
}
