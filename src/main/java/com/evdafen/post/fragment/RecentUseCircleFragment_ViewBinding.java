/*
 * Binds RecentUseCircleFragment.mRecyclerView to the view with id home_fragment_comunity_list in
 * the inflated layout, and clears that reference again on unbind.
 */
package com.evdafen.post.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class RecentUseCircleFragment_ViewBinding implements Unbinder {
  private RecentUseCircleFragment target;

  public RecentUseCircleFragment_ViewBinding(RecentUseCircleFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an XRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecentUseCircleFragment target = this.target;
    // Because target is set to null on the first call, a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
