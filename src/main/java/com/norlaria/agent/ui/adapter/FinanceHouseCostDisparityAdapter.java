/*
 * Shows four dictionary fields per row, desc, key, value and mark, in four text columns in that
 * order. The caller supplies the layout resource, which must contain tv_ihcd_one to tv_ihcd_forve,
 * and the list. No Context is kept, since convert only writes text into the views the library
 * already holds.
 */
package com.norlaria.agent.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class FinanceHouseCostDisparityAdapter extends BaseQuickAdapter<DictionaryBean, BaseViewHolder> {


    public FinanceHouseCostDisparityAdapter(int layoutResId, List<DictionaryBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each column is written only when StringUtil.isNotEmpty returns true for its value. Otherwise
     * the view keeps its previous text.
     */
    @Override
    protected void convert(BaseViewHolder helper, final DictionaryBean mode) {

        if (StringUtil.isNotEmpty(mode.getDesc())){
            ((TextView)helper.getView(R.id.tv_ihcd_one)).setText(mode.getDesc());
        }
        if (StringUtil.isNotEmpty(mode.getKey())){
            ((TextView)helper.getView(R.id.tv_ihcd_two)).setText(mode.getKey());
        }
        if (StringUtil.isNotEmpty(mode.getValue())){
            ((TextView)helper.getView(R.id.tv_ihcd_three)).setText(mode.getValue());
        }
        if (StringUtil.isNotEmpty(mode.getMark())){
            ((TextView)helper.getView(R.id.tv_ihcd_forve)).setText(mode.getMark());
        }
    }
}
