/*
 * Connects MyQuanziFavoriteFragment to its inflated layout. The constructor looks up the list,
 * empty-text and not-logged-in views and routes goto_login clicks to onViewClicked. unbind
 * releases these references and the click listener.
 */
package com.evdafen.post.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

public class MyQuanziFavoriteFragment_ViewBinding implements Unbinder {
  private MyQuanziFavoriteFragment target;

  private View gotoLoginView;

  public MyQuanziFavoriteFragment_ViewBinding(final MyQuanziFavoriteFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // no_data is fetched as a TextView because showEmpty sets its text. If the layout holds any
    // other view type there, binding throws.
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoDataView'", TextView.class);
    target.mNotLogin = Utils.findRequiredView(source, R.id.not_login_con, "field 'mNotLogin'");
    view = Utils.findRequiredView(source, R.id.goto_login, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener. The debouncing wrapper ignores rapid repeat
    // taps.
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
    MyQuanziFavoriteFragment target = this.target;
    // Calling unbind twice throws instead of clearing the already cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDataView = null;
    target.mNotLogin = null;

    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
  }
}
