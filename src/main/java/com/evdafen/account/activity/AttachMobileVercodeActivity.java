/*
 * Verifies a phone number with an SMS code, then either hands off to password setup or binds the
 * number to the current login and loads the account. onCreate reads the phone number, the mode and
 * the third-party login values from the intent extras. The request button starts a 60-second
 * lockout and asks the server for a code, and the submit button branches on mInType. For binding,
 * bindTel stores the returned token and flags, then chains into loadAccountDetail, which caches
 * the account in the database, preferences and BaseAppication, logs into IM and closes the screen.
 * The load dialog opened in bindTel stays up across both requests until that chain ends.
 */
package com.evdafen.account.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.im.IMUtil;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.AppManager;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.common.Constants;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.LogUtil;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class AttachMobileVercodeActivity extends BaseSwipeBackActivity {
    @BindView(R2.id.login_next_requestcode)
    TextView mRequestCodeBtn;
    @BindView(R2.id.tel_number_tv)
    TextView mTelTv;
    @BindView(R2.id.ver_code_et)
    EditText mVerCodeEt;
    /**
     * Phone number from the "tel" extra; it is shown in mTelTv and sent with the SMS and bind
     * requests.
     */
    String mTel;
    /**
     * Mode from the "login_module" extra: 2 routes the code to SetPasswordActivity, 0 also opens
     * the main route after the account loads, and any other value just binds. It stays 1 when
     * there are no extras, but Bundle.getInt returns 0 when extras exist without that key.
     */
    private int mInType = 1;
    /**
     * Third-party login values passed unchanged to bindTel; getString yields null for an absent
     * extra.
     */
    private String loginType = "";
    private String openid = "";
    private String token = "";
    //CountDownTimer类为系统封装好的解决显示倒计时的类，可以用这个类实现倒计时的功能
    //new CountDownTimer(总时间,每次改变的时间),所以我们获取的时候也是每隔1000毫米获取一次
    private CountDownTimer mCountDownTimer=new CountDownTimer(1000*60,1000) {

        //每隔1000毫米执行这个方法
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 45300 ms, for example, shows as 45.
            int remainTime = (int) (millisUntilFinished / 1000);
            mRequestCodeBtn.setText(remainTime + "秒后重发");

        }
//当时间结束时执行这个方法
        @Override
        public void onFinish() {
            // 设置可点击
            mRequestCodeBtn.setEnabled(true);
            // Restores the text, background and color that requestSmsCode greyed out, so the
            // button can resend.
            mRequestCodeBtn.setText("获取验证码");
            mRequestCodeBtn.setBackgroundResource(R.drawable.selecter_login_request_vcodebtn_bg);
            mRequestCodeBtn.setTextColor(getResources().getColor(R.color.selecter_loginnext_btn_color));
         }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.attach_mobile_vercode_layout);
        // Binding must follow setContentView so the annotated views exist before mTelTv is filled
        // below.
        ButterKnife.bind(this);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mTel = bd.getString("tel");
            mInType = bd.getInt("login_module");
            loginType = bd.getString("login_type");
            openid = bd.getString("open_id");
            token = bd.getString("access_token");
            // Unlike the other string extras, unionid falls back to an empty string when missing.
            unionid = bd.getString("unionid", "");
        }
        mTelTv.setText(mTel);
    }

    @OnClick({R2.id.login_next_login_submit, R2.id.login_next_requestcode, R2.id.login_next_back})
    public void onViewClicked(View view) {
        // Ids are compared against R.id while the annotation uses R2.id; both hold the same values
        // at runtime.
        if (view.getId() == R.id.login_next_requestcode) {
            requestSmsCode();
        } else if (view.getId() == R.id.login_next_login_submit) {
            String vacode = mVerCodeEt.getText().toString();
            if (TextUtils.isEmpty(vacode)) {
                ToastUtil.getInstance().showToast(this, "请输入验证码");
                return;
            }
            // Mode 2 does not send the code to the server here; it forwards the code and phone
            // number to SetPasswordActivity and closes this screen.
            if (mInType == 2) {
                Bundle bd = new Bundle();
                bd.putString("vcode", vacode);
                bd.putString("tel", mTel);
                startActivity(bd, SetPasswordActivity.class);
                finish();
            } else {
                bindTel(vacode);
            }
        } else if (view.getId() == R.id.login_next_back) {
            finish();
        }
    }

    String unionid = "";

    private void bindTel(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance().showToast(this, "请先输入验证码");
            return;
        }
        // The dialog shown here is dismissed below on failure, or on success only later by
        // loadAccountDetail.
        LoadDialog.show(this);
        IAccountApiService accountApi = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        // The request runs on a new thread and its result is delivered on the main thread, so the
        // callbacks can touch views.
        accountApi.bindTel(mTel, code, loginType, token, openid, unionid).subscribeOn(Schedulers.newThread()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(data -> {

            LogUtil.e("AKDOPAD", "tel=" + mTel + "   loginType=" + loginType + "   " +
                    "openid=" + openid + "  " + "unionid=" + unionid);

            // On success the token, its expiry and the logged-in flag are saved before the two
            // finish events are posted and before the account request starts.
            if (data.getStatus_code() == 200) {
                PreferencesUtils.putString(getApplicationContext(), Constants.SP_TOKEN, data.getData().getToken());
                PreferencesUtils.putString(getApplicationContext(), Constants.SP_EXPIRES_IN, data.getData()
                        .getExpires_in());
                PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_ISLOGIN, true);

                EventBus.getDefault().post(new MessageEvent(EventCode.CODE_FINISH_LOGIN, null));
                EventBus.getDefault().post(new MessageEvent(EventCode.CODE_FINISH_BINDTEL, null));

                // SP_KEY_IS_TOKEN_GQ is reset to false once a fresh token is stored.
                PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_KEY_IS_TOKEN_GQ, false);

                loadAccountDetail();
            } else {
                ToastUtil.getInstance().showToast(this, "" + data.getMessage());
                LoadDialog.dismiss(this);
            }
        }, err -> {
            // Errors only close the dialog; no message is shown and the user can submit again.
            LoadDialog.dismiss(this);
        });
    }

    private void loadAccountDetail() {
        IAccountApiService accountService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);

        accountService.loadAccountDetail().subscribeOn(Schedulers.newThread()).map(new Function<BasicResponse
                <AccountData>, BasicResponse<AccountData>>() {
            @Override
            public BasicResponse<AccountData> apply(BasicResponse<AccountData> accountDataBasicResponse)
                    throws Exception {
                // map runs on the newThread scheduler, so the database is written off the main
                // thread. Only a 200 response with data is stored, and the table is cleared first so only
                // this response's account is stored.
                if (accountDataBasicResponse.getStatus_code() == 200 && accountDataBasicResponse.getData() != null) {
                    DatabaseCreator.getInstance(AttachMobileVercodeActivity.this).getAccountDao().clearTable();
                    DatabaseCreator.getInstance(AttachMobileVercodeActivity.this).getAccountDao().insert
                            (accountDataBasicResponse.getData());
                }
                return accountDataBasicResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // The dialog from bindTel is closed here whatever the status; a non-200 status or
            // empty data leaves the activity open with no message.
            LoadDialog.dismiss(this);
            if (data.getStatus_code() == 200) {
                if (data.getData() != null) {
                    // The account is set in memory and saved as JSON before the refresh events are
                    // posted.
                    BaseAppication.mCurAccount = data.getData();
                    PreferencesUtils.putString(this, Constants.SP_KEY_ACCOUNT, JSON.toJSONString(data.getData()));
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_USERPROFILE1, null));
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_BABYINFO, null));

                    PreferencesUtils.putString(this, Constants.SP_KEY_USERID, "" + data.getData().getId());

                    //登陆IM
                    PreferencesUtils.putString(getApplicationContext(), Constants.SP_IM_CONTACTID, data.getData()
                            .getUser_id());
                    // IM login uses the account's user_id and user_sig, and the id is also saved
                    // above as the IM contact id.
                    IMUtil.login(this, data.getData().getUser_id(), data.getData().getUser_sig());

                    // Only mode 0 opens the main screen through the ARouter path; other modes just
                    // close this screen.
                    if (mInType == 0) {
                        ARouter.getInstance().build("/main/activity").navigation();
                    }
                    finish();
                }
            }
        }, error -> {
            LoadDialog.dismiss(this);
            ToastUtil.getInstance().showToast(this, "获取账户信息异常：" + error.getMessage());
        });
    }

    private void requestSmsCode() {
        // The button is locked and the 60-second timer started before the request is sent, so the
        // lockout holds even if the request fails.
        mRequestCodeBtn.setEnabled(false);
        mCountDownTimer.start();
        mRequestCodeBtn.setBackgroundResource(R.drawable.shape_login_rqk);
        mRequestCodeBtn.setTextColor(Color.parseColor("#898A95"));
        IAccountApiService accountService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        accountService.requestLoginSmsCode(mTel).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(data -> {
            if (data.getStatus_code() == 200) {
                ToastUtil.getInstance().showToast(this, data.getMessage());
            } else {
                ToastUtil.getInstance().showToast(this, "获取验证码失败：" + data.getMessage());
            }
        }, error -> {
            ToastUtil.getInstance().showToast(this, "获取验证码异常：" + error.getMessage());
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // gone.
        mCountDownTimer.cancel();
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
