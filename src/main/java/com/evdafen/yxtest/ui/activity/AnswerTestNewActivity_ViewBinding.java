/*
 * Binds six views from the activity's layout into fields of AnswerTestNewActivity and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root view. Each lookup fails at once if the id is absent or the view has the
 * wrong type. unbind may run only once after construction, because a second call throws.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.widget.NoScrollViewVerticlPager;
import com.evdafen.widget.WebProgressBarView;
import com.evdafen.yxtest.R;

public class AnswerTestNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings were already
   * cleared.
   */
  private AnswerTestNewActivity target;

  public AnswerTestNewActivity_ViewBinding(AnswerTestNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerTestNewActivity_ViewBinding(AnswerTestNewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.rtuititle, "field 'mTitleTv'", TextView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressBarView'", WebProgressBarView.class);
    target.mLastQuesTv = Utils.findRequiredViewAsType(source, R.id.back_lastques, "field 'mLastQuesTv'", TextView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.start_test, "field 'mSubmitTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewVerticlPager.class);
  }

  @Override
  public void unbind() {
    AnswerTestNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind hits the check above instead
    // of nulling fields twice.
    this.target = null;

    // Dropping these references means the views no longer stay reachable through the activity's
    // fields after unbinding.
    target.mToolbar = null;
    target.mTitleTv = null;
    target.progressBarView = null;
    target.mLastQuesTv = null;
    target.mSubmitTv = null;
    target.mViewPager = null;
  }
}
