/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.impl;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The UIKit's state: its context and options, the signed-in account, the providers, view holders and session
 * customization the app registered, and the messages of each chat in this process.
 */
public final class NimUIKitImpl {

    /** The code of a refused login, as the IM server answers a wrong account or token. */
    public static final int CODE_LOGIN_REFUSED = 302;

    private static Context sContext;
    private static UIKitOptions sOptions;
    private static String sAccount;
    private static LocationProvider sLocationProvider;
    private static CustomPushContentProvider sCustomPushContentProvider;
    private static OnlineStateContentProvider sOnlineStateContentProvider;
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS = new HashMap<>();
    private static SessionCustomization sP2pCustomization;
    private static final Map<String, List<IMMessage>> SESSIONS = new HashMap<>();

    private NimUIKitImpl() {
    }

    public static void init(Context context, UIKitOptions options) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sOptions = options;
        // a new process starts with no messages
        SESSIONS.clear();
    }

    public static Context getContext() {
        return sContext;
    }

    /** Logs in as a signed-in IM service answers: a non-empty account and token get the LoginInfo back, else a refusal. */
    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(loginInfo.getAccount()) || TextUtils.isEmpty(loginInfo.getToken())) {
            callback.onFailed(CODE_LOGIN_REFUSED);
        } else {
            callback.onSuccess(loginInfo);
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

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attachment, viewHolder);
    }

    /** The view holder registered for the attachment's type, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        return attachment == null ? null : VIEW_HOLDERS.get(attachment.getClass());
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        sP2pCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return sP2pCustomization;
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account);
    }

    /** The messages of the chat with the account in this process, oldest first; add to it to send. */
    public static List<IMMessage> getMessages(String account) {
        List<IMMessage> messages = SESSIONS.get(account);
        if (messages == null) {
            messages = new ArrayList<>();
            SESSIONS.put(account, messages);
        }
        return messages;
    }
}
