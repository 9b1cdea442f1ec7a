/*
 * Binds the phone-number text and password input of PasswordLoginActivity, plus its eye button.
 * All three clickable views route to the activity's onViewClicked: the eye button, login_next_back
 * and login_next_login_submit. The eye button is both stored in a field and clickable. The back
 * and submit views are click-only and are kept here solely for unbind. Construction must follow
 * setContentView, and unbind works exactly once.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * Binds the views and clicks of PasswordLoginActivity. The ids must exist in the layout.
 */
public class PasswordLoginActivity_ViewBinding implements Unbinder {
  private PasswordLoginActivity target;

  private View loginNextBackView;
  private View passwordLoginEyeView;
  private View loginNextLoginSubmitView;

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTelTv = Utils.findRequiredViewAsType(source, R.id.login_next_tel, "field 'mTelTv'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_next_input, "field 'mPasswordEt'", EditText.class);
    // One untyped lookup serves both roles. castView then requires an ImageButton and fails with
    // the field's name if the view is of another type.
    view = Utils.findRequiredView(source, R.id.password_login_eye, "field 'passwordLoginEye' and method 'onViewClicked'");
    target.passwordLoginEye = Utils.castView(view, R.id.password_login_eye, "field 'passwordLoginEye'", ImageButton.class);
    passwordLoginEyeView = view;
    // Debounced, so a fast double tap on the eye gives one onViewClicked call, not two in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only: the activity has no field for the back view.
    view = Utils.findRequiredView(source, R.id.login_next_back, "method 'onViewClicked'");
    loginNextBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_next_login_submit, "method 'onViewClicked'");
    loginNextLoginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTelTv = null;
    target.mPasswordEt = null;
    target.passwordLoginEye = null;

    loginNextBackView.setOnClickListener(null);
    loginNextBackView = null;
    passwordLoginEyeView.setOnClickListener(null);
    passwordLoginEyeView = null;
    loginNextLoginSubmitView.setOnClickListener(null);
    loginNextLoginSubmitView = null;
  }
}
