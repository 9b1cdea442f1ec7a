/*
 * Binds AddBabyInfoActivity's toolbar and recycler view: the constructor finds each required view
 * under the source root and stores it in the matching field. unbind clears both fields and may run
 * only once, because a second call throws.
 */
package com.evdafen.account.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class AddBabyInfoActivity_ViewBinding implements Unbinder {
  private AddBabyInfoActivity target;

  public AddBabyInfoActivity_ViewBinding(AddBabyInfoActivity target) {
    // Searches from the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddBabyInfoActivity_ViewBinding(AddBabyInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_baby_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddBabyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
