/*
 * Butter Knife binding that sets QuanziHotFragment's mRecyclerView from the inflated view and
 * clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.evdafen.post.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class QuanziHotFragment_ViewBinding implements Unbinder {
  private QuanziHotFragment target;

  public QuanziHotFragment_ViewBinding(QuanziHotFragment target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or if that view is not an XRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    QuanziHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
