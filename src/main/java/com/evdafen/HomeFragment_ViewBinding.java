/*
 * Connects a HomeFragment to the views inside its inflated layout using Butter Knife. The
 * constructor looks up each required view in the source view, stores it in the matching field of
 * the fragment, and attaches click listeners to six of those views. All six listeners forward to
 * the one target.onViewClicked method, so that method must tell the clicks apart by the view it
 * receives. unbind is to be called once, when the fragment's views go away; it clears the
 * fragment's view fields and detaches every listener.
 */
package com.evdafen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;
import com.evdafen.widget.ScrollableLayout;
import com.zhouwei.mzbanner.MZBannerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these six fields keeps a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131296685;

  private View view2131296548;

  private View view2131296677;

  private View view2131296669;

  private View view2131296381;

  private View view2131296408;

  /**
   * Every id looked up here must exist in source. A missing id makes Utils throw
   * IllegalStateException, and the quoted description string tells which field or method needed
   * it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mOrgListRecyclerView =  Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mOrgListRecyclerView'", XRecyclerView.class);
    // The view is looked up and cast in two separate steps because the same View object is needed
    // both for the field and for the listener below.
    view = Utils.findRequiredView(source, R.id.home_location_tv, "field 'mTitleTv' and method 'onViewClicked'");
    target.mTitleTv =  Utils.castView(view, R.id.home_location_tv, "field 'mTitleTv'", TextView.class);
    view2131296685 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls onViewClicked once. The anonymous class holds on to
    // target through the final constructor parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets onViewClicked choose an action by its id.
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout =  Utils.findRequiredViewAsType(source, R.id.home_ptr_refreshlayout, "field 'mRefreshLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fast_top, "field 'mFastTopFAb' and method 'onViewClicked'");
    target.mFastTopFAb =  Utils.castView(view, R.id.fast_top, "field 'mFastTopFAb'", FloatingActionButton.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelayout =  Utils.findRequiredViewAsType(source, R.id.homea_headoper, "field 'mRelayout'", RelativeLayout.class);
    target.mScrollableLayout =  Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mMainCatelayout =  Utils.findRequiredViewAsType(source, R.id.ant_gridview, "field 'mMainCatelayout'", GridView.class);
    target.mCategoryRv =  Utils.findRequiredViewAsType(source, R.id.home_fragment_category_gridview, "field 'mCategoryRv'", GridView.class);
    target.addbabyInfoTv =  Utils.findRequiredViewAsType(source, R.id.home_headioe, "field 'addbabyInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_select_type_search, "field 'searcIb' and method 'onViewClicked'");
    target.searcIb =  Utils.castView(view, R.id.home_select_type_search, "field 'searcIb'", ImageButton.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jgRb =  Utils.findRequiredViewAsType(source, R.id.header_rjjg, "field 'jgRb'", RadioButton.class);
    target.radioGroup =  Utils.findRequiredViewAsType(source, R.id.home_header_gr, "field 'radioGroup'", RadioGroup.class);
    target.mLocationRl =  Utils.findRequiredViewAsType(source, R.id.location_rv, "field 'mLocationRl'", FrameLayout.class);
    target.mSearchTv =  Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    // Views bound with findRequiredView and no type argument are kept as plain View, so no cast
    // can fail for them.
    target.mJbView =  Utils.findRequiredView(source, R.id.jb_view, "field 'mJbView'");
    target.mTitleBgView =  Utils.findRequiredView(source, R.id.store_house_ptr_image_content, "field 'mTitleBgView'");
    target.mTopBarView =  Utils.findRequiredView(source, R.id.srear, "field 'mTopBarView'");
    view = Utils.findRequiredView(source, R.id.home_et_lin, "field 'mInputLn' and method 'onViewClicked'");
    target.mInputLn =  Utils.castView(view, R.id.home_et_lin, "field 'mInputLn'", LinearLayout.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mYueView =  Utils.findRequiredView(source, R.id.header_ooaj_iv, "field 'mYueView'");
    target.mMzBannerView =  Utils.findRequiredViewAsType(source, R.id.mz_home_banner, "field 'mMzBannerView'", MZBannerView.class);
    // This view is bound only for its click and is not stored in the fragment. The view2131296381
    // field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.home_select_type_ib, "method 'onViewClicked'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the second view bound only for its click, kept just in view2131296408.
    view = Utils.findRequiredView(source, R.id.home_saoyisao, "method 'onViewClicked'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is set
    // to null.
    HomeFragment target = this.target;
    // A second call to unbind fails here because this.target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views after they are destroyed. Any code
    // that reads these fields after unbind gets null.
    target.mOrgListRecyclerView = null;
    target.mTitleTv = null;
    target.mRefreshLayout = null;
    target.mFastTopFAb = null;
    target.mRelayout = null;
    target.mScrollableLayout = null;
    target.mMainCatelayout = null;
    target.mCategoryRv = null;
    target.addbabyInfoTv = null;
    target.searcIb = null;
    target.jgRb = null;
    target.radioGroup = null;
    target.mLocationRl = null;
    target.mSearchTv = null;
    target.mJbView = null;
    target.mTitleBgView = null;
    target.mTopBarView = null;
    target.mInputLn = null;
    target.mYueView = null;
    target.mMzBannerView = null;

    // Removing the listeners breaks the link from each view to the fragment that the anonymous
    // listeners formed. Without this, a view that outlived the binding would keep the fragment
    // reachable.
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
