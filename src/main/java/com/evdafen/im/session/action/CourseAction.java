/*
 * Lets a chat user share a course as a custom message. A click opens the course picker activity by
 * class name and passes it the stored agency id and name, with courseid set to -1. When the picker
 * returns, its JSON result becomes both a content string and a CourseAttachement holding the same
 * fields, and both are sent to the current session. The message_type of 1 is what
 * CustomAttachParser uses to rebuild a CourseAttachement on the receiving side.
 */
package com.evdafen.im.session.action;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.VideoMessageHelper;
import com.netease.nim.uikit.impl.preference.UserPreferences;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class CourseAction extends BaseAction {

    protected transient VideoMessageHelper videoMessageHelper;

    public CourseAction() {
        // Uses the course icon and the input panel label from the UI kit's resources.
        super(R.mipmap.icon_couke, R.string.input_panel_course);
    }

    @Override
    public void onClick() {
        int requestCOde = makeRequestCode(10);
        ComponentName compName = new ComponentName(getContainer().activity,"com.evdafen.activity.ChoiseCourseActivity");
        Intent intent = new Intent() ;

        // Agency id and name are read from UserPreferences under agencyId and agencyName, and the
        // picker receives them as orgid and orgname.
        String agencyid = UserPreferences.getString("agencyId");
        String agencyName = UserPreferences.getString("agencyName");
        Bundle bundle=new Bundle();
        bundle.putString("orgid", agencyid);
        bundle.putInt("courseid", -1);
        bundle.putString("orgname", agencyName);
        intent.setComponent(compName);
        intent.putExtras(bundle);
        getContainer().activity.startActivityForResult(intent,requestCOde);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results under request code 10 that carry an intent are handled. The data extra
        // holds the chosen course as a JSON string, with a nested cover object whose path is the
        // cover URL.
        if (requestCode == 10 && data != null) {
            String jsonStr =data.getStringExtra("data");
            JSONObject json = JSON.parseObject(jsonStr);
            JSONObject coverJson = json.getJSONObject("cover");

            Log.e("SENDCOURSE", jsonStr);

            String cover = coverJson.getString("path");
            // Each field is written as a JSON string value, so a lesson of 12 becomes "lesson":
            // "12". message_type is fixed to "1".
            String jsonMessage =  "{" +
                    "\"url\": \"" +cover+"\"," +
                    "\"agency_id\": \""+json.getString("agency_id")+"\"," +
                    "\"id\": \""+json.getString("id")+"\"," +
                    "\"name\": \""+json.getString("name")+"\"," +
                    "\"lesson\": \""+json.getString("lesson")+"\"," +
                    "\"deleted_price\": \""+json.getString("deleted_price")+"\"," +
                    "\"original_price\": \""+json.getString("original_price")+"\"," +
                    "\"type\": \""+json.getString("type")+"\"," +
                    "\"message_type\": \"1\"" +
                    "}";

            Log.e("IOJDIOA", jsonMessage);
            CourseAttachement attachment = new CourseAttachement();
            attachment.setAgency_id(json.getString("agency_id"));
            attachment.setUrl(coverJson.getString("path"));
            attachment.setDeleted_price(json.getString("deleted_price"));
            attachment.setId(json.getString("id"));
            attachment.setLesson(json.getString("lesson"));
            attachment.setMessage_type("1");
            attachment.setName(json.getString("name"));
            attachment.setOriginal_price(json.getString("original_price"));


            // Content and attachment carry the same course data. The account and session type come
            // from the enclosing chat container.
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), jsonMessage, attachment);
            sendMessage(message);
        }
    }

}
