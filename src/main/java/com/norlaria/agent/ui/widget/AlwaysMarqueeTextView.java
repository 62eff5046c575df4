/*
 * Text view whose isFocused always returns true, whatever the real focus, so a single-line
 * marquee, which TextView scrolls only for a focused or selected view, keeps running.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView that always reports itself focused so the marquee keeps running.
 */
public class AlwaysMarqueeTextView extends AppCompatTextView {
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Overridden to report focus to TextView's marquee logic without taking input focus away from
     * other views.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
