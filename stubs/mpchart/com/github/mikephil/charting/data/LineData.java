// Stand-in for MPAndroidChart's LineData (3.0.x API): the line series of a line chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData() {
    }
}
