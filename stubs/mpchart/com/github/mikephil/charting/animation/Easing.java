// Stand-in for MPAndroidChart's Easing (3.0.x API): names the easing curves the app hands to the
// chart animations. The stand-in charts draw their final state at once, so no curve is computed.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        /**
         * Only three of the library's easing options exist here; the library's enum has many more
         * curves.
         */
        EaseInCubic, EaseOutQuad, EaseInOutQuad
    }
}
