/*
 * Binds the toolbar, background image, back and title texts, scroll view, the view with id wzbzxbg
 * and the wanzb text view into YxTestINtroduceNewActivity. Clicks on wanzb, zhuanyb and tiyanb go
 * to its onViewClicked, along with the tapped view. wanzb is both a field and a click target, so
 * it is found once and then cast; the other two clickable views are held only here. Unbind nulls
 * every field, then removes the three listeners, and may run only once.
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
 * Binds the views and clicks of YxTestINtroduceNewActivity. The ids must exist in the layout.
 */
public class YxTestINtroduceNewActivity_ViewBinding implements Unbinder {
  private YxTestINtroduceNewActivity target;

  private View zhuanybView;
  private View tiyanbView;
  private View wanzbView;

  @UiThread
  public YxTestINtroduceNewActivity_ViewBinding(YxTestINtroduceNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxTestINtroduceNewActivity_ViewBinding(final YxTestINtroduceNewActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.bgImageView, "field 'bgImageView'", ImageView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.backTv, "field 'mBackTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // Bound as a plain View; no cast is applied.
    target.mWzbDivider = Utils.findRequiredView(source, R.id.wzbzxbg, "field 'mWzbDivider'");
    view = Utils.findRequiredView(source, R.id.wanzb, "field 'mWzbView' and method 'onViewClicked'");
    // castView throws if the view found for wanzb is not a TextView; the same view object also
    // receives the click listener below.
    target.mWzbView = Utils.castView(view, R.id.wanzb, "field 'mWzbView'", TextView.class);
    wanzbView = view;
    // Debounced like the other two: once a click is handled, more clicks are dropped until the
    // main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanyb, "method 'onViewClicked'");
    zhuanybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiyanb, "method 'onViewClicked'");
    tiyanbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YxTestINtroduceNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.bgImageView = null;
    target.mBackTv = null;
    target.mTitleTv = null;
    target.mScrollView = null;
    target.mWzbDivider = null;
    target.mWzbView = null;

    // The listeners capture target, so clearing them stops these views from keeping the activity
    // alive after unbind.
    zhuanybView.setOnClickListener(null);
    zhuanybView = null;
    tiyanbView.setOnClickListener(null);
    tiyanbView = null;
    wanzbView.setOnClickListener(null);
    wanzbView = null;
  }
}
