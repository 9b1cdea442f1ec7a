/*
 * Sets MoreFAQActivity's toolbar and XRecyclerView fields from views in its window, and unbind
 * sets them to null. No clicks are bound.
 */
package com.evdafen.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of MoreFAQActivity. The ids must exist in the layout.
 */
public class MoreFAQActivity_ViewBinding implements Unbinder {
  private MoreFAQActivity target;

  @UiThread
  public MoreFAQActivity_ViewBinding(MoreFAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFAQActivity_ViewBinding(MoreFAQActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing recycler_view id, or a view there that is not an XRecyclerView, makes this throw
    // IllegalStateException naming mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreFAQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw rather than repeat.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
