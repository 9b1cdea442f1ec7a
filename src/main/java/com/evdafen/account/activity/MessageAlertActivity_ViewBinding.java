/*
 * Finds MessageAlertActivity's toolbar with ButterKnife and writes it into mToolbar; unbind nulls
 * it again and throws if it has already been called.
 */
package com.evdafen.account.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * Binds the views of MessageAlertActivity. The ids must exist in the layout.
 */
public class MessageAlertActivity_ViewBinding implements Unbinder {
  private MessageAlertActivity target;

  @UiThread
  public MessageAlertActivity_ViewBinding(MessageAlertActivity target) {
    // Uses the window's decor view as the search root, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAlertActivity_ViewBinding(MessageAlertActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MessageAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
