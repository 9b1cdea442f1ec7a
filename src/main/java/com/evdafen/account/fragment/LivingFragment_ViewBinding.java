/*
 * Connects LivingFragment's list, empty-view and error-view fields to the views with matching ids
 * in the inflated layout, and sets them back to null on unbind.
 */
package com.evdafen.account.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;

public class LivingFragment_ViewBinding implements Unbinder {
  private LivingFragment target;

  public LivingFragment_ViewBinding(LivingFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, naming the field in the message; the list view is
    // also cast to XRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
  }

  @Override
  public void unbind() {
    LivingFragment target = this.target;
    // A second unbind call throws, because the first one already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
  }
}
