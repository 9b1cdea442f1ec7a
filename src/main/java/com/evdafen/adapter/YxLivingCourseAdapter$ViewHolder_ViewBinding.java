/*
 * Looks up the cover and agency icon, both RoundedImageView, and the agency name, category and
 * title text views of a live course row by view id. It assigns them to the YxLivingCourseAdapter
 * holder's fields, failing if a view is missing or has another type. unbind releases them.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.account.R;

public class YxLivingCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YxLivingCourseAdapter.ViewHolder target;

  public YxLivingCourseAdapter$ViewHolder_ViewBinding(YxLivingCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCoverIV = Utils.findRequiredViewAsType(source, R.id.wdqz_img_cover, "field 'mCoverIV'", RoundedImageView.class);
    target.agencyIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iuv, "field 'agencyIconIv'", RoundedImageView.class);
    target.nametv = Utils.findRequiredViewAsType(source, R.id.liv_c_name, "field 'nametv'", TextView.class);
    target.cnameTv = Utils.findRequiredViewAsType(source, R.id.gaoqing_d, "field 'cnameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YxLivingCourseAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so unbind works once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIV = null;
    target.agencyIconIv = null;
    target.nametv = null;
    target.cnameTv = null;
    target.titleTv = null;
  }
}
