/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.impl.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.impl.NimUIKitImpl;

/** Texts the UIKit keeps for the app, in shared preferences; needs NimUIKit.init first. */
public class UserPreferences {

    private static final String FILE = "nim_uikit_user";

    public static void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The saved text, or null when none was saved. */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    private static SharedPreferences prefs() {
        return NimUIKitImpl.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
