/*
 * Connects ComplaintLiveActivity's toolbar, EditText and TextView fields to views in its window,
 * and routes the commit and login_input_submit views to onViewClicked. unbind reverses both steps
 * once; a second call throws IllegalStateException.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;

/**
 * Binds the views and clicks of ComplaintLiveActivity. The ids must exist in the layout.
 */
public class ComplaintLiveActivity_ViewBinding implements Unbinder {
  private ComplaintLiveActivity target;

  /**
   * Kept for unbind, since the activity has no field for these views.
   */
  private View commitView;
  private View loginInputSubmitView;

  @UiThread
  public ComplaintLiveActivity_ViewBinding(ComplaintLiveActivity target) {
    // The decor view covers the whole window, so the activity must have set its layout before this
    // or each lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintLiveActivity_ViewBinding(final ComplaintLiveActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    target.mShowTv = Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'mShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // Both views share onViewClicked and pass the clicked view, so the handler decides what commit
    // and login_input_submit do.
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
    ComplaintLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.inputEt = null;
    target.mShowTv = null;

    // Removing the listeners breaks the link from these views back to the activity, which each
    // anonymous listener holds.
    commitView.setOnClickListener(null);
    commitView = null;
    loginInputSubmitView.setOnClickListener(null);
    loginInputSubmitView = null;
  }
}
