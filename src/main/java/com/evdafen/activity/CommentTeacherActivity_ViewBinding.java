/*
 * Connects CommentTeacherActivity's nineteen view fields to its window and routes three clickable
 * views to the activity's onViewClicked; unbind reverses both steps. The rating bars, text views,
 * label views, input box and list are each looked up by id and must have the stated type, or
 * binding stops with IllegalStateException. The three clicks share one handler, which receives the
 * clicked view. The constructor must run after the layout is set, and unbind may be called only
 * once.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ratinbar.XLHRatingBar;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds the views and clicks of CommentTeacherActivity. The ids must exist in the layout.
 */
public class CommentTeacherActivity_ViewBinding implements Unbinder {
  private CommentTeacherActivity target;

  /**
   * Kept only for unbind, which detaches their listeners; the activity has no field for these
   * three views.
   */
  private View otherLabelsView;
  private View commitView;
  private View jumpTeacherDetailView;

  @UiThread
  public CommentTeacherActivity_ViewBinding(CommentTeacherActivity target) {
    // Uses the decor view, the root of the whole window, so the views may sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentTeacherActivity_ViewBinding(final CommentTeacherActivity target, View source) {
    this.target = target;

    View view;
    // The pairs zynlRb/zynlTv, fwtdRb/fwtdTv and jxxgRb/jxxgTv each bind an XLHRatingBar and a
    // TextView. The types must match the layout or binding throws.
    target.zynlRb = Utils.findRequiredViewAsType(source, R.id.child_zynl_rb, "field 'zynlRb'", XLHRatingBar.class);
    target.zynlTv = Utils.findRequiredViewAsType(source, R.id.child_zynl_tv, "field 'zynlTv'", TextView.class);
    target.fwtdRb = Utils.findRequiredViewAsType(source, R.id.child_fwtd_rb, "field 'fwtdRb'", XLHRatingBar.class);
    target.fwtdTv = Utils.findRequiredViewAsType(source, R.id.child_fwtd_tv, "field 'fwtdTv'", TextView.class);
    target.jxxgRb = Utils.findRequiredViewAsType(source, R.id.child_jxxg_rb, "field 'jxxgRb'", XLHRatingBar.class);
    target.jxxgTv = Utils.findRequiredViewAsType(source, R.id.child_jxxg_tv, "field 'jxxgTv'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
    // mPjView is an AutoLabelView and mLabelView is a FlexboxLayout. Both are cast after lookup,
    // so the layout must declare those types or subclasses of them.
    target.mPjView = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mPjView'", AutoLabelView.class);
    target.pcStartv = Utils.findRequiredViewAsType(source, R.id.pc_start, "field 'pcStartv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'recyclerView'", RecyclerView.class);
    target.mTNameTv = Utils.findRequiredViewAsType(source, R.id.mj_name_tv, "field 'mTNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.mj_address_tv, "field 'mAddressTv'", TextView.class);
    target.mPfTv = Utils.findRequiredViewAsType(source, R.id.mpf_tv, "field 'mPfTv'", TextView.class);
    target.mJlTv = Utils.findRequiredViewAsType(source, R.id.mjl_tv, "field 'mJlTv'", TextView.class);
    target.mJgNameTv = Utils.findRequiredViewAsType(source, R.id.mjgname_tv, "field 'mJgNameTv'", TextView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInputEt'", EditText.class);
    target.mshowTv = Utils.findRequiredViewAsType(source, R.id.showtv, "field 'mshowTv'", TextView.class);
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'mLabelView'", FlexboxLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.other_labels, "method 'onViewClicked'");
    otherLabelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // The debouncing listener drops a click on commit that comes before the previous click's
    // handling has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the third click target. Like the other two, it passes the view to onViewClicked, so
    // the handler can tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.jump_teacher_detail, "method 'onViewClicked'");
    jumpTeacherDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zynlRb = null;
    target.zynlTv = null;
    target.fwtdRb = null;
    target.fwtdTv = null;
    target.jxxgRb = null;
    target.jxxgTv = null;
    target.mIconIv = null;
    target.mPjView = null;
    target.pcStartv = null;
    target.recyclerView = null;
    target.mTNameTv = null;
    target.mAddressTv = null;
    target.mPfTv = null;
    target.mJlTv = null;
    target.mJgNameTv = null;
    target.mInputEt = null;
    target.mshowTv = null;
    target.mLabelView = null;
    target.mToolbar = null;

    // Each listener holds the activity, so removing the listeners stops these views from keeping
    // the activity reachable after unbind.
    otherLabelsView.setOnClickListener(null);
    otherLabelsView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    jumpTeacherDetailView.setOnClickListener(null);
    jumpTeacherDetailView = null;
  }
}
