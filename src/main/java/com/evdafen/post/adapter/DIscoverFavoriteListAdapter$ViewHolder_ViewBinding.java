/*
 * Wires the nine views of a favorite post row into DIscoverFavoriteListAdapter.ViewHolder and
 * releases them again. The constructor resolves each view id in the row and checks its type, so
 * the layout must contain all nine. unbind clears the holder reference first, then every field,
 * and a second call throws.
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

public class DIscoverFavoriteListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DIscoverFavoriteListAdapter.ViewHolder target;

    public DIscoverFavoriteListAdapter$ViewHolder_ViewBinding(DIscoverFavoriteListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Field names and ids pair up one to one with the @BindView annotations in the holder; the
        // quoted names only label the error raised for a missing view.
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
        DIscoverFavoriteListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields is what makes a repeated unbind fail
        // above.
        this.target = null;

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
