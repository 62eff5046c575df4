/*
 * Helpers for a pattern-lock screen: they turn a drawn pattern into a digit string, shake and buzz
 * a TextView as error feedback, and read colour and dimension resources.
 */
package com.norlaria.agent.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.ui.widget.PatternLockView;

import java.util.List;

public class PatternLockUtils {
    public PatternLockUtils() {
    }
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if(pattern == null) {
            return "";
        } else {
            int patternSize = pattern.size();
            StringBuilder sb = new StringBuilder();

            // Each dot becomes row times getDotCount plus column, appended with no separator. On a
            // 3-wide grid, row 1 column 2 gives 5, so dots (0,0), (1,1) and (2,2) give "048". A
            // null or empty pattern gives "".
            for(int i = 0; i < patternSize; ++i) {
                PatternLockView.Dot dot = pattern.get(i);
                sb.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
            }

            return sb.toString();
        }
    }

    public static void shock(TextView textView) {
        // Swings translationX between -20 and 20 pixels, returning to 0 every fifth of the run.
        // With the 500 ms duration each keyframe step lasts 50 ms, and the view ends where it
        // began.
        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(textView, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, new Keyframe[]{Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(0.1F, -20.0F), Keyframe.ofFloat(0.2F, 0.0F), Keyframe.ofFloat(0.3F, 20.0F), Keyframe.ofFloat(0.4F, 0.0F), Keyframe.ofFloat(0.5F, -20.0F), Keyframe.ofFloat(0.6F, 0.0F), Keyframe.ofFloat(0.7F, 20.0F), Keyframe.ofFloat(0.8F, 0.0F), Keyframe.ofFloat(0.9F, -20.0F), Keyframe.ofFloat(1.0F, 0.0F)})});
        animation.setDuration(500L);
        animation.start();
        // Both ignore flags make it vibrate even when the view or user setting turns haptics off.
        textView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public static float getDimensionInPx(Context context, @DimenRes int id) {
        // Returns the dimension scaled to pixels for the current display metrics, as a float.
        return context.getResources().getDimension(id);
    }
}
