/*
 * Connects an activity's layout to its fields and click handling, in the pattern of the Butter
 * Knife binding library. The constructor looks up each required view by resource id under a root
 * view, casts it where a type is needed and stores it in a field of the target activity. It gives
 * 19 views a debouncing click listener, and each listener forwards the clicked view to the
 * activity's single onViewClicked method. Those 19 views are also kept in private fields, so
 * unbind can remove their listeners. unbind clears all of this exactly once, and a second call
 * throws.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;
import com.evdafen.common.widget.ExpendImageView;
import com.evdafen.widget.AntGridView;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ScrollableLayout;
import com.evdafen.widget.ViewIndicatorView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds the bound activity and the clickable views that need their listeners removed later; an
 * instance is usable until unbind is called, after which it is spent.
 */
public class AgencyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and cleared; null here means unbind has already run, which is
   * what the guard in unbind checks.
   */
  private AgencyDetailActivity target;

  /**
   * Each of the 19 fields from here down keeps one view that got a click listener, so unbind can
   * detach it even though the activity's own field is nulled first, or for the ten views that have
   * no activity field at all.
   */
  private View mAgencyDetailSpView;

  private View mAgencyDetailZpView;

  private View mAllComentView;

  private View mOrgDetailZyxmView;

  private View mOrgDetailMoreView;

  private View mFavoriteView;

  private View mShareView;

  private View mOrgDetailCallView;

  private View mChatOnlineView;

  private View mAgendsStkcAllView;

  private View mZskcAllView;

  private View mTeachersAllView;

  private View mOrgDetailCommentView;

  private View mCallIaView;

  private View mCjwdCkqbView;

  private View mRmplCkqbView;

  private View mAgencyLocationView;

  private View mScrollTopView;

  private View mQuanbukcView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; it must
   * run after the content view is set, or the required lookups below fail.
   */
  public AgencyDetailActivity_ViewBinding(AgencyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup and listener registration in one pass; the first missing id or wrong
   * view type throws and leaves the remaining activity fields unset.
   */
  public AgencyDetailActivity_ViewBinding(final AgencyDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup with a checked cast; the quoted description is
    // used only in the exception message when the view is absent or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBannerView'", MZBannerView.class);
    // Views that both fill a field and receive clicks are first fetched untyped, so the same
    // reference can be cast for the field and kept raw for listener cleanup.
    View view = Utils.findRequiredView(source, R.id.agency_detail_sp, "field 'mSpTv' and method 'onViewClicked'");
    // castView throws if the found view is not a SuperTextView, naming the id and the description,
    // instead of failing later with a bare ClassCastException.
    target.mSpTv = Utils.castView(view, R.id.agency_detail_sp, "field 'mSpTv'", SuperTextView.class);
    // Keeping this reference lets unbind detach the listener without going through the activity
    // field.
    mAgencyDetailSpView = view;
    // The debouncing listener ignores a repeat click that arrives before the last accepted click
    // has been reset, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this class calls the same handler with the clicked view, so the
        // activity has to tell the source apart itself, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agency_detail_zp, "field 'mZpTv' and method 'onViewClicked'");
    target.mZpTv = Utils.castView(view, R.id.agency_detail_zp, "field 'mZpTv'", SuperTextView.class);
    mAgencyDetailZpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mJgmcTv = Utils.findRequiredViewAsType(source, R.id.org_detail_name, "field 'mJgmcTv'", TextView.class);
    target.mPJzsTv = Utils.findRequiredViewAsType(source, R.id.org_detail_pjs, "field 'mPJzsTv'", TextView.class);
    target.mRjxfTv = Utils.findRequiredViewAsType(source, R.id.org_detail_xf, "field 'mRjxfTv'", TextView.class);
    // The comment-list view is stored untyped because the activity field is a plain View, so no
    // cast step is needed.
    view = Utils.findRequiredView(source, R.id.all_coment, "field 'mPjView' and method 'onViewClicked'");
    target.mPjView = view;
    mAllComentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views bound with findRequiredView and no type are used only as View, such as the empty
    // placeholder shown when there are no ratings.
    target.mZwpjView = Utils.findRequiredView(source, R.id.nopj, "field 'mZwpjView'");
    target.mPfLv = Utils.findRequiredViewAsType(source, R.id.detail_pf, "field 'mPfLv'", AutoLabelView.class);
    target.mZlpfTv = Utils.findRequiredViewAsType(source, R.id.org_detail_zlpj, "field 'mZlpfTv'", TextView.class);
    target.mHjpfTv = Utils.findRequiredViewAsType(source, R.id.org_detail_hj, "field 'mHjpfTv'", TextView.class);
    target.mFupfTv = Utils.findRequiredViewAsType(source, R.id.org_detail_fw, "field 'mFupfTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.org_detail_address, "field 'mAddressTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.org_detail_jl, "field 'mDistanceTv'", TextView.class);
    target.mJgjjTv = Utils.findRequiredViewAsType(source, R.id.org_detail_jgjj, "field 'mJgjjTv'", TextView.class);
    // This text view is both displayed data and a click target, so it follows the same find, cast,
    // keep, listen sequence as the other clickable fields.
    view = Utils.findRequiredView(source, R.id.org_detail_zyxm, "field 'mZyxmTv' and method 'onViewClicked'");
    target.mZyxmTv = Utils.castView(view, R.id.org_detail_zyxm, "field 'mZyxmTv'", TextView.class);
    mOrgDetailZyxmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mYysjTv = Utils.findRequiredViewAsType(source, R.id.org_detail_yysj, "field 'mYysjTv'", TextView.class);
    target.mSjmjTv = Utils.findRequiredViewAsType(source, R.id.org_detail_sjmj, "field 'mSjmjTv'", TextView.class);
    target.mJssmTv = Utils.findRequiredViewAsType(source, R.id.org_detail_jssm, "field 'mJssmTv'", TextView.class);
    target.mJstsTv = Utils.findRequiredViewAsType(source, R.id.org_detail_szts, "field 'mJstsTv'", TextView.class);
    target.mJsjsLin = Utils.findRequiredViewAsType(source, R.id.lin_jsjscon, "field 'mJsjsLin'", LinearLayout.class);
    target.mStkcCont = Utils.findRequiredViewAsType(source, R.id.org_detail_stkc_cont, "field 'mStkcCont'", RelativeLayout.class);
    target.mZskcCont = Utils.findRequiredViewAsType(source, R.id.org_detail_zskc_cont, "field 'mZskcCont'", RelativeLayout.class);
    target.mLabelsGridView = Utils.findRequiredViewAsType(source, R.id.tag_gradview, "field 'mLabelsGridView'", AntGridView.class);
    target.mContentLn = Utils.findRequiredViewAsType(source, R.id.org_detail_bottom_con, "field 'mContentLn'", LinearLayout.class);
    target.mScrolllayout = Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrolllayout'", ScrollableLayout.class);
    target.mScor = Utils.findRequiredViewAsType(source, R.id.org_detail_scro, "field 'mScor'", NestedScrollView.class);
    target.mIsChain = Utils.findRequiredViewAsType(source, R.id.agency_detail_ischain, "field 'mIsChain'", TextView.class);
    // Section containers fetched as plain View are not cast; a layout change to any view class
    // still binds, but the id must still exist.
    target.mSzjsView = Utils.findRequiredView(source, R.id.org_detail_szjs, "field 'mSzjsView'");
    target.mCjwdCon = Utils.findRequiredViewAsType(source, R.id.cjwd_root, "field 'mCjwdCon'", LinearLayout.class);
    target.mCjwdView = Utils.findRequiredView(source, R.id.org_detail_cjwd, "field 'mCjwdView'");
    target.mRmpjView = Utils.findRequiredView(source, R.id.org_detail_fmpj, "field 'mRmpjView'");
    target.mViewIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_indicator_view, "field 'mViewIndicatorView'", ViewIndicatorView.class);
    target.mMorePjTv = Utils.findRequiredViewAsType(source, R.id.gdpj_as, "field 'mMorePjTv'", TextView.class);
    target.mKcView = Utils.findRequiredView(source, R.id.org_detail_stkc, "field 'mKcView'");
    target.mJgpjCon = Utils.findRequiredViewAsType(source, R.id.org_detail_jgpj, "field 'mJgpjCon'", LinearLayout.class);
    target.mKskcLv = Utils.findRequiredViewAsType(source, R.id.org_detail_kskc, "field 'mKskcLv'", AutoLabelView.class);
    target.mZskcLv = Utils.findRequiredViewAsType(source, R.id.org_detail_zskc, "field 'mZskcLv'", AutoLabelView.class);
    target.mJgjsView = Utils.findRequiredView(source, R.id.org_detail_jgjs, "field 'mJgjsView'");
    // The three image buttons bound here and below are each cast to ImageButton, so replacing them
    // in the layout with another widget type makes binding throw.
    view = Utils.findRequiredView(source, R.id.org_detail_more, "field 'mMoreIb' and method 'onViewClicked'");
    target.mMoreIb = Utils.castView(view, R.id.org_detail_more, "field 'mMoreIb'", ImageButton.class);
    mOrgDetailMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite, "field 'mFavoriteIb' and method 'onViewClicked'");
    target.mFavoriteIb = Utils.castView(view, R.id.favorite, "field 'mFavoriteIb'", ImageButton.class);
    mFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShareIb' and method 'onViewClicked'");
    target.mShareIb = Utils.castView(view, R.id.share, "field 'mShareIb'", ImageButton.class);
    mShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These text and layout lookups fill display fields only; they get no listener and so have no
    // private field to clear.
    target.mExpandImagesTv = Utils.findRequiredViewAsType(source, R.id.more_webview, "field 'mExpandImagesTv'", TextView.class);
    target.mShxqTv = Utils.findRequiredViewAsType(source, R.id.title_webview, "field 'mShxqTv'", TextView.class);
    target.mNoFeaView = Utils.findRequiredView(source, R.id.no_label, "field 'mNoFeaView'");
    target.mPpjsLn = Utils.findRequiredViewAsType(source, R.id.lin_ppjs, "field 'mPpjsLn'", LinearLayout.class);
    target.mAgencyDetailImgLn = Utils.findRequiredViewAsType(source, R.id.org_detail_content_img, "field 'mAgencyDetailImgLn'", ExpendImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.ciurce_detail_showcontent, "field 'mContentTv'", TextView.class);
    target.mPpjsView = Utils.findRequiredView(source, R.id.org_detail_ppjs, "field 'mPpjsView'");
    target.mJgjjView = Utils.findRequiredViewAsType(source, R.id.jgjj_con, "field 'mJgjjView'", LinearLayout.class);
    target.mSztsView = Utils.findRequiredViewAsType(source, R.id.szts_con, "field 'mSztsView'", LinearLayout.class);
    // The call view is bound untyped but still receives clicks, so it appears in both the activity
    // fields and the private cleanup fields.
    view = Utils.findRequiredView(source, R.id.org_detail_call, "field 'mCallView' and method 'onViewClicked'");
    target.mCallView = view;
    mOrgDetailCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The arrow view is only looked up, not made clickable, so it is cleared in unbind with the
    // activity fields alone.
    target.mArrowView = Utils.findRequiredView(source, R.id.saiod, "field 'mArrowView'");
    view = Utils.findRequiredView(source, R.id.chat_online, "field 'mChatView' and method 'onViewClicked'");
    target.mChatView = view;
    mChatOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A second MZBannerView, separate from mBannerView; both are found by distinct ids and cleared
    // independently.
    target.mLiveBannerView = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'mLiveBannerView'", MZBannerView.class);
    target.mLiveView = Utils.findRequiredView(source, R.id.org_detail_live, "field 'mLiveView'");
    target.mNoLiveView = Utils.findRequiredView(source, R.id.no_zhibo, "field 'mNoLiveView'");
    // The recycler view is cast to XRecyclerView, so the layout must use that class for this id.
    target.mOrgListRecyclerView = Utils.findRequiredViewAsType(source, R.id.qtrhkl_recyclerview, "field 'mOrgListRecyclerView'", XRecyclerView.class);
    // From here to the end, each view is bound for clicks only: the description names just the
    // method, no activity field is set, and the private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.agends_stkc_all, "method 'onViewClicked'");
    mAgendsStkcAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Uses the same pattern as the view above; removing one of these ids from the layout makes the
    // constructor throw rather than skip the listener.
    view = Utils.findRequiredView(source, R.id.zskc_all, "method 'onViewClicked'");
    mZskcAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.teachers_all, "method 'onViewClicked'");
    mTeachersAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_detail_comment, "method 'onViewClicked'");
    mOrgDetailCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_ia, "method 'onViewClicked'");
    mCallIaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cjwd_ckqb, "method 'onViewClicked'");
    mCjwdCkqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rmpl_ckqb, "method 'onViewClicked'");
    mRmplCkqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agency_location, "method 'onViewClicked'");
    mAgencyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The scroll-to-top view sends its click to the same shared handler as the rest and does no
    // scrolling here.
    view = Utils.findRequiredView(source, R.id.scroll_top, "method 'onViewClicked'");
    mScrollTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last of the 19 click registrations; the set here must match the cleanup list in
    // unbind, or a listener would be left attached.
    view = Utils.findRequiredView(source, R.id.quanbukc, "method 'onViewClicked'");
    mQuanbukcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the activity's view fields, then detaches every listener
   * and drops the kept references, so the views and the activity can be released.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the instance field can be cleared before the rest of the work runs.
    AgencyDetailActivity target = this.target;
    // A second call finds target null and throws, so an unbinder must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the instance field first marks the binding as spent, even if a later step were to
    // throw.
    this.target = null;

    // Every activity field the constructor set is nulled, so code that runs after unbind sees null
    // instead of a detached view.
    target.mToolbar = null;
    target.mBannerView = null;
    target.mSpTv = null;
    target.mZpTv = null;
    target.mJgmcTv = null;
    target.mPJzsTv = null;
    target.mRjxfTv = null;
    target.mPjView = null;
    target.mZwpjView = null;
    target.mPfLv = null;
    target.mZlpfTv = null;
    target.mHjpfTv = null;
    target.mFupfTv = null;
    target.mAddressTv = null;
    target.mDistanceTv = null;
    target.mJgjjTv = null;
    target.mZyxmTv = null;
    target.mYysjTv = null;
    target.mSjmjTv = null;
    target.mJssmTv = null;
    target.mJstsTv = null;
    target.mJsjsLin = null;
    target.mStkcCont = null;
    target.mZskcCont = null;
    target.mLabelsGridView = null;
    target.mContentLn = null;
    target.mScrolllayout = null;
    target.mScor = null;
    target.mIsChain = null;
    target.mSzjsView = null;
    target.mCjwdCon = null;
    target.mCjwdView = null;
    target.mRmpjView = null;
    target.mViewIndicatorView = null;
    target.mMorePjTv = null;
    target.mKcView = null;
    target.mJgpjCon = null;
    target.mKskcLv = null;
    target.mZskcLv = null;
    target.mJgjsView = null;
    target.mMoreIb = null;
    target.mFavoriteIb = null;
    target.mShareIb = null;
    target.mExpandImagesTv = null;
    target.mShxqTv = null;
    target.mNoFeaView = null;
    target.mPpjsLn = null;
    target.mAgencyDetailImgLn = null;
    target.mContentTv = null;
    target.mPpjsView = null;
    target.mJgjjView = null;
    target.mSztsView = null;
    target.mCallView = null;
    target.mArrowView = null;
    target.mChatView = null;
    target.mLiveBannerView = null;
    target.mLiveView = null;
    target.mNoLiveView = null;
    target.mOrgListRecyclerView = null;

    // Detaching with a null listener stops further clicks from reaching the activity; the private
    // fields are needed here because the activity fields were already cleared above.
    mAgencyDetailSpView.setOnClickListener(null);
    mAgencyDetailSpView = null;
    mAgencyDetailZpView.setOnClickListener(null);
    mAgencyDetailZpView = null;
    mAllComentView.setOnClickListener(null);
    mAllComentView = null;
    mOrgDetailZyxmView.setOnClickListener(null);
    mOrgDetailZyxmView = null;
    mOrgDetailMoreView.setOnClickListener(null);
    mOrgDetailMoreView = null;
    mFavoriteView.setOnClickListener(null);
    mFavoriteView = null;
    mShareView.setOnClickListener(null);
    mShareView = null;
    mOrgDetailCallView.setOnClickListener(null);
    mOrgDetailCallView = null;
    mChatOnlineView.setOnClickListener(null);
    mChatOnlineView = null;
    mAgendsStkcAllView.setOnClickListener(null);
    mAgendsStkcAllView = null;
    mZskcAllView.setOnClickListener(null);
    mZskcAllView = null;
    mTeachersAllView.setOnClickListener(null);
    mTeachersAllView = null;
    mOrgDetailCommentView.setOnClickListener(null);
    mOrgDetailCommentView = null;
    mCallIaView.setOnClickListener(null);
    mCallIaView = null;
    mCjwdCkqbView.setOnClickListener(null);
    mCjwdCkqbView = null;
    mRmplCkqbView.setOnClickListener(null);
    mRmplCkqbView = null;
    mAgencyLocationView.setOnClickListener(null);
    mAgencyLocationView = null;
    mScrollTopView.setOnClickListener(null);
    mScrollTopView = null;
    // The last detach mirrors the last registration in the constructor; with all references gone,
    // the instance holds nothing and cannot be bound again.
    mQuanbukcView.setOnClickListener(null);
    mQuanbukcView = null;
  }
}
