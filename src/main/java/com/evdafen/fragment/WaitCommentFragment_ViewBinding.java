/*
 * Binds WaitCommentFragment's list, empty view and error view from the inflated layout by id;
 * unbind nulls the same fields and can run only once per binding.
 */
package com.evdafen.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class WaitCommentFragment_ViewBinding implements Unbinder {
  private WaitCommentFragment target;

  @UiThread
  public WaitCommentFragment_ViewBinding(WaitCommentFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or, for the list, is not an
    // XRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitCommentFragment target = this.target;
    // Clearing target first makes any later unbind fail with the already-cleared exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
  }
}
