package com.evdafen.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.evdafen.account.R;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A third-party login whose account has no mobile yet: asks for the mobile and goes on to
 * AttachMobileVercodeActivity with it and the login's extras (login_module, login_type, open_id,
 * access_token, unionid), which checks the SMS code and binds. Event 103 (logged in) closes it.
 */
public class AttachMobileActivity extends BaseSwipeBackActivity {

    private EditText mTelEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.attach_mobile_layout);
        EventBus.getDefault().register(this);
        Toolbar toolbar = findViewById(R.id.attach_mobile_toolbar);
        toolbar.setNavigationOnClickListener(e -> finish());
        mTelEt = findViewById(R.id.attach_mobile_tel_et);
        findViewById(R.id.attach_mobile_submit).setOnClickListener(e -> nextStep());
    }

    private void nextStep() {
        String tel = mTelEt.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showToast("请输入手机号");
            return;
        }
        if (tel.length() != 11) {
            showToast("手机号码格式不正确");
            return;
        }
        Bundle bundle = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        bundle.putString("tel", tel);
        startActivity(bundle, AttachMobileVercodeActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == EventCode.CODE_FINISH_LOGIN) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
