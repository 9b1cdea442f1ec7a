/*
 * Binds the five views of an AgencyLivingCourseAdapter row holder, two RoundedImageViews and three
 * TextViews, from the row root at construction. It nulls them on unbind, which may run only once.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.account.R;

public class AgencyLivingCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder reference; null after unbind, which makes a second unbind throw.
   */
  private AgencyLivingCourseAdapter.ViewHolder target;

  public AgencyLivingCourseAdapter$ViewHolder_ViewBinding(AgencyLivingCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The image fields must be RoundedImageView instances. A missing id or another view type
    // throws here, naming the field.
    target.mCoverIV = Utils.findRequiredViewAsType(source, R.id.wdqz_img_cover, "field 'mCoverIV'", RoundedImageView.class);
    target.agencyIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iuv, "field 'agencyIconIv'", RoundedImageView.class);
    target.nametv = Utils.findRequiredViewAsType(source, R.id.liv_c_name, "field 'nametv'", TextView.class);
    target.cnameTv = Utils.findRequiredViewAsType(source, R.id.gaoqing_d, "field 'cnameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AgencyLivingCourseAdapter.ViewHolder target = this.target;
    // Throws rather than ignoring a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIV = null;
    target.agencyIconIv = null;
    target.nametv = null;
    target.cnameTv = null;
    target.titleTv = null;
  }
}
