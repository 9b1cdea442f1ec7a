/*
 * Binds the teacher-comment detail screen's views to fields of CommentTeacherDetailActivity and
 * routes three click targets to its onViewClicked method, then undoes that on unbind. The
 * constructor does every lookup at once: a view that is missing from the layout, or has the wrong
 * type, makes ButterKnife's Utils throw. unbind nulls each bound field and detaches the three
 * listeners. It may run only once, since the nulled target is the marker that the bindings are
 * gone. Every listener is a DebouncingOnClickListener, so a quick second click on any of the three
 * is dropped until the main thread resets it.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.common.widget.GridImageView;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ReadMoreTextView;
import com.evdafen.widget.RoundImageView;
import com.evdafen.widget.ratinbar.XLHRatingBar;

/**
 * Auto-generated
 */
public class CommentTeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the target's fields; null here means the bindings were already
   * cleared.
   */
  private CommentTeacherDetailActivity target;

  /**
   * The three click views are stored because unbind must remove their listeners; the jump view has
   * no matching field on the target.
   */
  private View deleteView;
  private View complainView;
  private View jumpTeacherDetailView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the required lookups fail.
   */
  public CommentTeacherDetailActivity_ViewBinding(CommentTeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentTeacherDetailActivity_ViewBinding(final CommentTeacherDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Found as a plain View and cast separately, because the same View also needs the click
    // listener attached below.
    View view = Utils.findRequiredView(source, R.id.delete, "field 'mDeleteIb' and method 'onViewClicked'");
    target.mDeleteIb = Utils.castView(view, R.id.delete, "field 'mDeleteIb'", ImageButton.class);
    deleteView = view;
    // All three listeners call the same onViewClicked, which has to tell delete, complain and jump
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complain, "field 'mComplainIb' and method 'onViewClicked'");
    target.mComplainIb = Utils.castView(view, R.id.complain, "field 'mComplainIb'", ImageButton.class);
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.tea_icon, "field 'mCoverIv'", ImageView.class);
    target.mTeacNameTv = Utils.findRequiredViewAsType(source, R.id.t_c_name, "field 'mTeacNameTv'", TextView.class);
    target.mTeacheAgeTv = Utils.findRequiredViewAsType(source, R.id.tc_jl, "field 'mTeacheAgeTv'", TextView.class);
    target.mAgencyNameTv = Utils.findRequiredViewAsType(source, R.id.c_t_name, "field 'mAgencyNameTv'", TextView.class);
    target.mAutoLabeView = Utils.findRequiredViewAsType(source, R.id.auto_pj, "field 'mAutoLabeView'", AutoLabelView.class);
    target.mPjzsTv = Utils.findRequiredViewAsType(source, R.id.tc_pf, "field 'mPjzsTv'", TextView.class);
    target.mStarInfoTv = Utils.findRequiredViewAsType(source, R.id.stare, "field 'mStarInfoTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.org_detail_address, "field 'mAddressTv'", TextView.class);
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.item_tx, "field 'mUserImageView'", RoundImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.item_aokjd, "field 'mUserNameTv'", TextView.class);
    target.mPjsjTv = Utils.findRequiredViewAsType(source, R.id.item_pj, "field 'mPjsjTv'", TextView.class);
    target.mKczlStar = Utils.findRequiredViewAsType(source, R.id.kczl, "field 'mKczlStar'", XLHRatingBar.class);
    target.mFwtdStar = Utils.findRequiredViewAsType(source, R.id.fwtd, "field 'mFwtdStar'", XLHRatingBar.class);
    target.mJxhjStar = Utils.findRequiredViewAsType(source, R.id.jxhj, "field 'mJxhjStar'", XLHRatingBar.class);
    target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.home_list_autolabelview, "field 'mLabelTv'", AutoLabelView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTv'", ReadMoreTextView.class);
    target.mMediaGridView = Utils.findRequiredViewAsType(source, R.id.ant_gridview, "field 'mMediaGridView'", GridImageView.class);
    target.mDianzanTv = Utils.findRequiredViewAsType(source, R.id.aopis, "field 'mDianzanTv'", TextView.class);
    target.mPlsTv = Utils.findRequiredViewAsType(source, R.id.pl_comment, "field 'mPlsTv'", TextView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentLin'", LinearLayout.class);
    target.zpTv = Utils.findRequiredViewAsType(source, R.id.xzp, "field 'zpTv'", TextView.class);
    // Bound only for clicks; no field on the target receives this view.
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
    CommentTeacherDetailActivity target = this.target;
    // A second unbind throws instead of silently passing, so callers must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDeleteIb = null;
    target.mComplainIb = null;
    target.mCoverIv = null;
    target.mTeacNameTv = null;
    target.mTeacheAgeTv = null;
    target.mAgencyNameTv = null;
    target.mAutoLabeView = null;
    target.mPjzsTv = null;
    target.mStarInfoTv = null;
    target.mAddressTv = null;
    target.mUserImageView = null;
    target.mUserNameTv = null;
    target.mPjsjTv = null;
    target.mKczlStar = null;
    target.mFwtdStar = null;
    target.mJxhjStar = null;
    target.mLabelTv = null;
    target.mContentTv = null;
    target.mMediaGridView = null;
    target.mDianzanTv = null;
    target.mPlsTv = null;
    target.mCommentLin = null;
    target.zpTv = null;

    // Removing the listeners drops the references they captured to the activity, so the views no
    // longer keep it alive.
    deleteView.setOnClickListener(null);
    deleteView = null;
    complainView.setOnClickListener(null);
    complainView = null;
    jumpTeacherDetailView.setOnClickListener(null);
    jumpTeacherDetailView = null;
  }
}
