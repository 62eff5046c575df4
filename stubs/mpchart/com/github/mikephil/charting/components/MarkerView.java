// Stand-in for MPAndroidChart's MarkerView (3.0.x API): a RelativeLayout built from a layout id that a
// chart draws at the selected entry. Subclasses fill it in refreshContent and may move it through
// getOffset / getOffsetForDrawingAtPoint.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class MarkerView extends RelativeLayout {

    private final MPPointF offset = new MPPointF();
    private final MPPointF drawingOffset = new MPPointF();
    private Chart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart chart) {
        chartView = chart;
    }

    public Chart getChartView() {
        return chartView;
    }

    /** Where the marker's top-left corner sits relative to the entry's point. */
    public MPPointF getOffset() {
        return offset;
    }

    /** The offset, moved as needed so the marker stays inside the chart. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF o = getOffset();
        drawingOffset.x = o.x;
        drawingOffset.y = o.y;
        if (chartView != null) {
            if (posX + drawingOffset.x < 0) {
                drawingOffset.x = -posX;
            } else if (posX + getWidth() + drawingOffset.x > chartView.getWidth()) {
                drawingOffset.x = chartView.getWidth() - posX - getWidth();
            }
            if (posY + drawingOffset.y < 0) {
                drawingOffset.y = -posY;
            } else if (posY + getHeight() + drawingOffset.y > chartView.getHeight()) {
                drawingOffset.y = chartView.getHeight() - posY - getHeight();
            }
        }
        return drawingOffset;
    }

    /** Called before each draw with the selected entry; sizes the marker to its content. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureToContent();
    }

    /** Draws the marker at the size refreshContent gave it, as the library does. */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF o = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + o.x, posY + o.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void measureToContent() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
