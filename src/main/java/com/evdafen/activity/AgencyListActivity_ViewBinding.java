/*
 * Connects AgencyListActivity's annotated fields to views looked up by id, and routes clicks on
 * the search and more buttons to onViewClicked through debounced listeners. The constructor fills
 * every field at once, while unbind clears them and detaches the listeners, and unbind may run
 * only once.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;
import com.evdafen.widget.MyXRecyclerView;

public class AgencyListActivity_ViewBinding implements Unbinder {
  private AgencyListActivity target;

  private View searchView;
  private View orgDetailMoreView;

  public AgencyListActivity_ViewBinding(AgencyListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AgencyListActivity_ViewBinding(AgencyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.mCategoryNameTv = Utils.findRequiredViewAsType(source, R.id.scroll_top, "field 'mCategoryNameTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.home_fragment_order_btn, "field 'orderTv'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.home_header_gr, "field 'radioGroup'", RadioGroup.class);
    target.mFastTopFAb = Utils.findRequiredViewAsType(source, R.id.fast_top, "field 'mFastTopFAb'", FloatingActionButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.agency_list_title, "field 'mTitleTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The search button both fills mSearchIb and gets a click listener, so it is looked up as a
    // plain view first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchIb' and method 'onViewClicked'");
    target.mSearchIb = Utils.castView(view, R.id.search, "field 'mSearchIb'", ImageButton.class);
    // Kept so unbind can remove the listener later.
    searchView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, then forwards the
    // view to onViewClicked, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_detail_more, "field 'mMoreIb' and method 'onViewClicked'");
    target.mMoreIb = Utils.castView(view, R.id.org_detail_more, "field 'mMoreIb'", ImageButton.class);
    orgDetailMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jgRb = Utils.findRequiredViewAsType(source, R.id.header_rjjg, "field 'jgRb'", RadioButton.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mOrgListRecyclerView = Utils.findRequiredViewAsType(source, R.id.qtrhkl_recyclerview, "field 'mOrgListRecyclerView'", MyXRecyclerView.class);
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'mNestScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    AgencyListActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryNameTv = null;
    target.orderTv = null;
    target.radioGroup = null;
    target.mFastTopFAb = null;
    target.mRecyclerView = null;
    target.mTitleTv = null;
    target.mToolbar = null;
    target.mSearchIb = null;
    target.mMoreIb = null;
    target.jgRb = null;
    target.mErrorView = null;
    target.mOrgListRecyclerView = null;
    target.mNestScrollView = null;

    // Listeners are removed so the buttons no longer call into the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    orgDetailMoreView.setOnClickListener(null);
    orgDetailMoreView = null;
  }
}
