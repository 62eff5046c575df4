// Stand-in for MPAndroidChart's PieEntry (3.0.x API): one slice whose size is its value (kept as y).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }

    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }
}
