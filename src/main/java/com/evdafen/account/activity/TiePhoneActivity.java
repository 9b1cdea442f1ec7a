/*
 * Lets the user enter the phone number to bind, then moves on to the code-confirmation step. On
 * creation it prefills the field from the first locally stored account, if that account has a
 * mobile number. The clear button and the next button follow whether the field is empty. The next
 * button passes the typed number and the token received from the previous step to
 * TiePhoneNextActivity. The screen stays registered on the default EventBus until it is destroyed,
 * so the later step can close it by posting a finish event.
 */
package com.evdafen.account.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    绑定手机号
 */
public class TiePhoneActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.et_phone)
    EditText inputEt;
    @BindView(R2.id.clear_et)
    ImageButton mClearEtIb;
    @BindView(R2.id.login_next_login_submit)
    TextView mNextTv;

    /**
     * Holds the first stored account once the database query returns; only its mobile number is
     * used here.
     */
    AccountData mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.tie_phone_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        handleEt();
        EventBus.getDefault().register(this);
        // The token arrives inside a nested bundle under the key "bundle". Without that bundle the
        // token stays null and is passed on as null.
        if (getIntent() != null && getIntent().getBundleExtra("bundle") != null){
            token = getIntent().getBundleExtra("bundle").getString("token");
        }
    }

    private void handleEt() {
        // The query runs on the IO scheduler and delivers its result on the main thread, so the
        // text field can be set directly. An empty result or a query error leaves the field blank.
        DatabaseCreator.getInstance(this).getAccountDao().getAllCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<AccountData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AccountData> accountData) {
                        if (accountData != null && accountData.size() > 0) {
                            mUser = accountData.get(0);
                            if (mUser != null && !TextUtils.isEmpty(mUser.getMobile())){
                                inputEt.setText(mUser.getMobile() + "");
                                // Placing the cursor after the last digit lets the user keep
                                // typing or delete from the end.
                                inputEt.setSelection(mUser.getMobile().length());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                // Any non-empty text, even only spaces, shows the clear button and enables next;
                // only an empty field hides and disables them.
                if (!TextUtils.isEmpty(word)) {
                    mClearEtIb.setVisibility(View.VISIBLE);
                    mNextTv.setEnabled(true);
                } else {
                    mClearEtIb.setVisibility(View.GONE);
                    mNextTv.setEnabled(false);
                }
            }
        });
        mClearEtIb.setOnClickListener(v -> inputEt.setText(""));
    }

    @OnClick({R2.id.login_next_login_submit})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.login_next_login_submit) {//下一步
            String tel = inputEt.getText().toString();
            // Only emptiness is checked here; the number's format is not validated before moving
            // on.
            if (TextUtils.isEmpty(tel)) {
                showToast("请填写手机号");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("phone", tel);
            bundle.putString("token", token);
            startActivity(bundle, TiePhoneNextActivity.class);
        }
    }

    private String token;
    /**
     * Runs on the main thread and closes this screen when the next step reports a successful
     * binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == EventCode.CODE_FINISH_TIE_PHONE_ACTIVITY) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
