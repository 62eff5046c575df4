/*
 * Shows dictionary entries as a single-choice list in which each row displays the entry's key. A
 * row is highlighted with white text on a green rounded background when its adapter position
 * equals selectedPosition. All other rows use black text on a grey background. setSelectedPosition
 * does not notify the adapter, so the caller must refresh it for the highlight to move. The type
 * string is only stored and exposed.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;

import java.util.List;

public class PublicAndPrivateTenantSelectAdapter extends BaseQuickAdapter<DictionaryBean, BaseViewHolder> {
    private String type;
    private Context mContext;
    /**
     * -1 matches no adapter position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;


    public PublicAndPrivateTenantSelectAdapter(Context context, String type, int layoutId, List<DictionaryBean> dataList) {
        super(layoutId, dataList);
        this.mContext = context;
        this.type = type;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryBean item) {
        //设置文字
        helper.setText(R.id.tv_tbi_text, item.getKey());
        /**
         * 选中项高亮
         */
        if (selectedPosition == helper.getAdapterPosition()) {
            // Both branches set colour and background, so a recycled row loses its highlight once
            // it is no longer selected.
            helper.setTextColor(R.id.tv_tbi_text, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_tbi_text, R.drawable.green_rounded_bg);

        } else {
            helper.setTextColor(R.id.tv_tbi_text, mContext.getResources().getColor(R.color.black));
            helper.setBackgroundRes(R.id.tv_tbi_text, R.drawable.gray_circular_bead_bg);
        }

    }
}
