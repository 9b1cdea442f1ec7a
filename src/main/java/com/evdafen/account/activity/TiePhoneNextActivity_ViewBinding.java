/*
 * Binds TiePhoneNextActivity's toolbar, phone-number text and code input into its fields. It wires
 * two views that are both fields and click sources, the submit view and the request-code view.
 * Both clicks go to onViewClicked, which tells them apart by the view it is given. Construction
 * must follow setContentView, and unbind clears the five fields and the two listeners, once.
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
 * Binds the views and clicks of TiePhoneNextActivity. The ids must exist in the layout.
 */
public class TiePhoneNextActivity_ViewBinding implements Unbinder {
  private TiePhoneNextActivity target;

  private View loginNextLoginSubmitView;
  private View loginNextRequestcodeView;

  @UiThread
  public TiePhoneNextActivity_ViewBinding(TiePhoneNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiePhoneNextActivity_ViewBinding(final TiePhoneNextActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTelTv = Utils.findRequiredViewAsType(source, R.id.login_next_tel, "field 'mTelTv'", TextView.class);
    // The code input is a plain field with no listener. Reading its text is left to the activity.
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.login_next_vcode, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_next_login_submit, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.login_next_login_submit, "field 'mNextTv'", TextView.class);
    loginNextLoginSubmitView = view;
    // Debounced, so a fast double tap on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The request-code view is typed as TextView, not Button. castView fails with
    // mRequestCodeBtn's name if the layout gives it some other class.
    view = Utils.findRequiredView(source, R.id.login_next_requestcode, "field 'mRequestCodeBtn' and method 'onViewClicked'");
    target.mRequestCodeBtn = Utils.castView(view, R.id.login_next_requestcode, "field 'mRequestCodeBtn'", TextView.class);
    loginNextRequestcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiePhoneNextActivity target = this.target;
    // Once target is null, a second unbind is rejected before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTelTv = null;
    target.mCodeEt = null;
    target.mNextTv = null;
    target.mRequestCodeBtn = null;

    loginNextLoginSubmitView.setOnClickListener(null);
    loginNextLoginSubmitView = null;
    loginNextRequestcodeView.setOnClickListener(null);
    loginNextRequestcodeView = null;
  }
}
