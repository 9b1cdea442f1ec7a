package com.evdafen.base.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of checkAndRequestPermission in BaseActivity and BaseFragment.
 */
public final class PermissionHelper {

    public static final int REQUEST_CODE = 0x7F01;

    private PermissionHelper() {
    }

    /** The permissions of the list not granted yet. */
    public static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * Reports a request result: granted when every answer is a grant (an empty answer, from a
     * cancelled request, counts as refused); the permission passed is the first refused one.
     */
    public static void report(String[] permissions, int[] grantResults, IPermissionCallback callback) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.callBack(false, permissions[i]);
                return;
            }
        }
        boolean granted = grantResults.length > 0;
        callback.callBack(granted, permissions.length > 0 ? permissions[0] : null);
    }
}
