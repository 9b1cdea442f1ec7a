/*
 * Sets AllCommentActivity's recycler view and toolbar fields from views in its window, and unbind
 * sets both back to null.
 */
package com.evdafen.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of AllCommentActivity. The ids must exist in the layout.
 */
public class AllCommentActivity_ViewBinding implements Unbinder {
  private AllCommentActivity target;

  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not an
    // XRecyclerView, so a mismatched layout is caught at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the views can still be nulled after
    // this binding has let go of the activity.
    AllCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
  }
}
