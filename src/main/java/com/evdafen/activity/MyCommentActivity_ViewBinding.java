/*
 * Looks up the three views a MyCommentActivity needs and stores them in its fields, and clears
 * those fields again on unbind. The one-argument constructor searches the whole window, and the
 * two-argument one searches any root view it is given. Each lookup throws if the id is missing or
 * the view has another type.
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
 * Binds the views of MyCommentActivity. The ids must exist in the layout.
 */
public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    target.discoverMagicIndicator = Utils.findRequiredViewAsType(source, R.id.discover_magic_indicator, "field 'discoverMagicIndicator'", MagicIndicator.class);
    target.discoverViewPager = Utils.findRequiredViewAsType(source, R.id.discover_viewpager, "field 'discoverViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoverMagicIndicator = null;
    target.discoverViewPager = null;
    target.mToolbar = null;
  }
}
