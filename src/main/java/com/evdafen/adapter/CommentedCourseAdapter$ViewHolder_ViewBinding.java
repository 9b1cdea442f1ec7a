/*
 * Looks up each of the row holder's fifteen view fields in an inflated row by resource id and
 * assigns it, then releases them all on unbind. The constructor needs the row's root view, and
 * unbind may run only once; the target field is also the flag that records whether the binding is
 * still live.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.common.widget.GridImageView;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ReadMoreTextView;

public class CommentedCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; kept so unbind can reach it, and set to null once unbind has
   * run.
   */
  private CommentedCourseAdapter.ViewHolder target;

  public CommentedCourseAdapter$ViewHolder_ViewBinding(CommentedCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given class and otherwise throws
    // an exception quoting the descriptive string, so a layout lacking any of these ids stops
    // construction.
    target.jgnameTv = Utils.findRequiredViewAsType(source, R.id.c_t_name, "field 'jgnameTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_tx, "field 'imageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_aokjd, "field 'nameTv'", TextView.class);
    target.pjTv = Utils.findRequiredViewAsType(source, R.id.item_pj, "field 'pjTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_item, "field 'timeTv'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.home_list_autolabelview, "field 'labelView'", AutoLabelView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.category, "field 'courseName'", TextView.class);
    target.pjnrTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'pjnrTv'", ReadMoreTextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ant_gridview, "field 'gridView'", GridImageView.class);
    target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.aopis, "field 'dianzanTv'", TextView.class);
    target.cmtotalTv = Utils.findRequiredViewAsType(source, R.id.paaa, "field 'cmtotalTv'", TextView.class);
    target.gradeLabelView = Utils.findRequiredViewAsType(source, R.id.grader, "field 'gradeLabelView'", AutoLabelView.class);
    target.xzpTv = Utils.findRequiredViewAsType(source, R.id.xzp, "field 'xzpTv'", TextView.class);
    // The container is needed only as a plain View, so it is fetched without a type check.
    target.mNrpjView = Utils.findRequiredView(source, R.id.nrpj_container, "field 'mNrpjView'");
    target.mBtgTv = Utils.findRequiredViewAsType(source, R.id.btg_content, "field 'mBtgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentedCourseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference leaves the holder pointing at no views, so it no longer keeps the
    // row hierarchy reachable.
    target.jgnameTv = null;
    target.imageView = null;
    target.nameTv = null;
    target.pjTv = null;
    target.timeTv = null;
    target.labelView = null;
    target.courseName = null;
    target.pjnrTv = null;
    target.gridView = null;
    target.dianzanTv = null;
    target.cmtotalTv = null;
    target.gradeLabelView = null;
    target.xzpTv = null;
    target.mNrpjView = null;
    target.mBtgTv = null;
  }
}
