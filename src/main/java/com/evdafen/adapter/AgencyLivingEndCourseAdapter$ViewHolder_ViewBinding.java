/*
 * Binds the seven views of an AgencyLivingEndCourseAdapter row holder from the row root at
 * construction: a cover image, a play ImageButton and five TextViews. Unbind nulls them all and
 * may run only once.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.business.R;

public class AgencyLivingEndCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder reference; null after unbind, which guards against a second call.
   */
  private AgencyLivingEndCourseAdapter.ViewHolder target;

  public AgencyLivingEndCourseAdapter$ViewHolder_ViewBinding(
      AgencyLivingEndCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the found view
    // has another type.
    target.iamgeIv = Utils.findRequiredViewAsType(source, R.id.home_banner_img, "field 'iamgeIv'", RoundedImageView.class);
    target.cNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_d, "field 'cNameTv'", TextView.class);
    // playIb must be an ImageButton; no listener is attached here.
    target.playIb = Utils.findRequiredViewAsType(source, R.id.play_id, "field 'playIb'", ImageButton.class);
    target.hadSubsTv = Utils.findRequiredViewAsType(source, R.id.had_subs, "field 'hadSubsTv'", TextView.class);
    target.ssbNameTv = Utils.findRequiredViewAsType(source, R.id.ssbname, "field 'ssbNameTv'", TextView.class);
    target.liveTimeTv = Utils.findRequiredViewAsType(source, R.id.zbsj, "field 'liveTimeTv'", TextView.class);
    target.gotoVideoTv = Utils.findRequiredViewAsType(source, R.id.goto_second_poae, "field 'gotoVideoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AgencyLivingEndCourseAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iamgeIv = null;
    target.cNameTv = null;
    target.playIb = null;
    target.hadSubsTv = null;
    target.ssbNameTv = null;
    target.liveTimeTv = null;
    target.gotoVideoTv = null;
  }
}
