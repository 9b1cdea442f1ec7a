/*
 * Binds HomeSearchResultActivity's view fields by id and routes clicks on the toolbar and the
 * search view to its onViewClicked. The layout must be set before construction, because each
 * lookup is required and throws when an id is missing or the view has another type. unbind clears
 * the target's fields and both click listeners, and it may be called only once.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;
import com.evdafen.widget.MyXRecyclerView;
import com.evdafen.widget.ScrollableLayout;

public class HomeSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null here means the bindings were already
   * cleared.
   */
  private HomeSearchResultActivity target;

  private View toolbarView;

  private View searchView;

  @UiThread
  public HomeSearchResultActivity_ViewBinding(HomeSearchResultActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchResultActivity_ViewBinding(final HomeSearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mTitleTv'", TextView.class);
    // One lookup serves both the mToolbar field and the click handler, and the description names
    // both for the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onViewClicked'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.home_fragment_order_btn, "field 'orderTv'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.home_header_gr, "field 'radioGroup'", RadioGroup.class);
    target.mRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.recycler_container, "field 'mRecyclerContainer'", LinearLayout.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.search_total, "field 'mTotalTv'", TextView.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.jgRb = Utils.findRequiredViewAsType(source, R.id.header_rjjg, "field 'jgRb'", RadioButton.class);
    target.mOrgListRecyclerView = Utils.findRequiredViewAsType(source, R.id.qtrhkl_recyclerview, "field 'mOrgListRecyclerView'", MyXRecyclerView.class);
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'mNestScrollView'", NestedScrollView.class);
    // The search view gets no field and is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchResultActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.orderTv = null;
    target.radioGroup = null;
    target.mRecyclerContainer = null;
    target.mTotalTv = null;
    target.mScrollableLayout = null;
    target.jgRb = null;
    target.mOrgListRecyclerView = null;
    target.mNestScrollView = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
