/*
 * Wires a TeacherDetailActivity to its layout. The constructor looks up each view by resource id
 * under the source view and stores it in the matching field of the activity. It also attaches
 * click handlers to three views, and every handler forwards to the activity's onViewClicked. Those
 * three views are also kept in private fields so that unbind can detach their listeners. After
 * unbind, every bound field on the activity is null and the binding no longer holds the activity.
 * A second call to unbind throws.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ViewIndicatorView;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as already cleared, which unbind uses
   * to reject a second call.
   */
  private TeacherDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the two fields below serve
   * the same purpose for the other clickable views.
   */
  private View view7f0b0090;

  private View view7f0b05e3;

  private View view7f0b05d7;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must already
   * exist in the activity's content; call this only after the content view is set, or the required
   * lookups fail.
   */
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and throws if the id is missing, quoting the description string given
   * as the third argument; the typed lookups also throw when the found view is not of the
   * requested class.
   */
  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first found untyped so it can receive a listener
    // and, where the activity has a field for it, then be cast to that field's type.
    View view;
    target.mPjLv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_laos, "field 'mPjLv'", AutoLabelView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_tname, "field 'mNameTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_age, "field 'mAgeTv'", TextView.class);
    target.mAgeDividerView = Utils.findRequiredView(source, R.id.aoosa, "field 'mAgeDividerView'");
    target.mSexIconIv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_sex_icon, "field 'mSexIconIv'", ImageView.class);
    target.mZhpfTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_zhpf, "field 'mZhpfTv'", TextView.class);
    target.mJlTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_jl, "field 'mJlTv'", TextView.class);
    target.mQtTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_pff, "field 'mQtTv'", TextView.class);
    target.mSckcTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_sckc, "field 'mSckcTv'", TextView.class);
    target.mTdTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_td, "field 'mTdTv'", TextView.class);
    target.mSzjsTv = Utils.findRequiredViewAsType(source, R.id.teacher_detail_jsjs, "field 'mSzjsTv'", TextView.class);
    target.mHonorLin = Utils.findRequiredViewAsType(source, R.id.teacher_detail_ryzz, "field 'mHonorLin'", LinearLayout.class);
    target.mNozzView = Utils.findRequiredView(source, R.id.zwzzln, "field 'mNozzView'");
    target.mRmpjLin = Utils.findRequiredViewAsType(source, R.id.teacher_detail_jgpj, "field 'mRmpjLin'", LinearLayout.class);
    target.mPlContain = Utils.findRequiredViewAsType(source, R.id.rmpj_header, "field 'mPlContain'", LinearLayout.class);
    target.mDivView = Utils.findRequiredView(source, R.id.teacher_detail_vdiv, "field 'mDivView'");
    // The description names both the field and the click handler, so a failed lookup for this id
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.all_coment, "field 'mRelplLn' and method 'onViewClicked'");
    target.mRelplLn = Utils.castView(view, R.id.all_coment, "field 'mRelplLn'", RelativeLayout.class);
    view7f0b0090 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view through, so a
    // single handler on the activity serves all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTeacherIconIv = Utils.findRequiredViewAsType(source, R.id.tea_icon, "field 'mTeacherIconIv'", ImageView.class);
    target.mNoPjView = Utils.findRequiredView(source, R.id.no_pj, "field 'mNoPjView'");
    target.mRyzzView = Utils.findRequiredView(source, R.id.ryzz, "field 'mRyzzView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.teachers_all, "field 'teachersAll' and method 'onViewClicked'");
    target.teachersAll = Utils.castView(view, R.id.teachers_all, "field 'teachersAll'", TextView.class);
    view7f0b05e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aojos = Utils.findRequiredViewAsType(source, R.id.aojos, "field 'aojos'", TextView.class);
    target.mViewIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_indicator_view, "field 'mViewIndicatorView'", ViewIndicatorView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.teacher_detail_image_con, "field 'mImageContainer'", LinearLayout.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.teacher_detail_video_con, "field 'mVideoContainer'", LinearLayout.class);
    target.mtotalCommenmtTv = Utils.findRequiredViewAsType(source, R.id.comment_total, "field 'mtotalCommenmtTv'", TextView.class);
    target.mJsfcView = Utils.findRequiredView(source, R.id.jsfc_container, "field 'mJsfcView'");
    // This view gets a click handler but has no field on the activity, so it is only tracked here
    // for unbind and never cast.
    view = Utils.findRequiredView(source, R.id.teacher_detail_lkpj, "method 'onViewClicked'");
    view7f0b05d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the member, so the nulling below still reaches
    // the activity while a repeated call sees null and throws.
    TeacherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity drop its references to the view tree.
    target.mPjLv = null;
    target.mNameTv = null;
    target.mAgeTv = null;
    target.mAgeDividerView = null;
    target.mSexIconIv = null;
    target.mZhpfTv = null;
    target.mJlTv = null;
    target.mQtTv = null;
    target.mSckcTv = null;
    target.mTdTv = null;
    target.mSzjsTv = null;
    target.mHonorLin = null;
    target.mNozzView = null;
    target.mRmpjLin = null;
    target.mPlContain = null;
    target.mDivView = null;
    target.mRelplLn = null;
    target.mTeacherIconIv = null;
    target.mNoPjView = null;
    target.mRyzzView = null;
    target.mToolbar = null;
    target.teachersAll = null;
    target.aojos = null;
    target.mViewIndicatorView = null;
    target.mImageContainer = null;
    target.mVideoContainer = null;
    target.mtotalCommenmtTv = null;
    target.mJsfcView = null;

    // Listeners are removed because each anonymous listener captures the target activity and would
    // otherwise keep it reachable from these views.
    view7f0b0090.setOnClickListener(null);
    view7f0b0090 = null;
    view7f0b05e3.setOnClickListener(null);
    view7f0b05e3 = null;
    view7f0b05d7.setOnClickListener(null);
    view7f0b05d7 = null;
  }
}
