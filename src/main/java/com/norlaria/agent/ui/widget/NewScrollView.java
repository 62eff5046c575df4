/*
 * Behaves exactly as a ScrollView and only forwards the constructor used when it is inflated from
 * XML.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling page of GlobalDataActivity.
 */
public class NewScrollView extends ScrollView {

    public NewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
