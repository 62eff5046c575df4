// Stand-in for MPAndroidChart's BarLineChartBase (3.0.x API): a chart with an x axis and two y axes.
// It maps x/y values onto the view (zoomed by ViewPortHandler's x scale and dragged sideways), draws
// grid lines and axis labels, and finds the entry nearest a tap. Subclasses draw the series.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis is handed out but is never drawn or used for the y range. The library draws
     * the right axis labels by default.
     */
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private int gridBackgroundColor = 0xFFF0F0F0;
    /**
     * pinchZoom and scaleEnabled are stored but never read, and no pinch gesture is handled, so
     * touch never zooms here. In the library these turn on scaling by touch.
     */
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawBorders;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Content area and value ranges of the last draw.
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Multiplies the current zoom by the given factors (the scale never drops below 1). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The focus point x, y is ignored here, while the library zooms around it.
        getViewPortHandler().zoom(scaleX, scaleY);
        invalidate();
    }

    @Override
    protected void onDrag(float dx) {
        if (dragEnabled) {
            float width = right - left;
            float scale = getViewPortHandler().getScaleX();
            getViewPortHandler().setTransX(getViewPortHandler().getTransX() + dx, width * scale - width);
            invalidate();
        }
    }

    /** The x range drawn when the axis sets none: half a slot beyond the outer entries. */
    private void computeRanges() {
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        if (dataXMin > dataXMax) {
            dataXMin = 0;
            dataXMax = 0;
            dataYMin = 0;
            dataYMax = 0;
        }
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : dataXMin - 0.5f;
        xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : dataXMax + 0.5f;
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0, dataYMin);
        yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : dataYMax + (dataYMax - yMin) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
    }

    protected float toPixelX(float x) {
        float width = (right - left) * getViewPortHandler().getScaleX();
        return left + (x - xMin) / (xMax - xMin) * width - getViewPortHandler().getTransX();
    }

    protected float toPixelY(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    /** Width in pixels of the given span of x units. */
    protected float xSpanToPixels(float span) {
        return span / (xMax - xMin) * (right - left) * getViewPortHandler().getScaleX();
    }

    protected float getContentBottom() {
        return bottom;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] extra = getExtraOffsets();
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        left = getPaddingLeft() + dp(extra[0]) + (leftLabels ? dp(36) : dp(8));
        right = getWidth() - getPaddingRight() - dp(extra[2]) - dp(8);
        top = getPaddingTop() + dp(extra[1]) + dp(12);
        bottom = getHeight() - getPaddingBottom() - dp(extra[3]) - (xLabels ? dp(18) : dp(4));
        if (right <= left || bottom <= top) {
            return;
        }
        computeRanges();
        getViewPortHandler().setTransX(getViewPortHandler().getTransX(),
                (right - left) * getViewPortHandler().getScaleX() - (right - left));

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        // There are always five y steps from yMin to yMax, with no rounding of the label values as
        // the library does. No vertical x grid lines are drawn, though the library draws them by
        // default.
        int lines = 5;
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(dp(axisLeft.getTextSize()));
        for (int i = 0; i <= lines; i++) {
            float value = yMin + (yMax - yMin) * i / lines;
            float y = toPixelY(value);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                paint.setStrokeWidth(dp(axisLeft.getGridLineWidth()));
                canvas.drawLine(left, y, right, y, paint);
            }
            if (leftLabels) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(value), left - dp(4), y + dp(4), paint);
            }
        }
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(dp(1));
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF000000);
            paint.setStrokeWidth(dp(1));
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        int save = canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        if (xLabels) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setColor(xAxis.getTextColor());
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax; x += step) {
                canvas.drawText(xAxis.getFormattedLabel(x), toPixelX(x), bottom + dp(12), paint);
            }
        }
        drawSeries(canvas);
        canvas.restoreToCount(save);
    }

    /** Draws the value text of entry e above its point, as the data set's formatter writes it. */
    protected void drawValue(Canvas canvas, IDataSet<? extends Entry> set, int setIndex, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled() || !valuesFit()) {
            return;
        }
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null
                ? formatter.getFormattedValue(e.getY(), e, setIndex, getViewPortHandler())
                : String.valueOf(e.getY());
        if (text == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setColor(set.getValueTextColor());
        canvas.drawText(text, x, y - dp(3), paint);
    }

    protected abstract void drawSeries(Canvas canvas);

    /** The entry nearest the tap along x, within half a unit of it. */
    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        if (right <= left) {
            return null;
        }
        float x = xMin + (px - left + getViewPortHandler().getTransX()) / ((right - left) * getViewPortHandler().getScaleX()) * (xMax - xMin);
        Highlight best = null;
        // Nearness is measured in x units here. The library measures it in pixels against its
        // maximum highlight distance.
        float bestDistance = 0.5f;
        int setIndex = 0;
        for (IDataSet<? extends Entry> set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - x);
                if (distance <= bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), setIndex);
                }
            }
            setIndex++;
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{toPixelX(h.getX()), toPixelY(h.getY())};
    }
}
