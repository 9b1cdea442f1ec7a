/*
 * Connects MyPostsFragment to its inflated layout. The constructor looks up the list, no-data and
 * not-logged-in views and wires the goto_login button to onViewClicked. unbind later reverses all
 * of this.
 */
package com.evdafen.post.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class MyPostsFragment_ViewBinding implements Unbinder {
  private MyPostsFragment target;

  private View gotoLoginView;

  public MyPostsFragment_ViewBinding(final MyPostsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field or method, if the id is missing from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mNoDataView = Utils.findRequiredView(source, R.id.no_data, "field 'mNoDataView'");
    target.mNotLogin = Utils.findRequiredView(source, R.id.not_login_con, "field 'mNotLogin'");
    view = Utils.findRequiredView(source, R.id.goto_login, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener. The debouncing wrapper drops rapid
    // repeat clicks.
    gotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPostsFragment target = this.target;
    // A second unbind fails immediately instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDataView = null;
    target.mNotLogin = null;

    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
  }
}
