// Stand-in for MPAndroidChart's MPPointF (3.0.x API): a mutable point, used for marker offsets.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
