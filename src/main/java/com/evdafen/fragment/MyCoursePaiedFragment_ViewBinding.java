/*
 * Binds the list, empty and error views of MyCoursePaiedFragment from a layout root, and nulls
 * them on unbind.
 */
package com.evdafen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class MyCoursePaiedFragment_ViewBinding implements Unbinder {
  private MyCoursePaiedFragment target;

  public MyCoursePaiedFragment_ViewBinding(MyCoursePaiedFragment target, View source) {
    this.target = target;

    // These are required lookups: a missing id makes binding fail at once, naming the field,
    // instead of leaving it null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
  }

  @Override
  public void unbind() {
    MyCoursePaiedFragment target = this.target;
    // Because the first unbind clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
  }
}
