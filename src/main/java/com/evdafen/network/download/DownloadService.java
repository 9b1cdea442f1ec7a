/*
 * onStartCommand reads the URL, goes to the foreground with an indeterminate notification and
 * starts one worker thread. On that thread, download runs the OkHttp call synchronously and
 * writeWithProgress streams the body to the file while pushing percent updates. The final state
 * then replaces the notification before stopSelf. mCall is the shared state: it is set once per
 * service instance, later starts do nothing while it is set, and onDestroy uses it to cancel the
 * transfer.
 */
package com.evdafen.network.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.evdafen.network.NetConstants;
import com.evdafen.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the app update named by the extra NetConstants.APK_DOWNLOAD_URL into the cache
 * directory (update.apk), showing its progress in the NotificationHelper notification, then stops.
 * Started with startForegroundService from Android 8, so it goes to the foreground at once.
 */
public class DownloadService extends Service {

    private static final String APK_NAME = "update.apk";

    private NotificationHelper mNotification;
    /**
     * Assigned on the main thread before the worker starts; non-null means this instance has
     * already begun a download.
     */
    private Call mCall;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mCall != null) {
            // a download is running already
            return START_NOT_STICKY;
        }
        String url = intent == null ? null : intent.getStringExtra(NetConstants.APK_DOWNLOAD_URL);
        mNotification = new NotificationHelper(this);
        // startForeground runs before the URL check, so a foreground-service start always gets its
        // notification, even when it stops at once.
        startForeground(NotificationHelper.NOTIFICATION_ID, mNotification.build(null, url, -1));
        if (TextUtils.isEmpty(url)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        mCall = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        // Network and file I/O run off the main thread; the service keeps running until stopSelf.
        new Thread(() -> download(new File(getCacheDir(), APK_NAME)), "apk-download").start();
        return START_NOT_STICKY;
    }

    private void download(File target) {
        boolean done = false;
        try (Response response = mCall.execute()) {
            ResponseBody body = response.body();
            // A non-2xx reply or a missing body leaves done false; it is reported as a failure and
            // no file is written.
            if (response.isSuccessful() && body != null) {
                writeWithProgress(body, target);
                done = true;
            }
        } catch (IOException e) {
            LogUtil.e(DownloadService.class, "download failed: " + e);
        }
        // false keeps the notification up so the finished text can replace it.
        stopForeground(false);
        mNotification.showFinished(done ? "新版本下载完成" : "新版本下载失败");
        stopSelf();
    }

    private void writeWithProgress(ResponseBody body, File target) throws IOException {
        long total = body.contentLength();
        long written = 0;
        // Starts below every real percent, so the first chunk of a known length always notifies.
        // After that only increases notify, at most 101 times, and an unknown length never
        // notifies.
        int shown = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // with an unknown length percent stays -1 and the bar indeterminate
                int percent = total > 0 ? (int) (written * 100 / total) : -1;
                if (percent > shown) {
                    shown = percent;
                    mNotification.showProgress(percent);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mCall != null) {
            // Cancelling makes execute or the read throw IOException on the worker, which then
            // reports failure.
            mCall.cancel();
        }
        super.onDestroy();
    }
}
