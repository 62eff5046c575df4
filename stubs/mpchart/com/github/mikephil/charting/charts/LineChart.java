// Stand-in for MPAndroidChart's LineChart (3.0.x API): draws each line set as straight segments with a
// circle at each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        drawLines(this, canvas, getData(), 0);
    }

    /** Draws the lines of data; setOffset is the index of its first set among the chart's sets. */
    static void drawLines(BarLineChartBase<?> chart, Canvas canvas, LineData data, int setOffset) {
        Paint paint = chart.paint;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSets().get(s);
            // A fixed 1.5 dp width here; MPAndroidChart uses the set's line width.
            paint.setStrokeWidth(chart.dp(1.5f));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = chart.toPixelX(e.getX());
                float y = chart.toPixelY(e.getY());
                if (i > 0) {
                    Entry prev = set.getEntryForIndex(i - 1);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(set.getColor(0));
                    canvas.drawLine(chart.toPixelX(prev.getX()), chart.toPixelY(prev.getY()), x, y, paint);
                }
                // Circles come before the next segment, which may cover them; MPAndroidChart draws
                // all lines first, then circles.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, chart.dp(set.getCircleSize()), paint);
                chart.drawValue(canvas, set, s + setOffset, e, x, y);
            }
        }
    }
}
