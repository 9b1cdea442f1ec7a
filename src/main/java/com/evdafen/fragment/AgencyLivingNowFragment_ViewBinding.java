/*
 * Binds AgencyLivingNowFragment's list, empty and error views by id and clears them on unbind.
 */
package com.evdafen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;

public class AgencyLivingNowFragment_ViewBinding implements Unbinder {
  private AgencyLivingNowFragment target;

  /**
   * A missing id, or a list view that is not an XRecyclerView, makes the Utils lookups throw, so
   * the layout must contain all three.
   */
  public AgencyLivingNowFragment_ViewBinding(AgencyLivingNowFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
  }

  @Override
  public void unbind() {
    AgencyLivingNowFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
  }
}
