/*
 * Lists posts as RecyclerView rows with a status badge, pin marker, cover, circle name, author and
 * like counter. Each bind fills the row from a CircleTieziBean and sets click handlers: the circle
 * name opens QuanziActivity, and the like counter calls likeTiezi for logged-in users. likeTiezi
 * sends the request off the main thread and, on a matching reply, updates both the counter view
 * and the bean, so a later rebind shows the new state. One adapter-wide flag, isCanClick, lets
 * only one like request run at a time across all rows.
 */
package com.evdafen.post.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.activity.QuanziActivity;
import com.evdafen.post.data.CircleTieziBean;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.LogUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.RoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

public class DIscoverFavoriteListAdapter extends BaseRecyclerViewAdapter<CircleTieziBean> {
    Context mContext;
    /**
     * Set false when a like request starts and true again on every success, mismatch and error
     * path of likeTiezi; while it is false, like clicks on any row are ignored.
     */
    AtomicBoolean isCanClick = new AtomicBoolean(true);
    public DIscoverFavoriteListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the row's root are not applied.
        View view = View.inflate(mContext, R.layout.item_discover_favorite_layout, null);
        return new ViewHolder(view);
    }


    class ViewHolder extends BaseRecyclerViewHolder<CircleTieziBean> {
        @BindView(R2.id.wdqz_img_cover)
        ImageView mCoverIm;
        @BindView(R2.id.wdqz_cate)
        TextView mQznameTv;
        @BindView(R2.id.video_play_ib)
        ImageButton playIb;
        @BindView(R2.id.wdqz_title)
        TextView titleTv;
        @BindView(R2.id.wdqz_usericon)
        RoundImageView userIconIv;
        @BindView(R2.id.username)
        TextView userNameTv;
        @BindView(R2.id.sfdz)
        TextView mdzTv;
        @BindView(R2.id.is_wg)
        ImageView isWgTv;

        @BindView(R2.id.zhiding)
        TextView zhidingTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(final CircleTieziBean data, int position) {
            // Statuses 1 and 2 show icon_shz, 3 shows icon_ywg and 4 hides the badge; any other
            // value leaves the badge as the recycled row last had it.
            if (data.getPost_status() == 1 || data.getPost_status() == 2) {
                isWgTv.setVisibility(View.VISIBLE);
                isWgTv.setImageResource(R.mipmap.icon_shz);
            } else if (data.getPost_status() == 3) {
                isWgTv.setImageResource(R.mipmap.icon_ywg);
                isWgTv.setVisibility(View.VISIBLE);
            }else if(data.getPost_status() == 4) {
                isWgTv.setVisibility(View.GONE);
            }
            if(data.getIs_top() == 1){
                zhidingTv.setVisibility(View.VISIBLE);
                // Leading spaces are added to the title only when the pin marker is visible.
                titleTv.setText("         " + data.getPost_title());
            }else{
                zhidingTv.setVisibility(View.GONE);
                titleTv.setText("" + data.getPost_title());
            }

            if (data.getCover() != null) {
                mCoverIm.setVisibility(View.VISIBLE);
                // Type 1 covers load their path; other types load their cover field and also show
                // the play button. Both URLs get the "!ys-60" suffix.
                if (data.getCover().getType() == 1) {
                    Glide.with(mContext).load(data.getCover().getPath()+"!ys-60").fallback(R.mipmap.icon_default_sz).into(mCoverIm);
                } else {
                    Glide.with(mContext).load(data.getCover().getCover()+"!ys-60").fallback(R.mipmap.icon_default_sz).into(mCoverIm);
                }
                if (data.getCover().getType() != 1) {
                    playIb.setVisibility(View.VISIBLE);
                } else {
                    playIb.setVisibility(View.GONE);
                }
            } else {
                mCoverIm.setVisibility(View.GONE);
                playIb.setVisibility(View.GONE);
            }
            mQznameTv.setText("" + data.getCircle_info().getName());
            // Passes the circle id as a string extra under the key quanziid, so id 42 becomes
            // "42".
            mQznameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("quanziid",""+data.getCircle_id());
                    //跳转
                    Intent mIntent = new Intent(mContext, QuanziActivity.class);
                    mIntent.putExtras(mBundle);
                    mContext.startActivity(mIntent);
                }
            });
            mdzTv.setText("" + data.getLike());
            if (data.getUser_info() != null) {
                userNameTv.setText("" + data.getUser_info().getUsername());
                // Role 1 passes -1 as the drawable, and roles 2 and 3 pass their badge icons;
                // other roles leave the drawable unchanged.
                if (data.getUser_info().getUser_role() == 1) {
                    ViewUtil.changeDrawable(userNameTv, -1, mContext, 2);
                } else if (data.getUser_info().getUser_role() == 2) {
                    ViewUtil.changeDrawable(userNameTv, R.mipmap.icon_wdqz_gf, mContext, 2);
                } else if (data.getUser_info().getUser_role() == 3) {
                    ViewUtil.changeDrawable(userNameTv, R.mipmap.icon_wdqz_dr, mContext, 2);
                }
                // The avatar URL gets an x-oss-process style query appended; the default image
                // shows while loading.
                Glide.with(mContext).load(data.getUser_info().getAvatar()+"?x-oss-process=style/ys-60")
                        .fallback(R.mipmap.icon_default_sz).placeholder(R.mipmap.icon_default_sz).into(userIconIv);
            }
            mdzTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless AccountUtil reports a logged-in user.
                    if(AccountUtil.isLoginAndJumpLogin(mContext)) {
                        // The flag is checked before the animation, so clicks during a pending
                        // request give no feedback.
                        if (!isCanClick.get()) {
                            return;
                        }
                        ViewAnimationUtil.shakeMove(mdzTv);
                        isCanClick.set(false);
                        // is_like 0 asks for a like and anything else for an unlike; the same
                        // likeCircle call is sent either way, and isLike only decides which reply
                        // status is accepted.
                        if (data.getIs_like() == 0) {
                            likeTiezi(mdzTv, data, true);
                        } else {
                            likeTiezi(mdzTv, data, false);
                        }
                    }
                }
            });
            // The icon follows is_like on every bind, so rows updated by likeTiezi keep their
            // state after recycling.
            if (data.getIs_like() > 0) {
                ViewUtil.changeDrawable(mdzTv, R.mipmap.icon_like_comment, mContext, 0);
            } else {
                ViewUtil.changeDrawable(mdzTv, R.mipmap.icon_wdqz_xh, mContext, 0);
            }
        }
    }

    /**
     * 喜欢该贴
     */
    private void likeTiezi(TextView mdzTv, CircleTieziBean data, boolean isLike) {
        // Runs likeCircle with the post id on a new thread and handles the reply on the main
        // thread. Success needs status code 200 and a reply status of like or unlike that matches
        // isLike; then the icon, the counter text and the bean's like and is_like fields change
        // together.
        LogUtil.e(DIscoverFavoriteListAdapter.class, "loadQuanziList() ");

        RRetrofit.getInstance(mContext).getApiService(IPostApiService.class)
                .likeCircle(data.getId() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A 200 reply whose status does not match isLike changes nothing but still
                    // reopens the click gate.
                    if (response.getStatus_code() == 200) {
                        if (isLike && "like".equals(response.getData().getStatus())) {
                            ViewUtil.changeDrawable(mdzTv, R.mipmap.icon_like_comment, mContext, 0);
                            // The count is read from the text on screen, so "12" becomes "13".
                            // The new count and is_like are stored back in the bean.
                            int count = Integer.parseInt(mdzTv.getText().toString()) + 1;
                            mdzTv.setText(count + "");
                            data.setLike(count);
                            data.setIs_like(1);
                        } else if (!isLike && "unlike".equals(response.getData().getStatus())) {
                            ViewUtil.changeDrawable(mdzTv, R.mipmap.icon_wdqz_xh, mContext, 0);
                            // Unlike mirrors the like branch, so "13" becomes "12".
                            int count = Integer.parseInt(mdzTv.getText().toString()) - 1;
                            mdzTv.setText(count + "");
                            data.setLike(count);
                            data.setIs_like(0);
                        }
                    } else {
                        String msg = response.getMessage();
                        LogUtil.e(DIscoverFavoriteListAdapter.class, "点赞失败了：" + msg);
                    }
                    isCanClick.set(true);
                }, e -> {
                    String msg = e.toString();
                    LogUtil.e(DIscoverFavoriteListAdapter.class, "点赞失败了：" + msg);
                    isCanClick.set(true);
                });
    }
}
