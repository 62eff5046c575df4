/*
 * Binds each OftenToolDataBean to a tool tile. It sets the tile's name text and its icon.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.OftenToolDataBean;

import java.util.List;

public class OftenToolDataAdapter extends BaseQuickAdapter<OftenToolDataBean, BaseViewHolder> {
    private Context mContext;

    public OftenToolDataAdapter(Context context, int layoutResId, List<OftenToolDataBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OftenToolDataBean bean) {

        helper.setText(R.id.tv_mine_name, bean.getName());
        // The icon drawable comes straight from the bean's getResourcesIcon(); no resource lookup
        // happens here.
        helper.setImageDrawable(R.id.iv_mine_button, bean.getResourcesIcon());

    }
}
