/*
 * Carries a file's path, md5, url and size. toJson writes them into the data part of a packData
 * envelope with type code 2, and load reads them back from such a data object.
 */
package com.evdafen.im.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 阅后即焚消息附件
 */
public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";

    public SnapChatAttachment(JSONObject data) {
        load(data);
    }

    public SnapChatAttachment() {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            if (!send && !TextUtils.isEmpty(path)) { // 发送消息没有本地路径(附件上传之后不含路径)，接收消息含云端URL
                data.put(KEY_PATH, path);
            }
            // md5 is written only when it is non-empty, while url and size are always written.
            if (!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }
            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, data);
    }

    private void load(JSONObject data) {
        path = data.getString(KEY_PATH);
        md5 = data.getString(KEY_MD5);
        url = data.getString(KEY_URL);
        // An absent size key sets size to 0. Missing path, md5 or url keys come back from
        // getString as null.
        if (data.containsKey(KEY_SIZE)) {
            size = data.getLong(KEY_SIZE);
        } else {
            size = 0;
        }
    }
}
