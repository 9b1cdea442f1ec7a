/*
 * Connects LoginNextActivity to its layout with ButterKnife: it fills the toolbar, phone label,
 * code input, submit button and request-code button fields, and sends clicks from submit,
 * request-code and the password-login link to onViewClicked, which tells them apart by the view
 * passed in. The password-login view has no field in the activity and is kept here only so unbind
 * can clear its listener.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * Binds the views and clicks of LoginNextActivity. The ids must exist in the layout.
 */
public class LoginNextActivity_ViewBinding implements Unbinder {
  private LoginNextActivity target;

  private View loginNextPasswordloginView;
  private View loginNextLoginSubmitView;
  private View loginNextRequestcodeView;

  @UiThread
  public LoginNextActivity_ViewBinding(LoginNextActivity target) {
    // Searches from the window's decor view, so this is valid only once setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNextActivity_ViewBinding(final LoginNextActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting its description, when the id is absent or
    // the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTelTv = Utils.findRequiredViewAsType(source, R.id.login_next_tel, "field 'mTelTv'", TextView.class);
    target.mVerCodeEt = Utils.findRequiredViewAsType(source, R.id.login_next_input, "field 'mVerCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_next_login_submit, "field 'mLoginNextTv' and method 'onViewClicked'");
    target.mLoginNextTv = Utils.castView(view, R.id.login_next_login_submit, "field 'mLoginNextTv'", TextView.class);
    loginNextLoginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_next_requestcode, "field 'mRequestCodeBtn' and method 'onViewClicked'");
    target.mRequestCodeBtn = Utils.castView(view, R.id.login_next_requestcode, "field 'mRequestCodeBtn'", TextView.class);
    loginNextRequestcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; nothing in the activity refers to this view.
    view = Utils.findRequiredView(source, R.id.login_next_passwordlogin, "method 'onViewClicked'");
    loginNextPasswordloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginNextActivity target = this.target;
    // Calling unbind twice throws; the first call leaves all five fields null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTelTv = null;
    target.mVerCodeEt = null;
    target.mLoginNextTv = null;
    target.mRequestCodeBtn = null;

    // Removing the listeners stops later clicks from reaching onViewClicked on an activity whose
    // fields are already null.
    loginNextPasswordloginView.setOnClickListener(null);
    loginNextPasswordloginView = null;
    loginNextLoginSubmitView.setOnClickListener(null);
    loginNextLoginSubmitView = null;
    loginNextRequestcodeView.setOnClickListener(null);
    loginNextRequestcodeView = null;
  }
}
