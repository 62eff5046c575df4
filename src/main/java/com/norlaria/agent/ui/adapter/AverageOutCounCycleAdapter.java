/*
 * Renders one tile per statistics bean in a BaseQuickAdapter list, sizing each tile to a quarter
 * of the display width. Each tile shows the bean's average out-of-house cycle and a label chosen
 * from its house-type code.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DataCountVacantReatBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class AverageOutCounCycleAdapter extends BaseQuickAdapter<DataCountVacantReatBean, BaseViewHolder> {

    public AverageOutCounCycleAdapter(int layoutResId, List<DataCountVacantReatBean> list) {
        super(layoutResId, list);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void convert(BaseViewHolder helper, DataCountVacantReatBean item) {
        try {
            // Tile width is floor(display width / 4), e.g. 1080 gives 270; any failure here is
            // only logged, and the tile keeps its layout width.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            float length = wm.getDefaultDisplay().getWidth();
            RelativeLayout rlView = helper.getView(R.id.rl_ihg_itemview);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlView.getLayoutParams();
            params.width = (int) Math.floor(length / 4f);
            helper.getView(R.id.rl_ihg_itemview).setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtil.isNotEmpty(item.getAverageOutHouseCycle())){
            // A value of "0.00" is shown as "--"; an empty value leaves whatever text the view
            // already holds.
            if ("0.00".equals(item.getAverageOutHouseCycle())){
                helper.setText(R.id.tv_fpb_number, "--");
                helper.<TextView>getView(R.id.tv_fpb_number).getPaint().setFakeBoldText(true);
            } else {
                helper.setText(R.id.tv_fpb_number, item.getAverageOutHouseCycle());
                helper.<TextView>getView(R.id.tv_fpb_number).getPaint().setFakeBoldText(true);
            }
        }

        // Codes -1, 1, 2 and 3 map to fixed labels; any other code leaves the name text unchanged.
        if (item.getHouseType() != null){
            if ("-1".equals(item.getHouseType())){
                helper.setText(R.id.tv_fpb_name, "全部房源");
            } else if ("1".equals(item.getHouseType())){
                helper.setText(R.id.tv_fpb_name, "整租");
            } else if ("2".equals(item.getHouseType())){
                helper.setText(R.id.tv_fpb_name, "合租");
            } else if ("3".equals(item.getHouseType())){
                helper.setText(R.id.tv_fpb_name, "集中");
            }
        }
    }
}
