/*
 * Looks up the eight views of a not-yet-started live course row by view id and assigns them to the
 * YxLivingNotPlayCourseAdapter holder's fields. These are the subscription label, cover, agency
 * name and logo, category, title, content and the view-details text. The lookup fails if a view is
 * missing or has another type. unbind clears every field once and throws on a repeated call.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.business.R;

public class YxLivingNotPlayCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YxLivingNotPlayCourseAdapter.ViewHolder target;

  public YxLivingNotPlayCourseAdapter$ViewHolder_ViewBinding(
      YxLivingNotPlayCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names and view ids differ here: agencyName comes from time_date, categoryTv from
    // course_name_d and contentTv from zbsj, so find a field's view by its id when editing the
    // layout.
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.time_date, "field 'agencyName'", TextView.class);
    target.hadSubsTv = Utils.findRequiredViewAsType(source, R.id.had_subs, "field 'hadSubsTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.home_banner_img, "field 'coverIv'", RoundedImageView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.course_name_d, "field 'categoryTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.ssbname, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.zbsj, "field 'contentTv'", TextView.class);
    target.ckxqTv = Utils.findRequiredViewAsType(source, R.id.goto_second_poae, "field 'ckxqTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.icon_iuv, "field 'logoIv'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    YxLivingNotPlayCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.agencyName = null;
    target.hadSubsTv = null;
    target.coverIv = null;
    target.categoryTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.ckxqTv = null;
    target.logoIv = null;
  }
}
