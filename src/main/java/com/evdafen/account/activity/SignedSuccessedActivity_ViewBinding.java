/*
 * Binds the check-in confirmation screen's five fields to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class SignedSuccessedActivity_ViewBinding implements Unbinder {
  private SignedSuccessedActivity target;

  public SignedSuccessedActivity_ViewBinding(SignedSuccessedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignedSuccessedActivity_ViewBinding(SignedSuccessedActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has another
    // type, so the layout must contain all five ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTitleNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.mSkjsTv = Utils.findRequiredViewAsType(source, R.id.skjs_item, "field 'mSkjsTv'", TextView.class);
    target.mBjnrTv = Utils.findRequiredViewAsType(source, R.id.bjknr_item, "field 'mBjnrTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignedSuccessedActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleNameTv = null;
    target.mTimeTv = null;
    target.mSkjsTv = null;
    target.mBjnrTv = null;
  }
}
