/*
 * Shows one post with its media banner and a paged comment list, and handles commenting, replying,
 * liking, favoriting, sharing, deleting and opening the complaint screen. onCreate binds the views
 * and calls init, which reads the post from the launch extras, builds the list header and its
 * skeleton placeholders, and then requests the post detail and the first comment page. The detail
 * endpoint depends on whether the current user wrote the post. The response replaces mTieziBean
 * and fills the header through initDetail, which builds a banner whose height animates to each
 * loaded image and follows page swipes. mCommentType, mCommentBean and mCommentCommentBean hold
 * the reply target between the public setters and the submit button, and a layout listener swaps
 * the bottom bar when the soft keyboard opens or closes.
 */
package com.evdafen.post.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.adapter.ImageLoader;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.common.widget.PopMediaView;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.adapter.TieziCommentListAdapter;
import com.evdafen.post.data.CircleCoverBean;
import com.evdafen.post.data.CircleTieziBean;
import com.evdafen.post.data.TieziCommentBean;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.DPUtil;
import com.evdafen.util.KeybordUtil;
import com.evdafen.util.ScreenUtil;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.EduPlayer;
import com.evdafen.widget.datepick.DialogPop;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.EventBus;

/**
 * 帖子详情
 * hadImg 是否带有banner图片
 */
public class PostDetailActivity extends BaseSwipeBackActivity {

    /**
     * Extra keys read in init: TIEZI_KAY carries the serialized post bean and TIEZI_LOAD_TYPE an
     * int stored in mType.
     */
    public final static String TIEZI_KAY = "tiezi";
    public final static String TIEZI_LOAD_TYPE = "type";

    /**
     * ButterKnife fills these fields inside onCreate through ButterKnife.bind, so they are null
     * until that call returns.
     */
    @BindView(2131427972)
    Toolbar mToolbar;
    @BindView(2131427973)
    ImageButton mArrIb;

    @BindView(2131427975)
    TextView mTopTitleTv;

    /**
     * Its alpha is driven by the list's scroll distance, so the toolbar background fades in over
     * the banner only when hadImg is true.
     */
    @BindView(2131427974)
    View mToolbaeBg;

    @BindView(2131427891)
    ImageButton mShareIb;
    @BindView(2131427519)
    ImageButton mDeleteIb;
    @BindView(2131427655)
    ImageButton mJubaoView;

    /**
     * mCommentSubmitTv shows while the keyboard is judged open and mComLin shows while it is
     * closed. The layout listener in init toggles the pair.
     */
    @BindView(2131427492)
    TextView mCommentSubmitTv;
    @BindView(2131427494)
    TextView mCommentTotalTv;
    @BindView(2131427495)
    LinearLayout mComLin;

    @BindView(2131427557)
    TextView mGzsTv;
    /**
     * mDianzanTv and mGzsTv show like and favorite counts. Their text is parsed back to int when
     * the user toggles either one.
     */
    @BindView(2131427675)
    TextView mDianzanTv;
    @BindView(2131427625)
    EditText mInputEt;
    @BindView(2131427840)
    View mRootView;
    /**
     * These header views are looked up by initHeader in the inflated header layout, not injected
     * by ButterKnife, so they stay null until initRecyclerView runs.
     */
    TextView mCommentTv;

    TextView mCountTv;
    View mMediaView;

    TextView mUserNameTv;
    ImageView mUserIconIv;
    TextView mQuanziNameTv;
    TextView mTieziTitleTv;
    TextView mTieziContentTv;
    TextView mTimeTv;
    TextView mPlzsTv;

    TextView mNoCommentTv;

    /**
     * Status badges in the header. init sets their visibility from post_status.
     */
    View mWshView;
    View mShzView;

    @BindView(2131427959)
    XRecyclerView mRecyclerView;

    TieziCommentListAdapter mCommentAdapter;

    /**
     * Read from the "hadImg" extra. When false, the list is moved down and scrolling no longer
     * changes the toolbar background alpha or the icon set.
     */
    private boolean hadImg = true;

    /**
     * 1-based page index sent to the comment endpoint. onLoadMore increments it, and any full
     * reload resets it to 1 first. mPerPage is the page size and is also the footer's threshold
     * for showing the no-more label.
     */
    private int mCurPage = 1;
    private final int mPerPage = 10;

    CircleTieziBean mTieziBean;
    TieziCommentBean mCommentBean;
    TieziCommentBean.RepliesBean mCommentCommentBean;
    /**
     * Target of the next submit: 0 comments on the post, 1 replies to a top-level comment and 2
     * replies to a reply.
     */
    private int mCommentType;
    ViewGroup mHeaderView;
    ImageView mMyUserIconIv;
    MZBannerView mBanner;
    Broccoli mBroccoli;

    /**
     * Baseline visible window height for keyboard detection. A value of 0 means the first layout
     * pass has not recorded it yet.
     */
    int rootViewVisibleHeight;

    /**
     * Running sum of vertical scroll deltas from onScrolled, which gives the distance the list has
     * scrolled from the top.
     */
    float totalDy = 0;

    /**
     * Media entries handed to the full-screen viewer. initBanner appends one per album item.
     */
    List<MediaImageInfo> mAlbumList = new ArrayList<>();

    /**
     * Set when a banner drag starts so the first onPageScrolled of that gesture snapshots the
     * current height as the interpolation base.
     */
    private boolean isAnima = true;
    /**
     * lastBannerHeight is the height a swipe interpolates from. mMinBannerHeight is the media
     * container's layout height when the banner is built, and mMaxBannerHeight is two thirds of
     * the screen height.
     */
    private int lastBannerHeight, mMaxBannerHeight, mMinBannerHeight;
    /**
     * Page position mapped to that page's clamped height, filled as each page's image finishes
     * loading. A swipe toward a page with no entry leaves the height alone.
     */
    private HashMap<Integer, Integer> mHeightMaps = new HashMap<>();
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.tiezi_detail_layout);
        // Binding must come after setContentView, and init must follow the binding because it
        // touches the injected views right away.
        ButterKnife.bind(this);
        // The navigation icon closes the screen, the same as the back button wired in
        // initRecyclerView.
        mToolbar.setNavigationOnClickListener(e -> finish());
        init();
    }

    private void init() {
        // With no extras, nothing is loaded and no header state is set, but the keyboard listener
        // and submit handler below are still installed.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hadImg = bundle.getBoolean("hadImg", true);
            mTieziBean = (CircleTieziBean) bundle.getSerializable(TIEZI_KAY);
            mType = bundle.getInt(TIEZI_LOAD_TYPE);
            // The order matters here. initRecyclerView creates mHeaderView and the header fields,
            // initBroccoli adds placeholders onto that header, and the status block below uses
            // mShzView and mWshView from it.
            handleIcon();
            initRecyclerView();
            initBroccoli();
            if (mTieziBean != null) {
                // post_status 1 or 2 shows mShzView, 3 shows mWshView and 4 hides both. Any other
                // value leaves both badges as the layout declared them.
                if (mTieziBean.getPost_status() == 1||mTieziBean.getPost_status() == 2) {
                    mShzView.setVisibility(View.VISIBLE);
                    mWshView.setVisibility(View.GONE);
                } else if (mTieziBean.getPost_status() == 3) {
                    mWshView.setVisibility(View.VISIBLE);
                    mShzView.setVisibility(View.GONE);
                } else if (mTieziBean.getPost_status() == 4) {
                    mWshView.setVisibility(View.GONE);
                    mShzView.setVisibility(View.GONE);
                }
                // A post without user_info counts as someone else's. Otherwise
                // AccountUtil.isCurrentUser compares the author id with the signed-in account.
                boolean isSelfe = mTieziBean.getUser_info() == null ? false : AccountUtil.isCurrentUser(mTieziBean.getUser_info().getId(), this);
                // The author's own post is loaded from a separate endpoint and gets the delete
                // button. Other posts get mJubaoView instead.
                if (!isSelfe) {
                    loadTieziDetail();
                    mDeleteIb.setVisibility(View.GONE);
                    mJubaoView.setVisibility(View.VISIBLE);
                } else {
                    loadMyTieziDetail();
                    mDeleteIb.setVisibility(View.VISIBLE);
                    mJubaoView.setVisibility(View.GONE);
                }
                // The comment list needs only the post id from the extras, so it is requested in
                // parallel with the detail rather than after it.
                loadCommentList(true);
            }
        }
        // The soft keyboard is inferred from changes in the window's visible height, measured on
        // every global layout pass of the root view.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();

                System.out.println("" + visibleHeight);
                // The first pass only records the baseline, so no keyboard state is inferred from
                // it.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没变化
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                //根视图显示高度变小超过200，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;

                    mComLin.setVisibility(View.GONE);
                    mCommentSubmitTv.setVisibility(View.VISIBLE);
                    return;
                }
                //根视图显示高度变大超过200，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;

                    mComLin.setVisibility(View.VISIBLE);
                    mCommentSubmitTv.setVisibility(View.GONE);
                    // Closing the keyboard restores the default hint and drops any "回复@" hint set
                    // by the reply setters, but mCommentType keeps its value.
                    mInputEt.setHint("说点什么...");
                    return;
                }
            }
        });

        // Login is checked before routing, so a signed-out user is sent to login and nothing is
        // submitted.
        mCommentSubmitTv.setOnClickListener(view -> {
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            if (mCommentType == 0) {//评论贴子
                commentTiezi();
            } else if (mCommentType == 1 || mCommentType == 2) { //回复评论内容
                replyComment();
            }
        });
    }

    /**
     * Without a banner, the list's top margin is set to 60 dp. In both cases the icon set matching
     * hadImg is applied.
     */
    private void handleIcon() {
        if (!hadImg) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.topMargin = DPUtil.dip2px(60, this);
        }
        changeIconRes(hadImg);
    }

    /**
     * true selects the grey icon set used over the banner, and false selects the other set. The
     * scroll listener calls this on every scroll event.
     */
    private void changeIconRes(boolean isWhite) {
        if (isWhite) {
            mArrIb.setImageResource(R.mipmap.icon_back_grey);
            mShareIb.setImageResource(R.mipmap.icon_share_grey);
            mDeleteIb.setImageResource(R.mipmap.icon_del_bg);
            mJubaoView.setImageResource(R.mipmap.icon_jb_grey);
        } else {
            mArrIb.setImageResource(R.mipmap.icon_back_left);
            mShareIb.setImageResource(R.mipmap.icon_share_als);
            mDeleteIb.setImageResource(R.mipmap.icon_dele_oja);
            mJubaoView.setImageResource(R.mipmap.icon_tsj);
        }
    }

    /**
     * Placeholders cover the listed header views until initDetail calls removeAllPlaceholders.
     * This must run after mHeaderView exists.
     */
    private void initBroccoli() {
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(mHeaderView, new int[]{
                R.id.username,
                R.id.wdqz_usericon,
                R.id.wdqz_cate,
                R.id.content,
                R.id.tz_time,
                R.id.quanzi_plzs,
                R.id.tiezi_title,
                R.id.media_container,
                R.id.count_img,
        });
        mBroccoli.show();
    }


    /**
     * Builds the header, adapter, footer, paging listener and scroll-driven toolbar fade for the
     * comment list.
     */
    private void initRecyclerView() {
        mHeaderView = (ViewGroup) View.inflate(this, R.layout.header_tiezi_detail, null);
        // The header fields must be set before anything below reads mMediaView or mBanner.
        initHeader(mHeaderView);

        mCommentAdapter = new TieziCommentListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off and paging happens through load-more only. Full reloads are
        // triggered in code by resetting mCurPage and calling loadCommentList(true).
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(mHeaderView);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setAdapter(mCommentAdapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.recycler_footer, null);
        // The custom footer's only logic is in onSetNoMore, which runs when loadCommentList calls
        // setNoMore.
        mRecyclerView.setFootView(footerView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                if (noMore) {
                    if (mCommentAdapter.getItemCount() < mPerPage) {
                        nodataView.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.VISIBLE);
                    }
                    root.setVisibility(View.GONE);

                } else {
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadCommentList(true);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request because loadCommentList reads
                // mCurPage when it builds the call.
                mCurPage++;
                loadCommentList(false);
            }
        });
        mRecyclerView.refresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int curHeight;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    curHeight = mMediaView.getLayoutParams().height;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hadImg) {
                    return;
                }
                // The fade distance is three fifths of the banner height, computed in int. For a
                // 500 px banner that is 300, so after 150 px of scrolling the alpha reaches 0.5,
                // and any further scroll switches to the non-grey icons.
                totalDy += dy;
                float spirHeight = mBanner.getHeight() * 3 / 5;
                float alpa = totalDy / spirHeight;
                mToolbaeBg.setAlpha(alpa);
                if (alpa > 0.5) {
                    changeIconRes(false);
                } else {
                    changeIconRes(true);
                }
            }
        });
        // The toolbar back button also just finishes the activity.
        mArrIb.setOnClickListener(e -> {
            finish();
        });
    }

    /**
     * Caches the header views, loads the signed-in account's avatar from the local database,
     * styles the two notice lines and sets the initial media visibility.
     */
    private void initHeader(View view) {
        mBanner = view.findViewById(R.id.convenientBanner);
        mUserIconIv = view.findViewById(R.id.wdqz_usericon);
        mMyUserIconIv = view.findViewById(R.id.my_usericon);
        mWshView = view.findViewById(R.id.tiezi_wsh);
        mShzView = view.findViewById(R.id.tiezi_shz);
        mUserNameTv = view.findViewById(R.id.username);
        mTieziTitleTv = view.findViewById(R.id.tiezi_title);
        mQuanziNameTv = view.findViewById(R.id.wdqz_cate);
        mMediaView = view.findViewById(R.id.media_container);
        mCommentTv = view.findViewById(R.id.comment_a);
        mNoCommentTv = view.findViewById(R.id.no_comment);
        mTieziContentTv = view.findViewById(R.id.content);
        mTimeTv = view.findViewById(R.id.tz_time);
        mPlzsTv = view.findViewById(R.id.quanzi_plzs);
        mCountTv = view.findViewById(R.id.count_img);
        mCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentType = 0;
                KeybordUtil.openKeybord(mInputEt, PostDetailActivity.this);
            }
        });
        // The account query runs on the io scheduler and its result is delivered on the main
        // thread. Only the first row's avatar is used, and an empty list or an error leaves
        // mMyUserIconIv as it is.
        DatabaseCreator.getInstance(this).getAccountDao().getAllCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<AccountData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AccountData> accountData) {
                        if (accountData != null && accountData.size() > 0) {
                            AccountData account = accountData.get(0);
                            if (account != null) {
                                // A fixed processing suffix is appended to the avatar URL. The
                                // default icon shows while the image loads.
                                Glide.with(mContext).load(account.getAvatar() + "?x-oss-process=style/ys-60")
                                        .fallback(R.mipmap.icon_default_sz)
                                        .placeholder(R.mipmap.icon_default_sz)
                                        .into(mMyUserIconIv);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        TextView tvPromite1 = view.findViewById(R.id.apopapa);
        TextView tvPromite2 = view.findViewById(R.id.aosoa);

        // Both notice views get the same text, with the bracketed substring coloured by
        // StringUtil.setSpannColorText in the given link colour.
        String notice = "请自觉遵守《星桥平台信息发布管理规范》,共建绿色网络环境";
        int linkColor = Color.parseColor("#3486FF");
        StringUtil.setSpannColorText(linkColor, notice, "《星桥平台信息发布管理规范》", tvPromite1);
        StringUtil.setSpannColorText(linkColor, notice, "《星桥平台信息发布管理规范》", tvPromite2);

        // This is only the initial state. initDetail shows or hides the container again based on
        // whether the post has albums.
        if (hadImg) {
            mMediaView.setVisibility(View.VISIBLE);
        } else {
            mMediaView.setVisibility(View.GONE);
        }

    }

    /**
     * 加载贴子详情
     */
    private void loadTieziDetail() {
        // Ids are sent as strings. The request runs on a new thread and the result is handled on
        // the main thread. A response with data replaces mTieziBean, so later likes, shares and
        // deletes use the server's flags and counts instead of the bean from the extras.
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .loadCircleTzDetail("" + mTieziBean.getCircle_id(), "" + mTieziBean.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null && result.getData() != null) {
                                CircleTieziBean bean = result.getData();
                                mTieziBean = bean;
                                initDetail(bean);
                            }
                        }
                        , e -> {
                            ToastUtil.getInstance().showToast(this, "出错啦：" + e.getMessage());
                        }
                );
    }

    /**
     * Removes the skeleton placeholders first, then fills the toolbar title, header texts,
     * counters, icon states, author row, circle link and banner from the bean.
     */
    private void initDetail(CircleTieziBean bean) {
        mBroccoli.removeAllPlaceholders();
        mTopTitleTv.setText("" + bean.getPost_title());
        mTieziTitleTv.setText("" + bean.getPost_title());
        mTieziContentTv.setText("" + bean.getPost_content());
        // Produces text of the form "发布于" + publish time + a space + hit count + "· 次浏览". For
        // example, 12 hits gives "…12· 次浏览".
        String timeAndHits = "发布于" + bean.getPublish_at() + " "
                + bean.getHits() + "· 次浏览";
        mTimeTv.setText(timeAndHits);
        // Both counters must hold plain integer text, because likeTiezi and favoriteTiezi parse
        // them and add or subtract 1.
        mDianzanTv.setText(bean.getLike() + "");
        mGzsTv.setText(bean.getFavorite() + "");
        mCommentTotalTv.setText(bean.getComment_count() + "");
        // is_like and is_favorite above 0 select the filled icons. likeTiezi and favoriteTiezi
        // later flip these flags together with the counts.
        if (bean.getIs_like() > 0) {
            ViewUtil.changeDrawable(mDianzanTv, R.mipmap.icon_fav, mContext, 0);
        } else {
            ViewUtil.changeDrawable(mDianzanTv, R.mipmap.icno_aojs, mContext, 0);
        }
        if (bean.getIs_favorite() > 0) {
            ViewUtil.changeDrawable(mGzsTv, R.mipmap.icon_favla, mContext, 0);
        } else {
            ViewUtil.changeDrawable(mGzsTv, R.mipmap.icon_aiostart, mContext, 0);
        }
        if (bean.getUser_info() != null) {
            mUserNameTv.setText(bean.getUser_info().getUsername() + "");
            // Role 1 passes -1 to ViewUtil.changeDrawable instead of a resource, roles 2 and 3
            // pass their badge icons, and any other role leaves the name's drawable unchanged.
            if (bean.getUser_info().getUser_role() == 1) {
                ViewUtil.changeDrawable(mUserNameTv, -1, mContext, 2);
            } else if (bean.getUser_info().getUser_role() == 2) {
                ViewUtil.changeDrawable(mUserNameTv, R.mipmap.icon_wdqz_gf, mContext, 2);
            } else if (bean.getUser_info().getUser_role() == 3) {
                ViewUtil.changeDrawable(mUserNameTv, R.mipmap.icon_wdqz_dr, mContext, 2);
            }
            Glide.with(mContext).load(bean.getUser_info().getAvatar() + "!ys-60")
                    .fallback(R.mipmap.icon_default_sz)
                    .placeholder(R.mipmap.icon_default_sz)
                    .into(mUserIconIv);
        }

        if (bean.getCircle_info() != null) {
            mQuanziNameTv.setText("" + bean.getCircle_info().getName());
            // Tapping the circle name opens QuanziActivity with the post's circle id under
            // "quanziid".
            mQuanziNameTv.setOnClickListener(e -> {
                Bundle bundle = new Bundle();
                bundle.putString("quanziid", "" + bean.getCircle_id());
                startActivity(bundle, QuanziActivity.class);
            });
        }
        // The banner is built only when the post has albums. Otherwise the media area is hidden
        // even if hadImg was true.
        if (bean.getPost_albums() != null && bean.getPost_albums().size() > 0) {
            initBanner(bean.getPost_albums());
            mMediaView.setVisibility(View.VISIBLE);
        } else {
            mMediaView.setVisibility(View.GONE);
        }
    }


    /**
     * 加载我的贴子
     */
    private void loadMyTieziDetail() {
        // Same flow as loadTieziDetail, but through the author's endpoint, and the error callback
        // shows nothing.
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .loadCircleMyTzDetail("" + mTieziBean.getCircle_id(), "" + mTieziBean.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null && result.getData() != null) {
                                CircleTieziBean bean = result.getData();
                                mTieziBean = bean;
                                initDetail(bean);
                            }
                        }
                        , e -> {
                        }
                );
    }

    /**
     * 初始化Banner
     */
    private void initBanner(List<CircleCoverBean> list) {

        // Called once per successful detail load. Clears cached page heights, shows the counter as
        // "1/n" and disables looping. A single item hides both the counter and the indicator.
        mHeightMaps.clear();
        mCountTv.setText("1/" + list.size());
        mBanner.setCanLoop(false);
        if (list.size() == 1) {
            mCountTv.setVisibility(View.GONE);
            mBanner.setIndicatorVisible(false);
        } else {
            mBanner.setIndicatorVisible(true);
        }

        // Type 1 items become images that use their path. Any other type becomes a video entry
        // that uses the cover for display and keeps the path as the media source.
        for (CircleCoverBean be : list) {
            if (be.getType() == 1) {
                mAlbumList.add(new MediaImageInfo(1, be.getPath() + "!ys-60", ""));
            } else {
                mAlbumList.add(new MediaImageInfo(2, be.getCover() + "!ys-60", be.getPath()));
            }
        }

        // The container's current layout height becomes the minimum banner height. The maximum is
        // computed with integer division first, so a 1920 px screen gives 1920/3*2 = 1280 and a
        // 2000 px screen gives 666*2 = 1332.
        mMinBannerHeight = mMediaView.getLayoutParams().height;
        mMaxBannerHeight = ScreenUtil.getScreenHeight(this) / 3 * 2;
        // Each holder receives the whole album list. The pages themselves arrive through onBind.
        mBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(list);
            }
        });
        mBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Item index captured when a drag begins. It decides whether the scroll is moving
            // forward or backward.
            int mViewPagerIndex;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset of 0 means the pager sits exactly on a page, so there is nothing
                // to interpolate. If position equals the captured index, the swipe goes toward
                // index+1, and otherwise toward index-1. Either target must already be in
                // mHeightMaps, or the height is left unchanged.
                int newHeight = lastBannerHeight;
                if (positionOffset == 0) {
                    return;
                }
                int index;
                if (mViewPagerIndex == position) {
                    index = ((mViewPagerIndex + 1) % list.size());
                    if (!mHeightMaps.containsKey(index)) {
                        return;
                    }
                    if (index < mHeightMaps.size()) {
                        newHeight = mHeightMaps.get(index);
                    }
                } else {
                    index = ((mViewPagerIndex - 1) % list.size());
                    if (!mHeightMaps.containsKey(index)) {
                        return;
                    }
                    if (index >= 0) {
                        newHeight = mHeightMaps.get(index);
                    }
                }

                // Only the first callback after a drag start takes the container's current height
                // as the base. Later callbacks in the same gesture reuse it, so the interpolation
                // does not drift.
                if (isAnima) {
                    lastBannerHeight = mMediaView.getLayoutParams().height;
                    isAnima = false;
                }
                // Forward swipe: a base of 600, a target of 900 and an offset of 0.25 give 600 +
                // 0.25*300 = 675. Backward swipe: the offset runs from 1 toward 0, so a target of
                // 400 at an offset of 0.75 gives 600 + (-200)*0.25 = 550.
                int offsetDis = newHeight - lastBannerHeight;
                int topSpace = (int) (lastBannerHeight + positionOffset * offsetDis);
                if (offsetDis < 0) {
                    if (mViewPagerIndex != position) {
                        topSpace = (int) (lastBannerHeight + offsetDis * (1 - positionOffset));
                    }
                } else {
                    if (mViewPagerIndex != position) {
                        topSpace = (int) (lastBannerHeight + offsetDis * (1 - positionOffset));
                    }
                }

                // The cast requires mMediaView's parent to be a LinearLayout. Any other parent
                // type throws ClassCastException here and in the banner animators.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMediaView.getLayoutParams();
                layoutParams.height = topSpace;
                mMediaView.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag records the current item and arms isAnima. Settling does nothing, and
                // idle stores the final height as the base for the next swipe.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mViewPagerIndex = mBanner.getViewPager().getCurrentItem();
                    isAnima = true;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {

                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    lastBannerHeight = mMediaView.getLayoutParams().height;
                    isAnima = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is 0-based, so 1 is added for the "k/n" counter.
                mCountTv.setText((position + 1) + "/" + list.size());
            }
        });
    }

    /**
     * 评论贴子
     */
    private void commentTiezi() {
        // Nothing is sent without a post. The keyboard is closed before the empty-text check, so
        // an empty submit still hides it and shows a toast.
        if (mTieziBean == null) {
            return;
        }
        String content = mInputEt.getText().toString();
        KeybordUtil.closeKeybord(mInputEt, this);
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance().showToast(this, "请输入评论内容");
            return;
        }
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .commentTiezi("" + mTieziBean.getId(), "" + content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Any response with data clears the input and resets the page to 1. Status 3
                    // means a violation, 1 or 2 means under review, and only 4 reloads the first
                    // comment page. Other status values show nothing.
                    if (result != null && result.getData() != null) {
                        mInputEt.setText("");
                        mCurPage = 1;
                        if (result.getData().getStatus() == 3) {
                            ToastUtil.getInstance().showToast(this, "评论涉嫌违规");
                        } else if (result.getData().getStatus() == 1||result.getData().getStatus()==2) {
                            ToastUtil.getInstance().showToast(this, "评论审核中");
                        } else if (result.getData().getStatus() == 4) {
                            ToastUtil.getInstance().showImageSuccessToast(this, "评论成功");
                            loadCommentList(true);
                        }
                    } else {
                        ToastUtil.getInstance().showToast(this, "评论失败：" + result.getMessage());
                    }
                }, e -> {
                    ToastUtil.getInstance().showToast(this, "出错啦：" + e.getMessage());
                });
    }

    /*** 回复评论 */
    public void setCommentType(TieziCommentBean bean) {
        mCommentType = 1;
        mCommentBean = bean;
        mCommentCommentBean = null;
        mInputEt.setHint("回复@" + bean.getUser_info().getUsername());
        KeybordUtil.openKeybord(mInputEt, this);
    }

    /**
     * Targets a reply inside a comment. Both beans are kept because the request needs the parent
     * comment id and the reply id. A reply without user_info is ignored.
     */
    public void setCommentCommentType(TieziCommentBean.RepliesBean bean, TieziCommentBean commentBean) {
        if (bean == null || bean.getUser_info() == null) {
            return;
        }
        mCommentType = 2;
        mCommentCommentBean = bean;
        mCommentBean = commentBean;
        mInputEt.setHint("回复@" + bean.getUser_info().getUsername());
        KeybordUtil.openKeybord(mInputEt, this);
    }


    /**
     * Sends the post id, the parent comment id, the reply id and the text. Replying to reply 57
     * under comment 12 sends "12" and "57". Replying to comment 12 itself sends "12" and "0".
     */
    private void replyComment() {
        if (mCommentBean == null) {
            ToastUtil.getInstance().showToast(this, "暂时不能回复");
            return;
        }

        int repyid = mCommentCommentBean == null ? 0 : mCommentCommentBean.getId();
        String content = mInputEt.getText().toString();
        KeybordUtil.closeKeybord(mInputEt, this);
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance().showToast(this, "请输入评论内容");
            return;
        }
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .replyComment("" + mTieziBean.getId(), "" + mCommentBean.getId(), "" + repyid, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null) {
                        mInputEt.setText("");
                        // Status 1 or 2 means under review and 3 means rejected. Any other status
                        // reloads page 1. In every case the target resets to the post itself, so
                        // the next submit comments on the post.
                        if (result.getData().getStatus() == 1||result.getData().getStatus() ==2) {
                            ToastUtil.getInstance().showToast(this, "您的评论正在审核中");
                        } else if (result.getData().getStatus() == 3) {
                            ToastUtil.getInstance().showToast(this, "您的评论审核未通过");
                        } else {
                            mCurPage = 1;
                            ToastUtil.getInstance().showToast(this, "回复成功");
                            loadCommentList(true);
                        }
                        mCommentType = 0;
                        mInputEt.setHint("说点什么");
                    } else {
                        ToastUtil.getInstance().showToast(this, "回复失败：" + result.getMessage());
                    }
                }, e -> {
                    ToastUtil.getInstance().showToast(this, "出错啦：" + e.getMessage());
                });
    }

    /**
     * 加载评论
     */
    private void loadCommentList(boolean isRefresh) {
        // Fetches mCurPage with mPerPage items. refreshComplete runs first on both success and
        // error, so the list's loading indicator always stops.
        if (mTieziBean == null) {
            return;
        }
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .loadTieziCommenList("" + mTieziBean.getId(), mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    // A status of 200 with a non-empty list updates the total label. On a refresh
                    // the adapter is cleared before the new page is appended, and on load-more the
                    // page is simply appended.
                    if (result != null && result.getStatus_code() == 200 && result.getData() != null && result.getData().size() > 0) {
                        mNoCommentTv.setVisibility(View.GONE);
                        mPlzsTv.setText("共" + result.getMeta().getPagination().getTotal() + "条评论");
                        if (isRefresh) {
                            mCommentAdapter.clear();
                        }
                        mCommentAdapter.addAll(result.getData());
                        mCommentAdapter.notifyDataSetChanged();
                        // Paging stops once mCurPage reaches the server's total_pages. For
                        // example, with 3 total pages, the third load sets noMore.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // An empty list, a non-200 status or missing data stops paging and shows
                        // the no-comment label. The adapter's current items are left as they are.
                        mRecyclerView.setNoMore(true);
                        mNoCommentTv.setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                });
    }

    /*** 删除评论 */
    public void deleteComment(TieziCommentBean bean) {
        if (mTieziBean == null) {
            return;
        }
        BodyParam param = new BodyParam();
        param.comment_id = bean.getId() + "";
        param.post_id = mTieziBean.getId() + "";
        // Sends the comment id and the post id. A 200 response reloads the comment list from page
        // 1. Errors show a generic network toast.
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .delteCommentForCDN(bean.getId() + "", mTieziBean.getId() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    if (result != null && result.getStatus_code() == 200) {
                        mCurPage = 1;
                        loadCommentList(true);
                        ToastUtil.getInstance().showToast(this, "评论删除成功");
                    }
                }, e -> {
                    ToastUtil.getInstance().showToast(this, "网络异常，稍后再试");
                });
    }

    /*** 删除回复 */
    public void deleteCommentRepy(TieziCommentBean.RepliesBean bean) {
        BodyParam param = new BodyParam();
        if (mTieziBean == null) {
            return;
        }
        param.reply_id = bean.getId() + "";
        param.post_id = mTieziBean.getId() + "";
        param.comment_id = bean.getComment_id() + "";
        // Sends the reply id, the post id and the reply's parent comment id. Success reloads from
        // page 1, the same as deleting a comment.
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .deleteCommentRepyForCDN(bean.getId() + "", mTieziBean.getId() + "", bean.getComment_id() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    if (result != null && result.getStatus_code() == 200) {
                        mCurPage = 1;
                        loadCommentList(true);
                        ToastUtil.getInstance().showToast(this, "删除成功");
                    }
                }, e -> {
                    ToastUtil.getInstance().showToast(this, "网络异常，稍后再试");
                });
    }

    /*** 删除帖子 */
    public void deleteTiezi() {
        if (mTieziBean == null) {
            return;
        }
        BodyParam param = new BodyParam();
        param.post_id = mTieziBean.getId() + "";
        // After a 200 response, a MessageEvent with CODE_REFRESH_TIEZI and value 1 is posted on
        // the default EventBus so any subscriber can refresh, and the screen closes.
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .deleteTieziForCDN(mTieziBean.getId() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    if (result != null && result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showToast(this, "帖子删除成功");
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_TIEZI, 1));
                        finish();
                    }
                }, e -> {

                });
    }

    /*** 点击回调 */
    @OnClick({2131427519, 2131427891, 2131427655, 2131427675, 2131427557, 2131427494})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.delete) { //删除贴子
            new XPopup.Builder(this)
                    .asCustom(new DialogPop(this, "温馨提示", "您确定要删除帖子吗，删除后不可恢复哦",
                            "删除", "再想想", new DialogPop.OnDialogClickCallback() {
                        @Override
                        public void onCancel() {
                            deleteTiezi();
                        }

                        @Override
                        public void onConfirm() {

                        }
                    })).show();
        } else if (id == R.id.comment_num) { //评论贴子
            mCommentType = 0;
            KeybordUtil.openKeybord(mInputEt, this);
        } else if (id == R.id.share) { //分享贴子
            // The shared image depends on the post cover. No cover sends null, a type 1 cover
            // sends its path, and any other type sends its cover image. The same suffix is
            // appended as elsewhere.
            if (mTieziBean.getCover() == null) {
                ShareUtil.showBottomSheet(this, ShareUtil.ShareTYPE.POST, null,
                        mTieziBean.getPost_title(), mTieziBean.getCircle_id() + "", mTieziBean.getId() + "");
            } else if (mTieziBean.getCover().getType() == 1) {
                ShareUtil.showBottomSheet(this, ShareUtil.ShareTYPE.POST, mTieziBean.getCover().getPath() + "!ys-60",
                        mTieziBean.getPost_title(), mTieziBean.getCircle_id() + "", mTieziBean.getId() + "");
            } else {
                ShareUtil.showBottomSheet(this, ShareUtil.ShareTYPE.POST, mTieziBean.getCover().getCover() + "!ys-60",
                        mTieziBean.getPost_title(), mTieziBean.getCircle_id() + "", mTieziBean.getId() + "");
            }
        } else if (id == R.id.jubao) { //投诉
            // Login is checked before the null check, so a signed-out user is redirected even if
            // no post has loaded.
            if(!AccountUtil.isLoginAndJumpLogin(this)){
                return;
            }
            if (mTieziBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", mTieziBean.getId() + "");
            bundle.putInt("type", 6);
            ARouter.getInstance().build("/bussiness/complain/activity").with(bundle).navigation();
        } else if (id == R.id.like_num) { //点赞|取消点赞
            if (mTieziBean == null) {
                return;
            }
            if(!AccountUtil.isLoginAndJumpLogin(this)){
                return;
            }

            // Taps are ignored while a like request is in flight. likeTiezi sets the flag back
            // when the request ends.
            if(!isCanClick.get()){
              return;
            }

            isCanClick.set(false);
            ViewAnimationUtil.shakeMove(mDianzanTv);
            // The current is_like flag chooses the expected direction. Both directions call the
            // same likeCircle endpoint, and the flag tells likeTiezi which response status to
            // accept.
            if (mTieziBean.getIs_like() == 0) {
                likeTiezi(mDianzanTv, mTieziBean, true);
            } else {
                likeTiezi(mDianzanTv, mTieziBean, false);
            }
        } else if (id == R.id.favorite_num) { //关注||取消关注

            if(!AccountUtil.isLoginAndJumpLogin(this)){
                return;
            }

            // favoriteTiezi takes the direction from the bean's is_favorite flag, so only the
            // shake animation happens here.
            ViewAnimationUtil.shakeMove(mGzsTv);
            favoriteTiezi();
        }
    }

    /**
     * Gate for like taps. It is reset to true in both the success and error paths of likeTiezi.
     */
    AtomicBoolean isCanClick = new AtomicBoolean(true);

    /** 点赞|取消点赞 */
    private void likeTiezi(TextView textView, CircleTieziBean data, boolean isLike) {
        if (data == null) {
            return;
        }
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .likeCircle(data.getId() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        if (isLike && "like".equals(result.getData().getStatus())) {
                            ViewUtil.changeDrawable(textView, R.mipmap.icon_fav, mContext, 0);
                            int num = Integer.parseInt(textView.getText().toString()) + 1;
                            textView.setText(num + "");
                            data.setIs_like(1);
                        } else if (!isLike && "unlike".equals(result.getData().getStatus())) {
                            ViewUtil.changeDrawable(textView, R.mipmap.icno_aojs, mContext, 0);
                            int num = Integer.parseInt(textView.getText().toString()) - 1;
                            textView.setText(num + "");
                            data.setIs_like(0);
                        }
                    }
                    isCanClick.set(true);
                }, e -> isCanClick.set(true));
    }

    /**  关注贴子*/
    private void favoriteTiezi() {
        if (mTieziBean == null) {
            return;
        }
        RRetrofit.getInstance(this).getApiService(IPostApiService.class).favoriteTiezi(mTieziBean.getId() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null) {
                        if (mTieziBean.getIs_favorite() == 0 && result.getData().getStatus().equals("favorite")) {
                            mTieziBean.setIs_favorite(1);
                            int num = Integer.parseInt(mGzsTv.getText().toString()) + 1;
                            mGzsTv.setText(num + "");
                            ViewUtil.changeDrawable(mGzsTv, R.mipmap.icon_favla, mContext, 0);
                        } else if (mTieziBean.getIs_favorite() > 0 && result.getData().getStatus().equals("unfavorite")) {
                            int num = Integer.parseInt(mGzsTv.getText().toString()) - 1;
                            mGzsTv.setText(num + "");
                            mTieziBean.setIs_favorite(0);
                            ViewUtil.changeDrawable(mGzsTv, R.mipmap.icon_aiostart, mContext, 0);
                        }
                    } else {
                        ToastUtil.getInstance().showToast(this, "评论失败：" + result.getMessage());
                    }
                }, e -> {
                    ToastUtil.getInstance().showToast(this, "出错啦：：" + e.getMessage().toString());
                });
    }


    /**
     * Inner class so that it can read and write the activity's banner state, such as mMediaView,
     * mHeightMaps, lastBannerHeight and mAlbumList. The image and player fields point at the views
     * from this holder's latest createView.
     */
    public class BannerViewHolder implements MZViewHolder<CircleCoverBean> {

        private ImageView mImageView;
        private EduPlayer gsyPlayer;
        private List<CircleCoverBean> bannerList;

        public BannerViewHolder(List<CircleCoverBean> list) {
            bannerList = list;
        }

        /**
         * Inflates one page layout and keeps its image view and video player for onBind.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.tiezi_banner_header, null);
            mImageView = view.findViewById(R.id.home_banner_img);
            gsyPlayer = view.findViewById(R.id.video_player);
            return view;
        }

        @Override
        public void onBind(Context context, int position, CircleCoverBean banner) {
            gsyPlayer.getTitleTextView().setVisibility(View.GONE);
            gsyPlayer.getBackButton().setVisibility(View.GONE);
            stopPlayer();
            if (banner.getType() == 2) {
                mImageView.setVisibility(View.GONE);
                gsyPlayer.setVisibility(View.VISIBLE);
                // The fullscreen button opens the player's window fullscreen over this activity.
                gsyPlayer.getFullscreenButton().setOnClickListener(e -> {
                    gsyPlayer.startWindowFullscreen(PostDetailActivity.this, false, false);
                });
                // The thumbnail, source URL and viewer are set up only when the video has a cover.
                if (banner.getCover() != null) {
                    ImageView thumbView = (ImageView) View.inflate(PostDetailActivity.this, R.layout.video_thumb_image_a, null);
                    String cover = banner.getCover() + "!ys-60";
                    SimpleTarget target = new SimpleTarget<BitmapDrawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                            int widget = resource.getIntrinsicWidth();
                            int heigh = resource.getIntrinsicHeight();
                            thumbView.setImageDrawable(resource);
                            // The cover's intrinsic height is clamped to the range from
                            // mMinBannerHeight to mMaxBannerHeight. With a minimum of 500 and a
                            // maximum of 1280, a 2000 px cover gives 1280 and a 300 px cover gives
                            // 500.
                            int topHeight = mMinBannerHeight;
                            if (resource.getIntrinsicHeight() > mMaxBannerHeight) {
                                heigh = mMaxBannerHeight;
                            }
                            if (resource.getIntrinsicHeight() < topHeight) {
                                heigh = topHeight;
                            }
                            // The clamped height is cached for swipe interpolation. The container
                            // then animates from the minimum to it over 300 ms, and the animation
                            // is skipped when the height equals the minimum.
                            mHeightMaps.put(position, heigh);
                            ValueAnimator animator = ValueAnimator.ofInt(mMinBannerHeight, heigh);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int cx = (int) animation.getAnimatedValue();
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMediaView.getLayoutParams();
                                    layoutParams.height = cx;
                                    mMediaView.setLayoutParams(layoutParams);
                                }
                            });
                            lastBannerHeight = heigh;
                            animator.setDuration(300);
                            if (heigh != mMinBannerHeight) {
                                animator.start();
                            }
                        }
                    };
                    // The cover loads with the application context, unlike the image branch, which
                    // uses the activity.
                    Glide.with(PostDetailActivity.this.getApplicationContext())
                            .load(cover)
                            .fallback(R.mipmap.icon_banner_defa)
                            .placeholder(R.mipmap.icon_banner_defa)
                            .into(target);
                    gsyPlayer.setThumbImageView(thumbView);
                    // Sets the video path as the source with caching enabled and an empty title.
                    gsyPlayer.setUp(banner.getPath(), true, "");
                    gsyPlayer.enableRound(false);
                    // While playback reports progress, the play button is hidden and banner
                    // autoplay is paused.
                    gsyPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                            gsyPlayer.hindPlayBtn();
                            mBanner.pause();
                        }
                    });
                    // Tapping the thumbnail pauses the banner and opens the full-screen media
                    // viewer on mAlbumList at this position. Dismissing the viewer restarts the
                    // banner.
                    thumbView.setOnClickListener(e -> {
                        mBanner.pause();
                        PopMediaView popupView = new PopMediaView(PostDetailActivity.this)
                                .setSrcView(thumbView, position)
                                .setImageUrls(mAlbumList)
                                .isInfinite(false)
                                .isShowPlaceholder(false)
                                .setPlaceholderColor(bgColor)
                                .setXPopupImageLoader(new ImageLoader());
                        popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                            @Override
                            public void onSrcUpdate(PopMediaView popupView, int position) {

                            }

                            @Override
                            public void onDismiss() {
                                mBanner.start();
                            }
                        });
                        new XPopup.Builder(PostDetailActivity.this)
                                .popupType(PopupType.ImageViewer)
                                .asCustom(popupView)
                                .show();
                    });
                }
            } else {
                gsyPlayer.setVisibility(View.GONE);
                SimpleTarget target = new SimpleTarget<BitmapDrawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                        int widget = resource.getIntrinsicWidth();
                        // Images get 110 px added before the clamp, so an 800 px image becomes 910
                        // and fits under a 1280 maximum.
                        int heigh = resource.getIntrinsicHeight() + 110;
                        mImageView.setImageDrawable(resource);
                        int topHeight = mMinBannerHeight;
                        if (heigh > mMaxBannerHeight) {
                            heigh = mMaxBannerHeight;
                        }
                        if (heigh < topHeight) {
                            heigh = topHeight;
                        }
                        mHeightMaps.put(position, heigh);
                        // Every image load overwrites lastBannerHeight, so the base left for the
                        // next swipe comes from whichever load finished last.
                        lastBannerHeight = heigh;
                        ValueAnimator animator = ValueAnimator.ofInt(mMinBannerHeight, heigh);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int cx = (int) animation.getAnimatedValue();
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMediaView.getLayoutParams();
                                layoutParams.height = cx;
                                mMediaView.setLayoutParams(layoutParams);
                            }
                        });
                        animator.setDuration(300);
                        // Only the first page animates the container on load. Other pages just
                        // record their height for later swipes.
                        if (heigh != mMinBannerHeight && position == 0) {
                            animator.start();
                        }
                    }
                };
                // Image pages add the same URL suffix but set no placeholder or fallback.
                Glide.with(PostDetailActivity.this).load(banner.getPath() + "!ys-60").into(target);
                // Opens the same full-screen viewer as the video thumbnail, starting at this
                // page's position, and restarts the banner when the viewer closes.
                mImageView.setOnClickListener(e -> {
                    mBanner.pause();
                    PopMediaView popupView = new PopMediaView(PostDetailActivity.this)
                            .setSrcView(mImageView, position)
                            .setImageUrls(mAlbumList)
                            .isInfinite(false)
                            .isShowPlaceholder(false)
                            .setPlaceholderColor(bgColor)
                            .setXPopupImageLoader(new ImageLoader());
                    popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                        @Override
                        public void onSrcUpdate(PopMediaView popupView, int position) {

                        }

                        @Override
                        public void onDismiss() {
                            mBanner.start();
                        }
                    });
                    new XPopup.Builder(PostDetailActivity.this)
                            .popupType(PopupType.ImageViewer)
                            .asCustom(popupView)
                            .show();
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        mBanner = null;
    }

    /**
     * 释放播放器资源
     */
    public void stopPlayer() {
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.instance().stop();
            GSYVideoManager.releaseAllVideos();
        }
    }
}
