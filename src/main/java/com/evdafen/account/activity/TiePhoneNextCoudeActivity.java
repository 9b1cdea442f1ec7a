/*
 * First step of binding a phone: the user requests an SMS code for the number passed in, enters
 * it, and the code is checked with verfiPhoneCode. A successful check returns a token, which is
 * handed to TiePhoneActivity where the new number is entered. This screen then finishes, so going
 * back skips it. The code button works as in the later step: it is disabled while a 60-second
 * countdown runs, and any failed code request cancels the countdown and re-enables it.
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
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.ConstantCode;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定手机号
 * 输入的的有效的验证码跳到输入手机号
 */
public class TiePhoneNextCoudeActivity extends BaseActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.tie_phone_next_code_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        init();
    }

    private void init() {
        // The number comes from a nested bundle under "bundle". Without it mTel stays null, and
        // both requests are sent with a null number.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mTel = bundle.getString("phone");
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
                if (TextUtils.isEmpty(word)) {
                    mNextTv.setEnabled(false);
                } else {
                    mNextTv.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R2.id.login_next_login_submit, R2.id.login_next_requestcode})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.login_next_login_submit) {//下一步
            startTie();
        } else if (viewId == R.id.login_next_requestcode) {//获取验证码
            requestSmsCode();
        }
    }
    //检验验证码
    private void startTie() {
        String code = mCodeEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        LoadDialog.show(this);
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        // Both the number and the code go to the server. On a 200 status the token from the
        // response data is the only value carried forward.
        apiService.verfiPhoneCode(mTel,code).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    if (result.getStatus_code() == 200) {
                        String token = result.getData().getToken();
                        Bundle bundle = new Bundle();
                        bundle.putString("token", token);
                        startActivity(bundle, TiePhoneActivity.class);
                        // Finishing here removes this screen from the back stack once verification
                        // has passed.
                        finish();
                    } else {
                        // Any other status keeps the screen open with the server message, so the
                        // user can retype the code.
                        showToast("验证失败："+result.getMessage());
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                    showToast("验证异常：" + e.getMessage());
                });
    }

    //请求验证码
    private void requestSmsCode() {
        // Disabling the button and starting the countdown before the call blocks repeated requests
        // until the countdown ends or a failure resets it.
        mRequestCodeBtn.setEnabled(false);//执行网络申请之前设置为false
        mCountDownTimer.start();
        mRequestCodeBtn.setBackgroundResource(R.drawable.shape_login_rqk);
        mRequestCodeBtn.setTextColor(Color.parseColor("#898A95"));
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        apiService.requestLoginSmsCode(mTel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200){
                        showToast(result.getMessage());
                    }else {
                        // Failure text is taken from a table keyed by status code, and the reset
                        // lets the user request again immediately.
                        showToast("获取验证码失败："+ ConstantCode.NetWorkResponseCode.codeResponse.get(result.getStatus_code()));
                        resetRequestState();
                    }
                }, e -> {
                    showToast("获取验证码异常："+e.getMessage());
                    resetRequestState();
                });
    }

    private void resetRequestState() {
        mCountDownTimer.cancel();
        mRequestCodeBtn.setEnabled(true);
        mRequestCodeBtn.setText("获取验证码");
        mRequestCodeBtn.setBackgroundResource(R.drawable.selecter_login_request_vcodebtn_bg);
        mRequestCodeBtn.setTextColor(getResources().getColor(R.color.selecter_loginnext_btn_color));
    }

    /**
     * Sixty-second countdown with one-second ticks: 45,500 ms left shows as 45 seconds, and when
     * it ends the button is restored.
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

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity goes away, so no tick touches its views
        // afterwards.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}
