// Stand-in for xUtils 3 (org.xutils.common.util.LogUtil): logs through android.util.Log.
package org.xutils.common.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "xUtils";

    /**
     * Always logs; xUtils logs only in debug mode, tagged by caller.
     */
    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
