/*
 * Sets up an MPAndroidChart BarChart and fills it from a list of bean objects. A string type code
 * from "1" to "4" decides which bean field gives each bar's height and label. showCombinedChart is
 * the entry point: it stores the context and type code, runs initChart, setXAxis and setYAxis,
 * creates the marker view, builds the data with getBarData and redraws. getBarData replaces the
 * x-axis range that setXAxis sets, so it must run after it. The stored type code is read again
 * when a bar is tapped.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DataCountAchievementRankBean;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.DataCountVacantLossBean;
import com.norlaria.agent.ui.widget.AautoAdaptChartMarkView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 -图表管理类
 */

public class BarChartManager {
    private BarChart mBarChart;
    private Context context;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    /**
     * Set by showCombinedChart and read by the selection listener only when a bar is tapped, so a
     * later showCombinedChart call changes what an earlier listener does.
     */
    private String barChartType;
    /**
     * A new instance is made on each showCombinedChart call; the selection listener uses whichever
     * instance is current.
     */
    private AautoAdaptChartMarkView aautoAdaptChartMarkView;

    /**
     * Caches the chart's axis objects once; every later setting goes through these references.
     */
    public BarChartManager(BarChart barChart) {
        this.mBarChart = barChart;
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
    }

    /**
     * 初始化图表
     */
    private void initChart(final List<String> xValues) {
        /***图表设置***/
        //不绘制柱状阴影
        mBarChart.setDrawBarShadow(false);
        //是否垂直坐标在柱状图中显示在顶部
        mBarChart.setDrawValueAboveBar(true);

        mBarChart.getDescription().setEnabled(false);
        //是否能够缩放
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(true);
        mBarChart.setGridBackgroundColor(Color.WHITE);
        mBarChart.setBackgroundColor(Color.WHITE);
        //设置该图表中最大可见柱状条目数
        mBarChart.setMaxVisibleValueCount(60);
        //scalex最小是1，此处是将其撑满
        mBarChart.zoom(-mBarChart.getViewPortHandler().getScaleX(), 1, 0f, 0f);
        // With 25 labels the factor is 2.5, so about ten categories fill the visible width and the
        // rest are reached by dragging.
        float scaleX = (float) xValues.size() / 10f;
        mBarChart.zoom(scaleX, 1, 0f, 0f);
        //Y轴方向的动画
        mBarChart.animateY(1500);
        //隐藏图例
        mBarChart.getLegend().setEnabled(false);

        // Scaling is off but touch and drag stay on, so the user can pan across the zoomed range
        // but not change the zoom.
        mBarChart.setScaleEnabled(false);
        mBarChart.setTouchEnabled(true);
        //设置是否可以拖动，默认为true
        mBarChart.setDragEnabled(true);

        mBarChart.setHighlightFullBarEnabled(false);
        //图表周围有边线
        mBarChart.setDrawBorders(false);

        mBarChart.getLegend().setWordWrapEnabled(true);//设置图例太多时，是否另起一行
        mBarChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置在图表下方
        mBarChart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);  //设置图例水平显示
        mBarChart.getLegend().setDrawInside(false);  //图例位于图表之外


        rightAxis.setDrawGridLines(false);
        //设置最小值为0
        rightAxis.setAxisMinimum(0);


        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.WHITE);
        leftAxis.setDrawLabels(false);


        mBarChart.animateX(2000);

        //图标的监听
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Maps the chart's type code to the marker's type code: "1" passes through, "2"
                // becomes "6", "3" becomes "5" and "4" becomes "7". Any other code leaves the
                // marker's type as it was. The marker is then bound to the chart and set again on
                // each selection.
                if ("1".equals(barChartType)) {
                    mBarChart.removeAllViews();

                    aautoAdaptChartMarkView.setBarChartType(barChartType);
                } else if ("2".equals(barChartType)) {
                    mBarChart.removeAllViews();

                    aautoAdaptChartMarkView.setBarChartType("6");
                } else if ("3".equals(barChartType)) {
                    mBarChart.removeAllViews();

                    aautoAdaptChartMarkView.setBarChartType("5");
                } else if ("4".equals(barChartType)) {
                    mBarChart.removeAllViews();

                    aautoAdaptChartMarkView.setBarChartType("7");
                }

                aautoAdaptChartMarkView.setChartView(mBarChart);

                mBarChart.setMarker(aautoAdaptChartMarkView);

            }

            @Override
            public void onNothingSelected() {
            }
        });

    }

    /**
     * 设置X轴
     */
    public void setXAxis(List<String> xValues) {
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴值为字符串
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
        //不绘制X轴线
        xAxis.setDrawAxisLine(false);
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        //设置X轴个数
        xAxis.setLabelCount(xValues.size());

        xAxis.setCenterAxisLabels(false);

        // getBarData later replaces this minimum with -0.5, because showCombinedChart calls it
        // after this method.
        xAxis.setAxisMinimum(1f);
        xAxis.setGranularity(1f);

        xAxis.setTextSize(7f);

    }

    /**
     * 设置Y轴
     */
    private void setYAxis() {
        //设置Y轴
        //不绘制Y轴
        leftAxis.setDrawAxisLine(false);
        //绘制网格线
        leftAxis.setDrawGridLines(true);
        //设置Y轴值从0开始
        leftAxis.setAxisMinimum(0f);
        //显示Y轴
        leftAxis.setEnabled(true);
        leftAxis.setTextSize(14f);

        //不显示右边的Y轴值
        rightAxis.setEnabled(false);
        //设置Y轴值为百分比
        leftAxis.setValueFormatter(new PercentFormatter(new DecimalFormat()));

    }

    /**
     * 设置数据
     */


    private BarData getBarData(final Context context, List<?> yValues, List<String> xValues, int barColor, final String barChartType) {
        // Each entry's x is the list index i, not a running count. Skipped items leave gaps
        // instead of shifting later bars, so every bar stays under its label in xValues. Each
        // entry carries its bean, which the value formatter reads.
        BarData barData = new BarData();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        int yy = yValues.size();
        for (int i = 0; i < yy; i++) {
            Object countSignRenewRepentBean=yValues.get(i);
            // Null items get no bar, but their index is still used up.
            if (countSignRenewRepentBean==null)
                continue;
            if ("1".equals(barChartType)) {
                DataCountAchievementRankBean bean = (DataCountAchievementRankBean) yValues.get(i);

                // When chartTypeValue is "1" the count is plotted. Otherwise the text before the
                // first "%" in finishedRate is parsed, so "85.5%" gives 85.5. Empty values add no
                // bar; text that is not a number throws NumberFormatException.
                if ("1".equals(bean.getChartTypeValue())) {
                    if (StringUtil.isNotEmpty(bean.getCount())) {
                        yVals1.add(new BarEntry(i, Float.parseFloat(bean.getCount()), bean));
                    }
                } else {
                    if (StringUtil.isNotEmpty(bean.getFinishedRate())) {
                        String[] ss = bean.getFinishedRate().split("%");
                        yVals1.add(new BarEntry(i, Float.parseFloat(ss[0]), bean));

                    }
                }
            } else if ("2".equals(barChartType)) {
                DataCountSignRenewRepentBean bean = (DataCountSignRenewRepentBean) yValues.get(i);
                // Unlike the other types, there is no emptiness check here, so an empty or null
                // count fails in parseFloat.
                yVals1.add(new BarEntry(i, Float.parseFloat(bean.getCount()), bean));
            } else if ("3".equals(barChartType)) {
                DataCountVacantLossBean bean = (DataCountVacantLossBean) yValues.get(i);

                // jiaGeType picks which loss field becomes the bar height. Any value other than
                // "1", "2" or "3" adds no bar.
                if (StringUtil.isNotEmpty(bean.getJiaGeType())) {
                    if ("1".equals(bean.getJiaGeType())) {
                        yVals1.add(new BarEntry(i, Float.parseFloat(bean.getReservePriceLoss()), bean));

                    } else if ("2".equals(bean.getJiaGeType())) {
                        yVals1.add(new BarEntry(i, Float.parseFloat(bean.getRentalPriceLoss()), bean));

                    } else if ("3".equals(bean.getJiaGeType())) {
                        yVals1.add(new BarEntry(i, Float.parseFloat(bean.getRentPriceLoss()), bean));

                    }
                }
            } else if ("4".equals(barChartType)) {
                DataCountSignRenewRepentBean bean = (DataCountSignRenewRepentBean) yValues.get(i);

                if (StringUtil.isNotEmpty(bean.getRate())) {
                    // Rates without a "%" are skipped, not parsed.
                    if (bean.getRate().contains("%")) {

                        String[] ss = bean.getRate().split("%");
                        yVals1.add(new BarEntry(i, Float.parseFloat(ss[0]), bean));

                    }

                }
            }

        }
        BarDataSet barDataSet = new BarDataSet(yVals1, "");
        barDataSet.setColor(barColor);
        barDataSet.setValueTextSize(7f);
        barDataSet.setValueTextColor(context.getResources().getColor(R.color.hui999999));
        // Labels show the bean's original string, so a rate reads "85.5%" rather than 85.5. Type
        // "3", and type "1" with an empty chartTypeValue, fall back to the float text, such as
        // "85.5".
        barDataSet.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if ("1".equals(barChartType)) {
                    DataCountAchievementRankBean bean = (DataCountAchievementRankBean) entry.getData();
                    if (StringUtil.isNotEmpty(bean.getChartTypeValue())) {
                        if ("1".equals(bean.getChartTypeValue())) {

                            return bean.getCount();
                        } else {
                            return bean.getFinishedRate();
                        }
                    }
                } else if ("2".equals(barChartType)) {
                    DataCountSignRenewRepentBean bean = (DataCountSignRenewRepentBean) entry.getData();

                    return bean.getCount();
                } else if ("4".equals(barChartType)) {
                    DataCountSignRenewRepentBean bean = (DataCountSignRenewRepentBean) entry.getData();

                    return bean.getRate();
                }

                return String.valueOf(value);
            }
        });
        barDataSet.setHighLightAlpha(40);
        barData.setDrawValues(true);

        // With more than four labels the bar width is fixed at 0.2. Otherwise it grows with the
        // label count; for example, 3 labels give 0.05 × 3 = 0.15.
        if (xValues.size() > 4) {
            barData.setBarWidth(0.2f);
        } else {
            barData.setBarWidth(0.05f * xValues.size());
        }

        barData.addDataSet(barDataSet);

        // Sets the range from -0.5 to size - 0.5, so bar i sits centred at x = i with half a unit
        // of margin at each end. For example, 5 labels give a range of -0.5 to 4.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (xValues.size() - 0.5));


        return barData;
    }


    /**
     * Each element of yValues must be the bean class that matches barChartType, or the casts in
     * getBarData throw ClassCastException. The size of xValues drives the zoom, the label count,
     * the bar width and the axis range.
     */
    public void showCombinedChart(Context context, List<String> xValues, List<?> yValues, int
            barColor, String barChartType) {

        this.context = context;
        this.barChartType = barChartType;


        initChart(xValues);

        //设置X轴
        setXAxis(xValues);
        //设置Y轴
        setYAxis();

        // Created before setData, so the selection listener has a marker to configure once bars
        // can be tapped.
        aautoAdaptChartMarkView = new AautoAdaptChartMarkView(context);

        //显示数据
        mBarChart.setData(getBarData(context, yValues, xValues, barColor, barChartType));

        // Forces a redraw so the new data, axes and zoom show at once.
        mBarChart.invalidate();
    }


}
