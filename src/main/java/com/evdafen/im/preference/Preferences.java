/*
 * Keeps the IM account and token in a private SharedPreferences file through static calls, and
 * each getter returns null until its save has run. Every call looks the file up again through
 * IMCache's context, so that context must be set before any call.
 */
package com.evdafen.im.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdafen.im.IMCache;

/** The saved IM credentials, from which the SDK logs in again at the next start. */
public class Preferences {
    private static final String NAME = "im_preferences";
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        prefs().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        return prefs().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        prefs().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return prefs().getString(KEY_USER_TOKEN, null);
    }

    private static SharedPreferences prefs() {
        return IMCache.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
