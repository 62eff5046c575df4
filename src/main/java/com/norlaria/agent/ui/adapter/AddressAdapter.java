/*
 * Fills an address row from a map, showing its "name" and "address" entries as two text lines.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;

import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private Context mContext;

    public AddressAdapter(Context mContext, int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        try {
            // Both values are cast to String. If either is not a String, the ClassCastException is
            // caught and both lines are blanked, even if the first was already set.
            helper.setText(R.id.tv_map_addrs_name, (String) item.get("name"));
            helper.setText(R.id.tv_map_addrs_info, (String) item.get("address"));
        } catch (Exception e) {
            helper.setText(R.id.tv_map_addrs_name, "");
            helper.setText(R.id.tv_map_addrs_info, "");
        }
    }

}
