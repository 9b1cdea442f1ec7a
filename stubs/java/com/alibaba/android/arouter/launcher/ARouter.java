/* Stand-in for ARouter (com.alibaba:arouter-api). The served 1.5.2 cannot run here: it finds its routes by
   scanning the installed APK's dex files for classes that its annotation processor generates, and it starts
   activities through android.support.v4.app.ActivityCompat, which this AndroidX build does not have. This
   one resolves a path through the manifest instead: a routed activity declares an <intent-filter> with the
   action com.alibaba.android.arouter.ROUTE and the data arouter://route<path> (e.g. arouter://route/main/activity).
   The members this app calls, written from its callers. */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    private static volatile Context sContext;

    private ARouter() {
    }

    /** Called once by the application; routes are started from its context. */
    public static void init(Application application) {
        sContext = application;
    }

    public static ARouter getInstance() {
        if (sContext == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(sContext, path);
    }
}
