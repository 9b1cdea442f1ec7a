/*
 * Connects each of the nine row views in a post list item to the matching field of
 * QuanziPostsListAdapter.ViewHolder, and later clears those fields. The constructor looks up every
 * view by id in the source view and casts it to the field's type. The quoted field description is
 * what ButterKnife puts in its error when an id is missing or has the wrong type. unbind empties
 * the same fields.
 */
package com.evdafen.post.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.post.R;
import com.evdafen.widget.RoundImageView;

public class QuanziPostsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuanziPostsListAdapter.ViewHolder target;

  /**
   * Every lookup here is required, so the layout given as source must contain all nine ids with
   * compatible view classes, or construction stops at the first one that fails.
   */
  public QuanziPostsListAdapter$ViewHolder_ViewBinding(QuanziPostsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCoverIm = Utils.findRequiredViewAsType(source, R.id.wdqz_img_cover, "field 'mCoverIm'", ImageView.class);
    target.mQznameTv = Utils.findRequiredViewAsType(source, R.id.wdqz_cate, "field 'mQznameTv'", TextView.class);
    target.playIb = Utils.findRequiredViewAsType(source, R.id.video_play_ib, "field 'playIb'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.wdqz_title, "field 'titleTv'", TextView.class);
    target.userIconIv = Utils.findRequiredViewAsType(source, R.id.wdqz_usericon, "field 'userIconIv'", RoundImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.username, "field 'userNameTv'", TextView.class);
    target.mdzTv = Utils.findRequiredViewAsType(source, R.id.sfdz, "field 'mdzTv'", TextView.class);
    target.isWgTv = Utils.findRequiredViewAsType(source, R.id.is_wg, "field 'isWgTv'", ImageView.class);
    target.zhidingTv = Utils.findRequiredViewAsType(source, R.id.zhiding, "field 'zhidingTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QuanziPostsListAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once: the first call nulls this.target, so any later call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same set as they were bound, so no view reference survives in
    // the holder after unbinding.
    target.mCoverIm = null;
    target.mQznameTv = null;
    target.playIb = null;
    target.titleTv = null;
    target.userIconIv = null;
    target.userNameTv = null;
    target.mdzTv = null;
    target.isWgTv = null;
    target.zhidingTv = null;
  }
}
