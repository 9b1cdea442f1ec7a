package com.evdafen.im.callback;

import com.evdafen.im.data.IMLoginInfo;

/** The outcome of an IM login (IMManager.login). */
public interface IMLoginListener {
    void onSuccess(IMLoginInfo loginInfo);

    /** The IM server refused the login with this code. */
    void onFailed(int code);

    void onException(Throwable throwable);
}
