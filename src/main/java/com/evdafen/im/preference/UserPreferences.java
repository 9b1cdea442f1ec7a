package com.evdafen.im.preference;

import android.content.Context;

import com.evdafen.im.IMCache;

/** The user's IM settings. */
public class UserPreferences {
    private static final String NAME = "im_user_preferences";
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    /** Whether new IM messages show a status-bar notification; on unless the user turned it off. */
    public static boolean getNotificationToggle() {
        return IMCache.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }
}
