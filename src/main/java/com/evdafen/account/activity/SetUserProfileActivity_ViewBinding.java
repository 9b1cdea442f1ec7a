/*
 * Binds SetUserProfileActivity's toolbar and two image views into its fields. It sends clicks on
 * two separate views, click_nan and click_nv, to onViewClicked. The image views nan_iv and nv_iv
 * get no listener. The ids that receive clicks are distinct views that the activity does not keep.
 * unbind clears the three fields and both listeners, and it may run only once.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * Binds the views and clicks of SetUserProfileActivity. The ids must exist in the layout.
 */
public class SetUserProfileActivity_ViewBinding implements Unbinder {
  private SetUserProfileActivity target;

  private View clickNanView;
  private View clickNvView;

  @UiThread
  public SetUserProfileActivity_ViewBinding(SetUserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserProfileActivity_ViewBinding(final SetUserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The two image views are stored on the activity but are not clickable here. Taps are taken by
    // click_nan and click_nv instead.
    target.mNanIv = Utils.findRequiredViewAsType(source, R.id.nan_iv, "field 'mNanIv'", ImageView.class);
    target.mNvIv = Utils.findRequiredViewAsType(source, R.id.nv_iv, "field 'mNvIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.click_nan, "method 'onViewClicked'");
    clickNanView = view;
    // Debounced, so repeated quick taps reach onViewClicked once. The passed view says which of
    // the two was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_nv, "method 'onViewClicked'");
    clickNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUserProfileActivity target = this.target;
    // Guards against a second unbind. By then, target and all fields below are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNanIv = null;
    target.mNvIv = null;

    clickNanView.setOnClickListener(null);
    clickNanView = null;
    clickNvView.setOnClickListener(null);
    clickNvView = null;
  }
}
