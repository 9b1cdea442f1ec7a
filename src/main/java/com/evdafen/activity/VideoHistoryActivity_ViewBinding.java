/*
 * Fills a VideoHistoryActivity's list, toolbar and empty-view fields from the layout, and sets
 * them back to null on unbind.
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
 * Binds the views of VideoHistoryActivity. The ids must exist in the layout.
 */
public class VideoHistoryActivity_ViewBinding implements Unbinder {
  private VideoHistoryActivity target;

  @UiThread
  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycle_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This one is taken as a plain View with no type check, so any kind of view under this id is
    // accepted.
    target.mEmptyView = Utils.findRequiredView(source, R.id.venu_empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    VideoHistoryActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mEmptyView = null;
  }
}
