package com.evdafen.im.callback;

/** Told the number of unread system messages whenever it changes (IMManager.registerUnReadMsg). */
public interface UnReadCallback {
    void onUnRead(Integer count);
}
