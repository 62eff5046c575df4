// Stand-in for the Baidu map SDK's BMapManager: hands out the context of the running application,
// which the map classes use.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    /** The running application, or null when none runs. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
