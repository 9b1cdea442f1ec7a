/*
 * One shared builder and one fixed id mean each call edits and reposts the same notification.
 * build sets the text, progress and tap target, showProgress changes only the bar and text, and
 * showFinished turns it into a dismissable done state. The channel is created on every
 * construction on Android 8 and up; creating one that already exists does nothing.
 */
package com.evdafen.network.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The app-update notification: shown when the download starts, updated with its progress by
 * DownloadService. Tapping it opens the download address in the browser.
 */
public class NotificationHelper {

    static final int NOTIFICATION_ID = 0x7E01;
    private static final String CHANNEL_ID = "app_update";

    /**
     * Application context, so the helper keeps no activity or service alive.
     */
    private final Context mContext;
    private final NotificationManager mManager;
    private final NotificationCompat.Builder mBuilder;

    public NotificationHelper(Context context) {
        mContext = context.getApplicationContext();
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance: the notification appears without sound.
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce stops the frequent progress reposts from alerting again.
        mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true);
    }

    /** content: the update notes; url: the package address. */
    public void showNotification(String content, String url) {
        mManager.notify(NOTIFICATION_ID, build(content, url, -1));
    }

    /** The notification with the progress (percent; -1 while unknown). */
    Notification build(String content, String url, int percent) {
        mBuilder.setContentText(content == null ? "" : content)
                .setProgress(100, Math.max(percent, 0), percent < 0)
                .setOngoing(true);
        // With a null url, the tap target set by an earlier build stays on the shared builder.
        if (url != null) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Android 12 and up requires a mutability flag on each PendingIntent.
            mBuilder.setContentIntent(PendingIntent.getActivity(mContext, 0, view, PendingIntent.FLAG_IMMUTABLE));
        }
        return mBuilder.build();
    }

    void showProgress(int percent) {
        // Title and tap target keep whatever build last set.
        mBuilder.setProgress(100, percent, false).setContentText(percent + "%");
        mManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /** The download ended; the notification can be swiped away. */
    void showFinished(String text) {
        mBuilder.setContentTitle(text)
                .setProgress(0, 0, false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setOngoing(false)
                .setAutoCancel(true);
        mManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
