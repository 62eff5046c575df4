/*
 * Shows the key of each DictionaryBean as the text of its row.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;

import java.util.List;

public class SelectHouseYagAdapter extends BaseQuickAdapter<DictionaryBean, BaseViewHolder> {


    private Context mContext;

    public SelectHouseYagAdapter(Context mContext, int layoutResId, List<DictionaryBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryBean item) {

        // Only tv_text is set. The key is shown as is, with none of the emptiness checks the other
        // adapters use.
        helper.setText(R.id.tv_text, item.getKey());


    }

}
