/*
 * Looks up two typed views and two plain views by id in the source view and stores them in the
 * activity's fields. Clicks on the two plain views and on the toolbar all go to
 * target.onViewClicked, each through a debouncing listener. The clickable views are also kept
 * here, so unbind can detach their listeners even after it has cleared the activity's fields.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.yxtest.R;

/**
 * Binds the views and clicks of YxTestProfessionalActivity. The ids must exist in the layout.
 */
public class YxTestProfessionalActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a second call.
   */
  private YxTestProfessionalActivity target;

  /**
   * The toolbar has no field on the target, so this reference is what lets unbind remove its
   * listener.
   */
  private View toolbarView;
  private View startCepingView;
  private View startLscpView;

  @UiThread
  public YxTestProfessionalActivity_ViewBinding(YxTestProfessionalActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxTestProfessionalActivity_ViewBinding(final YxTestProfessionalActivity target, View source) {
    this.target = target;

    View view;
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'mContentTv'", TextView.class);
    target.mHeaderIv = Utils.findRequiredViewAsType(source, R.id.headerIcon, "field 'mHeaderIv'", ImageView.class);
    // The description string names the field and method in the exception thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.start_ceping, "field 'mStartView' and method 'onViewClicked'");
    target.mStartView = view;
    startCepingView = view;
    // A debouncing listener ignores further taps until the main thread has run again, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_lscp, "field 'mHistoryView' and method 'onViewClicked'");
    target.mHistoryView = view;
    startLscpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onViewClicked'");
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YxTestProfessionalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mHeaderIv = null;
    target.mStartView = null;
    target.mHistoryView = null;

    // Removing the listeners stops views that outlive the binding from calling back into the
    // released activity.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    startCepingView.setOnClickListener(null);
    startCepingView = null;
    startLscpView.setOnClickListener(null);
    startLscpView = null;
  }
}
