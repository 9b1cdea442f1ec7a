package com.evdafen.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The app's custom message attachments. A message carries one flat JSON object whose message_type
 * picks the class (CustomAttachParser); fromJson fills the attachment from that object and toJson
 * writes it back.
 */
public abstract class CustomAttachment implements MsgAttachment {

    public abstract void fromJson(JSONObject json);

    /** The JSON of the attachment, for logs. */
    @Override
    public String toString() {
        return toJson(false);
    }
}
