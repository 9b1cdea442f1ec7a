/*
 * Assigns every view field of OrderDetailActivity from ids under a source view. Fields declared as
 * plain View are looked up with findRequiredView, and the rest with findRequiredViewAsType, which
 * also checks the class. A missing id or a wrong class throws IllegalStateException during
 * construction, naming the field from the description string. unbind sets each of those fields and
 * the stored target to null, and only one unbind is allowed.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.business.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it also marks whether unbind has already run.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the activity's whole decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so the layout used as source must contain all of these ids, or
   * construction stops at the first one missing.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mYzfView, mDzfView, mTklyView, mQrView, mSkewmView, mZhezhaoView and mSqtksjView are bound
    // without a type check, so any view class found under those ids is accepted.
    target.mYzfView = Utils.findRequiredView(source, R.id.yzf_container, "field 'mYzfView'");
    target.mDzfView = Utils.findRequiredView(source, R.id.dzf_container, "field 'mDzfView'");
    // mDzfRootView needs a LinearLayout, unlike the untyped container fields around it.
    target.mDzfRootView = Utils.findRequiredViewAsType(source, R.id.dzfa_container, "field 'mDzfRootView'", LinearLayout.class);
    target.mTklyView = Utils.findRequiredView(source, R.id.tuikuan_con, "field 'mTklyView'");
    target.mDdbhTv = Utils.findRequiredViewAsType(source, R.id.ddbh, "field 'mDdbhTv'", TextView.class);
    target.mDdsjTv = Utils.findRequiredViewAsType(source, R.id.ddscsj, "field 'mDdsjTv'", TextView.class);
    target.mJgmcTv = Utils.findRequiredViewAsType(source, R.id.kcmc, "field 'mJgmcTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.yzf_state, "field 'mStateTv'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'mCover'", ImageView.class);
    // mPlayIb is checked only as ImageView, so an ImageButton in the layout also passes, since
    // ImageButton extends ImageView.
    target.mPlayIb = Utils.findRequiredViewAsType(source, R.id.id_play_btn, "field 'mPlayIb'", ImageView.class);
    target.mKcmcTv = Utils.findRequiredViewAsType(source, R.id.cource_name, "field 'mKcmcTv'", TextView.class);
    // These two lookups require the SuperTextView class; a plain TextView under these ids would
    // throw.
    target.mKclxTv = Utils.findRequiredViewAsType(source, R.id.kclx, "field 'mKclxTv'", SuperTextView.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategoryTv'", SuperTextView.class);
    target.mKsTv = Utils.findRequiredViewAsType(source, R.id.ks, "field 'mKsTv'", TextView.class);
    target.mDzTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'mDzTv'", TextView.class);
    target.mTklyTv = Utils.findRequiredViewAsType(source, R.id.tkly, "field 'mTklyTv'", TextView.class);
    target.mNameAgeSexTv = Utils.findRequiredViewAsType(source, R.id.xm_kajs, "field 'mNameAgeSexTv'", TextView.class);
    target.mKcsjTv = Utils.findRequiredViewAsType(source, R.id.kcsj_ytia, "field 'mKcsjTv'", TextView.class);
    target.mYxzkTv = Utils.findRequiredViewAsType(source, R.id.yxzjka, "field 'mYxzkTv'", TextView.class);
    target.mYxzk1Tv = Utils.findRequiredViewAsType(source, R.id.sopaasd, "field 'mYxzk1Tv'", TextView.class);
    target.mSjzfTv = Utils.findRequiredViewAsType(source, R.id.sjzflks, "field 'mSjzfTv'", TextView.class);
    target.mZjTv = Utils.findRequiredViewAsType(source, R.id.text_total_price, "field 'mZjTv'", TextView.class);
    target.mYxdsTv = Utils.findRequiredViewAsType(source, R.id.text_ljyh_price_aoijs, "field 'mYxdsTv'", TextView.class);
    target.mQxddTv = Utils.findRequiredViewAsType(source, R.id.qxdd_layo, "field 'mQxddTv'", TextView.class);
    target.mMszfTv = Utils.findRequiredViewAsType(source, R.id.item_mycource_qzf, "field 'mMszfTv'", TextView.class);
    target.mConfirmCourseTv = Utils.findRequiredViewAsType(source, R.id.comfirm_course, "field 'mConfirmCourseTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.show_tile, "field 'mTitleTv'", TextView.class);
    target.mConfirmTimeTv = Utils.findRequiredViewAsType(source, R.id.confirm_time, "field 'mConfirmTimeTv'", TextView.class);
    target.mQrView = Utils.findRequiredView(source, R.id.confirm_view, "field 'mQrView'");
    target.mSkewmView = Utils.findRequiredView(source, R.id.sk_container, "field 'mSkewmView'");
    target.mCodeIm = Utils.findRequiredViewAsType(source, R.id.scam_code, "field 'mCodeIm'", ImageView.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.sk_code, "field 'mCodeTv'", TextView.class);
    // mRefreshIb is the only field that requires ImageButton.
    target.mRefreshIb = Utils.findRequiredViewAsType(source, R.id.refresh_sar, "field 'mRefreshIb'", ImageButton.class);
    target.mZhezhaoView = Utils.findRequiredView(source, R.id.covd_imv, "field 'mZhezhaoView'");
    target.mSqtksjView = Utils.findRequiredView(source, R.id.sqtksj_con, "field 'mSqtksjView'");
    target.mSqtkshTv = Utils.findRequiredViewAsType(source, R.id.sqtksj, "field 'mSqtkshTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_detail, "field 'mTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, one for one, so the activity holds no views
    // after unbinding.
    target.mToolbar = null;
    target.mYzfView = null;
    target.mDzfView = null;
    target.mDzfRootView = null;
    target.mTklyView = null;
    target.mDdbhTv = null;
    target.mDdsjTv = null;
    target.mJgmcTv = null;
    target.mStateTv = null;
    target.mCover = null;
    target.mPlayIb = null;
    target.mKcmcTv = null;
    target.mKclxTv = null;
    target.mCategoryTv = null;
    target.mKsTv = null;
    target.mDzTv = null;
    target.mTklyTv = null;
    target.mNameAgeSexTv = null;
    target.mKcsjTv = null;
    target.mYxzkTv = null;
    target.mYxzk1Tv = null;
    target.mSjzfTv = null;
    target.mZjTv = null;
    target.mYxdsTv = null;
    target.mQxddTv = null;
    target.mMszfTv = null;
    target.mConfirmCourseTv = null;
    target.mTitleTv = null;
    target.mConfirmTimeTv = null;
    target.mQrView = null;
    target.mSkewmView = null;
    target.mCodeIm = null;
    target.mCodeTv = null;
    target.mRefreshIb = null;
    target.mZhezhaoView = null;
    target.mSqtksjView = null;
    target.mSqtkshTv = null;
    target.mTipTv = null;
  }
}
