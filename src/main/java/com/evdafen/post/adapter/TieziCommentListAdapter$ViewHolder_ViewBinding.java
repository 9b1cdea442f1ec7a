/*
 * Looks up each view of a comment row by resource id under the given root and stores it in the
 * matching field of a TieziCommentListAdapter.ViewHolder. unbind later nulls those same fields so
 * the holder stops referencing the views.
 */
package com.evdafen.post.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.post.R;
import com.evdafen.post.widget.ComentMoreLayout;

public class TieziCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder whose fields are filled; unbind sets it to null to mark the binding as
     * released.
     */
    private TieziCommentListAdapter.ViewHolder target;

    public TieziCommentListAdapter$ViewHolder_ViewBinding(TieziCommentListAdapter.ViewHolder holder, View source){
        this.target =holder;

        // Each lookup throws if the id is absent or the view is not of the given class, so the row
        // layout must contain all eight views.
        target.userIv = Utils.findRequiredViewAsType(source, R.id.item_comment_usericon,"field 'userIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.item_comment_username, "field 'userNameTv'",TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'",TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.createtime, "field 'timeTv'",TextView.class);
        target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan, "field 'dianzanTv'",TextView.class);
        target.commentMoreLayout = Utils.findRequiredViewAsType(source,R.id.comment_more,"field 'commentMoreLayout'",ComentMoreLayout.class);
        target.mCommentBody = Utils.findRequiredViewAsType(source,R.id.item_tiezi_coment,"field 'mCommentBody'", LinearLayout.class);
        target.div_lie = Utils.findRequiredView(source, R.id.div_lie,"field 'div_lie'");

    }

    @Override
    public void unbind() {
        TieziCommentListAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIv =null;
        target.userNameTv =null;
        target.contentTv =null;
        target.timeTv =null;
        target.dianzanTv =null;
        target.commentMoreLayout =null;
        target.mCommentBody =null;
        target.div_lie = null;
    }
}
