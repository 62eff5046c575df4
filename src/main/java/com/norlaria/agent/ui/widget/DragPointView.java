package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round badge: a TextView drawn on a filled circle (red by default) with centred white text, used
 * for unread counts and chart legend dots. setBackgroundColor recolours the circle.
 */
public class DragPointView extends TextView {
    private final GradientDrawable circle = new GradientDrawable();

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        setBackground(circle);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    @Override
    public void setBackgroundColor(int color) {
        circle.setColor(color);
        invalidate();
    }
}
