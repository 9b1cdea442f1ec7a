/*
 * A vertical LinearLayout that shows the first few replies under a post comment inline and, when
 * more exist, adds a footer that opens a bottom sheet listing all replies page by page.
 * setRepyCommentData must run first: it stores the comment bean and callback that the later like,
 * load, reply and delete requests read. Inline rows and popup rows both go through likeComment,
 * guarded by the shared isCanClick flag. The popup shares mCurPage with the outer layout:
 * showAllRepliesPopup fetches the first page and hands it to ZhihuCommentPopup, whose load-more
 * advances the page and appends, while replies and deletes go back to page one and reload. Network
 * calls run on a new thread and handle results on the Android main thread.
 */
package com.evdafen.post.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.data.TieziCommentBean;
import com.evdafen.post.data.TieziCommentBean.RepliesBean;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.KeybordUtil;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ComentMoreLayout extends LinearLayout {
    /**
     * Comment whose replies are shown, set by setRepyCommentData; its post id and id key every
     * reply request, and the popup header is filled from it.
     */
    TieziCommentBean mTieziBean;
    /**
     * Page size for each reply request; the popup footer also uses it to decide whether to show
     * its no-more text.
     */
    private final int mPerPage = 10;
    /**
     * One-based page number, shared with the popup, which advances it on load-more and resets it
     * after replies and deletes.
     */
    private int mCurPage = 1;
    //用于评论回复展开和隐藏

    final boolean[] isExpend = {false};

    /**
     * Called with the tapped reply when an inline row is clicked; may be null, in which case the
     * tap does nothing.
     */
    private OnClickCallback mCallback;

    /**
     * True while no like request is pending; it is cleared before a request and set back in every
     * result and error branch of likeComment.
     */
    AtomicBoolean isCanClick = new AtomicBoolean(true);

    public ComentMoreLayout(Context context) {
        super(context);
    }

    public ComentMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComentMoreLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: limit 3 and total 8 give three rows plus a footer reading "查看全部8条回复"; with limit 8
     * and total 8 no footer is added. The list may hold fewer than limit replies, since addItem
     * stops at its end.
     */
    public void setRepyCommentData(TieziCommentBean bean, final List<RepliesBean> list, final int limit, final int total, OnClickCallback callback) {
        setOrientation(LinearLayout.VERTICAL);
        // Rows from an earlier call are dropped, so calling this again on the same layout does not
        // stack rows.
        removeAllViews();
        mTieziBean = bean;
        mCallback = callback;
        addItem(list, limit);

        if (limit < total) {
            View bottonView = View.inflate(getContext(), R.layout.item_roja, null);
            final TextView textView = bottonView.findViewById(R.id.head_tipsTextView);
            addView(bottonView);
            // Example: total 8 and limit 3 give 5, used in the "展开5条回复" footer text.
            final int hiddenCount = total - limit;
            textView.setText("查看全部" + total + "条回复");
            bottonView.setOnClickListener(e -> {
                // The page is reset to 1 before fetching, so the popup starts from the first page
                // even after earlier paging.
                if (!isExpend[0]) {
                    mCurPage = 1;
                    showAllRepliesPopup();
                } else {
                    // This branch rebuilds the first limit rows and re-adds the same footer view
                    // so it stays last.
                    ComentMoreLayout.this.removeAllViews();
                    addItem(list, limit);
                    textView.setText("展开" + (hiddenCount) + "条回复");
                    addView(bottonView);
                    isExpend[0] = false;
                }
            });
        }
    }

    /**
     * Inflates one row per reply, up to the smaller of limit and list size; limit 3 with two
     * replies gives two rows.
     */
    private void addItem(List<RepliesBean> list, int limit) {
        for (int i = 0; i < limit && i < list.size(); i++) {
            final RepliesBean bean = list.get(i);
            View view = View.inflate(getContext(), R.layout.item_replk_la, null);
            ImageView usericon = view.findViewById(R.id.item_comment_usericon);
            TextView nameTv = view.findViewById(R.id.item_comment_username);
            TextView contentTv = view.findViewById(R.id.content);
            TextView timeTv = view.findViewById(R.id.time);
            final TextView dianzanTv = view.findViewById(R.id.dztotal);

            contentTv.setText("" + bean.getContent());
            timeTv.setText("" + bean.getCreated_at());
            dianzanTv.setText("" + bean.getLike_count());
            // A positive is_like picks the liked icon; zero or below picks the other one.
            if (bean.getIs_like() > 0) {
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment, getContext(), 0);

            } else {
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_wdqz_xh, getContext(), 0);
            }
            dianzanTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A false login check stops the click before the flag or any request is
                    // touched.
                    if (!AccountUtil.isLoginAndJumpLogin(getContext())) return;
                    if (!isCanClick.get()) return;
                    ViewAnimationUtil.shakeMove(dianzanTv);
                    // The flag is cleared before the request, so taps during the request are
                    // ignored until likeComment restores it.
                    isCanClick.set(false);
                    // An is_like of 0 sends a like, anything else an unlike; the bean's flag only
                    // changes when the server answers with the matching status.
                    if (bean.getIs_like() == 0) {
                        likeComment(dianzanTv, bean, true);
                    } else {
                        likeComment(dianzanTv, bean, false);
                    }

                }
            });
            if (bean.getUser_info() != null) {
                nameTv.setText("" + bean.getUser_info().getUsername());
                Glide.with(getContext()).load(bean.getUser_info().getAvatar() + "!ys-60").fallback(R.mipmap.icon_default_sz).
                        placeholder(R.mipmap.icon_default_sz).into(usericon);
                // Only a reply to another reply (pid above 0) with a known target user gets the
                // prefix, which replaces the plain text set above. For username "ann", tmp is
                // "回复@ann" of length 6, so the span arguments are 2 and 6, the positions of "@ann"
                // in content.
                if (bean.getTo_user_info() != null && bean.getPid() > 0) {
                    String tmp = "回复@" + bean.getTo_user_info().getUsername();
                    int end = tmp.length();
                    String content = tmp + bean.getContent();
                    contentTv.setText(StringUtil.convertColorSpan(content, Color.parseColor("#3486FF"), 2, end));
                }
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallback != null) mCallback.onClick(bean);
                }
            });
            addView(view);
        }
    }

    public interface OnClickCallback {
        void onClick(RepliesBean repybean);
    }

    /**
     * Requests page mCurPage of mPerPage replies for this comment; a null or empty result opens no
     * popup, and errors are dropped.
     */
    private void showAllRepliesPopup() {
        IPostApiService service = RRetrofit.getInstance(getContext()).getApiService(IPostApiService.class);
        service.loadTieziCommenReplyList("" + mTieziBean.getPost_id(), "" + mTieziBean.getId(), mCurPage, mPerPage).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == null || result.getData() == null || result.getData().size() <= 0)
                        return;
                    new XPopup.Builder(getContext()).asCustom(new ZhihuCommentPopup(getContext(), result.getData())).show();
                }, e -> {
                });
    }

    /**
     * Like and unlike hit the same endpoint, and the server's status string says which one
     * happened. The icon, count and bean change only when that status matches isLike. Example:
     * text "5", isLike true and status "like" give "6" and is_like 1.
     */
    private void likeComment(final TextView textView, final RepliesBean data, final boolean isLike) {
        IPostApiService service = RRetrofit.getInstance(getContext()).getApiService(IPostApiService.class);
        service.likeCommentRept("" + data.getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        if (isLike && "like".equals(result.getData().getStatus())) {
                            ViewUtil.changeDrawable(textView, R.mipmap.icon_like_comment, getContext(), 0);
                            int count = Integer.parseInt(textView.getText().toString()) + 1;
                            textView.setText("" + count);
                            data.setIs_like(1);
                        } else if (!isLike && "unlike".equals(result.getData().getStatus())) {
                            ViewUtil.changeDrawable(textView, R.mipmap.icon_wdqz_xh, getContext(), 0);
                            int count = Integer.parseInt(textView.getText().toString()) - 1;
                            textView.setText("" + count);
                            data.setIs_like(0);
                        }
                        // The flag is restored on success, non-200 codes and errors alike, so a
                        // failed request never blocks later taps.
                        isCanClick.set(true);
                    } else {
                        isCanClick.set(true);
                    }
                }, e -> {
                    isCanClick.set(true);
                });
    }

    /**
     * Bottom sheet listing all replies with paging, a reply box and per-reply actions. As an inner
     * class it reads the outer mTieziBean, mCurPage and isCanClick and calls likeComment.
     */
    public class ZhihuCommentPopup extends BottomPopupView {
        private Context context;
        XRecyclerView recyclerView;
        private EditText mInputEt;
        private TextView mSubmitTv;
        /**
         * Reply chosen as the target through the action sheet; while null, a submit replies to the
         * comment itself with id 0. Cleared after a successful reply.
         */
        RepliesBean mRepybean;
        private ReplyCommentListAdapter commonAdapter;
        private List<RepliesBean> datas;

        public ZhihuCommentPopup(Context context, List<RepliesBean> data) {
            super(context);
            this.context = context;
            this.datas = data;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_more_comment_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The views are looked up before initRecyclerView, which uses recyclerView and creates
            // commonAdapter.
            recyclerView = findViewById(R.id.comment_xrecyclerview);
            mInputEt = findViewById(R.id.input_tiezi);
            mSubmitTv = findViewById(R.id.comment_btn);
            ImageButton close = findViewById(R.id.close);
            close.setOnClickListener(e -> dismiss());
            initRecyclerView();

            // The first page fetched by showAllRepliesPopup is appended only after
            // initRecyclerView has created the adapter.
            if (datas != null) commonAdapter.addAll(datas);
            mSubmitTv.setOnClickListener(e -> {
                if (!AccountUtil.isLoginAndJumpLogin(context)) return;
                int repyid = 0;
                if (mRepybean != null) {
                    repyid = mRepybean.getId();
                }
                replyComment(repyid);
            });

        }

        /**
         * Fills the list header from the parent comment, not from a reply, and takes its time from
         * the comment date.
         */
        private void initHeader(View view) {
            ImageView userIv = view.findViewById(R.id.item_comment_usericon);
            TextView userNameTv = view.findViewById(R.id.item_comment_username);
            TextView contentTv = view.findViewById(R.id.content);
            TextView timeTv = view.findViewById(R.id.createtime);
            final TextView dianzanTv = view.findViewById(R.id.dianzan);
            if (mTieziBean.getUser_info() != null) {
                Glide.with(ComentMoreLayout.this.getContext()).load(mTieziBean.getUser_info().getAvatar() + "!ys-60")
                        .fallback(R.mipmap.icon_default_sz).
                                placeholder(R.mipmap.icon_default_sz).into(userIv);
                userNameTv.setText("" + mTieziBean.getUser_info().getUsername());
            }
            contentTv.setText("" + mTieziBean.getContent());
            timeTv.setText("" + mTieziBean.getComment_at());
            dianzanTv.setText("" + mTieziBean.getLike_count());
            if (mTieziBean.getIs_like() > 0) {
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment, context, 0);
            } else {
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_wdqz_xh, context, 0);
            }
        }

        /**
         * The header is attached before the adapter is set; pull-to-refresh is off and load-more
         * is on, so paging only moves forward from the page already shown.
         */
        private void initRecyclerView() {
            View header = View.inflate(getContext(), R.layout.header_reply, null);
            initHeader(header);
            recyclerView.addHeaderView(header);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            commonAdapter = new ReplyCommentListAdapter(getContext());
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(commonAdapter);
            recyclerView.setRefreshProgressStyle(3);
            recyclerView.setLoadingMoreProgressStyle(17);
            recyclerView.setFootView(LayoutInflater.from(getContext()).inflate(R.layout.recycler_footer_a, null),
                    new CustomFooterViewCallBack() {
                        @Override
                        public void onLoadingMore(View yourFooterView) {

                        }

                        @Override
                        public void onLoadMoreComplete(View yourFooterView) {

                        }

                        // The footer hides while loading is finished. The no-more text shows only
                        // once at least one full page is listed, so a short list ends without it.
                        @Override
                        public void onSetNoMore(View footView, boolean noMore) {
                            View root = footView.findViewById(R.id.root_footer);
                            View nodataView = footView.findViewById(R.id.no_more_data);
                            if (noMore) {
                                // Example: 7 items with mPerPage 10 hide the no-more text; 12
                                // items show it.
                                if (commonAdapter.getItemCount() < mPerPage)
                                    nodataView.setVisibility(View.GONE);
                                else nodataView.setVisibility(View.VISIBLE);
                                root.setVisibility(View.GONE);
                            } else {
                                nodataView.setVisibility(View.GONE);
                                root.setVisibility(View.VISIBLE);
                            }
                        }
                    });

            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Only resets the page; no request is made here.
                    mCurPage = 1;
                }

                @Override
                public void onLoadMore() {
                    // The page advances before loading, so after the first page the next call
                    // requests page 2 and appends it.
                    mCurPage++;
                    loadCommentRepyList(false);
                }
            });
            recyclerView.refresh();
            commonAdapter.setOnItemClickListener((bean, position) -> {
            });
        }

        /**
         * With isrefresh true the adapter is cleared before adding, so the list shows just the
         * fetched page; otherwise the page is appended.
         */
        private void loadCommentRepyList(final boolean isrefresh) {
            IPostApiService service = RRetrofit.getInstance(getContext()).getApiService(IPostApiService.class);
            service.loadTieziCommenReplyList("" + mTieziBean.getPost_id(), "" + mTieziBean.getId(), mCurPage, mPerPage).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // An empty or null page stops further load-more and returns before the
                        // list is touched.
                        if (result == null || result.getData() == null || result.getData().size() <= 0) {
                            recyclerView.setNoMore(true);
                            return;
                        }
                        recyclerView.refreshComplete();
                        if (isrefresh) commonAdapter.clear();
                        commonAdapter.addAll(result.getData());
                        commonAdapter.notifyDataSetChanged();
                        // Example: page 3 of 3 total pages marks no more; page 2 of 3 keeps
                        // load-more on.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            recyclerView.setNoMore(true);
                        } else {
                            recyclerView.setNoMore(false);
                        }
                    }, e -> {
                        // A failed request ends the loading state and turns off further load-more.
                        recyclerView.refreshComplete();
                        recyclerView.setNoMore(true);
                    });
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        // 返回自定义弹窗的高度
        @Override
        protected int getMaxHeight() {
            // Example: a window height of 2000 px caps the sheet at 1300 px.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
        }

        @Override
        protected void onDismiss() {

        }

        /**
         * The keyboard is closed before the empty check, so it closes even when the input is
         * rejected.
         */
        private void replyComment(int repytId) {
            String content = mInputEt.getText().toString();
            KeybordUtil.closeKeybord(mInputEt, context);
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                return;
            }
            IPostApiService service = RRetrofit.getInstance(getContext()).getApiService(IPostApiService.class);
            service.replyComment("" + mTieziBean.getPost_id(), "" + mTieziBean.getId(), "" + repytId, content)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result == null || result.getData() == null) {
                            Toast.makeText(context, "回复失败：" + result.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The input is cleared for any non-null data, before the status is
                        // checked.
                        mInputEt.setText("");

                        // Status 1 or 2 shows a pending-review toast and 3 a rejected-review
                        // toast; other values besides 4 only clear the input.
                        if (result.getData().getStatus() == 1 || result.getData().getStatus() == 2) {
                            Toast.makeText(context, "您得回复正在审核中.", Toast.LENGTH_SHORT).show();
                        } else if (result.getData().getStatus() == 3) {
                            Toast.makeText(context, "您的回复审核不通过.", Toast.LENGTH_SHORT).show();
                        } else if (result.getData().getStatus() == 4) {
                            // On status 4 the page, reply target and hint are reset and page one
                            // is reloaded in place of the current list.
                            mCurPage = 1;
                            mRepybean = null;
                            mInputEt.setHint("说点什么");
                            loadCommentRepyList(true);
                            Toast.makeText(context, "回复成功", Toast.LENGTH_SHORT).show();
                        }
                    }, e -> {
                        Toast.makeText(context, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    });
        }

        /**
         * The reply is identified by its own id, the post id and its comment id. A null result or
         * a status code other than 200 does nothing, and a network error shows a toast.
         */
        public void deleteCommentRepy(RepliesBean bean) {
            BodyParam param = new BodyParam();
            param.reply_id = "" + bean.getId();
            param.post_id = "" + mTieziBean.getPost_id();
            param.comment_id = "" + bean.getComment_id();
            IPostApiService service = RRetrofit.getInstance(getContext()).getApiService(IPostApiService.class);
            service.deleteCommentRepyForCDN("" + bean.getId(), "" + mTieziBean.getPost_id(), "" + bean.getComment_id()).
                    subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result == null || result.getStatus_code() != 200) return;
                        mCurPage = 1;
                        loadCommentRepyList(true);
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    }, e -> {
                        Toast.makeText(context, "网络异常，稍后再试", Toast.LENGTH_SHORT).show();
                    });
        }

        /**
         * Adapter for the popup's reply rows; each row supports liking and opens an action sheet
         * for its reply.
         */
        public class ReplyCommentListAdapter extends BaseRecyclerViewAdapter<RepliesBean> {

            Context mContext;

            public ReplyCommentListAdapter(Context context) {
                mContext = context;
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.item_comreply, parent, false);
                return new ViewHolder(view);
            }

            class ViewHolder extends BaseRecyclerViewHolder<RepliesBean> {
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
                @BindView(R2.id.item_tiezi_coment)
                LinearLayout mReplyBody;

                ViewHolder(View view) {
                    super(view);
                    // Binds the annotated fields through the generated ViewHolder_ViewBinding
                    // class; the fields stay null before this call.
                    ButterKnife.bind(this, view);
                }

                @Override
                public void onBindViewHolder(final RepliesBean bean, int position) {
                    // Plain content is set first so a recycled row loses the old prefix; the reply
                    // prefix may replace it below.
                    contentTv.setText("" + bean.getContent());
                    if (bean.getUser_info() != null) {
                        userNameTv.setText("" + bean.getUser_info().getUsername());
                        // Roles 1 to 3 each set a name drawable; other role values make no
                        // drawable call.
                        if (bean.getUser_info().getUser_role() == 1) {
                            ViewUtil.changeDrawable(userNameTv, -1, mContext, 2);
                        } else if (bean.getUser_info().getUser_role() == 2) {
                            ViewUtil.changeDrawable(userNameTv, R.mipmap.icon_wdqz_gf, mContext, 2);
                        } else if (bean.getUser_info().getUser_role() == 3) {
                            ViewUtil.changeDrawable(userNameTv, R.mipmap.icon_wdqz_dr, mContext, 2);
                        }

                        if (bean.getPid() > 0 && bean.getTo_user_info() != null) {
                            String tmp = "回复@" + bean.getTo_user_info().getUsername();
                            int end = tmp.length();
                            String content = tmp + bean.getContent();
                            contentTv.setText(StringUtil.convertColorSpan(content, Color.parseColor("#3486FF"), 2, end));
                        }
                        Glide.with(mContext).load(bean.getUser_info().getAvatar() + "!ys-60").fallback(R.mipmap.icon_default_sz).
                                placeholder(R.mipmap.icon_default_sz).into(userIv);
                    }
                    timeTv.setText("" + bean.getCreated_at());
                    dianzanTv.setText("" + bean.getLike_count());
                    if (bean.getIs_like() > 0) {
                        ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment, mContext, 0);
                    } else {
                        ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_wdqz_xh, mContext, 0);
                    }
                    dianzanTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same rule as the inline row's like click, except the login check
                            // gets the application context.
                            if (!AccountUtil.isLoginAndJumpLogin(mContext.getApplicationContext()))
                                return;
                            // This path uses the same shared click flag as the inline rows.
                            if (!isCanClick.get()) return;
                            ViewAnimationUtil.shakeMove(dianzanTv);
                            isCanClick.set(false);
                            if (bean.getIs_like() == 0) {
                                likeComment(dianzanTv, bean, true);
                            } else {
                                likeComment(dianzanTv, bean, false);
                            }

                        }
                    });
                    // Tapping the reply body opens the action sheet for this row's reply.
                    mReplyBody.setOnClickListener(e -> new XPopup.Builder(mContext).hasShadowBg(true)
                            .asCustom(new CommentRepyBottomView(getContext(), bean)).show());
                }
            }

            /**
             * Action sheet for one reply, with reply, delete, report and cancel options.
             */
            public class CommentRepyBottomView extends BottomPopupView {
                RepliesBean reply;

                public CommentRepyBottomView(Context context, RepliesBean reply) {
                    super(context);
                    this.reply = reply;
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

                    contentTv.setText("" + reply.getContent());

                    // Delete shows only when the reply's author is the current user; a reply with
                    // no user info always gets report instead.
                    if (reply.getUser_info() != null && AccountUtil.isCurrentUser(reply.getUser_info().getId(), getContext())) {
                        deleTv.setVisibility(View.VISIBLE);
                        jubaoTv.setVisibility(View.GONE);
                    } else {
                        deleTv.setVisibility(View.GONE);
                        jubaoTv.setVisibility(View.VISIBLE);
                    }
                    cancelTv.setOnClickListener(e -> dismiss());
                    // Picking reply stores this reply as the target, so the next submit sends its
                    // id; the hint becomes, for example, "回复@ann".
                    huifuTv.setOnClickListener(e -> {
                        dismiss();
                        mRepybean = reply;
                        mInputEt.setHint("回复" + (reply.getUser_info() != null ? "@" + reply.getUser_info().getUsername() : ""));
                    });
                    deleTv.setOnClickListener(e -> {
                        dismiss();
                        XPopup.Builder builder = new XPopup.Builder(ReplyCommentListAdapter.this.mContext);
                        // Deletion runs only after the confirm dialog. After a successful delete,
                        // the list reloads from its first page.
                        builder.asConfirm("提示", "您确定要删除此评论吗?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteCommentRepy(reply);
                            }
                        }).show();
                    });

                    // Report passes the reply id as text plus type 7 to the complaint route.
                    jubaoTv.setOnClickListener(e -> {
                        dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + reply.getId());
                        bundle.putInt("type", 7);
                        ARouter.getInstance().build("/bussiness/complain/activity").with(bundle).navigation();
                    });

                }

                // 最大高度为Window的85%
                @Override
                protected int getMaxHeight() {
                    // Example: a window height of 1999 px gives 1699.15, truncated to 1699.
                    return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
                }


            }
        }
    }


}
