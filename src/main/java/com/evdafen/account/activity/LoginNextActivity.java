/*
 * Second login step: shows the phone number from the extras and takes a four-character SMS code.
 * It submits the code with that number and the login_module value through the base class, or
 * switches to password login with the same two values. A request button asks for a new code and
 * then stays disabled for 60 seconds while a countdown rewrites its label; a failed request resets
 * it early. The screen also closes itself when the CODE_FINISH_LOGIN_NEXT event arrives over
 * EventBus.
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
import com.evdafen.base.AppManager;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginNextActivity extends BaseLoginActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(2131427962)
    TextView mTelTv;
    @BindView(2131427958)
    EditText mVerCodeEt;
    @BindView(R2.id.login_next_login_submit)
    TextView mLoginNextTv;
    @BindView(R2.id.login_next_requestcode)
    TextView mRequestCodeBtn;

    //登陆手机号
    String mTel;
    /**
     * login_module value from the extras, passed unchanged to password login and to the code
     * submission; it stays 0 if no extras arrive.
     */
    private int mInType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.login_next_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Registration happens only when extras exist, so without them the finish event is
            // never received; onDestroy checks before unregistering.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            mTel = bundle.getString("tel");
            mInType = bundle.getInt("login_module");
            mTelTv.setText(mTel);
        }

        mVerCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                // Submit is enabled only at exactly four characters: "123" or "12345" keep it off,
                // and "1234" turns it on.
                if (TextUtils.isEmpty(word) || word.length() != 4) {
                    mLoginNextTv.setEnabled(false);
                } else {
                    mLoginNextTv.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R2.id.login_next_passwordlogin, R2.id.login_next_login_submit, R2.id.login_next_requestcode})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.login_next_passwordlogin) {
            //密码登陆
            Bundle bundle = new Bundle();
            bundle.putString("tel", mTel);
            bundle.putInt("login_module", mInType);
            startActivity(bundle, PasswordLoginActivity.class);

        } else if (view.getId() == R.id.login_next_login_submit) {
            //登陆
            String vacode = mVerCodeEt.getText().toString();
            loginForSmsCode(vacode, mTel, mInType);

        } else if (view.getId() == R.id.login_next_requestcode) {
            //获取验证码
            startRequestSmsCode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Any other event code is ignored.
        if (event.getCode() == EventCode.CODE_FINISH_LOGIN_NEXT) {
            finish();
        }
    }

    /**
     * 60-second countdown ticking once a second; its onFinish re-enables the request button
     * through resetRequestState.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows 59.
            int remainTime = (int)(millisUntilFinished/1000);
            mRequestCodeBtn.setText(remainTime + "秒后重发");
        }

        @Override
        public void onFinish() {
            resetRequestState();
        }
    };

    private void startRequestSmsCode() {
        // Disabling before the request blocks repeat taps until the countdown ends or
        // requestSmsCodeError resets the button.
        mRequestCodeBtn.setEnabled(false);
        mCountDownTimer.start();
        mRequestCodeBtn.setBackgroundResource(R.drawable.shape_login_rqk);
        mRequestCodeBtn.setTextColor(Color.parseColor("#898A95"));

        requestSmsCode(mTel);
    }

    private void resetRequestState() {
        mCountDownTimer.cancel();
        mRequestCodeBtn.setEnabled(true);
        mRequestCodeBtn.setText("获取验证码");
        mRequestCodeBtn.setBackgroundResource(R.drawable.selecter_login_request_vcodebtn_bg);
        mRequestCodeBtn.setTextColor(getResources().getColor(R.color.selecter_loginnext_btn_color));
    }

    @Override
    protected void requestSmsCodeError() {
        resetRequestState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        // Cancelling here stops ticks from writing to the button after the screen is gone.
        mCountDownTimer.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
