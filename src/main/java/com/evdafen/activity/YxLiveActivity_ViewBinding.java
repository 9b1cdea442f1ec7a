/*
 * Wires a YxLiveActivity to its layout. The constructor looks up the toolbar, the pager, two image
 * views and two text views by id, and stores them in the activity's fields. It then attaches
 * debounced click listeners to two container views; both forward to the activity's onViewClicked.
 * unbind reverses this by clearing the activity fields and the listeners, and it may run only once
 * per binding.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;

public class YxLiveActivity_ViewBinding implements Unbinder {
  private YxLiveActivity target;

  /**
   * Kept so that unbind can later detach the click listener from this same container view.
   */
  private View zzzbConView;
  private View swksConView;

  public YxLiveActivity_ViewBinding(YxLiveActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public YxLiveActivity_ViewBinding(final YxLiveActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.sub_live_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'mViewPager'", ViewPager.class);
    target.zzzbIv = Utils.findRequiredViewAsType(source, R.id.zzzb_iv, "field 'zzzbIv'", ImageView.class);
    target.zzzbTv = Utils.findRequiredViewAsType(source, R.id.zxzb_tv, "field 'zzzbTv'", TextView.class);
    target.swksIv = Utils.findRequiredViewAsType(source, R.id.swks_iv, "field 'swksIv'", ImageView.class);
    target.swksTv = Utils.findRequiredViewAsType(source, R.id.swks_tv, "field 'swksTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.zzzb_con, "method 'onViewClicked'");
    zzzbConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.swks_con, "method 'onViewClicked'");
    swksConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    YxLiveActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.zzzbIv = null;
    target.zzzbTv = null;
    target.swksIv = null;
    target.swksTv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity they
    // forward clicks to.
    zzzbConView.setOnClickListener(null);
    zzzbConView = null;
    swksConView.setOnClickListener(null);
    swksConView = null;
  }
}
