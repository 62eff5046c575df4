/*
 * Binds each ClickBean to a row whose only content is the item's name, written into tvNames within
 * the layout supplied by the caller.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ClickBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ClickBean, BaseViewHolder> {

    public ShareAdapter(int layoutResId, List<ClickBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickBean item) {
        helper.setText(R.id.tvNames, item.getName());
    }
}
