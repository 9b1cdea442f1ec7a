/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.business.session.module;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** The chat a session action works in: its activity, the other account, the session type and how to send. */
public class Container {

    /** Sends a message of the chat. */
    public interface MessageSender {
        void sendMessage(IMMessage message);
    }

    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final MessageSender sender;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, MessageSender sender) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.sender = sender;
    }
}
