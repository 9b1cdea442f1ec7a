/*
 * Binds the title, toolbar and result list of QuanziSearchResultActivity and routes taps on the
 * toolbar and on the search view to target.onViewClicked. The listener views are held in this
 * binding's own fields, so unbind can remove the listeners after the target's fields are nulled.
 * Calling unbind twice throws.
 */
package com.evdafen.post.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.post.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views and clicks of QuanziSearchResultActivity. The ids must exist in the layout.
 */
public class QuanziSearchResultActivity_ViewBinding implements Unbinder {
  private QuanziSearchResultActivity target;

  /**
   * Holds the search view, which has no field on the target, so unbind can clear its listener.
   */
  private View view7f0b0216;
  private View toolbarView;

  @UiThread
  public QuanziSearchResultActivity_ViewBinding(QuanziSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanziSearchResultActivity_ViewBinding(final QuanziSearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'mTitleTv'", TextView.class);
    // The toolbar is both a field and a click source, so it is found untyped first; the same View
    // is then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onViewClicked'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts after the first one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view7f0b0216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuanziSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mToolbar = null;
    target.mRecyclerView = null;

    view7f0b0216.setOnClickListener(null);
    view7f0b0216 = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
