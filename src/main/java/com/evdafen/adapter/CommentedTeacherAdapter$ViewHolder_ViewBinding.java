/*
 * Binds the views of one commented-teacher list row into the holder's fields, and releases them
 * again. The constructor runs when the holder binds itself. It looks up each view by its resource
 * id inside source and stores it in the matching field. A missing id or a view of the wrong class
 * makes the lookup fail, so the row layout must contain every id listed here. unbind() must follow
 * construction and may run only once: it clears target, then nulls every field the constructor
 * set.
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

public class CommentedTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and unbind(); null afterwards marks the bindings as
   * released.
   */
  private CommentedTeacherAdapter.ViewHolder target;

  public CommentedTeacherAdapter$ViewHolder_ViewBinding(CommentedTeacherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.jgnameTv = Utils.findRequiredViewAsType(source, R.id.c_t_name, "field 'jgnameTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_tx, "field 'imageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_aokjd, "field 'nameTv'", TextView.class);
    target.pjTv = Utils.findRequiredViewAsType(source, R.id.item_pj, "field 'pjTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_item, "field 'timeTv'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.home_list_autolabelview, "field 'labelView'", AutoLabelView.class);
    target.pjnrTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'pjnrTv'", ReadMoreTextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ant_gridview, "field 'gridView'", GridImageView.class);
    target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.aopis, "field 'dianzanTv'", TextView.class);
    target.cmtotalTv = Utils.findRequiredViewAsType(source, R.id.paaa, "field 'cmtotalTv'", TextView.class);
    target.gradeLabelView = Utils.findRequiredViewAsType(source, R.id.grader, "field 'gradeLabelView'", AutoLabelView.class);
    target.tnameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'tnameTv'", TextView.class);
    target.xzpTv = Utils.findRequiredViewAsType(source, R.id.xzp, "field 'xzpTv'", TextView.class);
    // Fetched without a class check because the field is a plain View, so any view under
    // nrpj_container is accepted.
    target.mNrpjView = Utils.findRequiredView(source, R.id.nrpj_container, "field 'mNrpjView'");
    target.mBtgTv = Utils.findRequiredViewAsType(source, R.id.btg_content, "field 'mBtgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentedTeacherAdapter.ViewHolder target = this.target;
    // Reading target into a local first means a second call throws here, before any field is
    // touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jgnameTv = null;
    target.imageView = null;
    target.nameTv = null;
    target.pjTv = null;
    target.timeTv = null;
    target.labelView = null;
    target.pjnrTv = null;
    target.gridView = null;
    target.dianzanTv = null;
    target.cmtotalTv = null;
    target.gradeLabelView = null;
    target.tnameTv = null;
    target.xzpTv = null;
    target.mNrpjView = null;
    target.mBtgTv = null;
  }
}
