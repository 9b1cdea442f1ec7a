/*
 * Binds the six layout views of the activity to its fields and clears them again on unbind. The
 * one-argument constructor looks the views up in the window's decor view. A missing view or one of
 * the wrong type makes the lookup throw instead of leaving a field null. unbind may run only once;
 * a second call throws.
 */
package com.evdafen.post.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.post.R;
import com.evdafen.widget.ScrollableLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CircleListActivity_ViewBinding implements Unbinder {
  private CircleListActivity target;

  public CircleListActivity_ViewBinding(CircleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleListActivity_ViewBinding(CircleListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.discoverMagicIndicator = Utils.findRequiredViewAsType(source, R.id.discover_magic_indicator, "field 'discoverMagicIndicator'", MagicIndicator.class);
    target.discoverViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'discoverViewPager'", ViewPager.class);
    target.mRootView = Utils.findRequiredView(source, R.id.choice_quanzi_root, "field 'mRootView'");
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrollLayout'", ScrollableLayout.class);
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mNestScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CircleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mToolbar = null;
    target.discoverMagicIndicator = null;
    target.discoverViewPager = null;
    target.mRootView = null;
    target.mScrollLayout = null;
    target.mNestScrollView = null;
  }
}
