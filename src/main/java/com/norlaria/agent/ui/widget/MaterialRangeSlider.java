/*
 * Draws a track with two round thumbs and moves the thumb chosen on the press. Every change goes
 * through setSelected, which orders the pair, clamps it to min..max, reports both values and
 * redraws. toX and toValue map values to pixels and back, leaving one thumb radius free at each
 * end. Call setMin and setMax before setStartingMinMax, because the clamp uses whatever bounds are
 * set at that moment.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norlaria.agent.R;

/**
 * 双滑块的区间选择条：拖动离触点近的滑块，数值变化时回调 RangeSliderListener
 */
public class MaterialRangeSlider extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int min;
    private int max = 100;
    private int startingMin;
    private int startingMax = 100;
    private int selectedMin;
    private int selectedMax = 100;
    private boolean draggingMin;
    private RangeSliderListener rangeSliderListener;

    public MaterialRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setColor(getResources().getColor(R.color.gray_e3e3e3));
        trackPaint.setStrokeWidth(radius / 3);
        rangePaint.setColor(getResources().getColor(R.color.green_style));
        rangePaint.setStrokeWidth(radius / 3);
        setMinimumHeight((int) (radius * 3));
    }

    public void setRangeSliderListener(RangeSliderListener listener) {
        rangeSliderListener = listener;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setStartingMinMax(int startingMin, int startingMax) {
        this.startingMin = startingMin;
        this.startingMax = startingMax;
        reset();
    }

    /**
     * 回到初始区间
     */
    public void reset() {
        setSelected(startingMin, startingMax);
    }

    private void setSelected(int newMin, int newMax) {
        // Taking the smaller and larger of the two arguments first keeps selectedMin ≤ selectedMax
        // even for a swapped pair; both listener methods fire on every call, even when nothing
        // changed.
        selectedMin = Math.max(min, Math.min(newMin, newMax));
        selectedMax = Math.min(max, Math.max(newMin, newMax));
        if (rangeSliderListener != null) {
            rangeSliderListener.onMinChanged(selectedMin);
            rangeSliderListener.onMaxChanged(selectedMax);
        }
        invalidate();
    }

    private float toX(int value) {
        // Example: a width of 220 px, radius 10 and range 0..100 put value 25 at 10 + 200 × 25 /
        // 100 = 60 px; Math.max(1, …) keeps an empty range from dividing by zero.
        return radius + (getWidth() - 2 * radius) * (value - min) / Math.max(1, max - min);
    }

    private int toValue(float x) {
        float ratio = (x - radius) / Math.max(1, getWidth() - 2 * radius);
        return Math.round(min + Math.max(0, Math.min(1, ratio)) * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(radius, y, getWidth() - radius, y, trackPaint);
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, rangePaint);
        canvas.drawCircle(toX(selectedMin), y, radius, rangePaint);
        canvas.drawCircle(toX(selectedMax), y, radius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = toValue(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On the press the nearer thumb is picked. When both sit on one value, the min thumb
            // is taken for touches left of them or when they are at max, since the max thumb
            // cannot go below the min and would be stuck.
            draggingMin = Math.abs(value - selectedMin) < Math.abs(value - selectedMax)
                    || (selectedMin == selectedMax && (value < selectedMin || selectedMin == max));
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (draggingMin) {
            setSelected(Math.min(value, selectedMax), selectedMax);
        } else {
            setSelected(selectedMin, Math.max(value, selectedMin));
        }
        return true;
    }

    public interface RangeSliderListener {
        void onMinChanged(int min);

        void onMaxChanged(int max);
    }
}
