/*
 * Settings screen that shows the cache size and the stored phone and password status. Each row tap
 * goes to another screen, the system app-details page, cache clearing or logout. init reads the
 * stored account rows on an IO thread and keeps the first in mUser, which the phone and password
 * rows need before they navigate. The screen registers with EventBus in onCreate and unregisters
 * in onDestroy, and a USER_TEL_MODIFY event updates the shown number. Logout stops services,
 * clears stored tokens and the account table, logs out of IM, closes the activities and posts
 * logout events.
 */
package com.evdafen.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.evdafen.account.R;
import com.evdafen.base.AppManager;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.Constants;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.data.AppVersionBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.service.LoadDataService;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.im.IMManager;
import com.evdafen.network.download.DownloadService;
import com.evdafen.util.DataCleanManager;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    @BindView(2131428499)
    Toolbar mToolbar;

    @BindView(R.id.tie_mobile)
    TextView mTelTv;

    @BindView(R.id.set_password)
    TextView mPasswordTv;

    @BindView(R.id.exit)
    TextView mExitTv;

    @BindView(R.id.qlhc)
    TextView mCacheTv;

    boolean hadNewVersion;

    AppVersionBean mAppBean;

    /**
     * Filled asynchronously by init. Until the query returns, or if no row exists, it is null and
     * taps on the phone and password rows do nothing.
     */
    AccountData mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.setting_layout);
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(v -> finish());

        EventBus.getDefault().register(this);

        init();
    }

    private void init(){

        try {
            // getTotalCacheSize may throw. The exception is only printed, and the label keeps its
            // layout text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            mCacheTv.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads every stored account but uses only the first row.
        DatabaseCreator.getInstance(this).getAccountDao().getAllCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<AccountData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AccountData> accountData) {

                        // Worked case: one row with an empty mobile and is_password 0, with the
                        // login check true. The exit row is hidden and the password row reads
                        // "未设置". With no rows, or a null first row, only the exit row is hidden.
                        if(accountData != null && accountData.size() > 0){
                            mUser = accountData.get(0);

                            if(mUser != null){
                                // When this returns false, the phone and password labels keep
                                // their layout text.
                                boolean isLogin = AccountUtil.isLoginAndJumpLogin(SettingActivity.this);
                                if(isLogin){
                                    if(!TextUtils.isEmpty(mUser.getMobile())){
                                        mTelTv.setText(""+mUser.getMobile());
                                    }else{
                                        mExitTv.setVisibility(View.GONE);
                                    }

                                    if(mUser.getIs_password() > 0){
                                        mPasswordTv.setText("已设置");
                                    }else{
                                        mPasswordTv.setText("未设置");
                                    }
                                }
                            }else{
                                mExitTv.setVisibility(View.GONE);
                            }

                        }else{
                            mExitTv.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @OnClick({R.id.tie_mobile, R.id.exit, R.id.message_alert,R.id.fwqx,
            R.id.qlhc,R.id.setting_about_youxue,R.id.fwtk_layout,R.id.set_password,R.id.more_setting})
    public void onViewClicked(View view) {

        int viewId = view.getId();
        if (viewId == R.id.exit) {
            new XPopup.Builder(mContext)
                    .asCustom(new DialogPop(mContext, "温馨提示", "您确定要退出app吗?", "退出", "再想想", new DialogPop.OnDialogClickCallback() {
                        // the "退出" button is wired to the cancel callback
                        @Override
                        public void onCancel() {
                            // The dialog wraps a synchronous logout, which itself finishes this
                            // screen.
                            LoadDialog.show(SettingActivity.this);
                            logout();
                            LoadDialog.dismiss(SettingActivity.this);
                        }

                        @Override
                        public void onConfirm() {

                        }
                    }))
                    .show();
        } else if (viewId == R.id.tie_mobile) {

            boolean isLoginAndJumpLogin = AccountUtil.isLoginAndJumpLogin(this);
            // Needs both the login check and a loaded mUser; otherwise the tap does nothing.
            if(isLoginAndJumpLogin && mUser != null){
                // With no number the user goes to bind one. Otherwise the current number is passed
                // under "phone" to the next step.
                if(TextUtils.isEmpty(mUser.getMobile())){
                    startActivity(TiePhoneActivity.class);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("phone",mUser.getMobile());
                    startActivity(bundle, TiePhoneNextCoudeActivity.class);
                }
            }
        } else if (viewId == R.id.set_password) {

            boolean isLoginAndJumpLogin = AccountUtil.isLoginAndJumpLogin(this);
            if(isLoginAndJumpLogin && mUser != null){

                Bundle bundle = new Bundle();
                bundle.putString("tel",mUser.getMobile());
                // Uses the same "tel" and "login_module" keys that PasswordLoginActivity reads,
                // here with mode 2 for AttachMobileVercodeActivity.
                bundle.putInt("login_module",2);
                startActivity(bundle,AttachMobileVercodeActivity.class);
            }
        }else if (viewId == R.id.more_setting) {
            startActivity(AccountBindActivity.class);

        } else if (viewId == R.id.fwqx) {
            toSelfSetting();

        } else if (viewId == R.id.qlhc) {
            // The size is recomputed after clearing so the label shows what remains. The success
            // toast appears only when that recompute does not throw.
            DataCleanManager.clearAllCache(SettingActivity.this);
            try {
                String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
                mCacheTv.setText(totalCacheSize);
                ToastUtil.getInstance().showImageSuccessToast(this,"清除成功");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewId == R.id.setting_about_youxue) {
            startActivity(AboutActivity.class);

        } else if (viewId == R.id.message_alert) {
            startActivity(MessageAlertActivity.class);

        } else if (viewId == R.id.fwtk_layout) {
            startActivity(FwtkActivity.class);

        }
    }

    public void toSelfSetting() {
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions cover every SDK value, so exactly one branch sets the intent. From 9
        // up it opens the app-details settings for this package URI; the else branch covers 8 and
        // below.
        if (Build.VERSION.SDK_INT >= 9) {
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(mIntent);
    }

    private void logout() {
        stopService(new Intent(this, LoadDataService.class));
        stopService(new Intent(this, DownloadService.class));

        // Token, login flag and account key are emptied first, before the table clear begins.
        PreferencesUtils.putString(getApplicationContext(), Constants.SP_TOKEN, "");
        PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_ISLOGIN, false);
        PreferencesUtils.putString(getApplicationContext(), Constants.SP_KEY_ACCOUNT, "");


        // The account table is cleared on a separate thread, and logout does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseCreator.getInstance(SettingActivity.this).getAccountDao().clearTable();
            }
        }).start();

        IMManager.logout();

        PreferencesUtils.putString(getApplicationContext(), Constants.SP_IM_TOKEN, "");
        PreferencesUtils.putString(getApplicationContext(), Constants.SP_IM_CONTACTID, "");

        // Order kept here: CODE_IM_LOUGOUT is posted, all activities are removed, APP_LOGOUT is
        // posted, and then this screen finishes.
        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_IM_LOUGOUT,null));
        AppManager.getInstance().removeAllActivity();
        EventBus.getDefault().post(new MessageEvent(EventCode.APP_LOGOUT,null));

        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        if(messageEvent.getCode() == EventCode.USER_TEL_MODIFY){
            // The event data's toString becomes the new number. mUser is updated too, so a later
            // tap on the phone row passes the new number.
            String data = messageEvent.getData().toString();
            mTelTv.setText(""+data);
            mUser.setMobile(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
