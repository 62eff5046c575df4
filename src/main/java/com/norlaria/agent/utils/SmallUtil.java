/*
 * Small helpers: the app's version name from the package manager, and a phone-call shortcut that
 * forwards its arguments unchanged to Utils.callPhone.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * 零碎工具
 */
public class SmallUtil {

    /** 版本名，取不到时返回 "" */
    public String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string instead of passing the checked exception on to the
            // caller.
            return "";
        }
    }

    /** 点 v 时确认后拨打 phoneNum，号码为空时提示 toast（同 Utils.callPhone） */
    public static void callPhone(View v, String phoneNum, String toast, Context context) {
        Utils.callPhone(v, phoneNum, toast, context);
    }
}
