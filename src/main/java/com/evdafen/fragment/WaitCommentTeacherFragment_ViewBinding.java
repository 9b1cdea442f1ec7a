/*
 * Assigns the fragment's list, empty and error view fields from views looked up by id in the given
 * root, and sets them back to null on unbind.
 */
package com.evdafen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class WaitCommentTeacherFragment_ViewBinding implements Unbinder {
  private WaitCommentTeacherFragment target;

  public WaitCommentTeacherFragment_ViewBinding(WaitCommentTeacherFragment target,
    View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list,
      "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
  }

  /**
   * Only one unbind is allowed: the stored target is nulled first, so a second call throws.
   */
  @Override public void unbind() {
    WaitCommentTeacherFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
  }
}
