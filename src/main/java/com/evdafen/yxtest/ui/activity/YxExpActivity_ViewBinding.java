/*
 * Binds the toolbar, the LinearLayout with id scz and the history image button into
 * YxExpActivity's mToolbar, mSczLin and histortIb fields; unbind resets them to null and may be
 * called only once.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.yxtest.R;

/**
 * Binds the views of YxExpActivity. The ids must exist in the layout.
 */
public class YxExpActivity_ViewBinding implements Unbinder {
  private YxExpActivity target;

  @UiThread
  public YxExpActivity_ViewBinding(YxExpActivity target) {
    // The decor view covers the whole window, so the lookups find views anywhere in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxExpActivity_ViewBinding(YxExpActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSczLin = Utils.findRequiredViewAsType(source, R.id.scz, "field 'mSczLin'", LinearLayout.class);
    target.histortIb = Utils.findRequiredViewAsType(source, R.id.history_ib, "field 'histortIb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    YxExpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw.
    this.target = null;

    target.mToolbar = null;
    target.mSczLin = null;
    target.histortIb = null;
  }
}
