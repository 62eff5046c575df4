// Stand-in for MPAndroidChart's ViewPortHandler (3.0.x API): the zoom and drag state of a chart's
// content area. Zoom factors multiply the current scale, which never drops below 1.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float scaleX = 1f;
    private float scaleY = 1f;
    private float transX;

    public float getScaleX() {
        return scaleX;
    }

    public void zoom(float factorX, float factorY) {
        scaleX = Math.max(1f, scaleX * factorX);
        scaleY = Math.max(1f, scaleY * factorY);
    }

    /** Pixels the content is dragged to the left, kept within 0..maxTrans. */
    public float getTransX() {
        return transX;
    }

    public void setTransX(float trans, float maxTrans) {
        transX = Math.max(0f, Math.min(trans, maxTrans));
    }
}
