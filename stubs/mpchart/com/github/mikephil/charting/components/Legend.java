// Stand-in for MPAndroidChart's Legend (3.0.x API): keeps the legend settings the app makes. The
// stand-in charts draw no legend (the app switches every legend off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    public enum LegendForm {
        /**
         * Only DEFAULT here; MPAndroidChart also has NONE, EMPTY, SQUARE, CIRCLE and LINE, and
         * defaults to SQUARE.
         */
        DEFAULT
    }

    private boolean wordWrap;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private LegendForm form = LegendForm.DEFAULT;
    private float formSize = 8f;
    private float formToTextSpace = 5f;
    private float xEntrySpace = 6f;
    private float yEntrySpace;

    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float sizeDp) {
        formSize = sizeDp;
    }

    public void setFormToTextSpace(float spaceDp) {
        formToTextSpace = spaceDp;
    }

    public void setXEntrySpace(float spaceDp) {
        xEntrySpace = spaceDp;
    }

    public void setYEntrySpace(float spaceDp) {
        yEntrySpace = spaceDp;
    }
}
