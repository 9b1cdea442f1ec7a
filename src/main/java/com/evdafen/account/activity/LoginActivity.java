/*
 * Runs the login entry screen, with phone-number login and third-party login through the WEIXIN,
 * QQ and SINA auth types. Typing exactly 11 characters enables the submit button, and submitting
 * passes the number and mInType to LoginNextActivity. A third-party login first authorizes through
 * UMLoginUtil. loginThird then sends the openid and access token to the server. An unbound account
 * is sent to AttachMobileActivity; otherwise the token and login flags are saved and
 * loadAccountDetail is called. An EventBus subscription, registered in initData and removed in
 * onDestroy, lets a CODE_FINISH_LOGIN event close this screen.
 */
package com.evdafen.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.FwtkBean;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.common.Constants;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.umeng.auth.AuthLoginListener;
import com.evdafen.common.umeng.auth.AuthLoginType;
import com.evdafen.common.umeng.auth.UMLoginUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.StringUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseLoginActivity {
  @BindView(R2.id.login_input_submit)
  TextView mLoginBtn;

  @BindView(R2.id.login_input_tel)
  EditText mTelEt;

  @BindView(R2.id.ysxy_click)
  TextView mXyTv;

  private String mMobileNum;

  /**
   * Login module passed in under "login_module" (default 1). It is forwarded unchanged to
   * LoginNextActivity, AttachMobileActivity and loadAccountDetail.
   */
  private int mInType = 1;
  /**
   * Set from the third-party callback just before loginThird runs, and read only when that login
   * comes back unbound.
   */
  private String mUnionId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handleStatusBar();
    setContentView(R.layout.login_layout);
    ButterKnife.bind(this);
    ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).init();
    initData();
  }

  protected void initData() {
    // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
    // initData from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    mTelEt.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            String word = s.toString();
            // The button is enabled only at exactly 11 characters; 10 or 12 disables it.
            if (!TextUtils.isEmpty(word) && word.length() == 11) {
              mLoginBtn.setEnabled(true);
            } else {
              mLoginBtn.setEnabled(false);
            }
          }
        });

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // A missing key falls back to 1, the same as the field default.
      mInType = bundle.getInt("login_module", 1);
    }
    String content = "登录即代表同意《优学至上》用户协议《隐私政策》等接受免除 或者限制责任，诉讼管辖约定等粗体标示条款.";
    mXyTv.setText(StringUtil.convertColorSpan(content, Color.parseColor("#4068FF"), 7, 22));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    // Delivered on the main thread, so finish can be called directly.
    if (event.getCode() == EventCode.CODE_FINISH_LOGIN) {
      finish();
    }
  }

  /**
   * R2 ids go in the annotation and R ids in the body, because library-module R fields aren't
   * constants; this also rules out a switch.
   */
  @OnClick({R2.id.login_input_submit,R2.id.login_wechat,R2.id.login_close,R2.id.login_qq,R2.id.login_weibo,R2.id.ysxy_click})
  public void onViewClicked(View view){
    if(view.getId() == R.id.login_input_submit){
      nextStep();
    } else if(view.getId() == R.id.login_wechat){
      loginForAuth(AuthLoginType.WEIXIN);
    }else if(view.getId() == R.id.login_qq){
      loginForAuth(AuthLoginType.QQ);
    }else if(view.getId() == R.id.login_weibo){
      loginForAuth(AuthLoginType.SINA);
    }else if(view.getId() == R.id.ysxy_click){
      // Builds an entry of the same type as a FwtkSecondActivity row, so FwtkWebViewActivity reads
      // it from the same "bean" key.
      FwtkBean.InnerBean bean = new FwtkBean.InnerBean("隐私政策", "/privacyPolicy");
      Bundle bundle = new Bundle();
      bundle.putSerializable("bean", bean);
      startActivity(bundle, FwtkWebViewActivity.class);
    }else if(view.getId() == R.id.login_close){
      finish();
    }
  }

  private void loginForAuth(AuthLoginType loginType){
    UMLoginUtil loginUtil = UMLoginUtil.getInstance();
    loginUtil.login(this, loginType, new AuthLoginListener() {
      @Override
      public void onStart(AuthLoginType authLoginType) {

      }

      @Override
      public void onComplete(AuthLoginType authLoginType, String openid, String accessToken,String unionid) {
        // Any other auth type leaves the type string empty and still calls loginThird.
        String loginType = "";
        if(authLoginType == AuthLoginType.WEIXIN){
          loginType = "wechat";
        }else if(authLoginType == AuthLoginType.QQ){
          loginType = "qq";
        }else if(authLoginType == AuthLoginType.SINA){
          loginType = "weibo";
        }
        mUnionId = unionid;
        loginThird(loginType,accessToken,openid);
      }

      @Override
      public void onError(AuthLoginType authLoginType, int code, Throwable throwable) {

      }

      @Override
      public void onCancel(AuthLoginType authLoginType, int code) {

      }
    });
  }

  private void loginThird(String type,String access_token,String openid){
    LoadDialog.show(this);
    IAccountApiService apiService = RRetrofit.getInstance(this)
        .getApiService(IAccountApiService.class);
    apiService.loginThird(type,access_token,openid)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            result -> {
              if (result.getStatus_code() == 200) {
                printLog("登录后token已获取");
                // bind_status is compared as the text "false". A null or any other value is
                // treated as bound, and the token is stored.
                if("false".equals(result.getData().getBind_status())){
                  // The unbound path dismisses the dialog itself and returns. It passes the type,
                  // openid, token, unionid and mInType on.
                  LoadDialog.dismiss(this);
                  Bundle bundle = new Bundle();
                  bundle.putInt("login_module",mInType);
                  bundle.putString("login_type",type);
                  bundle.putString("open_id",openid);
                  bundle.putString("access_token",access_token);
                  bundle.putString("unionid",mUnionId);
                  startActivity(bundle,AttachMobileActivity.class);
                  return;
                }
                PreferencesUtils.putString(
                    getApplicationContext(), Constants.SP_TOKEN, result.getData().getToken());
                PreferencesUtils.putString(
                    getApplicationContext(), Constants.SP_EXPIRES_IN, result.getData().getExpires_in());
                PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_ISLOGIN, true);
                PreferencesUtils.putBoolean(getApplicationContext(), Constants.SP_KEY_IS_TOKEN_GQ, false);
                // This branch leaves the LoadDialog showing when it hands over to
                // loadAccountDetail.
                loadAccountDetail(mInType);
              } else {
                LoadDialog.dismiss(this);
                showToast("登录失败：" + result.getMessage());
              }
            },
            e -> {
              LoadDialog.dismiss(this);
              showToast("登录异常：" + e.getMessage());
            });
  }

  private void nextStep() {
    mMobileNum = mTelEt.getText().toString();
    if (TextUtils.isEmpty(mMobileNum)) {
      showToast("请输入手机号");
      return;
    }
    if (mMobileNum.length() != 11) {
      showToast("手机号码格式不正确");
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("tel", mMobileNum);
    bundle.putInt("login_module", mInType);
    startActivity(bundle, LoginNextActivity.class);
  }



  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // UMShareAPI needs the authorization activity's result to finish the login started in
    // loginForAuth and call its listener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

  }

  @Override
  protected void onDestroy() {
    // Pairs with the registration in initData, so the bus no longer holds this activity after it
    // is destroyed.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
