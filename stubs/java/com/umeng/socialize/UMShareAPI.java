/* Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the members this
   app calls, written from its callers. No share target or sign-in service exists here, so every request ends in
   its listener's onError. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The sign-in entry: asks a platform for the user's info. */
public class UMShareAPI {

    /** The action code of a user-info request. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareConfig mConfig = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    /** Starts the request, then reports that no sign-in service can be reached. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE,
                new IllegalStateException("no sign-in service for " + platform + " is reachable"));
    }

    /** Results of a platform's sign-in screen; no such screen is ever opened here, so there is none to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
