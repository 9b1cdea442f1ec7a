/*
 * Binds HotCirclesFragment to its inflated layout. The constructor resolves the required
 * XRecyclerView by id into mRecyclerView, and unbind clears the field and lets go of the target.
 */
package com.evdafen.post.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class HotCirclesFragment_ViewBinding implements Unbinder {
  private HotCirclesFragment target;

  public HotCirclesFragment_ViewBinding(HotCirclesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    HotCirclesFragment target = this.target;
    // A repeated unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
