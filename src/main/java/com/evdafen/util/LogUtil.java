package com.evdafen.util;

import android.util.Log;

/**
 * Log helpers; a class tag is its simple name.
 */
public class LogUtil {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(Class<?> tag, String message) {
        Log.e(tag.getSimpleName(), String.valueOf(message));
    }

    public static void i(Class<?> tag, String message) {
        Log.i(tag.getSimpleName(), String.valueOf(message));
    }
}
