/*
 * Binds MyFavoriteCourseFragment's list, empty view and error view from the inflated layout by id,
 * and unbind later nulls those fields so the fragment holds no views once its layout is gone.
 */
package com.evdafen.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class MyFavoriteCourseFragment_ViewBinding implements Unbinder {
  private MyFavoriteCourseFragment target;

  @UiThread
  public MyFavoriteCourseFragment_ViewBinding(MyFavoriteCourseFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or a list view of another type, fails here with an
    // exception naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteCourseFragment target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
  }
}
