/*
 * Fills ChoiceQuanziActivity's root, toolbar, tab indicator and pager fields from the layout, and
 * clears them again in unbind; no clicks are bound. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches whatever root it is given.
 */
package com.evdafen.post.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.post.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of ChoiceQuanziActivity. The ids must exist in the layout.
 */
public class ChoiceQuanziActivity_ViewBinding implements Unbinder {
  private ChoiceQuanziActivity target;

  @UiThread
  public ChoiceQuanziActivity_ViewBinding(ChoiceQuanziActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceQuanziActivity_ViewBinding(ChoiceQuanziActivity target, View source) {
    this.target = target;

    // mRootView stays a plain View because findRequiredView does no cast, unlike the typed lookups
    // below.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.action_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.discoverMagicIndicator = Utils.findRequiredViewAsType(source, R.id.discover_MagicIndicator, "field 'discoverMagicIndicator'", MagicIndicator.class);
    target.discoverViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_Pager, "field 'discoverViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChoiceQuanziActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mToolbar = null;
    target.discoverMagicIndicator = null;
    target.discoverViewPager = null;
  }
}
