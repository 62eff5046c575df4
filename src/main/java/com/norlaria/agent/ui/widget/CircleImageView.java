package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round head portrait of the PK rows and vote dialog: the picture clipped to a circle.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
