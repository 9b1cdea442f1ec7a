/*
 * Fills AboutActivity's six view fields by looking each id up in a source view, and clears them
 * again in unbind. The one-argument constructor uses the activity window's decor view as that
 * source. The instance keeps the target so unbind knows what to clear, and a second unbind call
 * throws.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.account.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, quoting the field name
    // in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionTv'", TextView.class);
    target.mNewVersionTv = Utils.findRequiredViewAsType(source, R.id.bd_wechat, "field 'mNewVersionTv'", SuperTextView.class);
    target.mCheckUpdateView = Utils.findRequiredView(source, R.id.check_update, "field 'mCheckUpdateView'");
    target.mRjfwxy = Utils.findRequiredViewAsType(source, R.id.fwxk, "field 'mRjfwxy'", TextView.class);
    target.mYszcTv = Utils.findRequiredViewAsType(source, R.id.yszc, "field 'mYszcTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mVersionTv = null;
    target.mNewVersionTv = null;
    target.mCheckUpdateView = null;
    target.mRjfwxy = null;
    target.mYszcTv = null;
  }
}
