// Stand-in for the photo picker module (com.photoselector.util.CommonUtils): starts the picker
// for a result, optionally with the most pictures it may return.
package com.photoselector.util;

import android.app.Activity;
import android.content.Intent;

import com.photoselector.ui.PhotoSelectorActivity;

public class CommonUtils {

    public static void launchActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchActivityForResult(Activity activity, Class<?> cls, int requestCode, int maxImage) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(PhotoSelectorActivity.KEY_MAX, maxImage);
        activity.startActivityForResult(intent, requestCode);
    }
}
