/*
 * Reports and clears the contents of the app's internal and external cache directories.
 * getTotalCacheSize sums file lengths recursively through folderSize and renders the total with
 * formatSize. clearAllCache empties both directories through deleteContents but keeps the
 * directories themselves. A directory that is null or missing counts as 0 and is skipped.
 */
package com.evdafen.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches (internal and external cache directories).
 */
public class DataCleanManager {

    /** The total size, e.g. "0K", "512.5KB", "12.03MB". */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and folderSize
        // then contributes 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += folderSize(file);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // A directory's children are removed before file.delete runs, because File.delete fails on
        // a non-empty directory. A failed delete is ignored and that file stays.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    private static String formatSize(long bytes) {
        // For example, 1,572,864 bytes is 1536 KB, which is 1.5 MB, shown as "1.5MB"; anything
        // under 1024 bytes shows as "0K".
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return round(kb) + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return round(mb) + "MB";
        }
        return round(gb) + "GB";
    }

    private static String round(double value) {
        // stripTrailingZeros drops ".00" so 2.0 shows as "2", and toPlainString keeps 20 from
        // printing as "2E+1" after the zeros are stripped.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
