/*
 * Binds LivePlanDetailActivity's annotated view fields to views found by id under a root view, and
 * sets the same fields back to null on unbind.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.widget.ScrollableLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the activity only between construction and unbind; a null target marks bindings as
 * cleared.
 */
public class LivePlanDetailActivity_ViewBinding implements Unbinder {
  private LivePlanDetailActivity target;

  @UiThread
  public LivePlanDetailActivity_ViewBinding(LivePlanDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlanDetailActivity_ViewBinding(LivePlanDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // quoted field in the error. Every field here is required, so a layout without one of these
    // ids fails during binding.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cent_title, "field 'mTitleTv'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_ima, "field 'mCoverIv'", ImageView.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategoryTv'", TextView.class);
    target.mLiveNameTv = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'mLiveNameTv'", TextView.class);
    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.agency_icon, "field 'mLogoIv'", ImageView.class);
    target.mAgencyNameTv = Utils.findRequiredViewAsType(source, R.id.agency_name_title, "field 'mAgencyNameTv'", TextView.class);
    target.mDingyueTv = Utils.findRequiredViewAsType(source, R.id.dingyue, "field 'mDingyueTv'", TextView.class);
    target.mScrolllayout = Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrolllayout'", ScrollableLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.my_asset_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_asset_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.contact_agency, "field 'mContactTv'", TextView.class);
    target.mJoinLiveRoomTv = Utils.findRequiredViewAsType(source, R.id.join_live_room, "field 'mJoinLiveRoomTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mShareIb = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShareIb'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlanDetailActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mCoverIv = null;
    target.mCategoryTv = null;
    target.mLiveNameTv = null;
    target.mLogoIv = null;
    target.mAgencyNameTv = null;
    target.mDingyueTv = null;
    target.mScrolllayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mContactTv = null;
    target.mJoinLiveRoomTv = null;
    target.mToolbar = null;
    target.mShareIb = null;
  }
}
