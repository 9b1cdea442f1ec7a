/*
 * Turns the JSON of a received custom message into an attachment object. The class is chosen from
 * the message_type field, and that class then reads its own fields through fromJson. Any exception
 * during parsing is logged and swallowed, so the result may be null or a partly filled attachment.
 * packData builds the type/data envelope that SnapChatAttachment uses.
 */
package com.evdafen.im.session.extension;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.evdafen.im.session.action.CourseAttachement;
import com.evdafen.im.session.action.MyLocationAttachement;

/**
 * 云信sdk，解析自定义消息时，在UI中会调用此类的实现类的parse方法。
 */


public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        Log.e("RECYIVEDNITIFY","是什么消息："+json);
        try {
            JSONObject object = JSON.parseObject(json);
            object.getIntValue(KEY_TYPE);

            Log.e("RECYIVEDNITIFY","是什么消息："+json);


            // 1: 课程消息, 2: 地址消息
            int imType =object.getIntValue("message_type");

            // CourseAction sends message_type 1, so course messages land here. A missing key reads
            // as 0, and that or any other unknown value yields DefaultCustomAttachment.
            if(imType==1){
                attachment = new CourseAttachement();

            }
            else  if(imType==2){
                attachment = new MyLocationAttachement();

            }else{
                attachment = new DefaultCustomAttachment();
            }

            attachment.fromJson(object);
        } catch (Exception ee) {
            Log.e("RECYIVEDNITIFY","解析异常了："+ee.toString());
        }

        Log.e("RECYIVEDNITIFY","解析成功了："+String.valueOf(attachment));
        return attachment;
    }

    /**
     * Produces {"type": type, "data": data}, leaving out data when it is null.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
