/*
 * Connects LookAroundFragment's mRecyclerView to the XRecyclerView with id
 * home_fragment_comunity_list inside the given view, and clears that field again on unbind. unbind
 * may run once; a second call throws IllegalStateException because target is already null.
 */
package com.evdafen.post.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class LookAroundFragment_ViewBinding implements Unbinder {
  private LookAroundFragment target;

  public LookAroundFragment_ViewBinding(LookAroundFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the quoted text names the field in that
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    LookAroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
