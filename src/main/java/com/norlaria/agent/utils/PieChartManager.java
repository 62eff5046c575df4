/*
 * Configures a PieChart and fills it with one data set; every call to showPieChart reapplies the
 * fixed look through initChart, then sets the entries and colors and redraws.
 */
package com.norlaria.agent.utils;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Intro:饼状图
 */
public class PieChartManager {

    private PieChart mPieChart;

    public PieChartManager(PieChart pieChart) {
        mPieChart = pieChart;
    }

    /**
     * 饼状图初始化设置
     */
    private void initChart(String centerString, int color) {
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setBackgroundColor(Color.WHITE);//饼状图的背景颜色
        mPieChart.setCenterText(centerString);//饼状图中心的文字
        mPieChart.setCenterTextSize(13);//饼状图中心的文字大小
        mPieChart.setCenterTextColor(color);//饼状图中心的文字颜色
        mPieChart.setRotationEnabled(false);//饼状图是否可旋转
        mPieChart.setDrawHoleEnabled(true);//饼状图是否显示中心圆洞
        // The hole radius is a percentage of the chart radius, so 80 leaves a thin ring around a
        // large center area for the text.
        mPieChart.setHoleRadius(80);
        mPieChart.animateY(900, Easing.EasingOption.EaseOutQuad);//设置饼状图出现的动画
        mPieChart.setHighlightPerTapEnabled(false);

        Legend l = mPieChart.getLegend();
        // The legend is disabled, so the alignment settings below have no visible effect unless it
        // is enabled again.
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);

        mPieChart.invalidate();

    }


    public void showPieChart(List<PieEntry> mList, List<Integer> mColorArray, String centerString, int color) {


        initChart(centerString, color);

        // The label is empty because the legend is hidden; colors are matched to entries by
        // position.
        PieDataSet pieDataSet = new PieDataSet(mList, "");

        // 为DataSet中的数据匹配上颜色集
        pieDataSet.setColors(mColorArray);

        PieData pieData = new PieData(pieDataSet);
        // Slice values are not drawn, so only the colors and the center text convey the data.
        pieData.setDrawValues(false);
        mPieChart.setData(pieData);


        mPieChart.invalidate();
    }
}
