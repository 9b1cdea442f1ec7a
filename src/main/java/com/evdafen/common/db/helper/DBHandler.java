/*
 * Handler subclass whose handleMessage only delegates to Handler, adding no message handling.
 */
package com.evdafen.common.db.helper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
public class DBHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
