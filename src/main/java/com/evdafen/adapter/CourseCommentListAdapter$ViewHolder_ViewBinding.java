/*
 * Fills the eleven view fields of a comment row holder from an inflated row, and later clears
 * them. The constructor looks up each view by its id inside the source view and casts it to the
 * field's type, so the row layout must contain every listed id. unbind then detaches the holder
 * and nulls each field. ButterKnife.bind in the holder's constructor reaches this class by its
 * name.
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

public class CourseCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null so that a second call can be detected.
   */
  private CourseCommentListAdapter.ViewHolder target;

  public CourseCommentListAdapter$ViewHolder_ViewBinding(CourseCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is used only in that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_tx, "field 'imageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_aokjd, "field 'nameTv'", TextView.class);
    target.pjTv = Utils.findRequiredViewAsType(source, R.id.item_pj, "field 'pjTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_item, "field 'timeTv'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.home_list_autolabelview, "field 'labelView'", AutoLabelView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryTv'", TextView.class);
    target.pjnrTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'pjnrTv'", ReadMoreTextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ant_recyclerview, "field 'gridView'", GridImageView.class);
    target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.aopis, "field 'dianzanTv'", TextView.class);
    target.cmtotalTv = Utils.findRequiredViewAsType(source, R.id.paaa, "field 'cmtotalTv'", TextView.class);
    target.gradeLabelView = Utils.findRequiredViewAsType(source, R.id.grader, "field 'gradeLabelView'", AutoLabelView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so calling unbind twice fails
    // with IllegalStateException instead of repeating the work.
    CourseCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameTv = null;
    target.pjTv = null;
    target.timeTv = null;
    target.labelView = null;
    target.categoryTv = null;
    target.pjnrTv = null;
    target.gridView = null;
    target.dianzanTv = null;
    target.cmtotalTv = null;
    target.gradeLabelView = null;
  }
}
