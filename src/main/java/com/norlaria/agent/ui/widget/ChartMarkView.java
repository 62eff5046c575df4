/*
 * Chart marker that fills up to four text rows from the bean stored in a chart entry's data,
 * choosing the bean class, labels and fields by a string chart type from "1" to "5". The chart
 * calls refreshContent for each highlighted point, which fills the rows through setInitData before
 * the base class lays the marker out, and getOffset then places it centred above the point. The
 * chart type and the bound text views are shared state: the type must be set before an entry is
 * shown, and the views exist only for the bar chart marker layout. Empty values are shown as 暂无.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DataCountAchievementRankBean;
import com.norlaria.agent.bean.DataCountBusineContrBean;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.DataCountVacantLossBean;
import com.norlaria.agent.utils.StringUtil;

public class ChartMarkView extends MarkerView {

    private Context mContext;
    /**
     * Rows filled top to bottom; they are bound only when the layout is bar_chart_mark_view_layout
     * and stay null otherwise.
     */
    private TextView tv_head_one;
    private TextView tv_head_two;
    private TextView tv_head_three;
    private TextView tv_head_four;
    /**
     * Entry last passed to the constructor or setEntry; refreshContent renders its own argument
     * without updating this field.
     */
    private Entry entry;
    /**
     * Selects how setInitData reads the entry: "1" to "5" pick a bean class and labels, and any
     * other value, including null, leaves the rows untouched.
     */
    private String barChartType;

    /**
     * 构造方法。在此构造方法中拿到自定义布局文件里的组件
     *
     * @param context    上下文对象
     * @param layoutResv 布局文件
     */
    public ChartMarkView(Context context, int layoutResv, Entry entry, String barChartType) {
        super(context, layoutResv);
        mContext = context;
        this.entry = entry;
        this.barChartType = barChartType;
        // Only this layout is looked up for the four row ids; for any other layout the fields stay
        // null, so setInitData must not reach a branch for types "1" to "5".
        if (layoutResv == R.layout.bar_chart_mark_view_layout) {
            tv_head_one = (TextView) findViewById(R.id.tv_head_one);
            tv_head_two = (TextView) findViewById(R.id.tv_head_two);
            tv_head_three = (TextView) findViewById(R.id.tv_head_three);
            tv_head_four = (TextView) findViewById(R.id.tv_head_four);
        }
        // Renders at once, so entry must be non-null and its data must be of the bean class for
        // barChartType whenever that type is "1" to "5".
        setInitData(entry);
    }

    public ChartMarkView(Context context, int layoutResv) {
        // barChartType stays null here, so nothing is rendered until setBarChartType is called and
        // an entry arrives through setEntry or refreshContent.
        super(context, layoutResv);
        mContext = context;
        if (layoutResv == R.layout.bar_chart_mark_view_layout) {
            tv_head_one = (TextView) findViewById(R.id.tv_head_one);
            tv_head_two = (TextView) findViewById(R.id.tv_head_two);
            tv_head_three = (TextView) findViewById(R.id.tv_head_three);
            tv_head_four = (TextView) findViewById(R.id.tv_head_four);
        }
    }

    /**
     * Stores and renders the entry with the current chart type; call setBarChartType first, since
     * a later type change does not redraw.
     */
    public void setEntry(Entry entry) {
        this.entry = entry;
        setInitData(entry);
    }

    /**
     * Only stores the type; the rows keep their old text until the next setEntry or
     * refreshContent.
     */
    public void setBarChartType(String barChartType) {
        this.barChartType = barChartType;
    }

    /**
     * 每次Marker移动时， 都会回调该方法，刷新显示的数据。
     *
     * @param e         当前选中的数据点
     * @param highlight 高亮信息
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Shows the point the chart passes in. The stored entry field is left unchanged. The texts
        // are set first, so the base class measures and lays out the marker around them.
        setInitData(e);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        /**
         * 返回一个偏移量，使MarkerView水平居中显示在选中点的上方
         */
        MPPointF mOffset = new MPPointF();
        // For a 200 by 80 px marker the offset is (-100, -80), so the marker's bottom centre sits
        // on the point; a width of 201 also gives -100 through integer division.
        mOffset.x = -(getWidth() / 2);
        mOffset.y = -getHeight();
        return mOffset;
    }

    /**
     * Casts entry.getData() to the bean class for barChartType, so data of another class throws
     * ClassCastException and a null entry throws NullPointerException; null data leaves every row
     * as it was. Each field that StringUtil.isNotEmpty rejects is shown as its label followed by
     * 暂无.
     */
    public void setInitData(Entry entry) {
        if ("1".equals(barChartType)) {
            DataCountAchievementRankBean rankBean = (DataCountAchievementRankBean) entry.getData();
            if (rankBean != null) {
                // Query type "4" shows the rate row and "5" hides it; any other query type keeps
                // the visibility left by the previous point.
                if ("4".equals(rankBean.getQueryType())) { // 显示完成率
                    tv_head_four.setVisibility(View.VISIBLE);
                }else if ("5".equals(rankBean.getQueryType())) { // 不显示完成率
                    tv_head_four.setVisibility(View.GONE);
                }
                if (StringUtil.isNotEmpty(rankBean.getName())) { // 名字
                    tv_head_one.setText(rankBean.getName());
                } else {
                    tv_head_one.setText("暂无");
                }

                if (StringUtil.isNotEmpty(rankBean.getGoalNum())) { // 目标
                    tv_head_two.setText("目标  " + rankBean.getGoalNum());
                } else {
                    tv_head_two.setText("目标  " + "暂无");
                }

                if (StringUtil.isNotEmpty(rankBean.getCount())) { // 完成
                    tv_head_three.setText("完成  " + rankBean.getCount());
                } else {
                    tv_head_three.setText("完成  " + "暂无");
                }

                if (StringUtil.isNotEmpty(rankBean.getFinishedRate())) { // 完成率
                    tv_head_four.setText("完成率  " + rankBean.getFinishedRate());
                } else {
                    tv_head_four.setText("完成率  " + "暂无");
                }
            }
        } else if ("2".equals(barChartType)) { // 续签率
            // Types "2" and "3" read the same bean class but different fields: expired and renewed
            // counts here, rented and violation counts under type "3".
            DataCountSignRenewRepentBean mBean = (DataCountSignRenewRepentBean) entry.getData();
            if (mBean != null) {
                if (StringUtil.isNotEmpty(mBean.getTime())){ // 时间
                    tv_head_one.setText(mBean.getTime());
                }else {
                    tv_head_one.setText("暂无");
                }
                if (StringUtil.isNotEmpty(mBean.getExpireNum())) { // 已到期合同
                    tv_head_two.setText("已到期合同  " + mBean.getExpireNum());
                } else {
                    tv_head_two.setText("已到期合同  " + "暂无");
                }

                if (StringUtil.isNotEmpty(mBean.getCount())) { // 续约数量
                    tv_head_three.setText("续签数量  " + mBean.getCount());
                } else {
                    tv_head_three.setText("续签数量  " + "暂无");
                }

                if (StringUtil.isNotEmpty(mBean.getRenewRate())) {
                    tv_head_four.setText("续签率  " + mBean.getRenewRate()); // 续约率
                } else {
                    tv_head_four.setText("续签率  " + "暂无");
                }
            }
        } else if ("3".equals(barChartType)) { // 履约率
            DataCountSignRenewRepentBean mBean = (DataCountSignRenewRepentBean) entry.getData();
            if (mBean != null) {
                if (StringUtil.isNotEmpty(mBean.getTime())) { // 时间
                    tv_head_one.setText(mBean.getTime());
                } else {
                    tv_head_one.setText("暂无");
                }

                if (StringUtil.isNotEmpty(mBean.getCount())) { // 在租中合同
                    tv_head_two.setText("在租中合同  " + mBean.getCount());
                } else {
                    tv_head_two.setText("在租中合同  " + "暂无");
                }

                if (StringUtil.isNotEmpty(mBean.getViolateNum())) { // 违约数量
                    tv_head_three.setText("违约数量  " + mBean.getViolateNum());
                } else {
                    tv_head_three.setText("违约数量  " + "暂无");
                }

                if (StringUtil.isNotEmpty(mBean.getViolateRate())) { // 违约率
                    tv_head_four.setText("违约率  " + mBean.getViolateRate());
                } else {
                    tv_head_four.setText("违约率  " + "暂无");
                }
            }
        }else if ("4".equals(barChartType)) { // 经营指标对比
            DataCountBusineContrBean mBean = (DataCountBusineContrBean) entry.getData();
            if (mBean != null) {
                // A value outside "1" to "5" matches no case, so rows one and two keep their
                // previous text while rows three and four are still hidden.
                if (StringUtil.isNotEmpty(mBean.getJyDuiBi())){ // 对比类型
                    switch (mBean.getJyDuiBi()) {
                        case "1": { // 空置率
                            tv_head_one.setText("空置率");
                            tv_head_two.setText(mBean.getCompanyProjectName() + "  " + mBean.getVacancyRate());
                            break;
                        }
                        case "2": { // 续约率
                            tv_head_one.setText("续签率");
                            tv_head_two.setText(mBean.getCompanyProjectName() + "  " + mBean.getRenewSignRate());
                            break;
                        }
                        case "3": { // 退租率
                            tv_head_one.setText("退租率");
                            tv_head_two.setText(mBean.getCompanyProjectName() + "  " + mBean.getWithdrawalRate());
                            break;
                        }
                        case "4": { // 新签率
                            tv_head_one.setText("新签率");
                            tv_head_two.setText(mBean.getCompanyProjectName() + "  " + mBean.getNewSignRate());
                            break;
                        }
                        case "5": { // 违约率
                            tv_head_one.setText("违约率");
                            tv_head_two.setText(mBean.getCompanyProjectName() + "  " + mBean.getAbnormalRetreatRate());
                            break;
                        }
                    }
                    // No branch sets row three back to VISIBLE, and only type "1" with query type
                    // "4" shows row four again, so once hidden they stay hidden for later points.
                    tv_head_three.setVisibility(View.GONE);
                    tv_head_four.setVisibility(View.GONE);
                }else { // 暂无
                    tv_head_one.setText("暂无");
                }
            }
        }else if ("5".equals(barChartType)) {
            DataCountVacantLossBean mBean = (DataCountVacantLossBean) entry.getData();
            if (mBean != null) {
                if (StringUtil.isNotEmpty(mBean.getTime())) { // 时间
                    tv_head_one.setText(mBean.getTime());
                } else {
                    tv_head_one.setText("暂无");
                }
                // Price type "1", "2" or "3" chooses which loss amount is shown in yuan; any other
                // non-empty type leaves row two unchanged, and an empty type leaves rows two to
                // four untouched.
                if (StringUtil.isNotEmpty(mBean.getJiaGeType())) { // 价格类型
                    if ("1".equals(mBean.getJiaGeType())) {
                        if (StringUtil.isNotEmpty(mBean.getReservePriceLoss())) {
                            tv_head_two.setText("损失金额  " + mBean.getReservePriceLoss() + "元");
                        } else {
                            tv_head_two.setText("损失金额  " + "暂无");
                        }
                    } else if ("2".equals(mBean.getJiaGeType())) {
                        if (StringUtil.isNotEmpty(mBean.getRentalPriceLoss())) {
                            tv_head_two.setText("损失金额  " + mBean.getRentalPriceLoss() + "元");
                        } else {
                            tv_head_two.setText("损失金额  " + "暂无");
                        }
                    } else if ("3".equals(mBean.getJiaGeType())) {
                        if (StringUtil.isNotEmpty(mBean.getRentPriceLoss())) {
                            tv_head_two.setText("损失金额  " + mBean.getRentPriceLoss() + "元");
                        } else {
                            tv_head_two.setText("损失金额  " + "暂无");
                        }
                    }
                    tv_head_three.setVisibility(View.GONE);
                    tv_head_four.setVisibility(View.GONE);
                }
            }
        }
    }
}
