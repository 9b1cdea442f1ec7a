/*
 * Reads the pixel size of the display from the context's resources, as configured at the time of
 * the call.
 */
package com.evdafen.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** {width, height}. */
    public static int[] getScreenSize(Context context) {
        // Both values come from the same DisplayMetrics, so they belong to one configuration.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
