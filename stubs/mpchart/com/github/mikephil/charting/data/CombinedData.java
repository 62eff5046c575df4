// Stand-in for MPAndroidChart's CombinedData (3.0.x API): the bar part and the line part that a
// CombinedChart shows together.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private BarData barData;
    private LineData lineData;

    public CombinedData() {
    }

    public void setData(BarData data) {
        barData = data;
        rebuild();
    }

    public void setData(LineData data) {
        lineData = data;
        rebuild();
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    /** The bar sets come first, then the line sets, so a data set index counts across both. */
    private void rebuild() {
        getDataSets().clear();
        if (barData != null) {
            getDataSets().addAll(barData.getDataSets());
        }
        if (lineData != null) {
            getDataSets().addAll(lineData.getDataSets());
        }
    }
}
