package com.evdafen.im;

import android.content.Context;

import com.evdafen.base.app.BaseAppication;

/** The IM state kept for the process: the application context and the signed-in IM account. */
public class IMCache {
    private static Context sContext;
    private static String sAccount;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context IMManager.initSDK set, or the application before that. */
    public static Context getContext() {
        return sContext != null ? sContext : BaseAppication.getInstance();
    }

    public static void setAccount(String account) {
        sAccount = account;
    }

    public static String getAccount() {
        return sAccount;
    }

    /** Forgets the account on logout; the context stays. */
    public static void clear() {
        sAccount = null;
    }
}
