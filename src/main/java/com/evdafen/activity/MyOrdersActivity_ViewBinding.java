/*
 * Assigns MyOrdersActivity's three view fields by looking up their ids under a source view,
 * throwing IllegalStateException if any view is missing or has the wrong type. unbind nulls those
 * fields and the stored target.
 */
package com.evdafen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    // With no explicit source, it searches the whole window decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    target.discoverMagicIndicator = Utils.findRequiredViewAsType(source, R.id.discover_magic_indicator, "field 'discoverMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyOrdersActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoverMagicIndicator = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}
