/*
 * Screen where the user picks a new password after phone verification. The verification code and
 * phone number arrive in a bundle nested under "bundle". The confirm button checks both password
 * fields locally, then setPassword posts the code, number and both passwords to the account API
 * behind a loading dialog. Success shows a toast and closes the screen; a request error shows a
 * retry message.
 */
package com.evdafen.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.evdafen.account.R;
import com.evdafen.account.data.SetPasswordData;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetPasswordActivity extends BaseSwipeBackActivity {
    @BindView(R.id.set_password_paswd)
    EditText mPasswordEt;
    @BindView(R.id.set_password_newpassword)
    EditText mRePasswordEt;
    @BindView(R.id.set_password_confirm)
    SuperTextView mConfirmTv;

    /**
     * Together with tel, stays null when the intent has no "bundle" extra, and is then sent as
     * null.
     */
    String vercode;
    String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password);
        ButterKnife.bind(this);

        // Reads a Bundle nested under the "bundle" key, not the top-level extras that the other
        // screens read.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null){
            vercode = bundle.getString("vcode");
            tel = bundle.getString("tel");
        }

        mConfirmTv.setOnClickListener(v -> {
            String paswd = mPasswordEt.getText().toString();
            String cpassword = mRePasswordEt.getText().toString();
            // Checks run in this order: empty new password, empty confirmation, then mismatch.
            // Each failure shows a toast and returns before any request is made.
            if (TextUtils.isEmpty(paswd)){
                ToastUtil.getInstance().showToast(SetPasswordActivity.this,"请输入新密码");
                return;
            }

            if (TextUtils.isEmpty(cpassword)){
                ToastUtil.getInstance().showToast(SetPasswordActivity.this,"请输入确认密码");
                return;
            }

            if (!paswd.equals(cpassword)){
                ToastUtil.getInstance().showToast(SetPasswordActivity.this,"两次输入密码不一致");
                return;
            }

            // Both arguments are equal by now, but both are sent because the request has a
            // separate repeat_password field.
            setPassword(paswd,cpassword);

        });
    }

    private void setPassword(String password,String confirmPassword){
        IAccountApiService accountApiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        LoadDialog.show(this);
        SetPasswordData param = new SetPasswordData();
        param.code = vercode;
        param.mobile = tel;
        param.password = password;
        param.repeat_password = confirmPassword;

        // The call runs on a new thread and its result is observed on the main thread, so the
        // dialog and toast calls run on the UI thread.
        accountApiService.setPassword(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LoadDialog.dismiss(this);
                    // Any other status, or a 200 with no data, only closes the dialog. The screen
                    // stays open and no message is shown.
                    if(response.getStatus_code() == 200 && response.getData() != null){

                        ToastUtil.getInstance().showImageSuccessToast(this,"密码设置成功");
                        finish();

                    }
                },throwable -> {
                    // Errors close the loading dialog and show a failure message.
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(SetPasswordActivity.this,"密码设置失败，请重试");
                });
    }
}
