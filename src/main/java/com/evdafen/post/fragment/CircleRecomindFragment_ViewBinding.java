/*
 * Attaches CircleRecomindFragment to its layout. The constructor finds the required XRecyclerView
 * by id and assigns mRecyclerView, and unbind nulls that field and releases the target.
 */
package com.evdafen.post.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class CircleRecomindFragment_ViewBinding implements Unbinder {
  private CircleRecomindFragment target;

  public CircleRecomindFragment_ViewBinding(CircleRecomindFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleRecomindFragment target = this.target;
    // Since the first unbind nulls target, calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
