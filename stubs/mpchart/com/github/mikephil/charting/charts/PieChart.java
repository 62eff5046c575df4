// Stand-in for MPAndroidChart's PieChart (3.0.x API): draws the slices in the data set's colours from
// the rotation angle on, the hole, the values (when drawn) and the centre text (one line per "\n"),
// and selects the slice under a tap. Spinning is not animated: the pie is drawn at the end angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    // Centre and radius of the last draw.
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return drawCenterText;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        // Entry labels are never drawn here, so this and the two label setters below only store;
        // MPAndroidChart draws each slice's label.
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    public void setRotationEnabled(boolean enabled) {
        // Stored only: this stub has no drag-to-rotate, which MPAndroidChart's PieChart gives when
        // rotation is enabled.
        rotationEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        // A negative angle stays negative here (-90 gives -90); MPAndroidChart normalises it into
        // 0..360 (270).
        rotationAngle = angle % 360f;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        setRotationAngle(toAngle);
    }

    private float total(PieDataSet set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        return sum;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        PieData data = getData();
        if (data == null || data.getDataSetCount() == 0) {
            return null;
        }
        PieDataSet set = data.getDataSets().get(0);
        int index = (int) h.getX();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] extra = getExtraOffsets();
        float l = getPaddingLeft() + dp(extra[0]);
        float t = getPaddingTop() + dp(extra[1]);
        float r = getWidth() - getPaddingRight() - dp(extra[2]);
        float b = getHeight() - getPaddingBottom() - dp(extra[3]);
        PieDataSet set = getData().getDataSets().get(0);
        radius = Math.min(r - l, b - t) / 2 - dp(set.getSelectionShift());
        if (radius <= 0) {
            return;
        }
        centerX = (l + r) / 2;
        centerY = (t + b) / 2;
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float sum = total(set);
        Highlight[] highlighted = getHighlighted();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            paint.setColor(set.getColor(i));
            // Only the first highlight counts here; MPAndroidChart shifts every highlighted slice.
            boolean selected = highlighted != null && (int) highlighted[0].getX() == i;
            if (selected) {
                double mid = Math.toRadians(angle + sweep / 2);
                float shift = dp(set.getSelectionShift());
                RectF moved = new RectF(oval);
                moved.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
                canvas.drawArc(moved, angle, sweep, true, paint);
            } else {
                canvas.drawArc(oval, angle, sweep, true, paint);
            }
            if (set.isDrawValuesEnabled()) {
                drawSliceValue(canvas, set, i, sum, angle + sweep / 2);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(centerTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            float lineHeight = paint.getFontSpacing();
            float y = centerY - lineHeight * (lines.length - 1) / 2 + lineHeight / 3;
            for (String line : lines) {
                canvas.drawText(line, centerX, y, paint);
                y += lineHeight;
            }
        }
    }

    private void drawSliceValue(Canvas canvas, PieDataSet set, int i, float sum, float midAngle) {
        Entry e = set.getEntryForIndex(i);
        float value = usePercentValues ? Math.abs(e.getY()) / sum * 100f : e.getY();
        String text = set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(value, e, 0, getViewPortHandler())
                : String.valueOf(value);
        double mid = Math.toRadians(midAngle);
        float distance = drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.7f;
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, centerX + (float) Math.cos(mid) * distance, centerY + (float) Math.sin(mid) * distance, paint);
    }

    /** The slice under the tap, by its angle from the rotation angle; taps off the ring select none. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (radius <= 0 || distance > radius || (drawHole && distance < radius * holeRadius / 100f)) {
            return null;
        }
        PieDataSet set = getData().getDataSets().get(0);
        float sum = total(set);
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle + 720) % 360;
        float start = 0;
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (angle >= start && angle < start + sweep) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        PieDataSet set = getData().getDataSets().get(0);
        float sum = total(set);
        float angle = rotationAngle;
        for (int i = 0; i < (int) h.getX() && sum > 0; i++) {
            angle += Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
        }
        if (sum > 0) {
            angle += Math.abs(set.getEntryForIndex((int) h.getX()).getY()) / sum * 180f;
        }
        double mid = Math.toRadians(angle);
        return new float[]{centerX + (float) Math.cos(mid) * radius * 0.7f, centerY + (float) Math.sin(mid) * radius * 0.7f};
    }
}
