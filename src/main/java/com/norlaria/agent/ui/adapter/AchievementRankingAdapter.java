/*
 * Draws one bar chart per row, where each row is a list of rank beans. convert first widens the
 * chart container to two-thirds of the display width. It then takes the title and bar colour from
 * the first bean's house type value and builds the label and bar lists. Both lists go to
 * BarChartManager.showCombinedChart. A null or empty row, or one whose first bean is null, is
 * drawn as a single "暂无" bar with count "0".
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DataCountAchievementRankBean;
import com.norlaria.agent.utils.BarChartManager;
import com.norlaria.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩排名
 */
public class AchievementRankingAdapter extends BaseQuickAdapter<List<DataCountAchievementRankBean>, BaseViewHolder> {

    /**
     * Supplies the colour resources and the window service used on every bind.
     */
    private Context mContext;

    public AchievementRankingAdapter(Context context, int layoutResId, List<List<DataCountAchievementRankBean>> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<DataCountAchievementRankBean> item) {
        // The red colour is the default, so it is kept for the placeholder row and for any house
        // type other than "2".
        int color = mContext.getResources().getColor(R.color.redf46f74);
        //重新设置柱状图宽度
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            float width = wm.getDefaultDisplay().getWidth();
            //设置布局宽度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.rl_iar_viewlayout).getLayoutParams();
            // The container width comes from the display width, not the parent's, e.g. a 1080 px
            // display gives floor(1080 / 1.5) = 720 px.
            layoutParams.width = (int) Math.floor(width / 1.5);
            helper.getView(R.id.rl_iar_viewlayout).setLayoutParams(layoutParams);
        } catch (Exception e) {
            // Any failure while resizing, such as the layout params not being RelativeLayout
            // params, is only printed, and the chart is still filled below at its current width.
            e.printStackTrace();
        }

        //根据条目显示图表
        ArrayList<String> list_date = new ArrayList<>();
        List<DataCountAchievementRankBean> list = new ArrayList<>();
        // All three checks guard the item.get(0) calls in the else branch, since the first bean
        // alone decides the title and colour.
        if (item == null || item.size() <= 0 || item.get(0) == null) {
            list_date.add("暂无");
            DataCountAchievementRankBean dataCountAchievementRankBean = new DataCountAchievementRankBean();
            dataCountAchievementRankBean.setName("暂无");
            dataCountAchievementRankBean.setCount("0");
            list.add(dataCountAchievementRankBean);
        } else {//解析数据

            // "1" sets 收房 in red and "2" sets 出房 in blue. Any other value leaves the title text as
            // the reused view already had it.
            if (StringUtil.isNotEmpty(item.get(0).getHouseTypeValue())) {
                if ("1".equals(item.get(0).getHouseTypeValue())) {
                    ((TextView) helper.getView(R.id.tv_iar_chart_typename)).setText("收房");
                    color = mContext.getResources().getColor(R.color.redf46f74);
                } else if ("2".equals(item.get(0).getHouseTypeValue())) {
                    ((TextView) helper.getView(R.id.tv_iar_chart_typename)).setText("出房");
                    color = mContext.getResources().getColor(R.color.bule58bde3);
                }
            }
            // Labels and bars are built in separate lists, and a label is added only when its name
            // passes StringUtil.isNotEmpty.
            for (DataCountAchievementRankBean dataCountAchievementRankBean :
                    item) {
                if (StringUtil.isNotEmpty(dataCountAchievementRankBean.getName())) {
                    list_date.add(dataCountAchievementRankBean.getName());
                }
                if (item != null) {
                    list.add(dataCountAchievementRankBean);
                }

            }
        }
        // A new BarChartManager wraps the row's chart on each bind, and the colour chosen above
        // applies to the whole chart.
        BarChartManager barChartManager = new BarChartManager((BarChart) helper.getView(R.id.bc_iar_yjphchart));
        barChartManager.showCombinedChart(mContext, list_date, list, color, "1");
    }
}
