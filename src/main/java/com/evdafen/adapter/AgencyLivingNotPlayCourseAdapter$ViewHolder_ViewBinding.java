/*
 * Binds the seven views of an AgencyLivingNotPlayCourseAdapter row holder from the row root at
 * construction: six TextViews and one RoundedImageView cover. Unbind nulls them all and may run
 * only once.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.business.R;

public class AgencyLivingNotPlayCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder reference; null after unbind, which makes a second unbind throw.
   */
  private AgencyLivingNotPlayCourseAdapter.ViewHolder target;

  public AgencyLivingNotPlayCourseAdapter$ViewHolder_ViewBinding(
      AgencyLivingNotPlayCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view has
    // another type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_date, "field 'timeTv'", TextView.class);
    target.hadSubsTv = Utils.findRequiredViewAsType(source, R.id.had_subs, "field 'hadSubsTv'", TextView.class);
    // coverIv must be a RoundedImageView, matching the field type.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.home_banner_img, "field 'coverIv'", RoundedImageView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.course_name_d, "field 'categoryTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.ssbname, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.zbsj, "field 'contentTv'", TextView.class);
    target.ckxqTv = Utils.findRequiredViewAsType(source, R.id.goto_second_poae, "field 'ckxqTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AgencyLivingNotPlayCourseAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.hadSubsTv = null;
    target.coverIv = null;
    target.categoryTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.ckxqTv = null;
  }
}
