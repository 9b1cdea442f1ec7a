/*
 * Looks up four views of ChoiceMyCourseTableActivity with ButterKnife and writes them into its
 * fields; no clicks are bound, so unbind only nulls those fields and throws if called twice.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * Binds the views of ChoiceMyCourseTableActivity. The ids must exist in the layout.
 */
public class ChoiceMyCourseTableActivity_ViewBinding implements Unbinder {
  private ChoiceMyCourseTableActivity target;

  @UiThread
  public ChoiceMyCourseTableActivity_ViewBinding(ChoiceMyCourseTableActivity target) {
    // Uses the window's decor view as the search root, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceMyCourseTableActivity_ViewBinding(ChoiceMyCourseTableActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each lookup throws IllegalStateException carrying its description when the id is absent or
    // the view is not of the requested type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLearingTv = Utils.findRequiredViewAsType(source, R.id.learing_tv, "field 'mLearingTv'", TextView.class);
    target.mEndTv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'mEndTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceMyCourseTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mLearingTv = null;
    target.mEndTv = null;
  }
}
