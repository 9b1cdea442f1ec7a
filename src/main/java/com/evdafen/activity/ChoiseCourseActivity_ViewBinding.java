/*
 * Sets ChoiseCourseActivity's toolbar, recycler view, empty view and error view fields from its
 * window, and unbind clears all four.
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
 * Binds the views of ChoiseCourseActivity. The ids must exist in the layout.
 */
public class ChoiseCourseActivity_ViewBinding implements Unbinder {
  private ChoiseCourseActivity target;

  @UiThread
  public ChoiseCourseActivity_ViewBinding(ChoiseCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiseCourseActivity_ViewBinding(ChoiseCourseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    // The empty and error views are bound as plain View, so any view type with these ids is
    // accepted; only their presence is checked.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
  }

  @Override
  public void unbind() {
    ChoiseCourseActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException. For example,
    // calling unbind and then unbind again fails on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
  }
}
