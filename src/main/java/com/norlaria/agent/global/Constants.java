/*
 * Process-wide static values shared by the screens. Screen size and status bar values are computed
 * once, when the class loads. Location and current-house fields are plain public statics: any code
 * may write them and later readers see the last write. Nothing synchronises these writes, so one
 * screen's update silently replaces another's.
 */
package com.norlaria.agent.global;

import android.content.res.Resources;
import android.os.Build;

/**
 * Values the screens share while the app runs: the screen and status bar sizes, the last known
 * location, and the house the user is working on.
 */
public class Constants {
    /** Screen size in pixels. */
    public static int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Read once from the system display metrics at class load, so later rotation or size changes
     * do not update these values.
     */
    public static int SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** Whether this Android can draw under a transparent status bar, and whether the app does. */
    public static boolean STATUS_BAR_CAN_TRANSPARENT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Starts false; nothing in this class changes it.
     */
    public static boolean STATUS_BAR_IS_TRANSPARENT = false;
    /** Status bar height in pixels, for the views that pad a transparent status bar. */
    public static int STATUS_BAR_HEIGHT = statusBarHeight();

    /** The last known location: latitude, longitude and its city or address. */
    public static double LAT;
    public static double LNG;
    /**
     * ADDRESS starts as an empty string rather than null, while LAT and LNG start at 0.0 until a
     * location is written.
     */
    public static String ADDRESS = "";

    /** The house (and its parent house) being signed, delivered or shown. */
    public static String HOUSEID;
    /**
     * Both stay null until a screen sets them.
     */
    public static String PARENTID;
    /** Set once photos were uploaded for the house shown, so its details reload them. */
    public static boolean NO_MODIFY;
    /** Whether the tenant contract being signed is an electronic one. */
    public static boolean HOUSE_ZK_QIANYUE_HTTYPE;

    /** "code" extra for the photo picker when no more than one photo may be chosen. */
    public static final int CANT_CHOOSE_MORE = 1;

    /**
     * Finds the platform dimension by name. getIdentifier returns 0 when it is absent, and in that
     * case the height falls back to 0 instead of throwing.
     */
    private static int statusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
