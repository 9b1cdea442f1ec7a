/*
 * Logs the user out of the NIM UI kit, then clears the app's IM cache.
 */
package com.evdafen.im.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.evdafen.im.IMCache;

public class LogoutHelper {

    public static void logout() {
        // 注销并清理缓存
        NimUIKit.logout();
        IMCache.clear();
    }
}
