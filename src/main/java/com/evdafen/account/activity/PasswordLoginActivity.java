/*
 * Password login screen for a phone number chosen on the previous screen, with a button that shows
 * or hides the typed password. onCreate reads the number and a login-mode integer from the intent
 * extras. Submit passes the number, the typed text and that mode to loginForPassword from the base
 * class.
 */
package com.evdafen.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.base.AppManager;

public class PasswordLoginActivity extends BaseLoginActivity {

    @BindView(2131427962)
    TextView mTelTv;

    @BindView(2131427958)
    EditText mPasswordEt;

    @BindView(R2.id.password_login_eye)
    ImageButton passwordLoginEye;

    String mTel;

    /**
     * Stays 1 only when the intent has no extras. If extras exist but lack "login_module",
     * Bundle.getInt returns 0, which replaces this default.
     */
    private int mInType = 1;
    /**
     * False means the text is masked. handlePasswordVis flips it and keeps the icon and display in
     * step with it.
     */
    boolean isEyeOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_login_layout);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // With no extras mTel stays null, is shown as the label text and is later passed unchanged
        // to loginForPassword.
        mTel = bundle != null ? bundle.getString("tel") : null;
        mTelTv.setText(mTel);

        if(bundle != null){
            mInType = bundle.getInt("login_module");
        }

    }

    @OnClick({R2.id.login_next_back,R2.id.password_login_eye, R2.id.login_next_login_submit})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.login_next_back){
            finish();
        }else if(view.getId() == R.id.password_login_eye){
            handlePasswordVis();
        }else if(view.getId() == R.id.login_next_login_submit){
            String password = mPasswordEt.getText().toString();

            // The typed text is sent as is, even when empty, along with the number and mode
            // captured in onCreate.
            loginForPassword(mTel,password,mInType);
        }
    }

    /**
     * Each call toggles between masked and plain display and swaps the eye icon to match. Setting
     * a new transformation method moves the cursor, so when there is text the selection is put
     * back at its end.
     */
    private void handlePasswordVis(){
        if(isEyeOpen){
            isEyeOpen = false;
            passwordLoginEye.setImageResource(R.mipmap.icon_password_hide);
            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (!TextUtils.isEmpty(mPasswordEt.getText())){
                mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
            }

        }else{

            isEyeOpen = true;
            passwordLoginEye.setImageResource(R.mipmap.icon_password_show);
            mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (!TextUtils.isEmpty(mPasswordEt.getText())){
                mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from AppManager's activity list, so a later removeAllActivity no
        // longer reaches it.
        AppManager.getInstance().removeActivity(this);
    }
}
