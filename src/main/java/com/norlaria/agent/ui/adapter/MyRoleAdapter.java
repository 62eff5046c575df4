/*
 * Shows each DictionaryBean's key as a chip. A bean whose click value equals 1 gets white text on
 * a green rounded background; any other bean gets black text on a grey one.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;

import java.util.List;

public class MyRoleAdapter extends BaseQuickAdapter<DictionaryBean, BaseViewHolder> {

    // 标记当前选中的位置
    private int selectedPosition = -1;



    public MyRoleAdapter(int layoutResId, List<DictionaryBean> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    @Override
    protected void convert(BaseViewHolder helper, DictionaryBean bean) {

        helper.setText(R.id.tv_item, bean.getKey());

        // The highlight comes from each bean's getClick() value. Both branches set the color and
        // the background, so a recycled row never keeps the style of another item.
        if (1 == bean.getClick()) {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.green_rounded_bg);
        } else {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.black));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.gray_circular_bead_bg);

        }
    }
}
