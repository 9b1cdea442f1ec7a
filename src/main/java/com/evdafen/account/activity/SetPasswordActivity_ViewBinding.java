/*
 * ButterKnife binding for SetPasswordActivity. The constructors find the two password fields and
 * the confirm button by id and fail if any is absent or of another type; unbind clears them. The
 * one-argument constructor uses the window's decor view as the root for lookups.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.account.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.set_password_paswd, "field 'mPasswordEt'", EditText.class);
    target.mRePasswordEt = Utils.findRequiredViewAsType(source, R.id.set_password_newpassword, "field 'mRePasswordEt'", EditText.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.set_password_confirm, "field 'mConfirmTv'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEt = null;
    target.mRePasswordEt = null;
    target.mConfirmTv = null;
  }
}
