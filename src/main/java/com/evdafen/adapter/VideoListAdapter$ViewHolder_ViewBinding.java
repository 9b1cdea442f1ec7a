/*
 * Wires the video player and three text views of a VideoListAdapter row holder to its fields, and
 * releases them in unbind. A missing id or a view of the wrong class in the row layout makes
 * holder creation fail.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.evdafen.business.R;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The layout must declare StandardGSYVideoPlayer, or a subclass of it, at this id for the
    // typed lookup to pass.
    target.gsyPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'gsyPlayer'", StandardGSYVideoPlayer.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.sj, "field 'mTimeTv'", TextView.class);
    target.spnameTv = Utils.findRequiredViewAsType(source, R.id.spname, "field 'spnameTv'", TextView.class);
    target.ccmcTv = Utils.findRequiredViewAsType(source, R.id.cc_name, "field 'ccmcTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyPlayer = null;
    target.mTimeTv = null;
    target.spnameTv = null;
    target.ccmcTv = null;
  }
}
