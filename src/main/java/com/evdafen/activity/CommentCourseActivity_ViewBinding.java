/*
 * Binds the course-comment screen's views to fields of a CommentCourseActivity and routes clicks
 * from four of them to its single onViewClicked(View) method. The constructors look up each view
 * by resource id under a root view and throw if a required view is absent or of the wrong type, so
 * the layout must already be inflated. unbind() undoes the work: it nulls the activity's view
 * fields and detaches the four click listeners, and it may be called only once.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.evdafen.business.R;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.RoundImageView;
import com.evdafen.widget.ratinbar.XLHRatingBar;

public class CommentCourseActivity_ViewBinding implements Unbinder {
  private CommentCourseActivity target;

  /**
   * Kept apart from target.continerView so that unbind() can still reach this view to detach its
   * listener after the target's fields are nulled.
   */
  private View kcDetailView;

  private View commentTeacherXzkcView;

  /**
   * other_labels has no field on the activity, so this reference is the only handle unbind() has
   * for removing its listener.
   */
  private View otherLabelsView;

  private View commentCommitView;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view;
   * otherwise the first required lookup throws.
   */
  public CommentCourseActivity_ViewBinding(CommentCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree holds every id used below; a missing id fails with an
   * IllegalStateException that quotes the description string.
   */
  public CommentCourseActivity_ViewBinding(final CommentCourseActivity target, View source) {
    this.target = target;

    View view;
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.flexbox_layout_root, "field 'mLabelView'", FlexboxLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This view is both stored on the activity and made clickable, which is why its description
    // names a field and a method.
    view = Utils.findRequiredView(source, R.id.kc_detail, "field 'continerView' and method 'onViewClicked'");
    target.continerView = view;
    kcDetailView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession; all
    // four listeners call the same onViewClicked, which has to tell the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_teacher_xzkc, "field 'clickView' and method 'onViewClicked'");
    target.clickView = view;
    commentTeacherXzkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_name, "field 'orgNameTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.item_home_org_imgurl, "field 'iconIv'", RoundImageView.class);
    target.kcmcTv = Utils.findRequiredViewAsType(source, R.id.home_item_pjcost, "field 'kcmcTv'", TextView.class);
    target.lgrsrTv = Utils.findRequiredViewAsType(source, R.id.laiguoduosr, "field 'lgrsrTv'", TextView.class);
    target.kclxTv = Utils.findRequiredViewAsType(source, R.id.kclx, "field 'kclxTv'", SuperTextView.class);
    target.kcflTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'kcflTv'", SuperTextView.class);
    target.gradeView = Utils.findRequiredViewAsType(source, R.id.grade, "field 'gradeView'", AutoLabelView.class);
    target.zhpfTv = Utils.findRequiredViewAsType(source, R.id.zhpf, "field 'zhpfTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_address, "field 'addressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.home_distance, "field 'distanceTv'", TextView.class);
    target.zksTv = Utils.findRequiredViewAsType(source, R.id.zks, "field 'zksTv'", TextView.class);
    target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'newPriceTv'", TextView.class);
    target.orgPriceTv = Utils.findRequiredViewAsType(source, R.id.org_price, "field 'orgPriceTv'", TextView.class);
    target.zfyEt = Utils.findRequiredViewAsType(source, R.id.zfy, "field 'zfyEt'", EditText.class);
    target.kczlRb = Utils.findRequiredViewAsType(source, R.id.kczl_xj, "field 'kczlRb'", XLHRatingBar.class);
    target.fwtdRb = Utils.findRequiredViewAsType(source, R.id.kczl_fwtd, "field 'fwtdRb'", XLHRatingBar.class);
    target.jxhjRb = Utils.findRequiredViewAsType(source, R.id.kczl_jxhj, "field 'jxhjRb'", XLHRatingBar.class);
    target.kczlTv = Utils.findRequiredViewAsType(source, R.id.kczl_tv, "field 'kczlTv'", TextView.class);
    target.fwtdTv = Utils.findRequiredViewAsType(source, R.id.fwtd_tv, "field 'fwtdTv'", TextView.class);
    target.jxhjTv = Utils.findRequiredViewAsType(source, R.id.jxhj_tv, "field 'jxhjTv'", TextView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'mInputEt'", EditText.class);
    target.mshowTv = Utils.findRequiredViewAsType(source, R.id.textch, "field 'mshowTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // Bound only for its click: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.other_labels, "method 'onViewClicked'");
    otherLabelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_commit, "method 'onViewClicked'");
    commentCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentCourseActivity target = this.target;
    // Clearing this.target before any other work makes a second unbind() fail fast instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity instance from holding on to the view tree after
    // unbinding.
    target.mLabelView = null;
    target.mToolbar = null;
    target.continerView = null;
    target.clickView = null;
    target.orgNameTv = null;
    target.iconIv = null;
    target.kcmcTv = null;
    target.lgrsrTv = null;
    target.kclxTv = null;
    target.kcflTv = null;
    target.gradeView = null;
    target.zhpfTv = null;
    target.addressTv = null;
    target.distanceTv = null;
    target.zksTv = null;
    target.newPriceTv = null;
    target.orgPriceTv = null;
    target.zfyEt = null;
    target.kczlRb = null;
    target.fwtdRb = null;
    target.jxhjRb = null;
    target.kczlTv = null;
    target.fwtdTv = null;
    target.jxhjTv = null;
    target.mInputEt = null;
    target.mshowTv = null;
    target.recyclerView = null;

    // Removing each listener drops the anonymous class, which captures target, so the view no
    // longer references the activity.
    kcDetailView.setOnClickListener(null);
    kcDetailView = null;
    commentTeacherXzkcView.setOnClickListener(null);
    commentTeacherXzkcView = null;
    otherLabelsView.setOnClickListener(null);
    otherLabelsView = null;
    commentCommitView.setOnClickListener(null);
    commentCommitView = null;
  }
}
