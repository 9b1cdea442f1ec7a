/* Stand-in for ARouter's Postcard (com.alibaba:arouter-api, see launcher/ARouter): one navigation to a path,
   with its extras. The members this app calls, written from its callers. */
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public final class Postcard {

    /** The intent-filter of a routed activity: this action, and the data arouter://route<path>. */
    public static final String ACTION_ROUTE = "com.alibaba.android.arouter.ROUTE";
    private static final String ROUTE_URI = "arouter://route";

    private static final String TAG = "ARouter";

    private final Context mContext;
    private final String mPath;
    private Bundle mExtras;

    public Postcard(Context context, String path) {
        mContext = context;
        mPath = path;
    }

    /** The extras the target activity receives; a null bundle keeps the current ones. */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            mExtras = bundle;
        }
        return this;
    }

    /**
     * Starts the activity whose manifest intent-filter routes the path. A path that no
     * activity declares is logged and ignored. Returns null, as for every activity route.
     */
    public Object navigation() {
        Intent intent = new Intent(ACTION_ROUTE, Uri.parse(ROUTE_URI + mPath)).setPackage(mContext.getPackageName());
        ResolveInfo target = mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (target == null || target.activityInfo == null) {
            Log.w(TAG, "There is no route matched the path [" + mPath + "]");
            return null;
        }
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        if (mExtras != null) {
            intent.putExtras(mExtras);
        }
        // started from the application context, so it needs a task of its own
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        return null;
    }
}
