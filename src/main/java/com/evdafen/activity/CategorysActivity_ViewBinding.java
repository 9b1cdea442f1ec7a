/*
 * Sets CategorysActivity's toolbar, HorizontalMenuView and list fields from its window. unbind
 * sets them back to null and may run only once per binding.
 */
package com.evdafen.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.widget.HorizontalMenuView;

/**
 * Binds the views of CategorysActivity. The ids must exist in the layout.
 */
public class CategorysActivity_ViewBinding implements Unbinder {
  private CategorysActivity target;

  @UiThread
  public CategorysActivity_ViewBinding(CategorysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorysActivity_ViewBinding(CategorysActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", HorizontalMenuView.class);
    // The field mRecyclerView is bound to the id right_list. A missing id or a view of another
    // type fails with IllegalStateException at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategorysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any activity code that still touches the fields after unbind gets a
    // NullPointerException.
    target.mToolbar = null;
    target.mMenuView = null;
    target.mRecyclerView = null;
  }
}
