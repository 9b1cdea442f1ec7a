/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

/** The UIKit entry the app calls; the state lives in NimUIKitImpl. */
public final class NimUIKit {

    private NimUIKit() {
    }

    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options);
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NimUIKitImpl.login(loginInfo, callback);
    }

    public static void logout() {
        NimUIKitImpl.logout();
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    public static void setLocationProvider(LocationProvider provider) {
        NimUIKitImpl.setLocationProvider(provider);
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        NimUIKitImpl.setCustomPushContentProvider(provider);
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        NimUIKitImpl.setOnlineStateContentProvider(provider);
    }

    public static UserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS = new HashMap<>();
    private static SessionCustomization sP2pCustomization;
    private static String sSessionAccount;

    /** Which view holder shows a message with this attachment type. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attachment, viewHolder);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        sP2pCustomization = customization;
    }

    /** The chat screen is the UIKit's own, which can't be had here: the session asked for is only recorded. */
    public static void startP2PSession(Context context, String account) {
        sSessionAccount = account;
    }

    public static String getSessionAccount() {
        return sSessionAccount;
    }
}
