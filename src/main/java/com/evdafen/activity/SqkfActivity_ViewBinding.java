/*
 * Fills an SqkfActivity's toolbar field and sends taps on three views to its onViewClicked(View).
 * On unbind it clears the field and detaches all three listeners.
 */
package com.evdafen.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;

/**
 * Binds the views and clicks of SqkfActivity. The ids must exist in the layout.
 */
public class SqkfActivity_ViewBinding implements Unbinder {
  private SqkfActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; the activity has no fields for
   * them.
   */
  private View sqtkView;
  private View tsjgView;
  private View lxkfView;

  @UiThread
  public SqkfActivity_ViewBinding(SqkfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SqkfActivity_ViewBinding(final SqkfActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.sqtk, "method 'onViewClicked'");
    sqtkView = view;
    // The debouncing listener ignores a tap that comes too soon after an earlier one. All three
    // views call the same method with the tapped view, so the activity tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsjg, "method 'onViewClicked'");
    tsjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lxkf, "method 'onViewClicked'");
    lxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SqkfActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // Each listener holds the activity, so it is detached before the reference is dropped.
    sqtkView.setOnClickListener(null);
    sqtkView = null;
    tsjgView.setOnClickListener(null);
    tsjgView = null;
    lxkfView.setOnClickListener(null);
    lxkfView = null;
  }
}
