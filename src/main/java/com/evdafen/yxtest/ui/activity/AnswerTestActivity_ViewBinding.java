/*
 * Assigns ten views from the layout to fields of AnswerTestActivity and clears them again in
 * unbind. The single-argument constructor searches the activity window's decor view, so the
 * content view must already be set. Each lookup throws when the id is absent or the view is of
 * another type. No listeners are attached here, so unbind only drops references.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.widget.NoScrollViewPager;
import com.evdafen.widget.WebProgressBarView;
import com.evdafen.yxtest.R;

public class AnswerTestActivity_ViewBinding implements Unbinder {
  private AnswerTestActivity target;

  public AnswerTestActivity_ViewBinding(AnswerTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, and the first missing or mistyped view stops the constructor with
   * an exception whose message names the field.
   */
  public AnswerTestActivity_ViewBinding(AnswerTestActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.rtuititle, "field 'mTitleTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_nul, "field 'totalTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.cur_nul, "field 'numTv'", TextView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressBarView'", WebProgressBarView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mLastQuesTv = Utils.findRequiredViewAsType(source, R.id.back_lastques, "field 'mLastQuesTv'", TextView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.visoda, "field 'mHeadIv'", ImageView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.start_test, "field 'mSubmitTv'", TextView.class);
    target.mNextTv = Utils.findRequiredViewAsType(source, R.id.next_lastques, "field 'mNextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerTestActivity target = this.target;
    // unbind works once: target is nulled before the fields, so a second call finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling each field lets the views be garbage collected even while the activity object is
    // still referenced.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.totalTv = null;
    target.numTv = null;
    target.progressBarView = null;
    target.mViewPager = null;
    target.mLastQuesTv = null;
    target.mHeadIv = null;
    target.mSubmitTv = null;
    target.mNextTv = null;
  }
}
