/*
 * Connects QuanziActivity's annotated fields and click handler to a layout's views. The
 * constructor looks up each view by id, stores it in the activity's field, and gives four views a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and it works only once. The one-argument constructor
 * searches the window's decor view, so setContentView must already have run.
 */
package com.evdafen.post.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.post.R;
import com.evdafen.widget.ScrollableLayout;
import com.evdafen.widget.ViewIndicatorView;

/**
 * Keeps the target and the four clickable views so unbind can clear them.
 */
public class QuanziActivity_ViewBinding implements Unbinder {
  private QuanziActivity target;

  /**
   * Kept only so unbind can remove its listener; the same view is also stored as mFavoriteIb.
   */
  private View viewFavorite;

  private View viewShare;

  private View viewAddTiezi;

  private View viewToolbarBg;

  public QuanziActivity_ViewBinding(QuanziActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuanziActivity_ViewBinding(final QuanziActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout mismatch fails at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.quanz_swiperefresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator_view, "field 'mViewIndicator'", ViewIndicatorView.class);
    target.mScrolllayout = Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrolllayout'", ScrollableLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.favorite, "field 'mFavoriteIb' and method 'onViewClicked'");
    target.mFavoriteIb = Utils.castView(view, R.id.favorite, "field 'mFavoriteIb'", ImageButton.class);
    viewFavorite = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_detail_more, "field 'mShareIb' and method 'onViewClicked'");
    target.mShareIb = Utils.castView(view, R.id.org_detail_more, "field 'mShareIb'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBgImageView = Utils.findRequiredViewAsType(source, R.id.quanzo_bg, "field 'mBgImageView'", ImageView.class);
    target.mToolbarRoot = Utils.findRequiredView(source, R.id.aojopsa, "field 'mToolbarRoot'");
    // This view is both a field and a click source; its click reaches onViewClicked, which does
    // nothing for it.
    view = Utils.findRequiredView(source, R.id.toolbar_vb, "field 'mToolbarBgView' and method 'onViewClicked'");
    target.mToolbarBgView = view;
    viewToolbarBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.scroll_top, "field 'mTitleTv'", TextView.class);
    target.mQzNameTv = Utils.findRequiredViewAsType(source, R.id.quanzi_title, "field 'mQzNameTv'", TextView.class);
    target.mFtrsTv = Utils.findRequiredViewAsType(source, R.id.quanzi_ftrs, "field 'mFtrsTv'", TextView.class);
    target.mQzjsTv = Utils.findRequiredViewAsType(source, R.id.quanzi_js, "field 'mQzjsTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'viewPager'", ViewPager.class);
    // add_tiezi gets a listener but no field, so viewAddTiezi is the only reference unbind can
    // use.
    view = Utils.findRequiredView(source, R.id.add_tiezi, "method 'onViewClicked'");
    viewAddTiezi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuanziActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mViewIndicator = null;
    target.mScrolllayout = null;
    target.mToolbar = null;
    target.mFavoriteIb = null;
    target.mShareIb = null;
    target.mBgImageView = null;
    target.mToolbarRoot = null;
    target.mToolbarBgView = null;
    target.mTitleTv = null;
    target.mQzNameTv = null;
    target.mFtrsTv = null;
    target.mQzjsTv = null;
    target.viewPager = null;

    // Listeners are detached before the references are dropped, so the views no longer lead back
    // to the activity.
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewToolbarBg.setOnClickListener(null);
    viewToolbarBg = null;
    viewAddTiezi.setOnClickListener(null);
    viewAddTiezi = null;
  }
}
