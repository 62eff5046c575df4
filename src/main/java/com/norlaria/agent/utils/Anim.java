/*
 * Holds a single jelly-style bounce that runs X and Y scale keyframes together for 500 ms.
 */
package com.norlaria.agent.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 控件动画
 */
public class Anim {

    /**
     * 果冻弹性动画：横向拉伸、纵向压扁后来回回弹
     */
    public static void jellyElastanAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        // The six values of each animator are spread evenly over the duration. X widens while Y
        // flattens, and both end at 1, so the view returns to its normal size.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.25f, 0.85f, 1.1f, 0.95f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.75f, 1.15f, 0.9f, 1.05f, 1f));
        set.setDuration(500);
        set.start();
    }
}
