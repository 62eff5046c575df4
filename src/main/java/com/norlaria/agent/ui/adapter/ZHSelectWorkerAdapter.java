/*
 * Shows one row per Ren with the customer name and a background that marks whether the item is
 * selected.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Ren;

import java.util.List;

public class ZHSelectWorkerAdapter extends BaseQuickAdapter<Ren, BaseViewHolder> {

    public ZHSelectWorkerAdapter(int layoutResId, List<Ren> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Ren item) {
        helper.setText(R.id.tv_worker_name, item.getCustomer());
        // Both states set a background, so a recycled row always matches the current isClick
        // value.
        if (item.isClick()) {
            helper.setBackgroundRes(R.id.cb_worker, R.drawable.discount_yes);
        } else {
            helper.setBackgroundRes(R.id.cb_worker, R.drawable.discount_no);
        }
    }
}
