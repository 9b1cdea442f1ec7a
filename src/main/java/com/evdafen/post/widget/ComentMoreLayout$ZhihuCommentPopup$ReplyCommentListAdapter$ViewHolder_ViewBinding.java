/*
 * Binds the reply-row views of the popup's list view holder by resource id, and clears them again
 * on unbind.
 */
package com.evdafen.post.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.post.R;

public class ComentMoreLayout$ZhihuCommentPopup$ReplyCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComentMoreLayout.ZhihuCommentPopup.ReplyCommentListAdapter.ViewHolder target;

  /**
   * Each required view is looked up in source by id and cast to the given class. ButterKnife
   * reports a missing or mistyped view with the quoted field description, so all six fields are
   * set once the constructor returns.
   */
  public ComentMoreLayout$ZhihuCommentPopup$ReplyCommentListAdapter$ViewHolder_ViewBinding(ComentMoreLayout.ZhihuCommentPopup.ReplyCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userIv = Utils.findRequiredViewAsType(source, R.id.item_comment_usericon, "field 'userIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.item_comment_username, "field 'userNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.createtime, "field 'timeTv'", TextView.class);
    target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan, "field 'dianzanTv'", TextView.class);
    target.mReplyBody = Utils.findRequiredViewAsType(source, R.id.item_tiezi_coment, "field 'mReplyBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComentMoreLayout.ZhihuCommentPopup.ReplyCommentListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the same binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a later call fails at the check above.
    this.target = null;

    target.userIv = null;
    target.userNameTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.dianzanTv = null;
    target.mReplyBody = null;
  }
}
