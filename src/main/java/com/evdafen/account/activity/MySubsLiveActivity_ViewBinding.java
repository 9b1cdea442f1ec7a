/*
 * Binds MySubsLiveActivity's toolbar, view pager, three image/text pairs and three clickable
 * containers from a root view, and later releases them. The constructor finds each required view
 * by id, writes it into the activity's fields, and routes clicks on the zzzb_con, swks_con and
 * yjs_con containers to the activity's single onViewClicked. unbind may run once; it nulls the
 * activity's fields and removes the three click listeners.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class MySubsLiveActivity_ViewBinding implements Unbinder {
  private MySubsLiveActivity target;

  /**
   * Holds the zzzb_con container so unbind can detach its listener; the next two fields do the
   * same for swks_con and yjs_con.
   */
  private View view2131427680;

  private View view2131427682;

  private View view2131427684;

  public MySubsLiveActivity_ViewBinding(MySubsLiveActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MySubsLiveActivity_ViewBinding(final MySubsLiveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source, so a layout without any of
    // these ids fails at bind time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.sub_live_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'mViewPager'", ViewPager.class);
    target.zzzbIv = Utils.findRequiredViewAsType(source, R.id.zzzb_iv, "field 'zzzbIv'", ImageView.class);
    target.zzzbTv = Utils.findRequiredViewAsType(source, R.id.zxzb_tv, "field 'zzzbTv'", TextView.class);
    target.swksIv = Utils.findRequiredViewAsType(source, R.id.swks_iv, "field 'swksIv'", ImageView.class);
    target.swksTv = Utils.findRequiredViewAsType(source, R.id.swks_tv, "field 'swksTv'", TextView.class);
    target.yjsKc = Utils.findRequiredViewAsType(source, R.id.yjs_iv, "field 'yjsKc'", ImageView.class);
    target.yjsTv = Utils.findRequiredViewAsType(source, R.id.yjs_tv, "field 'yjsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zzzb_con, "method 'onViewClicked'");
    view2131427680 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous dispatched click is
    // finished, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swks_con, "method 'onViewClicked'");
    view2131427682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjs_con, "method 'onViewClicked'");
    view2131427684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySubsLiveActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.zzzbIv = null;
    target.zzzbTv = null;
    target.swksIv = null;
    target.swksTv = null;
    target.yjsKc = null;
    target.yjsTv = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity along
    // with the stored views.
    view2131427680.setOnClickListener(null);
    view2131427680 = null;
    view2131427682.setOnClickListener(null);
    view2131427682 = null;
    view2131427684.setOnClickListener(null);
    view2131427684 = null;
  }
}
