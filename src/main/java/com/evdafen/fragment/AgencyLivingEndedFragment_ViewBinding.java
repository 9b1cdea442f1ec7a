/*
 * Attaches the list, empty and error views of AgencyLivingEndedFragment by id when constructed,
 * and unbind sets them back to null. A required lookup throws, with the field name in its message,
 * if the layout lacks that view. Because unbind clears target before the fields, calling it twice
 * throws.
 */
package com.evdafen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;

public class AgencyLivingEndedFragment_ViewBinding implements Unbinder {
  private AgencyLivingEndedFragment target;

  public AgencyLivingEndedFragment_ViewBinding(AgencyLivingEndedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
  }

  @Override
  public void unbind() {
    AgencyLivingEndedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
  }
}
