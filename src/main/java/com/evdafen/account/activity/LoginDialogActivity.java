/*
 * Shows a modal prompt with cancel and confirm buttons. Confirm opens LoginActivity with a bundle
 * holding login_module 1 and closes the prompt, and cancel only closes it. When AccountUtil
 * reports no login, it first stores true under SP_KEY_IS_TOKEN_GQ.
 */
package com.evdafen.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.evdafen.account.R;
import com.evdafen.common.Constants;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.util.PreferencesUtils;

public class LoginDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        super.onCreate(savedInstanceState);
        // Taps outside the window do not close it, so only the buttons or back dismiss it.
        setFinishOnTouchOutside(false);

        if (!AccountUtil.isLogin(this)) {
            PreferencesUtils.putBoolean(this, Constants.SP_KEY_IS_TOKEN_GQ, true);
            // finish only schedules closing, so the layout and listeners below are still set up in
            // this call.
            finish();
        }

        setContentView(R.layout.app_dialog_pop);

        TextView cancelTv = findViewById(R.id.dialog_cancel);
        TextView confirmTv = findViewById(R.id.dialog_confirm);

        cancelTv.setOnClickListener(e -> {
            finish();
        });

        confirmTv.setOnClickListener(e -> {
            Bundle bundle = new Bundle();
            bundle.putInt("login_module", 1);
            Intent intent = new Intent(LoginDialogActivity.this, LoginActivity.class);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
            finish();
        });
    }


}
