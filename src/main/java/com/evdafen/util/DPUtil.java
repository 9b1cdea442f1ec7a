package com.evdafen.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DPUtil {

    /** Rounded to the nearest pixel; negative values stay negative. */
    public static int dip2px(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
