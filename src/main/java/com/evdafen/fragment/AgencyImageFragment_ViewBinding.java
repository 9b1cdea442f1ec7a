/*
 * When constructed, takes the grid view from the fragment's layout and assigns it to
 * mRecyclerView; unbind nulls the field. The lookup throws if the id is missing or not an
 * XRecyclerView.
 */
package com.evdafen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class AgencyImageFragment_ViewBinding implements Unbinder {
  private AgencyImageFragment target;

  public AgencyImageFragment_ViewBinding(AgencyImageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AgencyImageFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
