/*
 * Connects CircleAllFragment to its inflated layout. The constructor looks up the required
 * XRecyclerView by id and stores it in mRecyclerView, and unbind clears that field and drops the
 * target.
 */
package com.evdafen.post.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class CircleAllFragment_ViewBinding implements Unbinder {
  private CircleAllFragment target;

  public CircleAllFragment_ViewBinding(CircleAllFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleAllFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
