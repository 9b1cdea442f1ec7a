/*
 * Fills an SqtkActivity's toolbar, input box, text and layout fields, and sends taps on the submit
 * and cancel buttons to its onViewClicked(). On unbind it clears the four fields and detaches both
 * listeners.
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
 * Binds the views and clicks of SqtkActivity. The ids must exist in the layout.
 */
public class SqtkActivity_ViewBinding implements Unbinder {
  private SqtkActivity target;

  /**
   * These buttons are kept only so unbind can remove their listeners.
   */
  private View btnSubmitView;
  private View btnCancelView;

  @UiThread
  public SqtkActivity_ViewBinding(SqtkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SqtkActivity_ViewBinding(final SqtkActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInputEt'", EditText.class);
    target.mShowTv = Utils.findRequiredViewAsType(source, R.id.text_show, "field 'mShowTv'", TextView.class);
    target.mJblyCon = Utils.findRequiredViewAsType(source, R.id.jbly_con, "field 'mJblyCon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    // The debouncing listener ignores a tap that comes too soon after an earlier one. Both buttons
    // call the same onViewClicked with no arguments, so the tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SqtkActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mInputEt = null;
    target.mShowTv = null;
    target.mJblyCon = null;

    // Each listener holds the activity, so it is detached before the reference is dropped.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
