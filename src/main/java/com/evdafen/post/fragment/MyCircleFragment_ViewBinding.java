/*
 * Binds MyCircleFragment's list, empty view and not-logged-in view, and routes clicks on
 * goto_login to onViewClicked through a debouncing click listener. gotoLoginView is kept so unbind
 * can remove that listener as well as null the three fields. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.evdafen.post.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class MyCircleFragment_ViewBinding implements Unbinder {
  private MyCircleFragment target;

  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View gotoLoginView;

  public MyCircleFragment_ViewBinding(final MyCircleFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.no_data, "field 'mEmptyView'");
    target.mNotLogin = Utils.findRequiredView(source, R.id.not_login_con, "field 'mNotLogin'");
    // Throws if goto_login is missing; the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.goto_login, "method 'onViewClicked'");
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
    MyCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNotLogin = null;

    // Removing the listener drops its captured reference to the fragment along with the field
    // references.
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
  }
}
