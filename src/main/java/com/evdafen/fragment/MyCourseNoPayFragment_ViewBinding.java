/*
 * Looks up the three views MyCourseNoPayFragment uses in a layout root, assigns them to its
 * fields, and nulls those fields again on unbind.
 */
package com.evdafen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class MyCourseNoPayFragment_ViewBinding implements Unbinder {
  private MyCourseNoPayFragment target;

  public MyCourseNoPayFragment_ViewBinding(MyCourseNoPayFragment target, View source) {
    this.target = target;

    // The lookups are required: if the layout lacks one of these ids, binding fails here with the
    // field name in the message, rather than leaving a null view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
  }

  @Override
  public void unbind() {
    MyCourseNoPayFragment target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
  }
}
