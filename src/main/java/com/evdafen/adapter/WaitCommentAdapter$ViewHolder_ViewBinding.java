/*
 * Binds the seven views of a WaitCommentAdapter row holder from the row layout and releases them
 * in unbind. Each lookup checks both that the id exists and that the view has the declared type,
 * so a layout change shows up when a holder is created rather than on first use. After unbind the
 * holder's fields are null, and unbind cannot be called twice.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.business.R;

public class WaitCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WaitCommentAdapter.ViewHolder target;

  public WaitCommentAdapter$ViewHolder_ViewBinding(WaitCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.jgnmaeTv = Utils.findRequiredViewAsType(source, R.id.item_xkd_name, "field 'jgnmaeTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverIv'", ImageView.class);
    target.courceName = Utils.findRequiredViewAsType(source, R.id.coursename, "field 'courceName'", TextView.class);
    // The course type label has to be a SuperTextView, because the adapter styles it through
    // StrUtil.setSuperTextCourseStyle.
    target.kclxTv = Utils.findRequiredViewAsType(source, R.id.xgzl_profile, "field 'kclxTv'", SuperTextView.class);
    target.kcflTv = Utils.findRequiredViewAsType(source, R.id.kcfl, "field 'kcflTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.gmsj, "field 'timeTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'commentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitCommentAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jgnmaeTv = null;
    target.coverIv = null;
    target.courceName = null;
    target.kclxTv = null;
    target.kcflTv = null;
    target.timeTv = null;
    target.commentTv = null;
  }
}
