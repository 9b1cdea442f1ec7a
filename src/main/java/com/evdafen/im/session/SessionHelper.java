package com.evdafen.im.session;

import android.content.Context;

import com.evdafen.im.data.ExtraData;
import com.evdafen.im.session.action.CourseAction;
import com.evdafen.im.session.action.CourseAttachement;
import com.evdafen.im.session.action.MsgViewHolderCourse;
import com.evdafen.im.session.action.MyLocationAttachement;
import com.evdafen.im.session.extension.CustomAttachParser;
import com.evdafen.im.session.viewholder.MsgViewHolderMyLocation;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;

/**
 * The app's chats with agencies: its custom messages (course cards, places) and the course action
 * of the input panel are registered once (init), and a chat is opened with startP2PSession.
 */
public class SessionHelper {
    private static ExtraData sExtraData;

    public static void init() {
        // 自定义消息的解析与显示
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(CourseAttachement.class, MsgViewHolderCourse.class);
        NimUIKit.registerMsgItemViewHolder(MyLocationAttachement.class, MsgViewHolderMyLocation.class);

        // 单聊输入面板：发送课程
        SessionCustomization p2p = new SessionCustomization();
        p2p.actions = new ArrayList<>();
        p2p.actions.add(new CourseAction());
        NimUIKit.setCommonP2PSessionCustomization(p2p);
    }

    /** The agency and course of the chat about to be opened. */
    public static void setExtraData(ExtraData extraData) {
        sExtraData = extraData;
    }

    /** Opens the one-to-one chat with the IM account. */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
