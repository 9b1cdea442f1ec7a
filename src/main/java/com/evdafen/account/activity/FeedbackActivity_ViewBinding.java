/*
 * Wires FeedbackActivity's annotated fields to views under a root view and sends commit button
 * clicks to onViewClicked. unbind nulls those fields and removes the click listener. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * layout is set.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View commitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, and the quoted
    // text names the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentEt'", EditText.class);
    target.mMaxTv = Utils.findRequiredViewAsType(source, R.id.textnum, "field 'mMaxTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.textnum_title, "field 'mTitleTv'", TextView.class);
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // The debouncing listener filters clicks that arrive in quick succession before forwarding
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContentEt = null;
    target.mMaxTv = null;
    target.mTitleTv = null;
    target.mTitleEt = null;
    target.recyclerView = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
