/*
 * Fills a ZskcActivity's toolbar, indicator and pager fields from the layout, and sets them back
 * to null on unbind.
 */
package com.evdafen.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of ZskcActivity. The ids must exist in the layout.
 */
public class ZskcActivity_ViewBinding implements Unbinder {
  private ZskcActivity target;

  @UiThread
  public ZskcActivity_ViewBinding(ZskcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZskcActivity_ViewBinding(ZskcActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.discoverMagicIndicator = Utils.findRequiredViewAsType(source, R.id.discover_magic_indicator, "field 'discoverMagicIndicator'", MagicIndicator.class);
    // The layout must use the id discover_view_pager. MyCommentActivity's pager uses
    // discover_viewpager instead.
    target.discoverViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'discoverViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ZskcActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.discoverMagicIndicator = null;
    target.discoverViewPager = null;
  }
}
