package com.evdafen.im.mixpush;

import android.content.Context;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/** Told when the user taps a vendor-push notification of an IM message. */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    /** false: the SDK handles the tap itself (it opens the app at the notification entrance). */
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        return false;
    }
}
