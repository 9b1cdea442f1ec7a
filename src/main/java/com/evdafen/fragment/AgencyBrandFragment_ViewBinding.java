/*
 * Looks up the fragment's list view in the inflated layout and assigns it to mRecyclerView, then
 * clears the field again on unbind. findRequiredViewAsType throws if that id is missing or not an
 * XRecyclerView.
 */
package com.evdafen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class AgencyBrandFragment_ViewBinding implements Unbinder {
  private AgencyBrandFragment target;

  public AgencyBrandFragment_ViewBinding(AgencyBrandFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AgencyBrandFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
