package com.evdafen.im;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/** The options the NIM SDK starts with (IMManager.initSDK). */
public class NimSDKOptionConfig {
    /** The same placeholder app key IMManager.login uses. */
    private static final String APP_KEY = "YOUR_NIM_APP_KEY";

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = APP_KEY;
        StatusBarNotificationConfig notification = new StatusBarNotificationConfig();
        notification.notificationSmallIconId = context.getApplicationInfo().icon;
        options.statusBarNotificationConfig = notification;
        // 云信的数据与缓存（消息附件、日志）放在应用缓存目录下
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        options.preloadAttach = true;
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        return options;
    }

    /** The app's cache directory: external when mounted, internal otherwise. */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
