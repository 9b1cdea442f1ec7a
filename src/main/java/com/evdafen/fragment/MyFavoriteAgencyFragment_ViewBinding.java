/*
 * Binds the empty, error and list views of MyFavoriteAgencyFragment from a layout root, and nulls
 * each of them on unbind.
 */
package com.evdafen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class MyFavoriteAgencyFragment_ViewBinding implements Unbinder {
  private MyFavoriteAgencyFragment target;

  public MyFavoriteAgencyFragment_ViewBinding(MyFavoriteAgencyFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of the three ids fails binding right away,
    // with the field named in the message.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFavoriteAgencyFragment target = this.target;
    // target is cleared by the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mErrorView = null;
    target.mRecyclerView = null;
  }
}
