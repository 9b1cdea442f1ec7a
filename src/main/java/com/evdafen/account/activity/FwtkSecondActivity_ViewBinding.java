/*
 * Binds FwtkSecondActivity's toolbar, list and title fields to their views by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view. Each
 * lookup fails with an exception naming the field if its view is absent or of the wrong type.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class FwtkSecondActivity_ViewBinding implements Unbinder {
  private FwtkSecondActivity target;

  public FwtkSecondActivity_ViewBinding(FwtkSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FwtkSecondActivity_ViewBinding(FwtkSecondActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_viwe, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FwtkSecondActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTitleTv = null;
  }
}
