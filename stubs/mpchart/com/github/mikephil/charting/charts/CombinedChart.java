// Stand-in for MPAndroidChart's CombinedChart (3.0.x API): bars and lines over the same axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

/**
 * Only bars, then lines, are drawn; the library's CombinedChart also draws bubble, candle and
 * scatter data.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        CombinedData data = getData();
        int bars = 0;
        if (data.getBarData() != null) {
            BarChart.drawBars(this, canvas, data.getBarData(), 0);
            bars = data.getBarData().getDataSetCount();
        }
        if (data.getLineData() != null) {
            LineChart.drawLines(this, canvas, data.getLineData(), bars);
        }
    }
}
