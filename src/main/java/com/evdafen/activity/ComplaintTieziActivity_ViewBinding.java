/*
 * Connects ComplaintTieziActivity's toolbar, EditText, TextView and LinearLayout fields to views
 * in its window, and makes the login_input_submit and commit views call onViewClicked. unbind
 * clears the fields and listeners, and may run only once.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;

/**
 * Binds the views and clicks of ComplaintTieziActivity. The ids must exist in the layout.
 */
public class ComplaintTieziActivity_ViewBinding implements Unbinder {
  private ComplaintTieziActivity target;

  /**
   * view7f0b0152 holds login_input_submit and view7f0b0151 holds commit, so unbind can detach
   * their listeners.
   */
  private View view7f0b0152;
  private View view7f0b0151;

  @UiThread
  public ComplaintTieziActivity_ViewBinding(ComplaintTieziActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintTieziActivity_ViewBinding(final ComplaintTieziActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInputEt'", EditText.class);
    target.mShowTv = Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'mShowTv'", TextView.class);
    target.mJblyCon = Utils.findRequiredViewAsType(source, R.id.jbly_con, "field 'mJblyCon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_input_submit, "method 'onViewClicked'");
    view7f0b0152 = view;
    // The handler is called with no arguments, so a tap on login_input_submit and a tap on commit
    // reach onViewClicked the same way, with no view passed to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view7f0b0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintTieziActivity target = this.target;
    // A second unbind call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mInputEt = null;
    target.mShowTv = null;
    target.mJblyCon = null;

    // Each listener refers to the activity through the captured target, so it is removed before
    // the field is dropped.
    view7f0b0152.setOnClickListener(null);
    view7f0b0152 = null;
    view7f0b0151.setOnClickListener(null);
    view7f0b0151 = null;
  }
}
