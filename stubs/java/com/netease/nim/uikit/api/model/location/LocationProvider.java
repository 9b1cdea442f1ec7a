/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.api.model.location;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** What the app registers to send and show locations in a chat (NimUIKit.setLocationProvider). */
public interface LocationProvider {

    /** The chat's location button: starts, from the chat screen, the screen where the user picks a place, for a result. */
    void requestLocation(Activity activity, int requestCode);

    /** The place in that screen's result as the attachment of a location message; null when none was picked. */
    MsgAttachment getPickedLocation(int resultCode, Intent data);
}
