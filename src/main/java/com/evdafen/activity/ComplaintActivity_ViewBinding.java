/*
 * Connects ComplaintActivity's toolbar, EditText, TextView and LinearLayout fields to views in its
 * window, and routes the commit and login_input_submit views to onViewClicked. unbind nulls the
 * fields and detaches both listeners, and may run only once.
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
 * Binds the views and clicks of ComplaintActivity. The ids must exist in the layout.
 */
public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View commitView;
  private View loginInputSubmitView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    target.mShowTv = Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'mShowTv'", TextView.class);
    target.mJblyCon = Utils.findRequiredViewAsType(source, R.id.jbly_con, "field 'mJblyCon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // Both listeners call the same onViewClicked with the clicked view, so it can branch on that
    // view. The debouncing listener drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_input_submit, "method 'onViewClicked'");
    loginInputSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.inputEt = null;
    target.mShowTv = null;
    target.mJblyCon = null;

    // Each listener captures the activity, so removing it means the views no longer refer to the
    // activity.
    commitView.setOnClickListener(null);
    commitView = null;
    loginInputSubmitView.setOnClickListener(null);
    loginInputSubmitView = null;
  }
}
