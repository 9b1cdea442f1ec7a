/*
 * Binds the seven view fields of a WaitCommentTeacherAdapter.ViewHolder to views found by resource
 * id inside its item view, and clears them again in unbind. The constructor does every lookup, and
 * unbind nulls both the fields and the held target, so each instance can be unbound only once.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;

public class WaitCommentTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; once it is null, the bindings count as cleared.
   */
  private WaitCommentTeacherAdapter.ViewHolder target;

  public WaitCommentTeacherAdapter$ViewHolder_ViewBinding(WaitCommentTeacherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife fails if the id is not found under source or the view
    // is not of the given class, and the quoted text names the field in that error.
    target.jgmcTv = Utils.findRequiredViewAsType(source, R.id.item_xkd_name, "field 'jgmcTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.username, "field 'nameTv'", TextView.class);
    target.kcmcTv = Utils.findRequiredViewAsType(source, R.id.kcmc, "field 'kcmcTv'", TextView.class);
    target.flTv = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'commentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitCommentTeacherAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jgmcTv = null;
    target.coverIv = null;
    target.nameTv = null;
    target.kcmcTv = null;
    target.flTv = null;
    target.timeTv = null;
    target.commentTv = null;
  }
}
