/*
 * Shows circle posts as RecyclerView rows: a review-status badge, a pinned label, a cover with a
 * play button for non-image covers, the author's name, role icon and avatar, and a like count.
 * Tapping the like count checks login, then calls likeTiezi. likeTiezi sends one toggle request
 * off the main thread and updates both the row and the CircleTieziBean on the main thread. One
 * isCanClick flag is shared by every row, so it blocks further taps anywhere until the pending
 * request finishes, whether it succeeds or fails.
 */
package com.evdafen.post.adapter;

import android.content.Context;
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
import com.evdafen.post.data.CircleTieziBean;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.LogUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.RoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

public class QuanziPostsListAdapter extends BaseRecyclerViewAdapter<CircleTieziBean> {

    /**
     * This context inflates rows and feeds Glide and ViewUtil; its application context is what
     * reaches RRetrofit.
     */
    Context mContext;

    public QuanziPostsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Shared by all holders of this adapter. It is set false when a tap starts a request and set
     * true again in both subscribe callbacks.
     */
    AtomicBoolean isCanClick = new AtomicBoolean(true);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_posts_list_layout, null);
        return new ViewHolder(view);
    }

    /**
     * Sends one like or unlike request. isLike is true when the post was unliked before the tap.
     * The row changes only if the server's reported state matches that direction, so a mismatched
     * reply leaves the count and icon as they were.
     */
    private void likeTiezi(final TextView mdzTv, final CircleTieziBean data, boolean isLike) {
        // Both directions use the same likeCircle call with the post id turned into a string. The
        // work subscribes on a new thread and observes on the main thread, so the callbacks may
        // touch views.
        RRetrofit.getInstance(mContext.getApplicationContext()).getApiService(IPostApiService.class)
                .likeCircle(data.getId() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((basicResponse) -> {
                    if (basicResponse.getStatus_code() == 200) {
                        if (isLike && "like".equals(basicResponse.getData().getStatus())) {
                            ViewUtil.changeDrawable(mdzTv, R.mipmap.icon_like_comment, mContext, 0);
                            // The new count comes from the text currently shown, not from the
                            // bean. For example "12" becomes 13, which is then written to the view
                            // and to data.like so that rebinding keeps it.
                            int zs = Integer.parseInt(mdzTv.getText().toString()) + 1;
                            mdzTv.setText(zs + "");
                            data.setLike(zs);
                            data.setIs_like(1);
                        } else if (!isLike && "unlike".equals(basicResponse.getData().getStatus())) {
                            ViewUtil.changeDrawable(mdzTv, R.mipmap.icon_wdqz_xh, mContext, 0);
                            int zs = Integer.parseInt(mdzTv.getText().toString()) - 1;
                            mdzTv.setText(zs + "");
                            data.setLike(zs);
                            data.setIs_like(0);
                        }
                    } else {
                        // A non-200 reply is only logged, and the count, icon and bean stay
                        // unchanged.
                        String message = basicResponse.getMessage();
                        LogUtil.e(QuanziPostsListAdapter.class, "点赞失败了：" + message);
                    }
                    // This is reached after any reply, matched or not, so liking becomes possible
                    // again.
                    isCanClick.set(true);
                }, (Throwable e) -> {
                    String s = e.toString();
                    LogUtil.e(QuanziPostsListAdapter.class, "点赞失败了：" + s);
                    // A failed request also releases the flag, otherwise every row would stay
                    // unclickable.
                    isCanClick.set(true);
                });
    }

    /**
     * Inner, not static, so each holder uses the adapter's mContext, isCanClick and likeTiezi.
     */
    class ViewHolder extends BaseRecyclerViewHolder<CircleTieziBean> {

        @BindView(R.id.wdqz_img_cover)
        ImageView mCoverIm;

        @BindView(R.id.wdqz_cate)
        TextView mQznameTv;

        @BindView(R.id.video_play_ib)
        ImageButton playIb;

        @BindView(R.id.wdqz_title)
        TextView titleTv;

        @BindView(R.id.wdqz_usericon)
        RoundImageView userIconIv;

        @BindView(R.id.username)
        TextView userNameTv;

        @BindView(R.id.sfdz)
        TextView mdzTv;

        @BindView(R.id.is_wg)
        ImageView isWgTv;

        @BindView(R.id.zhiding)
        TextView zhidingTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(CircleTieziBean data, int position) {
            // Statuses 1 and 2 show one badge, 3 shows another, and 4 hides it. Other values leave
            // visibility and image as this reused holder last had them.
            if (data.getPost_status() == 1 || data.getPost_status() == 2) {
                isWgTv.setVisibility(View.VISIBLE);
                isWgTv.setImageResource(R.mipmap.icon_shz);
            } else if (data.getPost_status() == 3) {
                isWgTv.setImageResource(R.mipmap.icon_ywg);
                isWgTv.setVisibility(View.VISIBLE);
            } else if (data.getPost_status() == 4) {
                isWgTv.setVisibility(View.GONE);
            }
            // Only pinned posts (is_top 1) show the label, and only then is the title prefixed
            // with spaces.
            if (data.getIs_top() == 1) {
                zhidingTv.setVisibility(View.VISIBLE);
                titleTv.setText("       " + data.getPost_title());
            } else {
                zhidingTv.setVisibility(View.GONE);
                titleTv.setText(data.getPost_title() + "");
            }

            // When there is no cover, both the image and the play button are hidden.
            if (data.getCover() != null) {
                mCoverIm.setVisibility(View.VISIBLE);
                // Type 1 loads the cover's path. Any other type loads its separate cover field.
                // The same size suffix is appended in both cases.
                if (data.getCover().getType() == 1) {
                    //上传的图片
                    Glide.with(mContext).load(data.getCover().getPath() + "!ys-60")
                            .fallback(R.mipmap.icon_default_sz)
                            .placeholder(R.mipmap.icon_default_sz)
                            .into(mCoverIm);
                } else {
                    //   上传的视频
                    Glide.with(mContext).load(data.getCover().getCover() + "!ys-60")
                            .fallback(R.mipmap.icon_default_sz)
                            .placeholder(R.mipmap.icon_default_sz)
                            .into(mCoverIm);
                }
                // The play button appears for every cover type except 1.
                if (data.getCover().getType() != 1) {
                    playIb.setVisibility(View.VISIBLE);
                } else {
                    playIb.setVisibility(View.GONE);
                }
            } else {
                mCoverIm.setVisibility(View.GONE);
                playIb.setVisibility(View.GONE);
            }
            // Reads the bean's like count, which likeTiezi keeps in step with the view after a
            // toggle.
            mdzTv.setText(data.getLike() + "");

            if (data.getUser_info() != null) {
                userNameTv.setText(data.getUser_info().getUsername() + "");
                // Role 1 passes -1 instead of a resource id. Roles 2 and 3 set their icons in the
                // slot given by 2, while the like icon uses slot 0.
                if (data.getUser_info().getUser_role() == 1) {
                    ViewUtil.changeDrawable(userNameTv, -1, mContext, 2);
                } else if (data.getUser_info().getUser_role() == 2) {

                    ViewUtil.changeDrawable(userNameTv, R.mipmap.icon_wdqz_gf, mContext, 2);
                } else if (data.getUser_info().getUser_role() == 3) {

                    ViewUtil.changeDrawable(userNameTv, R.mipmap.icon_wdqz_dr, mContext, 2);
                }

                // The avatar URL gets a different processing suffix than the cover URLs.
                Glide.with(mContext).load(data.getUser_info().getAvatar() + "?x-oss-process=style/ys-60")
                        .fallback(R.mipmap.icon_default_sz)
                        .placeholder(R.mipmap.icon_default_sz)
                        .into(userIconIv);
            }
            // A new listener is set on every bind, so a tap acts on the post this holder now
            // shows.
            mdzTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops when isLoginAndJumpLogin returns false.
                    if (!AccountUtil.isLoginAndJumpLogin(mContext)) return;

                    // Ignores the tap while any row's request is still pending.
                    if(!isCanClick.get()) return;

                    ViewAnimationUtil.shakeMove(mdzTv);
                    // Cleared before the request is sent, so a quick second tap returns at the
                    // check above.
                    isCanClick.set(false);
                    // is_like 0 asks to like (true). Any other value, such as 1, asks to unlike
                    // and expects an "unlike" status back.
                    if (data.getIs_like() == 0) {
                        likeTiezi(mdzTv, data, true);
                    } else {
                        likeTiezi(mdzTv, data, false);
                    }
                }
            });

            // The icon follows is_like, which likeTiezi updates, so a later rebind shows the
            // toggled state.
            if (data.getIs_like() > 0) {
                ViewUtil.changeDrawable(mdzTv, R.mipmap.icon_like_comment, mContext, 0);
            } else {
                ViewUtil.changeDrawable(mdzTv, R.mipmap.icon_wdqz_xh, mContext, 0);
            }
        }
    }
}
