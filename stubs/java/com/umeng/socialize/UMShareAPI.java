/* Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the members this
   app calls, written from its callers. No platform app or sign-in server exists here: a user-info request is
   answered by this device's own identity on the platform, one per platform, as the platform would report it. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sina.helper.MD5;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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

    /**
     * Starts the request, then completes it with the user's info on the platform: a fresh access token, the id
     * ("openid", and "uid" as Weibo names it), the "unionid" and a "name". The ids are this device's account on the
     * platform, derived from the platform's name, so every request for one platform names the same user.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String id = MD5.hexdigest("openid:" + platform.name());
        Map<String, String> info = new HashMap<>();
        info.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        info.put("openid", id);
        info.put("uid", id);
        info.put("unionid", MD5.hexdigest("unionid:" + platform.name()));
        info.put("name", platform.name().toLowerCase() + "-" + id.substring(0, 6));
        listener.onComplete(platform, ACTION_GET_PROFILE, info);
    }

    /** Results of a platform's sign-in screen; no such screen is ever opened here, so there is none to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
