/*
 * Looks up the toolbar in the activity's view tree and stores it in the activity's mToolbar field;
 * unbind clears that field again.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.yxtest.R;

/**
 * Binds the views of TestResultActivity. The ids must exist in the layout.
 */
public class TestResultActivity_ViewBinding implements Unbinder {
  private TestResultActivity target;

  @UiThread
  public TestResultActivity_ViewBinding(TestResultActivity target) {
    // Uses the window's decor view as the search root, so the whole layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultActivity_ViewBinding(TestResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TestResultActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
