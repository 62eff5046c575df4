// Stand-in for MPAndroidChart's BarChart (3.0.x API): draws each bar set as plain bars, side by side
// when there are several, with the value text above each bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends BarLineChartBase<BarData> {

    /**
     * These three flags are stored but never read, so no shadow is drawn and the value always goes
     * above the bar top. The library draws a shadow bar when asked, and can put the value inside
     * the bar.
     */
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        drawBars(this, canvas, getData(), 0);
    }

    /** Draws the bars of data; setOffset is the index of its first set among the chart's sets. */
    static void drawBars(BarLineChartBase<?> chart, Canvas canvas, BarData data, int setOffset) {
        int sets = data.getDataSetCount();
        float slot = chart.xSpanToPixels(data.getBarWidth());
        float barWidth = slot / Math.max(1, sets);
        Highlight[] highlighted = chart.getHighlighted();
        Paint paint = chart.paint;
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float barLeft = chart.toPixelX(e.getX()) - slot / 2 + s * barWidth;
                float yTop = chart.toPixelY(e.getY());
                float yBase = chart.toPixelY(0);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(barLeft, Math.min(yTop, yBase), barLeft + barWidth, Math.max(yTop, yBase), paint);
                if (highlighted != null && highlighted[0].getDataSetIndex() == s + setOffset && highlighted[0].getX() == e.getX()) {
                    paint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
                    canvas.drawRect(barLeft, Math.min(yTop, yBase), barLeft + barWidth, Math.max(yTop, yBase), paint);
                }
                chart.drawValue(canvas, set, s + setOffset, e, barLeft + barWidth / 2, Math.min(yTop, yBase));
            }
        }
    }
}
