/*
 * Fills YxTestForBabyActivity's toolbar and XRecyclerView fields from its layout. Unbind sets both
 * back to null, so neither the binding nor the activity keeps holding the views.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.yxtest.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of YxTestForBabyActivity. The ids must exist in the layout.
 */
public class YxTestForBabyActivity_ViewBinding implements Unbinder {
  private YxTestForBabyActivity target;

  @UiThread
  public YxTestForBabyActivity_ViewBinding(YxTestForBabyActivity target) {
    // Delegates with the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxTestForBabyActivity_ViewBinding(YxTestForBabyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    YxTestForBabyActivity target = this.target;
    // Guards against a second unbind: after the first, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
