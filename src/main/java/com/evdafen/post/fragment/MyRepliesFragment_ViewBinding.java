/*
 * Butter Knife binding for MyRepliesFragment: the constructor finds the list, the empty text and
 * the not-logged-in view in the inflated source view and stores them in the fragment's fields. It
 * also routes clicks on the goto_login view to onViewClicked. unbind undoes all of this and may
 * run only once.
 */
package com.evdafen.post.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class MyRepliesFragment_ViewBinding implements Unbinder {
  private MyRepliesFragment target;

  private View gotoLoginView;

  public MyRepliesFragment_ViewBinding(final MyRepliesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoDataView'", TextView.class);
    target.mNotLogin = Utils.findRequiredView(source, R.id.not_login_con, "field 'mNotLogin'");
    View view = Utils.findRequiredView(source, R.id.goto_login, "method 'onViewClicked'");
    gotoLoginView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so fast double taps
    // open the login screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyRepliesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDataView = null;
    target.mNotLogin = null;

    // The listener is removed so the view no longer holds a reference to the fragment through it.
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
  }
}
