/*
 * Fills a StkcActivity's toolbar and XRecyclerView fields from the layout, and sets them back to
 * null on unbind.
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
 * Binds the views of StkcActivity. The ids must exist in the layout.
 */
public class StkcActivity_ViewBinding implements Unbinder {
  private StkcActivity target;

  @UiThread
  public StkcActivity_ViewBinding(StkcActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StkcActivity_ViewBinding(StkcActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclreView = Utils.findRequiredViewAsType(source, R.id.recyclertview, "field 'mRecyclreView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    StkcActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclreView = null;
  }
}
