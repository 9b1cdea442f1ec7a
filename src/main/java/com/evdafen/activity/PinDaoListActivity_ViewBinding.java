/*
 * Connects PinDaoListActivity's seventeen view fields and its onViewClicked handler to views in a
 * layout, and reverses this in unbind. The constructor looks up every view by id. The search and
 * more buttons are both fields and click targets, so each is found once, cast to ImageButton for
 * its field and also kept here so its listener can be removed. unbind clears every field and both
 * listeners, and allows only one call.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;
import com.evdafen.widget.MyConBanner;
import com.evdafen.widget.MyXRecyclerView;
import com.evdafen.widget.ScrollableLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PinDaoListActivity_ViewBinding implements Unbinder {
  private PinDaoListActivity target;

  private View view7f0b053a;

  private View view7f0b046c;

  public PinDaoListActivity_ViewBinding(PinDaoListActivity target) {
    // Searches from the window's decor view, which requires the activity's content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public PinDaoListActivity_ViewBinding(final PinDaoListActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of another type throws at bind time,
    // and the message names the field.
    target.scrollTop = Utils.findRequiredViewAsType(source, R.id.scroll_top, "field 'scrollTop'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.home_fragment_order_btn, "field 'orderTv'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.home_header_gr, "field 'radioGroup'", RadioGroup.class);
    target.mFastTopFAb = Utils.findRequiredViewAsType(source, R.id.fast_top, "field 'mFastTopFAb'", FloatingActionButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.agency_list_title, "field 'mTitleTv'", TextView.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both uses, so a failure message covers the field and the handler.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchIb' and method 'onViewClicked'");
    // castView checks the type after the plain lookup, because the same view object is also needed
    // untyped for the listener.
    target.mSearchIb = Utils.castView(view, R.id.search, "field 'mSearchIb'", ImageButton.class);
    view7f0b053a = view;
    // Clicks pass through a debouncing listener that ignores a click arriving too soon after
    // another, then reach onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Follows the same pattern as the search button: one lookup serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.org_detail_more, "field 'mMoreIb' and method 'onViewClicked'");
    target.mMoreIb = Utils.castView(view, R.id.org_detail_more, "field 'mMoreIb'", ImageButton.class);
    view7f0b046c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jgRb = Utils.findRequiredViewAsType(source, R.id.header_rjjg, "field 'jgRb'", RadioButton.class);
    // Bound as a plain View, so only its presence is checked, not its type.
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mCategoryCb = Utils.findRequiredViewAsType(source, R.id.category_cv, "field 'mCategoryCb'", MyConBanner.class);
    target.mBannerCb = Utils.findRequiredViewAsType(source, R.id.banner_cv, "field 'mBannerCb'", ConvenientBanner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_ptr_refreshlayout, "field 'mRefreshLayout'", PtrFrameLayout.class);
    // Bound to a different list id than mRecyclerView and typed to the MyXRecyclerView subclass.
    target.mOrgListRecyclerView = Utils.findRequiredViewAsType(source, R.id.qtrhkl_recyclerview, "field 'mOrgListRecyclerView'", MyXRecyclerView.class);
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'mNestScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PinDaoListActivity target = this.target;
    // Fails fast on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollTop = null;
    target.orderTv = null;
    target.radioGroup = null;
    target.mFastTopFAb = null;
    target.mRecyclerView = null;
    target.mTitleTv = null;
    target.mScrollableLayout = null;
    target.mToolbar = null;
    target.mSearchIb = null;
    target.mMoreIb = null;
    target.jgRb = null;
    target.mErrorView = null;
    target.mCategoryCb = null;
    target.mBannerCb = null;
    target.mRefreshLayout = null;
    target.mOrgListRecyclerView = null;
    target.mNestScrollView = null;

    // Detaching the listeners drops the references to target held by the anonymous listener
    // classes.
    view7f0b053a.setOnClickListener(null);
    view7f0b053a = null;
    view7f0b046c.setOnClickListener(null);
    view7f0b046c = null;
  }
}
