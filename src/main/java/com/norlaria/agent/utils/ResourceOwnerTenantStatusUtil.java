/*
 * Maps the status codes of the two lead kinds to a label and a left-rounded background. Each kind
 * has a label switch and a drawable-id switch with the same cases, and the Context overloads
 * resolve that id to a Drawable. Null becomes the empty string, so the switch never throws, and
 * any unmatched code, including 1 and 6, falls to the green default.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.norlaria.agent.R;

/**
 * Labels and label backgrounds of the lead states in the resource pool.
 * Tenant (guNewStatus): 1 正常, 2 我租, 3 他租, 4 已退, 5 无效.
 * Owner (followStatus): 6 正常, 7 我签, 8 他签, 9 已退, 4 无效.
 * An unknown or empty state shows as 正常.
 */
public class ResourceOwnerTenantStatusUtil {

    public static String chooseTenantState(String status) {
        // A switch on a null String throws NullPointerException, which is why null is replaced by
        // "" first.
        switch (status == null ? "" : status) {
            case "2":
                return "我租";
            case "3":
                return "他租";
            case "4":
                return "已退";
            case "5":
                return "无效";
            default:
                return "正常";
        }
    }

    /**
     * The cases must stay in step with chooseTenantState so each label keeps its colour: 2 orange,
     * 3 blue, 4 gray, 5 red.
     */
    public static int chooseTenantStateBackground(String status) {
        switch (status == null ? "" : status) {
            case "2":
                return R.drawable.background_round_leftcorners_orange1;
            case "3":
                return R.drawable.background_round_leftcorners_blue;
            case "4":
                return R.drawable.background_round_leftcorners_gray1;
            case "5":
                return R.drawable.background_round_leftcorners_red1;
            default:
                return R.drawable.background_round_leftcorners_green1;
        }
    }

    public static Drawable chooseTenantStateBackground(Context context, String status) {
        // Delegates to the id overload, so the Drawable and the id always agree on the colour.
        return context.getResources().getDrawable(chooseTenantStateBackground(status));
    }

    public static String chooseOwnerState(String status) {
        switch (status == null ? "" : status) {
            case "7":
                return "我签";
            case "8":
                return "他签";
            case "9":
                return "已退";
            // Code 4 means 无效 here but 已退 for tenants, so the owner and tenant switches cannot
            // share cases.
            case "4":
                return "无效";
            default:
                return "正常";
        }
    }

    /**
     * Kept in step with chooseOwnerState: 7 orange, 8 blue, 9 gray, 4 red, anything else green.
     */
    public static int chooseOwnerStateBackground(String status) {
        switch (status == null ? "" : status) {
            case "7":
                return R.drawable.background_round_leftcorners_orange1;
            case "8":
                return R.drawable.background_round_leftcorners_blue;
            case "9":
                return R.drawable.background_round_leftcorners_gray1;
            case "4":
                return R.drawable.background_round_leftcorners_red1;
            default:
                return R.drawable.background_round_leftcorners_green1;
        }
    }

    public static Drawable chooseOwnerStateBackground(Context context, String status) {
        return context.getResources().getDrawable(chooseOwnerStateBackground(status));
    }
}
