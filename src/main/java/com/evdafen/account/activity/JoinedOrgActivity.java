/*
 * Runs the form for applying to join as an organization, with name, address, fzr, phone and SMS
 * code fields. Requesting a code reads the phone field into mTel, locks the request button, starts
 * a 60-second countdown and calls requestLoginSmsCode. A failed reply or an error unlocks the
 * button through resetRequestState. Submitting validates the fields, sends them as multipart parts
 * to orgJoined behind a LoadDialog, and closes the screen on status 200. Network calls run on a
 * new thread, and their results come back on the main thread because they touch views and toasts.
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

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JoinedOrgActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.login_next_requestcode)
    TextView mRequestCodeBtn;

    @BindView(R2.id.title_lxdh)
    EditText mPhoneEt;

    @BindView(R2.id.title)
    EditText mTitleEt;

    @BindView(R2.id.address)
    EditText mAddressEt;

    @BindView(R2.id.fzr)
    EditText mFzrEt;

    @BindView(R2.id.code_yzm)
    EditText mYzmCodeEt;

    /**
     * Holds the phone number captured at the last code request, not the live contents of mPhoneEt.
     * uploadContent checks and sends this value, so submitting before any code request gets the
     * phone-number toast.
     */
    private String mTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.join_org);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks don't write to the button after the activity is
        // destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * The annotation takes R2 ids because R fields in a library module aren't compile-time
     * constants. For the same reason the body compares against R ids with if/else instead of a
     * switch.
     */
    @OnClick({R2.id.search_back, R2.id.login_next_requestcode, R2.id.submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_back) {
            finish();
        } else if (view.getId() == R.id.login_next_requestcode) {
            mTel = mPhoneEt.getText().toString();
            if (TextUtils.isEmpty(mTel)) {
                ToastUtil.getInstance().showToast(getApplicationContext(), "请先填写手机号");
            } else {
                requestSmsCode();
            }
        } else if (view.getId() == R.id.submit) {
            uploadContent();
        }
    }


    private void requestSmsCode() {
        // The button is disabled and the countdown started before the request is sent, so repeated
        // taps can't send duplicate requests while one is pending.
        mRequestCodeBtn.setEnabled(false);
        mCountDownTimer.start();
        mRequestCodeBtn.setBackgroundResource(R.drawable.shape_login_rqk);
        mRequestCodeBtn.setTextColor(Color.parseColor("#898A95"));

        IAccountApiService service = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        service.requestLoginSmsCode(mTel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // On success the button stays locked until the countdown ends; only a
                            // failure unlocks it early.
                            if (result.getStatus_code() == 200) {
                                ToastUtil.getInstance().showToast(getApplicationContext(), result.getMessage());
                            } else {
                                ToastUtil.getInstance().showToast(getApplicationContext(), "获取验证码失败：" + result.getMessage());
                                resetRequestState();
                            }
                        }
                        , e -> {
                            ToastUtil.getInstance().showToast(getApplicationContext(),
                                    "获取验证码异常：" + e.getMessage());
                            resetRequestState();
                        });
    }


    /**
     * Counts 60 seconds in one-second ticks. It is created along with the activity, so start and
     * cancel work as soon as the activity exists.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows 59 on the button.
            int remainTime = (int) (millisUntilFinished / 1000);
            mRequestCodeBtn.setText(remainTime + "秒后重发");
        }

        @Override
        public void onFinish() {
            resetRequestState();
        }
    };

    private void resetRequestState() {
        // Cancelling matters when a failure resets the button mid-countdown; otherwise later ticks
        // would overwrite the restored label.
        mCountDownTimer.cancel();
        mRequestCodeBtn.setEnabled(true);
        mRequestCodeBtn.setText("获取验证码");
        mRequestCodeBtn.setBackgroundResource(R.drawable.selecter_login_request_vcodebtn_bg);
        mRequestCodeBtn.setTextColor(getColor(R.color.selecter_loginnext_btn_color));
    }


    private void uploadContent() {
        String title = mTitleEt.getText().toString();
        String address = mAddressEt.getText().toString();
        String fzr = mFzrEt.getText().toString();
        String yzm = mYzmCodeEt.getText().toString();
        // Fields are checked in the order title, address, fzr, mTel, yzm. The first empty one
        // stops submission with its own toast, so only one problem is reported per tap.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "请填写机构名称");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "请填写机构地址");
            return;
        }
        if (TextUtils.isEmpty(fzr)) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "请填写负责人");
            return;
        }
        if (TextUtils.isEmpty(mTel)) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "请填写验证码");
            return;
        }
        // The dialog appears only after validation passes, and both the result and error callbacks
        // dismiss it.
        LoadDialog.show(this);
        Map<String, RequestBody> param = new HashMap<>();
        // Each value goes as its own multipart/form-data part, keyed name, address, contact,
        // mobile and code; fzr is sent as contact.
        param.put("name", RequestBody.create(MediaType.parse("multipart/form-data"), "" + title));
        param.put("address", RequestBody.create(MediaType.parse("multipart/form-data"), "" + address));
        param.put("contact", RequestBody.create(MediaType.parse("multipart/form-data"), "" + fzr));
        param.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), "" + mTel));
        param.put("code", RequestBody.create(MediaType.parse("multipart/form-data"), "" + yzm));

        IAccountApiService service = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        service.orgJoined(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            LoadDialog.dismiss(this);
                            // Only status 200 closes the form. Any other status keeps the entered
                            // data on screen so the user can retry.
                            if (result.getStatus_code() == 200) {
                                ToastUtil.getInstance().showToast(getApplicationContext(), "入驻申请中已经提交！");
                                finish();
                            } else {
                                ToastUtil.getInstance().showToast(getApplicationContext(), "提交失败：" + result.getMessage());
                            }
                        }
                        , e -> {
                            ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，请稍后再试");
                            LoadDialog.dismiss(this);
                        });
    }


}
