/*
 * Binds the comment-detail screen's views to fields of a CommentCourseDetailActivity and sends
 * clicks on the complain button and the jump_coursedetail layout to its onViewClicked(View)
 * method. Every lookup is required: a missing id or a view of the wrong class throws an
 * IllegalStateException while the binding is built. The two clickable views are also held in
 * private fields so that unbind() can detach their listeners after clearing the activity's fields;
 * unbind() throws if called a second time.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.business.R;
import com.evdafen.common.widget.GridImageView;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ReadMoreTextView;
import com.evdafen.widget.RoundImageView;
import com.evdafen.widget.ratinbar.XLHRatingBar;

public class CommentCourseDetailActivity_ViewBinding implements Unbinder {
  private CommentCourseDetailActivity target;

  /**
   * Raw reference to the complain view, kept so unbind() can remove its click listener
   * independently of target.mComplainIb.
   */
  private View complainView;

  private View jumpCoursedetailView;

  /**
   * Uses the window's decor view as the search root, which requires the activity's content view to
   * be set first.
   */
  public CommentCourseDetailActivity_ViewBinding(CommentCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentCourseDetailActivity_ViewBinding(final CommentCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The delete button is only stored; no click listener is attached to it in this class.
    target.mDeleteIb = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDeleteIb'", ImageButton.class);
    // Looked up as a plain View first because the same reference is needed for the listener, then
    // castView checks it is an ImageButton before it is assigned.
    view = Utils.findRequiredView(source, R.id.complain, "field 'mComplainIb' and method 'onViewClicked'");
    target.mComplainIb = Utils.castView(view, R.id.complain, "field 'mComplainIb'", ImageButton.class);
    complainView = view;
    // Debounced so rapid repeated taps do not call onViewClicked several times; the method
    // distinguishes this view from jump_coursedetail by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAgencNameTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_name, "field 'mAgencNameTv'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.item_home_org_imgurl, "field 'mCoverIv'", ImageView.class);
    target.mCourseNameTv = Utils.findRequiredViewAsType(source, R.id.home_item_pjcost, "field 'mCourseNameTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.c_type, "field 'mTypeTv'", SuperTextView.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.c_labelc, "field 'mCategoryTv'", TextView.class);
    target.mGradeLv = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGradeLv'", AutoLabelView.class);
    target.mPjzsTv = Utils.findRequiredViewAsType(source, R.id.pj_count_ks, "field 'mPjzsTv'", TextView.class);
    target.mOrgPriceTv = Utils.findRequiredViewAsType(source, R.id.org_price, "field 'mOrgPriceTv'", TextView.class);
    target.mNewPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'mNewPriceTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_address, "field 'mAddressTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.home_distance, "field 'mDistanceTv'", TextView.class);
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
    target.zpTv = Utils.findRequiredViewAsType(source, R.id.xzp, "field 'zpTv'", TextView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentLin'", LinearLayout.class);
    target.mStarsLin = Utils.findRequiredViewAsType(source, R.id.aosjodsa, "field 'mStarsLin'", LinearLayout.class);
    // Same two-step lookup as the complain button, here checked against RelativeLayout, since the
    // view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.jump_coursedetail, "field 'jumpCoursedetail' and method 'onViewClicked'");
    target.jumpCoursedetail = Utils.castView(view, R.id.jump_coursedetail, "field 'jumpCoursedetail'", RelativeLayout.class);
    jumpCoursedetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no type check, so any view class in the layout is accepted for
    // no_pass_id.
    target.mNoPassView = Utils.findRequiredView(source, R.id.no_pass_id, "field 'mNoPassView'");
  }

  @Override
  public void unbind() {
    CommentCourseDetailActivity target = this.target;
    // A second call finds this.target already null and throws rather than silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the detached view tree be collected even while the activity
    // object is still referenced.
    target.mToolbar = null;
    target.mDeleteIb = null;
    target.mComplainIb = null;
    target.mAgencNameTv = null;
    target.mCoverIv = null;
    target.mCourseNameTv = null;
    target.mTypeTv = null;
    target.mCategoryTv = null;
    target.mGradeLv = null;
    target.mPjzsTv = null;
    target.mOrgPriceTv = null;
    target.mNewPriceTv = null;
    target.mAddressTv = null;
    target.mDistanceTv = null;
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
    target.zpTv = null;
    target.mCommentLin = null;
    target.mStarsLin = null;
    target.jumpCoursedetail = null;
    target.mNoPassView = null;

    // Detaching the listeners releases the anonymous classes that capture target, removing the
    // last references from these views back to the activity.
    complainView.setOnClickListener(null);
    complainView = null;
    jumpCoursedetailView.setOnClickListener(null);
    jumpCoursedetailView = null;
  }
}
