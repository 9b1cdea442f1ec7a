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

    /** Which view holder shows a message with this attachment type. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attachment, viewHolder);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.setCommonP2PSessionCustomization(customization);
    }

    /** Opens the one-to-one chat with the account (P2PMessageActivity). */
    public static void startP2PSession(Context context, String account) {
        NimUIKitImpl.startP2PSession(context, account);
    }
}
