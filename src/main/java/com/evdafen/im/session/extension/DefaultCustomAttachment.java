package com.evdafen.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/** A custom message of a type this app does not know; its JSON is kept as it came. */
public class DefaultCustomAttachment extends CustomAttachment {
    private JSONObject content = new JSONObject();

    @Override
    public void fromJson(JSONObject json) {
        content = json;
    }

    @Override
    public String toJson(boolean send) {
        return content.toJSONString();
    }
}
