/*
 * Answers whether the device has a connected active network; a missing ConnectivityManager and a
 * missing active network both count as offline, so the method returns false rather than throwing.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 推送别名设置超时后判断能否重试：当前是否连着网
 */
public class ExampleUtil {
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
