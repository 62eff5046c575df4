/*
 * Derives a repeatable 32-character hex id from the device's Android ID and build serial.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备唯一标识
 */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        // nameUUIDFromBytes is deterministic, so the same Android ID and serial always give the
        // same id. Removing the dashes leaves 32 hex digits.
        return UUID.nameUUIDFromBytes((androidId + android.os.Build.SERIAL).getBytes()).toString().replace("-", "");
    }
}
