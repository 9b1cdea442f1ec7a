/*
 * Binds QuanziMineFragment's tab indicator and pager, and sends taps on discover_add_tiezi to
 * target.onViewClicked. unbind nulls both fields, detaches that listener and may run only once.
 * Unlike the activity bindings there is no one-argument constructor, since a fragment has no
 * window of its own; the caller passes the root view.
 */
package com.evdafen.post.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.post.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views and clicks of QuanziMineFragment. The ids must exist in the layout.
 */
public class QuanziMineFragment_ViewBinding implements Unbinder {
  private QuanziMineFragment target;

  /**
   * The add-post view has no field on the fragment, so this is the only handle unbind has to clear
   * its listener.
   */
  private View discoverAddTieziView;

  @UiThread
  public QuanziMineFragment_ViewBinding(final QuanziMineFragment target, View source) {
    this.target = target;

    View view;
    target.discoverMagicIndicator = Utils.findRequiredViewAsType(source, R.id.discover_magic_indicator, "field 'discoverMagicIndicator'", MagicIndicator.class);
    target.discoverViewPager = Utils.findRequiredViewAsType(source, R.id.discover_viewpager, "field 'discoverViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.discover_add_tiezi, "method 'onViewClicked'");
    discoverAddTieziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuanziMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw above rather than run again on views that
    // are already nulled.
    this.target = null;

    target.discoverMagicIndicator = null;
    target.discoverViewPager = null;

    discoverAddTieziView.setOnClickListener(null);
    discoverAddTieziView = null;
  }
}
