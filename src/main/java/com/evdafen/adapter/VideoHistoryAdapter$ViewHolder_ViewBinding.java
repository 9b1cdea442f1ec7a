/*
 * Connects the seven views of a VideoHistoryAdapter row holder to its fields by id and clears them
 * in unbind. Each lookup checks both that the view exists and that it has the declared type, so a
 * layout that drops or retypes one of these ids fails as soon as a holder is created.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.business.R;

public class VideoHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoHistoryAdapter.ViewHolder target;

  public VideoHistoryAdapter$ViewHolder_ViewBinding(VideoHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The cover must be a RoundedImageView. The id name is the same one the banner holders use,
    // but here it is resolved inside this row's view.
    target.iamgeIv = Utils.findRequiredViewAsType(source, R.id.home_banner_img, "field 'iamgeIv'", RoundedImageView.class);
    target.cNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_d, "field 'cNameTv'", TextView.class);
    target.playIb = Utils.findRequiredViewAsType(source, R.id.play_id, "field 'playIb'", ImageButton.class);
    target.hadSubsTv = Utils.findRequiredViewAsType(source, R.id.had_subs, "field 'hadSubsTv'", TextView.class);
    target.ssbNameTv = Utils.findRequiredViewAsType(source, R.id.ssbname, "field 'ssbNameTv'", TextView.class);
    target.liveTimeTv = Utils.findRequiredViewAsType(source, R.id.zbsj, "field 'liveTimeTv'", TextView.class);
    target.gotoVideoTv = Utils.findRequiredViewAsType(source, R.id.goto_second_poae, "field 'gotoVideoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoHistoryAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so afterwards the binding
    // holds no reference to the holder.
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
