// Stand-in for JPush's JPushInterface. There is no push service here: init and debug mode do
// nothing, and setAliasAndTags keeps the alias and tags on this device and reports code 0 through the
// callback on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** A null alias or null tags leave the kept value as it is. */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags, final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags = newTags;
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The code is always 0 here. The real service can report nonzero error codes,
                    // for example for an alias or tag it rejects.
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }
}
