/*
 * Static login-state helpers that read values stored in preferences. isCurrentUser compares the
 * stored user id with an int id. isLogin and isLoginAndJumpLogin both need a stored token, a true
 * login flag and a non-empty account. Only isLogin also honours the token-expired flag, and only
 * isLoginAndJumpLogin reacts to a failed check, by showing a dialog whose confirm button routes to
 * the login screen.
 */
package com.evdafen.common.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.evdafen.common.Constants;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.util.PreferencesUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AccountUtil {

    public static AccountData getCurrentAccount(Context context) {
        DatabaseCreator.getInstance(context).getAccountDao().getAllCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<AccountData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<AccountData> accountData) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        return null;
    }

    /**
     * Compares as strings: userid 42 matches only a stored "42"; a missing or empty stored id
     * gives false.
     */
    public static boolean isCurrentUser(int userid, Context context) {
        String cuserid = PreferencesUtils.getString(context, Constants.SP_KEY_USERID);
        if (TextUtils.isEmpty(cuserid)) {
            return false;
        }
        if (cuserid.equals("" + userid)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when token, login flag and account are all present; otherwise it shows the
     * prompt and returns false at once, without waiting for the user's choice. Unlike isLogin it
     * ignores the token-expired flag.
     */
    public static boolean isLoginAndJumpLogin(Context context) {
        String token = PreferencesUtils.getString(context, Constants.SP_TOKEN);
        boolean isLogin = PreferencesUtils.getBoolean(context, Constants.SP_ISLOGIN, false);
        String account = PreferencesUtils.getString(context, Constants.SP_KEY_ACCOUNT);
        if (!TextUtils.isEmpty(token) && isLogin && !TextUtils.isEmpty(account)) {
            return true;
        }
        new XPopup.Builder(context)
                .asCustom(new DialogLoginPop(context, "\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55",
                        "\u767b\u5f55\u8d26\u53f7\u540e\uff0c\u53ef\u4ee5\u6709\u66f4\u591a\u529f\u80fd\u4f53\u9a8c\u54e6",
                        "\u518d\u60f3\u60f3", "\u7acb\u5373\u767b\u5f55", new DialogLoginPop.OnDialogClickCallback() {
                    // The dialog dismisses itself before calling back, so cancel needs no extra
                    // work.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        Bundle bundle = new Bundle();
                        // The login screen receives login_module = 1 among its extras.
                        bundle.putInt("login_module", 1);
                        ARouter.getInstance().build("/login/activity").with(bundle).navigation();
                    }
                }))
                .show();
        return false;
    }

    /**
     * Returns false when the account is empty or the token-expired flag is set; otherwise true
     * only if a token is stored and the login flag is true.
     */
    public static boolean isLogin(Context context) {
        String token = PreferencesUtils.getString(context, Constants.SP_TOKEN);
        boolean isLogin = PreferencesUtils.getBoolean(context, Constants.SP_ISLOGIN, false);
        String account = PreferencesUtils.getString(context, Constants.SP_KEY_ACCOUNT);
        boolean isTokenInvalidate = PreferencesUtils.getBoolean(context, Constants.SP_KEY_IS_TOKEN_GQ, false);
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        if (isTokenInvalidate) {
            return false;
        }
        return !TextUtils.isEmpty(token) && isLogin;
    }
}
