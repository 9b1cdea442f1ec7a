/*
 * Binds TiePhoneActivity's toolbar, phone input and clear button into its fields. It gives the
 * submit view, login_next_login_submit, a click listener that calls onViewClicked. The submit view
 * is both the mNextTv field and the only click source bound here. It must be constructed after
 * setContentView, and unbind may run once.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * Binds the views and clicks of TiePhoneActivity. The ids must exist in the layout.
 */
public class TiePhoneActivity_ViewBinding implements Unbinder {
  private TiePhoneActivity target;

  private View loginNextLoginSubmitView;

  @UiThread
  public TiePhoneActivity_ViewBinding(TiePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiePhoneActivity_ViewBinding(final TiePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'inputEt'", EditText.class);
    // The clear button is stored but gets no listener in this binding. Any click handling for it
    // has to be set elsewhere.
    target.mClearEtIb = Utils.findRequiredViewAsType(source, R.id.clear_et, "field 'mClearEtIb'", ImageButton.class);
    // One lookup serves both the field and the listener. castView requires a TextView and fails
    // with mNextTv's name otherwise.
    view = Utils.findRequiredView(source, R.id.login_next_login_submit, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.login_next_login_submit, "field 'mNextTv'", TextView.class);
    loginNextLoginSubmitView = view;
    // Debounced, so a double tap on submit results in only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiePhoneActivity target = this.target;
    // Rejects a second unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.inputEt = null;
    target.mClearEtIb = null;
    target.mNextTv = null;

    loginNextLoginSubmitView.setOnClickListener(null);
    loginNextLoginSubmitView = null;
  }
}
