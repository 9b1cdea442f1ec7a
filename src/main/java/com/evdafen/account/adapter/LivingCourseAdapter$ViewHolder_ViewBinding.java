/*
 * Looks up the five views of a LivingCourseAdapter row holder: two RoundedImageViews and three
 * TextViews. Each lookup casts to the expected type and throws when the id is missing or the type
 * does not match. unbind nulls the holder's fields and throws if it is called a second time.
 */
package com.evdafen.account.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.account.R;

public class LivingCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LivingCourseAdapter.ViewHolder target;

  public LivingCourseAdapter$ViewHolder_ViewBinding(LivingCourseAdapter.ViewHolder target,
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
    LivingCourseAdapter.ViewHolder target = this.target;
    // The target field doubles as the "still bound" flag, so it is nulled before the holder's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIV = null;
    target.agencyIconIv = null;
    target.nametv = null;
    target.cnameTv = null;
    target.titleTv = null;
  }
}
