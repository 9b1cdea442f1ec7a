/*
 * Shows a post's comments in a recycler list, one row per TieziCommentBean, with author, text,
 * time, like count and a preview of replies. ViewHolder binds each row, and its listeners send
 * like toggles through likeComment or open a CommentRepyBottomView sheet for the comment or for a
 * tapped reply. The sheet offers reply, delete or report. Reply and delete go back to the owning
 * PostDetailActivity, and report opens an ARouter route. One adapter-wide flag ignores like taps
 * until the current request finishes.
 */
package com.evdafen.post.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.activity.PostDetailActivity;
import com.evdafen.post.data.TieziCommentBean;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.post.widget.ComentMoreLayout;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

public class TieziCommentListAdapter extends BaseRecyclerViewAdapter<TieziCommentBean> {

    /**
     * The hosting activity is the Context for inflation, images and popups, and receives the reply
     * and delete callbacks.
     */
    PostDetailActivity mContext;
    // Blocks further like clicks while a like request is pending
    AtomicBoolean isCanClick = new AtomicBoolean(true);
    /**
     * All rows share this flag, so a pending like on one comment also drops taps on every other
     * row; every branch of likeComment's subscriber resets it.
     */
    public TieziCommentListAdapter(PostDetailActivity context){
        this.mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tiezi_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Holders are never reused, so each row starts from the freshly inflated layout;
        // onBindViewHolder only ever hides div_lie and never makes it visible again.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }


    class ViewHolder extends BaseRecyclerViewHolder<TieziCommentBean>{

        @BindView(R2.id.item_comment_usericon)
        ImageView userIv;
        @BindView(R2.id.item_comment_username)
        TextView userNameTv;
        @BindView(R2.id.content)
        TextView contentTv;
        @BindView(R2.id.createtime)
        TextView timeTv;
        @BindView(R2.id.dianzan)
        TextView dianzanTv;
        @BindView(R2.id.comment_more)
        ComentMoreLayout commentMoreLayout;
        @BindView(R2.id.item_tiezi_coment)
        LinearLayout mCommentBody;
        @BindView(R2.id.div_lie)
        View div_lie;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onBindViewHolder(TieziCommentBean tieziCommentBean, int position) {
            // Name and avatar are set only when user info is present; the avatar URL gets a fixed
            // suffix, and the default icon shows while it loads.
            if(tieziCommentBean.getUser_info() != null){
                userNameTv.setText(""+tieziCommentBean.getUser_info().getUsername());
                Glide.with(mContext)
                        .load(tieziCommentBean.getUser_info().getAvatar()+"!ys-60")
                        .fallback(R.mipmap.icon_default_sz)
                        .placeholder(R.mipmap.icon_default_sz)
                        .into(userIv);


            }

            if(tieziCommentBean.getUser_info() !=null) {

                // Role 1 passes -1 rather than a drawable id, roles 2 and 3 get their own icons,
                // and any other role leaves the name's drawable untouched.
                if (tieziCommentBean.getUser_info().getUser_role() == 1) {
                    ViewUtil.changeDrawable(userNameTv, -1, mContext, 2);
                } else if (tieziCommentBean.getUser_info().getUser_role() == 2) {
                    ViewUtil.changeDrawable(userNameTv, R.mipmap.icon_wdqz_gf, mContext, 2);
                } else if (tieziCommentBean.getUser_info().getUser_role() == 3) {
                    ViewUtil.changeDrawable(userNameTv, R.mipmap.icon_wdqz_dr, mContext, 2);
                }
            }


            contentTv.setText(""+tieziCommentBean.getContent());
            timeTv.setText(""+tieziCommentBean.getComment_at());
            dianzanTv.setText(""+tieziCommentBean.getLike_count());
            // Any positive is_like counts as liked and shows the filled icon.
            if(tieziCommentBean.getIs_like() >0){
                ViewUtil.changeDrawable(dianzanTv,R.mipmap.icon_like_comment,mContext,0);
            }else{
                ViewUtil.changeDrawable(dianzanTv,R.mipmap.icon_wdqz_xh,mContext,0);
            }
            // Only the row at the last index of the current data hides its divider.
            if(position == getData().size() -1){
                div_lie.setVisibility(View.GONE);
            }
            dianzanTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user is not logged in, isLoginAndJumpLogin returns false and the
                    // tap is dropped; a tap while another like request is pending is dropped as
                    // well.
                    if(!AccountUtil.isLoginAndJumpLogin(mContext))
                        return;
                    if(!isCanClick.get())
                        return;
                    ViewAnimationUtil.shakeMove(dianzanTv);
                    // The flag is cleared before the request so rapid taps cannot send a second
                    // toggle; is_like 0 asks to like, and any other value asks to unlike.
                    isCanClick.set(false);
                    if(tieziCommentBean.getIs_like() ==0){
                        likeComment(dianzanTv,tieziCommentBean,true);
                    }else{
                        likeComment(dianzanTv,tieziCommentBean,false);
                    }
                }
            });

            if(tieziCommentBean.getReplies() != null && tieziCommentBean.getReplies().size() >0){
                int num;
                // More than two loaded replies caps the preview at 2, so 5 replies gives num 2;
                // with one or two loaded replies, reply_count is passed instead.
                if(tieziCommentBean.getReplies().size() > 2){
                    num = 2;
                }else {
                    num = tieziCommentBean.getReply_count();
                }
               commentMoreLayout.setVisibility(View.VISIBLE);
               commentMoreLayout.setRepyCommentData(tieziCommentBean, tieziCommentBean.getReplies(), num, tieziCommentBean.getReply_count(), new ComentMoreLayout.OnClickCallback() {
                   @Override
                   public void onClick(TieziCommentBean.RepliesBean data) {
                       // A tapped reply opens the sheet with type 1, so its actions target that
                       // reply.
                       new XPopup.Builder(mContext)
                               .hasShadowBg(true)
                               .asCustom(new CommentRepyBottomView(mContext,tieziCommentBean,data,1))
                               .show();
                   }
               });
            }else{
                // Clearing old reply views and hiding the container stops a comment without
                // replies from showing leftover content.
                commentMoreLayout.removeAllViews();
                commentMoreLayout.setVisibility(View.GONE);
            }
            // Tapping the comment body opens the sheet with type 0 and a null reply, so its
            // actions target the comment itself.
            mCommentBody.setOnClickListener(v->{
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(new CommentRepyBottomView(mContext,tieziCommentBean,null,0))
                        .show();
            });
        }
    }
    /**
     * Both like and unlike send the same request for the comment id; iszan only sets which server
     * status the UI expects. The request runs on a new thread, and the result is handled on the
     * main thread so views can be updated.
     */
    private void likeComment(TextView handleTv, TieziCommentBean commentBean, boolean iszan) {
        IPostApiService iPostApiService= RRetrofit.getInstance(mContext).getApiService(IPostApiService.class);
        iPostApiService.likeComment(commentBean.getId()+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basicResponse -> {
                    // Icon, count and is_like change only when the status code is 200 and the
                    // returned status matches the request; for example, iszan true with "like"
                    // turns a displayed "5" into "6". A mismatch leaves the row unchanged.
                    if(basicResponse.getStatus_code() ==200){
                        if(iszan && "like".equals(basicResponse.getData().getStatus())){
                            ViewUtil.changeDrawable(handleTv,R.mipmap.icon_like_comment,mContext,0);
                            // This parses the displayed text, so the text must still hold the
                            // plain integer set in onBindViewHolder.
                            int num =Integer.parseInt(handleTv.getText().toString())+1;
                            handleTv.setText(""+num);
                            commentBean.setIs_like(1);

                        }else if(!iszan&& "unlike".equals(basicResponse.getData().getStatus())) {
                            ViewUtil.changeDrawable(handleTv,R.mipmap.icon_wdqz_xh,mContext,0);
                            int num =Integer.parseInt(handleTv.getText().toString())-1;
                            handleTv.setText(""+num);
                            commentBean.setIs_like(0);

                        }

                        // Every outcome, errors included, re-enables like taps; otherwise all rows
                        // would stay blocked.
                        isCanClick.set(true);
                    }else{
                        isCanClick.set(true);
                    }

                },throwable -> {
                    isCanClick.set(true);
                });
    }

    /**
     * This is the action sheet for one comment (type 0) or one of its replies (type 1); in this
     * adapter bean is the parent comment, and reply is null for type 0.
     */
    public class CommentRepyBottomView extends BottomPopupView {
        TieziCommentBean bean;
        TieziCommentBean.RepliesBean reply;
        int type =0;
        public CommentRepyBottomView(Context context,TieziCommentBean bean,TieziCommentBean.RepliesBean reply,int type) {
            super(context);
            this.bean = bean;
            this.reply = reply;
            this.type = type;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.comment_bottom_pop;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView contentTv = findViewById(R.id.title_content);
            TextView huifuTv = findViewById(R.id.huifu);
            TextView deleTv = findViewById(R.id.shanchu);
            TextView jubaoTv = findViewById(R.id.jubao);
            TextView cancelTv = findViewById(R.id.cancel);
            // The title shows the comment text for type 0 and the reply text for type 1; other
            // values keep the layout's text.
            if(type == 0){
                contentTv.setText(""+bean.getContent());
            }else if(type ==1){
                contentTv.setText(""+reply.getContent());
            }

            // Delete or report is chosen by comparing the current user with the parent comment's
            // author for both types, and exactly one of the two is shown.
            if(AccountUtil.isCurrentUser(bean.getUser_id(),mContext)){
                deleTv.setVisibility(View.VISIBLE);
                jubaoTv.setVisibility(View.GONE);
                }else{
                deleTv.setVisibility(View.GONE);
                jubaoTv.setVisibility(View.VISIBLE);
            }


            cancelTv.setOnClickListener(v->{
                dismiss();
            });
            huifuTv.setOnClickListener(v->{
               // Reply needs login; the sheet closes first, then the activity learns which
               // comment, or which reply and its parent, the next input answers.
               if(AccountUtil.isLoginAndJumpLogin(mContext)){
                   dismiss();
                   if(type ==0){
                       TieziCommentListAdapter.this.mContext.setCommentType(bean);
                   }else if(type ==1){
                       TieziCommentListAdapter.this.mContext.setCommentCommentType(reply,bean);
                   }
               }

            });
            deleTv.setOnClickListener(v->{
                if(AccountUtil.isLoginAndJumpLogin(mContext)){
                    // The sheet closes before the confirm dialog opens; only confirming deletes,
                    // through the activity, the comment or the reply.
                    dismiss();
                    new XPopup.Builder(mContext).asConfirm("提示", "您确定要删除此评论吗?",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if(type ==0){
                                        TieziCommentListAdapter.this.mContext.deleteComment(bean);
                                    }else if(type ==1){
                                        TieziCommentListAdapter.this.mContext.deleteCommentRepy(reply);
                                    }

                                }
                            })
                            .show();
                }

            });
            // Report runs without the login check; it closes the sheet and opens the complaint
            // route with the target id and type code 7 for a comment or 8 for a reply.
            jubaoTv.setOnClickListener(v->{
               dismiss();
                if(type ==0){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId() + "");
                    bundle.putInt("type", 7);
                    ARouter.getInstance().build("/bussiness/complain/activity")
                            .with(bundle).navigation();

                }else if(type ==1){
                    // For a reply, the activity's reply target is set to that reply before
                    // navigating.
                    TieziCommentListAdapter.this.mContext.setCommentCommentType(reply,bean);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", reply.getId() + "");
                    bundle.putInt("type", 8);
                    ARouter.getInstance().build("/bussiness/complain/activity")
                            .with(bundle).navigation();
                }

            });
        }

        @Override
        protected int getMaxHeight() {
            // Caps the sheet at 85% of the window height, so a 2000-pixel window gives 1700.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
        }

    }

}
