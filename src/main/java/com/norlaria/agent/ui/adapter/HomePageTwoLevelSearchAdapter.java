/*
 * Binds HouseBean items to two-text rows, with getTwoScreenTitleName as the title and
 * getTwoScrenntContent as the content.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseBean;

import java.util.List;

public class HomePageTwoLevelSearchAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    public HomePageTwoLevelSearchAdapter(int layoutResId, List<HouseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        // There is no empty check here: whatever the getters return is passed straight to setText.
        helper.setText(R.id.tv_istl_screennaem, item.getTwoScreenTitleName());
        helper.setText(R.id.tv_istl_screen_content, item.getTwoScrenntContent());
    }
}
