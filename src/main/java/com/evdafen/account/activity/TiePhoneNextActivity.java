/*
 * Completes binding a new phone number using the number and token passed in from TiePhoneActivity.
 * The user can request an SMS code for that number, then submit the code, number and token to the
 * tiePhone endpoint. Requesting a code disables its button and starts a 60-second countdown, which
 * is cut short if the request fails so the button works again. On success the screen posts two
 * EventBus events, one to close the phone-entry screen and one carrying the new number, then
 * finishes itself.
 */
package com.evdafen.account.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.TiePhoneData;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.ConstantCode;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 完成绑定手机号
 */
public class TiePhoneNextActivity extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.login_next_tel)
    TextView mTelTv;
    @BindView(R2.id.login_next_vcode)
    EditText mCodeEt;
    @BindView(R2.id.login_next_login_submit)
    TextView mNextTv;
    @BindView(R2.id.login_next_requestcode)
    TextView mRequestCodeBtn;
    String mTel;
    /**
     * Starts empty but is replaced by whatever the bundle holds, which is null if no token was put
     * in.
     */
    private String mToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.tie_phone_next_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from updating the button after the screen is
        // gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void init() {
        // Phone and token are read from a nested bundle under "bundle"; if it is absent both
        // fields keep their defaults.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mTel = bundle.getString("phone");
            mToken = bundle.getString("token");
            mTelTv.setText(mTel + "");
        }

        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                //按钮状态
                if (!TextUtils.isEmpty(word)) {
                    mNextTv.setEnabled(true);
                } else {
                    mNextTv.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R2.id.login_next_login_submit, R2.id.login_next_requestcode})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.login_next_login_submit) {
            startTie();
        } else if (viewId == R.id.login_next_requestcode) {//获取验证码
            requestSmsCode();
        }
    }

    //确认绑定
    private void startTie() {
        String code = mCodeEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        TiePhoneData data = new TiePhoneData();
        data.setCode(code);
        data.setMobile(mTel);
        data.setToken(mToken);
        // The loading dialog is dismissed in both the result and the error callback, so it does
        // not stay up after the request ends.
        LoadDialog.show(this);
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        apiService.tiePhone(data).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    // Only a status code of 200 counts as success. Any other code shows the server
                    // message and leaves the screen open for another try.
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(this, "设置成功");
                        // The finish event is posted before this activity finishes, so the
                        // phone-entry screen handling it closes as well.
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_FINISH_TIE_PHONE_ACTIVITY, null));
                        EventBus.getDefault().post(new MessageEvent(EventCode.USER_TEL_MODIFY, mTel + ""));
                        finish();
                    } else {
                        showToast("设置失败：" + result.getMessage());
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                    showToast("登录异常：" + e.getMessage());
                });
    }

    //请求验证码
    private void requestSmsCode() {
        // The button is disabled and the countdown started before the request goes out, so
        // repeated taps cannot send another request while one is pending or within the next
        // minute.
        mRequestCodeBtn.setEnabled(false);//执行网络申请之前设置为false
        mCountDownTimer.start();
        mRequestCodeBtn.setBackgroundResource(R.drawable.shape_login_rqk);
        mRequestCodeBtn.setTextColor(Color.parseColor("#898A95"));
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        apiService.requestLoginSmsCode(mTel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        showToast(result.getMessage());
                    } else {
                        // The failure text is looked up in a table keyed by status code. Resetting
                        // lets the user ask again at once instead of waiting out the countdown.
                        showToast("获取验证码失败：" + ConstantCode.NetWorkResponseCode.codeResponse.get(result.getStatus_code()));
                        resetRequestState();
                    }
                }, e -> {
                    showToast("获取验证码异常：" + e.getMessage());
                    resetRequestState();
                });
    }

    /**
     * Shared by both failure paths and the timer's end. It stops the countdown and restores the
     * button's enabled state, label, background and text color.
     */
    private void resetRequestState() {
        mCountDownTimer.cancel();
        mRequestCodeBtn.setEnabled(true);
        mRequestCodeBtn.setText("获取验证码");
        mRequestCodeBtn.setBackgroundResource(R.drawable.selecter_login_request_vcodebtn_bg);
        mRequestCodeBtn.setTextColor(getResources().getColor(R.color.selecter_loginnext_btn_color));
    }

    /**
     * Runs 60 seconds with a tick each second. Seconds are truncated, so 59,999 ms left shows as
     * 59 seconds.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int remainTime = (int) (millisUntilFinished / 1000);
            mRequestCodeBtn.setText(remainTime + "秒后重发");
        }

        @Override
        public void onFinish() {
            resetRequestState();
        }
    };
}
