/*
 * Binds SettingActivity's toolbar and wires nine clickable views to its single onViewClicked. Four
 * of them, tie_mobile, set_password, exit and qlhc, are also stored as TextView fields, so the
 * activity can change their text. The other five, message_alert, fwqx, setting_about_youxue,
 * fwtk_layout and more_setting, are click-only and kept only in this class. The binding needs the
 * content view in place, because any missing id fails. unbind nulls the five activity fields and
 * detaches all nine listeners, once.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * Binds the views and clicks of SettingActivity. The ids must exist in the layout.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * There is one field per clickable view, and each is used only by unbind. Four of them are the
   * same objects as the activity's TextView fields.
   */
  private View tieMobileView;
  private View exitView;
  private View messageAlertView;
  private View fwqxView;
  private View qlhcView;
  private View settingAboutYouxueView;
  private View fwtkLayoutView;
  private View setPasswordView;
  private View moreSettingView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the search root, so ids in any part of the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A combined binding: one lookup, then castView checks the view is a TextView. If it is not,
    // the error names mTelTv. The same pattern follows for mPasswordTv, mExitTv and mCacheTv.
    view = Utils.findRequiredView(source, R.id.tie_mobile, "field 'mTelTv' and method 'onViewClicked'");
    target.mTelTv = Utils.castView(view, R.id.tie_mobile, "field 'mTelTv'", TextView.class);
    tieMobileView = view;
    // The debouncing listener drops a click made while an earlier debounced click is pending. This
    // also covers taps on two different settings rows in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password, "field 'mPasswordTv' and method 'onViewClicked'");
    target.mPasswordTv = Utils.castView(view, R.id.set_password, "field 'mPasswordTv'", TextView.class);
    setPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'mExitTv' and method 'onViewClicked'");
    target.mExitTv = Utils.castView(view, R.id.exit, "field 'mExitTv'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qlhc, "field 'mCacheTv' and method 'onViewClicked'");
    target.mCacheTv = Utils.castView(view, R.id.qlhc, "field 'mCacheTv'", TextView.class);
    qlhcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are click-only and are not exposed to the activity.
    view = Utils.findRequiredView(source, R.id.message_alert, "method 'onViewClicked'");
    messageAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwqx, "method 'onViewClicked'");
    fwqxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_youxue, "method 'onViewClicked'");
    settingAboutYouxueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwtk_layout, "method 'onViewClicked'");
    fwtkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_setting, "method 'onViewClicked'");
    moreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind stops here. This is because this.target is nulled before any other
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTelTv = null;
    target.mPasswordTv = null;
    target.mExitTv = null;
    target.mCacheTv = null;

    // Each clickable view gets its listener removed and its reference dropped. The views do not
    // keep the anonymous listeners, which capture the activity.
    tieMobileView.setOnClickListener(null);
    tieMobileView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    messageAlertView.setOnClickListener(null);
    messageAlertView = null;
    fwqxView.setOnClickListener(null);
    fwqxView = null;
    qlhcView.setOnClickListener(null);
    qlhcView = null;
    settingAboutYouxueView.setOnClickListener(null);
    settingAboutYouxueView = null;
    fwtkLayoutView.setOnClickListener(null);
    fwtkLayoutView = null;
    setPasswordView.setOnClickListener(null);
    setPasswordView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
  }
}
