package com.evdafen.im.session.provider;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.evdafen.im.session.extension.CustomAttachParser;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The app's location provider for chats. Its presence turns on the location messages: the chat's
 * location button lets the user pick a place on SelectLocationActivity, and a tap on a location
 * message (MsgViewHolderMyLocation) opens the agency map only while a provider is registered.
 */
public class MyLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Activity activity, int requestCode) {
        // Named by string, like the other screens the chat opens.
        ComponentName compName = new ComponentName(activity, "com.evdafen.location.activity.SelectLocationActivity");
        Intent intent = new Intent();
        intent.setComponent(compName);
        activity.startActivityForResult(intent, requestCode);
    }

    /** SelectLocationActivity returns the place as the JSON of a location message (message_type 2) in "json". */
    @Override
    public MsgAttachment getPickedLocation(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return new CustomAttachParser().parse(data.getStringExtra("json"));
    }
}
