package com.evdafen.im;

import com.evdafen.base.app.BaseAppication;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * The app-wide NIM observers, registered once in the main process (IMManager.init). The online
 * status keeps BaseAppication.isImLogined in step: signed in when LOGINED, signed out when the
 * SDK will not log in again by itself (kicked out, forbidden, wrong token).
 */
public class NIMInitManager {
    private static NIMInitManager sInstance;

    private final Observer<StatusCode> mOnlineStatusObserver = status -> {
        if (status == StatusCode.LOGINED) {
            BaseAppication.isImLogined = true;
        } else if (status.wontAutoLogin()) {
            BaseAppication.isImLogined = false;
        }
    };

    public static NIMInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new NIMInitManager();
        }
        return sInstance;
    }

    /** register true starts observing, false stops. */
    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, register);
    }
}
