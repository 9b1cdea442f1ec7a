/*
 * Fills a MyFocusActivity's indicator and pager fields, and sends taps on two views to its
 * onViewClicked(View). On unbind it clears the fields and detaches both listeners.
 */
package com.evdafen.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views and clicks of MyFocusActivity. The ids must exist in the layout.
 */
public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  /**
   * These views are kept here because the activity has no field for them, and unbind needs them to
   * remove the listeners.
   */
  private View searchBackView;
  private View aopjsaView;

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusActivity_ViewBinding(final MyFocusActivity target, View source) {
    this.target = target;

    View view;
    target.discoverMagicIndicator = Utils.findRequiredViewAsType(source, R.id.discover_magic_indicator, "field 'discoverMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.discover_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    searchBackView = view;
    // The debouncing listener ignores a tap that comes too soon after an earlier one. Both views
    // call the same method with the tapped view, so the activity can tell them apart by that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aopjsa, "method 'onViewClicked'");
    aopjsaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFocusActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoverMagicIndicator = null;
    target.mViewPager = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    aopjsaView.setOnClickListener(null);
    aopjsaView = null;
  }
}
