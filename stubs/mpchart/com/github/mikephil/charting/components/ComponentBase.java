// Stand-in for MPAndroidChart's ComponentBase (3.0.x API): settings shared by axes, legend and
// description (shown or not, text size in dp, text colour, offset).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float sizeDp) {
        // Unclamped here; MPAndroidChart keeps the size within 6..24 dp and stores pixels.
        textSize = sizeDp;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setYOffset(float offsetDp) {
        yOffset = offsetDp;
    }
}
