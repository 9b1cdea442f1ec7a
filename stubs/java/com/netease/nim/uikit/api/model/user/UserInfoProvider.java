/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** Gives the profile of an IM account. */
public class UserInfoProvider {

    /** The code reported when no IM server answers. */
    public static final int CODE_NO_SERVER = -1;

    /** Asks the IM server for the profile; no IM server exists here, so it reports failure at once. */
    public void getUserInfoAsync(String account, SimpleCallback<NimUserInfo> callback) {
        if (callback != null) {
            callback.onResult(false, null, CODE_NO_SERVER);
        }
    }
}
