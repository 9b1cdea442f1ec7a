/*
 * Binds FwtkActivity's toolbar and recycler view from a root view, which defaults to the window's
 * decor view. unbind nulls them again, and a second unbind throws IllegalStateException.
 */
package com.evdafen.account.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class FwtkActivity_ViewBinding implements Unbinder {
  private FwtkActivity target;

  @UiThread
  public FwtkActivity_ViewBinding(FwtkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FwtkActivity_ViewBinding(FwtkActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws here, and the quoted text names the field in
    // the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_viwe, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FwtkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
