/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.IOException;

/** The UIKit's state: its context and options, the signed-in account and the providers the app registered. */
public final class NimUIKitImpl {

    private static Context sContext;
    private static UIKitOptions sOptions;
    private static String sAccount;
    private static LocationProvider sLocationProvider;
    private static CustomPushContentProvider sCustomPushContentProvider;
    private static OnlineStateContentProvider sOnlineStateContentProvider;
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();

    private NimUIKitImpl() {
    }

    public static void init(Context context, UIKitOptions options) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sOptions = options;
    }

    public static Context getContext() {
        return sContext;
    }

    /** No IM server exists here, so the login reports an exception through the callback. */
    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        if (callback != null) {
            callback.onException(new IOException("no IM server is reachable to log in " + loginInfo.getAccount()));
        }
    }

    public static void logout() {
        sAccount = null;
    }

    public static void setAccount(String account) {
        sAccount = account;
    }

    public static String getAccount() {
        return sAccount;
    }

    public static void setLocationProvider(LocationProvider provider) {
        sLocationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return sLocationProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        sCustomPushContentProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        sOnlineStateContentProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }
}
