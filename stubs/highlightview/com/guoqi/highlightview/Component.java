// Stand-in for the highlight guide library (com.guoqi.highlightview.Component): one view shown
// by a Guide next to its highlighted target.
package com.guoqi.highlightview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    /** getAnchor: which side of the target the view stands on (OVER: centred on it). */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    /** getFitPosition: how the view lines up along that side (START: left or top edges together). */
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    /** The view to show; its MarginLayoutParams margins and translations are kept. */
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** Extra shift right, in px. */
    int getXOffset();

    /** Extra shift down, in px. */
    int getYOffset();
}
