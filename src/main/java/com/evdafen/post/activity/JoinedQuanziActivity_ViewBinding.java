/*
 * Assigns JoinedQuanziActivity's toolbar and XRecyclerView list from the layout and nulls both in
 * unbind, which may run only once.
 */
package com.evdafen.post.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.post.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of JoinedQuanziActivity. The ids must exist in the layout.
 */
public class JoinedQuanziActivity_ViewBinding implements Unbinder {
  private JoinedQuanziActivity target;

  @UiThread
  public JoinedQuanziActivity_ViewBinding(JoinedQuanziActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinedQuanziActivity_ViewBinding(JoinedQuanziActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_quanzi_toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredViewAsType throws when the id is absent or the view is not an XRecyclerView, so
    // a layout mismatch surfaces when the binding is built rather than at first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_quanzi_xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    JoinedQuanziActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
