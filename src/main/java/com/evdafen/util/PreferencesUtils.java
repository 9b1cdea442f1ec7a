/*
 * Reads and writes single values in one private SharedPreferences file, so all keys share one
 * namespace. Writes use apply: later reads see the new value at once, while the disk write runs in
 * the background.
 */
package com.evdafen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, all in the preferences file "qua.edu" (the file StartMqttService
 * reads too).
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "qua.edu";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** null when the key is not set. */
    public static String getString(Context context, String key) {
        // RRetrofit relies on this null. With no token set, no Authorization header is added. With
        // no api_base_url set, it falls back to the string resource.
        return prefs(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
