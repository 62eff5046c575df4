/*
 * Shows a list of DoorModle items, writing each item's room type name into the
 * tv_aicc_templatename text view of its row; the list given to the constructor goes to
 * BaseQuickAdapter, which holds it and reuses the row views.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DoorModle;

import java.util.ArrayList;
import java.util.List;

public class TemplateListAdapter extends BaseQuickAdapter<DoorModle,BaseViewHolder> {
    private Context mContext;
    private List<DoorModle> mList = new ArrayList<>();
    public TemplateListAdapter(Context mContext, int layoutResId, List<DoorModle> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    /**
     * Called for each row; only the name is bound, so nothing else in a reused row is reset.
     */
    @Override
    protected void convert(BaseViewHolder helper, DoorModle item) {
        TextView tv_aicc_templatename = helper.getView(R.id.tv_aicc_templatename);
        //设置模板名称
        tv_aicc_templatename.setText(item.getRoomTypeName());
    }
}
