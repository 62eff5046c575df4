/*
 * Maps an appointment's processState string to display text and a matching left-rounded
 * background. Both methods use the same three branches, so the label and its colour stay in step.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.norlaria.agent.R;

/**
 * Labels and label backgrounds of an appointment's (预约) processState: 1 待受理, 2 已受理, 4 无效.
 * An unknown or empty state shows as 待受理.
 */
public class AppointmentDetailUtil {

    public static String chooseState(String processState) {
        if ("2".equals(processState)) {
            return "已受理";
        } else if ("4".equals(processState)) {
            return "无效";
        }
        return "待受理";
    }

    /**
     * Returns a drawable resource id: green for "2", gray for "4", and orange for anything else
     * including null, matching the text that chooseState picks.
     */
    public static int chooseStateBackground(String processState) {
        if ("2".equals(processState)) {
            return R.drawable.background_round_leftcorners_green1;
        } else if ("4".equals(processState)) {
            return R.drawable.background_round_leftcorners_gray1;
        }
        return R.drawable.background_round_leftcorners_orange1;
    }

    /**
     * Resolves the id above through the context's resources, for callers that need a Drawable
     * rather than an id.
     */
    public static Drawable chooseStateBackground(Context context, String processState) {
        return context.getResources().getDrawable(chooseStateBackground(processState));
    }
}
