/*
 * Looks up every view the course detail screen uses under one root view and stores each in a field
 * of the given CourseDetailActivity. It also sends clicks on thirteen views to that activity's
 * single onViewClicked handler. Each of those click targets is also kept in a private field here,
 * so that unbind can later detach its listener. Because every lookup is required, construction
 * must follow the activity's layout inflation. unbind reverses the work, clearing both the
 * activity's fields and the listeners, and may run only once per instance.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;
import com.evdafen.common.widget.ExpendImageView;
import com.evdafen.common.widget.ExpendItemView;
import com.evdafen.widget.AntGridView;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ScrollableLayout;
import com.evdafen.widget.ViewIndicatorView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private CourseDetailActivity target;

  /**
   * The thirteen view fields below exist only so that unbind can call setOnClickListener(null) on
   * each click target. Where the activity also has a field for the same view, that field is
   * cleared separately.
   */
  private View viewOrgDetailMore;

  private View viewJoinedXkd;

  private View viewBuyNow;

  private View viewAllComment;

  private View viewFavorite;

  private View viewShare;

  private View viewCommentCourse;

  private View viewChatOnline;

  private View viewOrgDetailCall;

  private View viewCallPhone;

  private View viewAgencyLocation;

  private View viewRmplCkqb;

  private View viewCjwdCkqb;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window. setContentView must already have run, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view the caller supplies. No lookup depends on another, but every id
   * must be present under source.
   */
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    // Reused for each click target in turn. Each found view is assigned to the activity field
    // (when there is one) and to its private unbind field before its listener is attached.
    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view
    // has the wrong type. The quoted description string is what appears in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.aoos, "field 'mCategoryTv'", SuperTextView.class);
    target.mPjLv = Utils.findRequiredViewAsType(source, R.id.detail_pf, "field 'mPjLv'", AutoLabelView.class);
    target.orgDetailXf = Utils.findRequiredViewAsType(source, R.id.org_detail_xf, "field 'orgDetailXf'", TextView.class);
    target.mOrgTv = Utils.findRequiredViewAsType(source, R.id.kcxq_pa, "field 'mOrgTv'", TextView.class);
    target.viewIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_indicator_view, "field 'viewIndicatorView'", ViewIndicatorView.class);
    target.mStkcLin = Utils.findRequiredViewAsType(source, R.id.cource_detail_stnr_con, "field 'mStkcLin'", LinearLayout.class);
    // For a view that is both a field and a click target, the raw View is fetched first. castView
    // then checks that it is an ImageButton. The same raw View is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.org_detail_more, "field 'mMoreIb' and method 'onViewClicked'");
    target.mMoreIb = Utils.castView(view, R.id.org_detail_more, "field 'mMoreIb'", ImageButton.class);
    viewOrgDetailMore = view;
    // DebouncingOnClickListener ignores taps that come right after one it has just passed on. This
    // way a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same method. The activity must tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mContentTv'", TextView.class);
    target.mExpandImagesTv = Utils.findRequiredViewAsType(source, R.id.more_webview, "field 'mExpandImagesTv'", TextView.class);
    // Bound as a plain View with no type check, so any widget carrying this id is accepted.
    target.mCjwdView = Utils.findRequiredView(source, R.id.org_detail_fmpj, "field 'mCjwdView'");
    target.mCjwdCon = Utils.findRequiredViewAsType(source, R.id.cjwd_root, "field 'mCjwdCon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.joined_xkd, "field 'mJrxkdView' and method 'onViewClicked'");
    // The same object as viewJoinedXkd. unbind nulls the activity field and clears the listener
    // through the private field as two separate steps.
    target.mJrxkdView = view;
    viewJoinedXkd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cource_detail_bugnow, "field 'mMsbmView' and method 'onViewClicked'");
    target.mMsbmView = view;
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRmpjView = Utils.findRequiredView(source, R.id.nopj, "field 'mRmpjView'");
    view = Utils.findRequiredView(source, R.id.all_coment, "field 'mGejcpj' and method 'onViewClicked'");
    target.mCommentSectionView = view;
    viewAllComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mJgpjCon = Utils.findRequiredViewAsType(source, R.id.org_detail_jgpj, "field 'mJgpjCon'", LinearLayout.class);
    target.mGradView = Utils.findRequiredViewAsType(source, R.id.tag_gradview, "field 'mGradView'", AntGridView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mCourNameTv = Utils.findRequiredViewAsType(source, R.id.cource_detail_aooks, "field 'mCouNameTv'", TextView.class);
    target.mPltsTv = Utils.findRequiredViewAsType(source, R.id.org_detail_pjs, "field 'mPltsTv'", TextView.class);
    target.mZlTv = Utils.findRequiredViewAsType(source, R.id.org_detail_zlpj, "field 'mZlTv'", TextView.class);
    target.mHjpTv = Utils.findRequiredViewAsType(source, R.id.org_detail_hj, "field 'mHjpTv'", TextView.class);
    target.mFwpfTv = Utils.findRequiredViewAsType(source, R.id.org_detail_fw, "field 'mFwpfTv'", TextView.class);
    target.mXjTv = Utils.findRequiredViewAsType(source, R.id.cource_detail_xij, "field 'mXjTv'", TextView.class);
    target.mTypeTitleTv = Utils.findRequiredViewAsType(source, R.id.title_sk, "field 'mTypeTitleTv'", TextView.class);
    target.mAddresTv = Utils.findRequiredViewAsType(source, R.id.cource_detail_address, "field 'mAddresTv'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.li_distance, "field 'mDistance'", TextView.class);
    target.mSzjsView = Utils.findRequiredView(source, R.id.org_detail_szjs, "field 'mSzjsView'");
    target.mSjjsView = Utils.findRequiredView(source, R.id.org_detail_jgjs, "field 'mSjjsView'");
    target.mKctcTv = Utils.findRequiredViewAsType(source, R.id.kctc, "field 'mKctcTv'", TextView.class);
    target.mTeacherLin = Utils.findRequiredViewAsType(source, R.id.lin_jsjscon, "field 'mTeacherLin'", LinearLayout.class);
    target.mCurPriceTv = Utils.findRequiredViewAsType(source, R.id.cource_detail_xj, "field 'mCurPriceTv'", TextView.class);
    target.mOrgPriceTv = Utils.findRequiredViewAsType(source, R.id.cource_detail_yj, "field 'mOrgPriceTv'", TextView.class);
    target.mPfTv = Utils.findRequiredViewAsType(source, R.id.org_detail_dd, "field 'mPfTv'", TextView.class);
    // Three ExpendItemView fields come from three distinct ids. A layout that drops any of them
    // makes binding fail before the activity gets its views.
    target.mExpendView = Utils.findRequiredViewAsType(source, R.id.cour_detail_ex, "field 'mExpendView'", ExpendItemView.class);
    target.mGmxzView = Utils.findRequiredViewAsType(source, R.id.cour_detail_dd, "field 'mGmxzView'", ExpendItemView.class);
    target.mKcjsItem = Utils.findRequiredViewAsType(source, R.id.cour_detail_kcjs, "field 'mKcjsItem'", ExpendItemView.class);
    target.mScrolllayout = Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrolllayout'", ScrollableLayout.class);
    target.mScor = Utils.findRequiredViewAsType(source, R.id.org_detail_scro, "field 'mScor'", ScrollView.class);
    target.mKcView = Utils.findRequiredView(source, R.id.kcnr, "field 'mKcView'");
    target.mKcjsView = Utils.findRequiredView(source, R.id.cour_detail_kcjaaas, "field 'mKcjsView'");
    view = Utils.findRequiredView(source, R.id.favorite, "field 'mFavoriteIb' and method 'onViewClicked'");
    target.mFavoriteIb = Utils.castView(view, R.id.favorite, "field 'mFavoriteIb'", ImageButton.class);
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShareIb' and method 'onViewClicked'");
    target.mShareIb = Utils.castView(view, R.id.share, "field 'mShareIb'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mCardRecyclerView is a plain RecyclerView, while mOrgListRecyclerView below must be an
    // XRecyclerView. A layout change must keep each id's widget type.
    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCardRecyclerView'", RecyclerView.class);
    target.mExpendImageView = Utils.findRequiredViewAsType(source, R.id.org_detail_content_img, "field 'mExpendImageView'", ExpendImageView.class);
    target.mYysjTv = Utils.findRequiredViewAsType(source, R.id.org_detail_yysj, "field 'mYysjTv'", TextView.class);
    target.mSjmjTv = Utils.findRequiredViewAsType(source, R.id.org_detail_sjmj, "field 'mSjmjTv'", TextView.class);
    target.mJssmTv = Utils.findRequiredViewAsType(source, R.id.org_detail_jssm, "field 'mJssmTv'", TextView.class);
    target.mSztsTv = Utils.findRequiredViewAsType(source, R.id.org_detail_szts, "field 'mSztsTv'", TextView.class);
    target.mSztsView = Utils.findRequiredView(source, R.id.szts, "field 'mSztsView'");
    target.commentTotalTv = Utils.findRequiredViewAsType(source, R.id.gdpj_as, "field 'commentTotalTv'", TextView.class);
    target.mYxjTv = Utils.findRequiredViewAsType(source, R.id.yxjg_price, "field 'mYxjTv'", TextView.class);
    target.mKcmeTv = Utils.findRequiredViewAsType(source, R.id.course_mad, "field 'mKcmeTv'", SuperTextView.class);
    target.mOrgListRecyclerView = Utils.findRequiredViewAsType(source, R.id.qtrhkl_recyclerview, "field 'mOrgListRecyclerView'", XRecyclerView.class);
    // From here on, the click targets have no activity field. The private field is their only
    // reference, and the description string names just the method.
    view = Utils.findRequiredView(source, R.id.comment_course, "method 'onViewClicked'");
    viewCommentCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_online, "method 'onViewClicked'");
    viewChatOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_detail_call, "method 'onViewClicked'");
    viewOrgDetailCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callphone, "method 'onViewClicked'");
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agency_location, "method 'onViewClicked'");
    viewAgencyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rmpl_ckqb, "method 'onViewClicked'");
    viewRmplCkqb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cjwd_ckqb, "method 'onViewClicked'");
    viewCjwdCkqb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no view references after
    // unbinding. A new binding would have to be created to use these fields again.
    target.mToolbar = null;
    target.mCategoryTv = null;
    target.mPjLv = null;
    target.orgDetailXf = null;
    target.mOrgTv = null;
    target.viewIndicatorView = null;
    target.mStkcLin = null;
    target.mMoreIb = null;
    target.mContentTv = null;
    target.mExpandImagesTv = null;
    target.mCjwdView = null;
    target.mCjwdCon = null;
    target.mJrxkdView = null;
    target.mMsbmView = null;
    target.mRmpjView = null;
    target.mCommentSectionView = null;
    target.mJgpjCon = null;
    target.mGradView = null;
    target.mNameTv = null;
    target.mCourNameTv = null;
    target.mPltsTv = null;
    target.mZlTv = null;
    target.mHjpTv = null;
    target.mFwpfTv = null;
    target.mXjTv = null;
    target.mTypeTitleTv = null;
    target.mAddresTv = null;
    target.mDistance = null;
    target.mSzjsView = null;
    target.mSjjsView = null;
    target.mKctcTv = null;
    target.mTeacherLin = null;
    target.mCurPriceTv = null;
    target.mOrgPriceTv = null;
    target.mPfTv = null;
    target.mExpendView = null;
    target.mGmxzView = null;
    target.mKcjsItem = null;
    target.mScrolllayout = null;
    target.mScor = null;
    target.mKcView = null;
    target.mKcjsView = null;
    target.mFavoriteIb = null;
    target.mShareIb = null;
    target.mCardRecyclerView = null;
    target.mExpendImageView = null;
    target.mYysjTv = null;
    target.mSjmjTv = null;
    target.mJssmTv = null;
    target.mSztsTv = null;
    target.mSztsView = null;
    target.commentTotalTv = null;
    target.mYxjTv = null;
    target.mKcmeTv = null;
    target.mOrgListRecyclerView = null;

    // Each anonymous listener captures the activity, so a view left with its listener would still
    // reach it. Every listener is removed before its reference here is dropped.
    viewOrgDetailMore.setOnClickListener(null);
    viewOrgDetailMore = null;
    viewJoinedXkd.setOnClickListener(null);
    viewJoinedXkd = null;
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewAllComment.setOnClickListener(null);
    viewAllComment = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCommentCourse.setOnClickListener(null);
    viewCommentCourse = null;
    viewChatOnline.setOnClickListener(null);
    viewChatOnline = null;
    viewOrgDetailCall.setOnClickListener(null);
    viewOrgDetailCall = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewAgencyLocation.setOnClickListener(null);
    viewAgencyLocation = null;
    viewRmplCkqb.setOnClickListener(null);
    viewRmplCkqb = null;
    viewCjwdCkqb.setOnClickListener(null);
    viewCjwdCkqb = null;
  }
}
