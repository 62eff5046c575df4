// Stand-in for MPAndroidChart's PieDataSet (3.0.x API): the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Gap in dp left between neighbouring slices. */
    public void setSliceSpace(float spaceDp) {
        // Kept in dp as given, unlike the library, which clamps it to 0..20 and stores it in
        // pixels.
        sliceSpace = spaceDp;
    }

    /** How far in dp a selected slice moves out of the pie. */
    public void setSelectionShift(float shiftDp) {
        selectionShift = shiftDp;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
