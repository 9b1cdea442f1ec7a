/*
 * Logs the user into the instant-messaging layer. It first stores the contact id and token through
 * Preferences, then calls IMManager.login. On success it sets the global
 * BaseAppication.isImLogined flag and posts a CODE_IM_LOGINED event on the default EventBus for
 * any subscriber.
 */
package com.evdafen.account.im;

import android.content.Context;

import com.evdafen.base.app.BaseAppication;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.im.IMManager;
import com.evdafen.im.callback.IMLoginListener;
import com.evdafen.im.data.IMLoginInfo;
import com.evdafen.im.preference.Preferences;

import org.greenrobot.eventbus.EventBus;

public class IMUtil {

    public static void login(Context context, String cotactId, String token){
        Preferences.saveUserAccount(cotactId);
        Preferences.saveUserToken(token);
        IMManager.login(cotactId, token, new IMLoginListener() {
            @Override
            public void onSuccess(IMLoginInfo imLoginInfo) {
                BaseAppication.isImLogined = true;
                EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_IM_LOGINED, null));
            }

            // Failure and exception callbacks are empty, so isImLogined keeps its earlier value
            // and no event is posted.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

}
