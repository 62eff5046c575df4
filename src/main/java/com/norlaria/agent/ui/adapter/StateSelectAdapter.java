/*
 * Turns each ClickBean into a status chip labelled with the item's name, with a background picked
 * from the item's id. The empty id is the 不限 chip, which has its own text, colour and background.
 */
package com.norlaria.agent.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ClickBean;

import java.util.List;

public class StateSelectAdapter extends BaseQuickAdapter<ClickBean, BaseViewHolder> {
    public StateSelectAdapter(int layoutResId, List<ClickBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClickBean item) {
        // Colour and text are reset first because the "不限" row turns the text black, so reused
        // views go back to white text.
        holder.setTextColor(R.id.tv_pss_text,Color.WHITE);
        holder.setText(R.id.tv_pss_text, item.getName());
        // A String switch dereferences getId, so the id must be non-null. An id that matches no
        // case keeps its name but keeps whatever background the view already had.
        switch (item.getId()) {
            // Example: an item with id "" shows 不限 in black, whatever getName returns.
            case "":
                holder.setTextColor(R.id.tv_pss_text, Color.BLACK);
                holder.setText(R.id.tv_pss_text, "不限");
                holder.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_unlimited);
                break;
            case "20":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
                // Ids 20 through 25 fall through to one shared green background.
                holder.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_green1);
                break;
            case "10":
                holder.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_orange1);
                break;
            case "30":
                holder.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_orange2);
                break;
            case "60":
                holder.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_orange3);
                break;
            case "40":
                holder.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_red1);
                break;
            case "50":
                holder.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_gray1);
                break;
        }
    }
}
