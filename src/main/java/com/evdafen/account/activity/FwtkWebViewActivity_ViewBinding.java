/*
 * Looks up FwtkWebViewActivity's toolbar, title text and web-view container layout by id in a
 * given root view and assigns them to its fields. Unbind nulls them so the activity no longer
 * references those views. Without an explicit root, the activity window's decor view is searched.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class FwtkWebViewActivity_ViewBinding implements Unbinder {
  private FwtkWebViewActivity target;

  public FwtkWebViewActivity_ViewBinding(FwtkWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FwtkWebViewActivity_ViewBinding(FwtkWebViewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleis, "field 'mTitleTv'", TextView.class);
    target.mContainerLin = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'mContainerLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FwtkWebViewActivity target = this.target;
    // Clearing target before the fields makes unbind single-use: a repeated call fails fast
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mContainerLin = null;
  }
}
