/*
 * Fills a CombinedChart with one bar set of counts and one line set of percentage rates over
 * shared month labels, then redraws it. Both value lists must hold DataCountSignRenewRepentBean
 * items in label order. Entry positions come from list indexes, so the value lists are expected to
 * align with xValues.
 */
package com.norlaria.agent.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 -柱状图加折线图: monthly counts as bars and monthly rates as a line, as BarChartManager and
 * LineChartManager draw them alone. Type "1" is renew (续签), "2" repent (违约).
 */
public class CombinedChartManager {
    private CombinedChart mCombinedChart;

    public CombinedChartManager(CombinedChart combinedChart) {
        this.mCombinedChart = combinedChart;
    }

    public void showCombinedChart(Context context, List<String> xValues, List<?> barValues, List<?> lineValues,
                                  int barColor, int lineColor, String chartType) {
        // Hides the description text and the right axis, so values read against the left axis
        // only.
        mCombinedChart.getDescription().setEnabled(false);
        mCombinedChart.getAxisRight().setEnabled(false);
        XAxis xAxis = mCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
        // Padding the X range by half a slot on each side keeps the first and last bars whole.
        // With 12 labels the axis spans -0.5 to 11.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (xValues.size() - 0.5));

        // Entries sit at their list index, so they line up with the label at the same index.
        ArrayList<BarEntry> bars = new ArrayList<>();
        for (int i = 0; i < barValues.size(); i++) {
            // The cast assumes DataCountSignRenewRepentBean items; any other type throws
            // ClassCastException.
            DataCountSignRenewRepentBean bean = (DataCountSignRenewRepentBean) barValues.get(i);
            // A month with an empty count gets no bar but keeps its slot, because the index, not
            // the entry count, fixes the position. A non-numeric count throws
            // NumberFormatException.
            if (StringUtil.isNotEmpty(bean.getCount())) {
                bars.add(new BarEntry(i, Float.parseFloat(bean.getCount()), bean));
            }
        }
        ArrayList<Entry> points = new ArrayList<>();
        for (int i = 0; i < lineValues.size(); i++) {
            DataCountSignRenewRepentBean bean = (DataCountSignRenewRepentBean) lineValues.get(i);
            if (StringUtil.isNotEmpty(bean.getRate()) && bean.getRate().contains("%")) {
                // Only rates containing % are plotted, using the text before the first %, so
                // "12.5%" plots 12.5.
                points.add(new Entry(i, Float.parseFloat(bean.getRate().split("%")[0]), bean));
            }
        }
        // chartType "1" gives the renew labels; any other value, including null, gives the repent
        // labels.
        BarDataSet barDataSet = new BarDataSet(bars, "1".equals(chartType) ? "续签量" : "违约量");
        barDataSet.setColor(barColor);
        barDataSet.setValueTextColor(context.getResources().getColor(R.color.hui999999));
        BarData barData = new BarData();
        barData.addDataSet(barDataSet);
        LineDataSet lineDataSet = new LineDataSet(points, "1".equals(chartType) ? "续签率" : "违约率");
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineColor);
        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);

        // The CombinedData holds one BarData and one LineData, so the chart draws the bars and the
        // line on the same axes.
        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);
        mCombinedChart.setData(combinedData);
        // Triggers a redraw so the new data appears at once.
        mCombinedChart.invalidate();
    }
}
