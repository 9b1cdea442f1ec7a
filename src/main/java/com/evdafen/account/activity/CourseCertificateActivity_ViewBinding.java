/*
 * Looks up four views of CourseCertificateActivity with ButterKnife into its fields; three are
 * type-checked, one is not, and no clicks are bound.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * Binds the views of CourseCertificateActivity. The ids must exist in the layout.
 */
public class CourseCertificateActivity_ViewBinding implements Unbinder {
  private CourseCertificateActivity target;

  @UiThread
  public CourseCertificateActivity_ViewBinding(CourseCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCertificateActivity_ViewBinding(CourseCertificateActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mJsjyTv = Utils.findRequiredViewAsType(source, R.id.jsjy_tv, "field 'mJsjyTv'", TextView.class);
    // Unlike its neighbours this view is fetched without a type check, so whatever view carries
    // this id is accepted as a plain View.
    target.mJsjyConTv = Utils.findRequiredView(source, R.id.jsjyCon_tv, "field 'mJsjyConTv'");
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCertificateActivity target = this.target;
    // Calling unbind twice throws; after the first call all four fields are null and must not be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mJsjyTv = null;
    target.mJsjyConTv = null;
    target.mContentTv = null;
  }
}
