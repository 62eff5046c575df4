/*
 * Holds one BarChart and, on each setData call, replaces its whole data with a single unlabeled
 * bar series built from the given entries.
 */
package com.norlaria.agent.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

/**
 * 自定义条形图, the bar counterpart of SetPieChart.
 */
public class SetBarChart {

    private BarChart mBarChart;

    public SetBarChart(BarChart mBarChart) {
        this.mBarChart = mBarChart;
    }

    /**
     * Shows the entries as one bar series.
     */
    public void setData(ArrayList<BarEntry> entries) {
        BarData barData = new BarData();
        // The empty label leaves the series without a name.
        barData.addDataSet(new BarDataSet(entries, ""));
        mBarChart.setData(barData);
        // Triggers a redraw so the new data shows at once.
        mBarChart.invalidate();
    }
}
