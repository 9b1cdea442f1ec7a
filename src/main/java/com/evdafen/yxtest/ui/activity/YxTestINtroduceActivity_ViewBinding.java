/*
 * Binds five views of YxTestINtroduceActivity (toolbar, background image, back and title texts,
 * scroll view). It also routes clicks on the views with ids yxzczyb and tiyanban to the activity's
 * onViewClicked, which receives the tapped view and so can tell them apart by id. The clicked
 * views are kept only in this binding, so that unbind can remove their listeners. Unbind drops
 * both the field references and the listeners, and works only once.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.yxtest.R;

/**
 * Binds the views and clicks of YxTestINtroduceActivity. The ids must exist in the layout.
 */
public class YxTestINtroduceActivity_ViewBinding implements Unbinder {
  private YxTestINtroduceActivity target;

  private View yxzczybView;
  private View tiyanbanView;

  @UiThread
  public YxTestINtroduceActivity_ViewBinding(YxTestINtroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxTestINtroduceActivity_ViewBinding(final YxTestINtroduceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.bgImageView, "field 'bgImageView'", ImageView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.backTv, "field 'mBackTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.yxzczyb, "method 'onViewClicked'");
    yxzczybView = view;
    // Debounced: after one click, further clicks are dropped until the main thread re-enables
    // them, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiyanban, "method 'onViewClicked'");
    tiyanbanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YxTestINtroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.bgImageView = null;
    target.mBackTv = null;
    target.mTitleTv = null;
    target.mScrollView = null;

    // Removing the listeners matters because they capture target; otherwise the views would keep
    // the activity reachable.
    yxzczybView.setOnClickListener(null);
    yxzczybView = null;
    tiyanbanView.setOnClickListener(null);
    tiyanbanView = null;
  }
}
