/*
 * Shows one teacher's profile screen: header details, a photo and video showcase, honours, and a
 * short list of featured comments with like toggling. onCreate reads the org and teacher ids from
 * the launching extras and starts two independent network requests. The detail request fills
 * mTeacherBean, removes the skeleton placeholders and drives initData, which builds the header,
 * honours and photo strip. The comment request fills the featured list through initRmpl and runs
 * again after a successful rating. Every builder that reads mTeacherBean returns early while it is
 * still null.
 */
package com.evdafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.common.widget.GridImageView;
import com.evdafen.common.widget.PopMediaView;
import com.evdafen.data.AppraiseAlbmusBean;
import com.evdafen.data.CommentBean;
import com.evdafen.data.TeacherBean;
import com.evdafen.network.CommonApiServer;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StatusBarUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ReadMoreTextView;
import com.evdafen.widget.ViewIndicatorView;
import com.evdafen.widget.data.AutoLabelData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

//教师详情
public class TeacherDetailActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tea_icon)
    ImageView mTeacherIconIv;//教师图像
    @BindView(R.id.teacher_detail_tname)
    TextView mNameTv;//教师名称
    @BindView(R.id.teacher_detail_age)
    TextView mAgeTv;//教师年龄
    @BindView(R.id.teacher_detail_sex_icon)
    ImageView mSexIconIv;
    @BindView(R.id.teacher_detail_jl)
    TextView mJlTv;//教龄
    @BindView(R.id.teacher_detail_laos)
    AutoLabelView mPjLv;//评分
    @BindView(R.id.aojos)
    TextView aojos;
    @BindView(R.id.teacher_detail_zhpf)
    TextView mZhpfTv;//评价人数
    @BindView(R.id.teacher_detail_td)
    TextView mTdTv;//特点
    @BindView(R.id.teacher_detail_sckc)
    TextView mSckcTv;//授课范围
    @BindView(R.id.teacher_detail_pff)
    TextView mQtTv;//评价
    @BindView(R.id.teacher_detail_jsjs)
    TextView mSzjsTv;//授课简介
    @BindView(R.id.teacher_detail_ryzz)
    LinearLayout mHonorLin;
    @BindView(2131428819)
    LinearLayout mRmpjLin;
    @BindView(R.id.all_coment)
    RelativeLayout mRelplLn;//精选评价布局
    @BindView(R.id.comment_total)
    TextView mtotalCommenmtTv;//评论总评论数据
    @BindView(R.id.teacher_detail_image_con)
    LinearLayout mImageContainer;//图片容器
    @BindView(R.id.teacher_detail_video_con)
    LinearLayout mVideoContainer;//视频容器
    @BindView(R.id.view_indicator_view)
    ViewIndicatorView mViewIndicatorView;//图片视频切换
    @BindView(2131428630)
    View mRyzzView;//人员资质
    @BindView(2131429144)
    View mNozzView;//无资质
    @BindView(R.id.no_comment)
    View mNoPjView;//无评论

    @BindView(R.id.jsfc)
    View mJsfcView;

    @BindView(R.id.teachers_all)
    TextView teachersAll;//全部评价

    @BindView(2131427484)
    View mAgeDividerView;

    @BindView(2131428830)
    View mDivView;

    @BindView(2131428937)
    Toolbar mToolbar;
    /**
     * Stays null until the detail request returns data; initData, initImages, initVideos,
     * initHonors and the click handler all check it before use.
     */
    TeacherBean mTeacherBean;
    @BindView(R.id.plcontain)
    LinearLayout mPlContain;
    private String teacherId;//教师id
    private String mOrgId;
    private String mOrgName;
    /**
     * Holds the total comment count taken from the comment response's pagination, set each time
     * the comment request returns at least one comment.
     */
    private int commentTotal;
    /**
     * Holds the detail subscription so onDestroy can dispose it.
     */
    private Disposable mDetailDisposable;

    /**
     * Skeleton placeholders over the profile views, shown from onCreate until the detail request
     * succeeds with data.
     */
    Broccoli mBroccoli;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar handling runs before setContentView.
        handleStatusBar();
        setContentView(R.layout.teacher_detail_layout);
        // Must follow setContentView so the @BindView fields can find their views; initToolbar and
        // initBroccoli below read those fields, so they must come after it.
        ButterKnife.bind(this);
        initToolbar();
        initBroccoli();
        Bundle bundle = getIntent().getExtras();
        // Without extras neither request is sent, so the placeholders stay on screen and
        // mTeacherBean remains null.
        if (bundle != null) {
            mOrgId = bundle.getString("orgid");
            mOrgName = bundle.getString("orgname");
            teacherId = bundle.getString("teacherid");
            // The two requests run at the same time and may finish in either order; the comment
            // list does not depend on mTeacherBean, so neither callback waits for the other.
            loadTeacherDetail(mOrgId, teacherId);
            loadTeacherCommentList();
        }

        // Tab 0 shows the photo container and tab 1 the video container; any other position is
        // ignored. Each init call returns early once its container has children, so switching tabs
        // back and forth does not add duplicate items.
        mViewIndicatorView.setOnTabClickListener(new ViewIndicatorView.OnTabClickListener() {
            @Override
            public void onClick(int postion) {
                if (postion == 0) {
                    mImageContainer.setVisibility(View.VISIBLE);
                    mVideoContainer.setVisibility(View.GONE);
                    initImages();
                } else if (postion == 1) {
                    mImageContainer.setVisibility(View.GONE);
                    mVideoContainer.setVisibility(View.VISIBLE);
                    initVideos();
                }
            }
        });
    }

    /**
     * Registers the listed view ids with Broccoli and shows the placeholders at once;
     * loadTeacherDetail removes them all when data arrives.
     */
    private void initBroccoli() {
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(
                this
                , R.id.tea_icon
                , R.id.teacher_detail_tname
                , R.id.teacher_detail_sex_icon
                , R.id.zwzzln
                , R.id.teacher_detail_age
                , R.id.teacher_detail_jl
                , R.id.teacher_detail_laos
                , R.id.teacher_detail_zhpf
                , R.id.teacher_detail_pff
                , R.id.sckc
                , R.id.teacher_detail_sckc
                , R.id.jxtd
                , R.id.teacher_detail_td
                , R.id.jsfc
                , R.id.view_indicator_view
                , R.id.teacher_detail_image_con
                , R.id.teacher_detail_video_con
                , R.id.jsjs
                , R.id.teacher_detail_jsjs
                , R.id.zz_rw
                , R.id.zwzzln
                , R.id.teacher_detail_ryzz
                , R.id.rmpl_ty
                , R.id.teachers_all
                , R.id.aojos
                , R.id.comment_total
        );
        mBroccoli.show();
    }

    /**
     * Builds one thumbnail per album entry and one shared MediaImageInfo list, so tapping any
     * thumbnail opens the image viewer on the whole album at that index. For example, with three
     * albums, tapping the second opens the viewer at position 1 with all three URLs. It returns
     * early when there is no bean, when the container already has children (already built), or
     * when the album list is null or empty.
     */
    private void initImages() {
        if (mTeacherBean == null) {
            return;
        }
        int count = mImageContainer.getChildCount();
        if (count > 0) {
            return;
        }
        if (mTeacherBean.getAlbums() == null || mTeacherBean.getAlbums().size() == 0) {
            return;
        }
        List<MediaImageInfo> list = new ArrayList<>();
        for (int i = 0; i < mTeacherBean.getAlbums().size(); i++) {
            // A final copy of the loop index is captured by the click lambda below. Because the
            // container was empty on entry, this index also equals the child index of the item
            // added here.
            final int position = i;
            TeacherBean.AlbumsBean albumsBean = mTeacherBean.getAlbums().get(position);
            View itemView = View.inflate(this, R.layout.item_teacher_detail_image, null);
            final ImageView imgIv = itemView.findViewById(R.id.item_img);
            Glide.with(mContext).load(albumsBean.getPath() + "!ys-60").fallback(R.mipmap.icon_default_sz)
                    .placeholder(R.mipmap.icon_default_sz).into(imgIv);
            mImageContainer.addView(itemView);
            // Photos go into the list as type 1 with an empty third argument. The list is filled
            // during the loop, so by the time any tap happens it holds every album.
            list.add(new MediaImageInfo(1, albumsBean.getPath() + "!ys-60", ""));
            itemView.setOnClickListener(v -> {
                PopMediaView popupView = new PopMediaView(this)
                        .setSrcView(imgIv, position)
                        .setImageUrls(list)
                        .isInfinite(false)
                        .isShowPlaceholder(false)
                        .setPlaceholderColor(bgColor)
                        .setXPopupImageLoader(new com.evdafen.common.adapter.ImageLoader());
                // While the user pages through the viewer, the source view is swapped to the
                // thumbnail at the new page index, so the viewer stays linked to the matching item
                // in the strip.
                popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                    @Override
                    public void onSrcUpdate(PopMediaView popupView, int pos) {
                        // Guards getChildAt against a page index past the last child.
                        if (pos < mImageContainer.getChildCount()) {
                            ImageView imgView = mImageContainer.getChildAt(pos).findViewById(R.id.item_img);
                            if (imgView != null) {
                                popupView.updateSrcView(imgView);
                            }
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                XPopup.Builder builder = new XPopup.Builder(this)
                        .popupType(PopupType.ImageViewer)
                        .asCustom(popupView);
                builder.show();
            });
        }
    }

    /**
     * Mirrors initImages for videos. Each entry is type 2 and carries the cover URL for the
     * thumbnail and the video path as its third argument. It uses the same early returns: no bean,
     * already built, or no videos.
     */
    private void initVideos() {
        if (mTeacherBean == null) {
            return;
        }
        int count = mVideoContainer.getChildCount();
        if (count > 0) {
            return;
        }
        if (mTeacherBean.getVideos() == null || mTeacherBean.getVideos().size() == 0) {
            return;
        }
        List<MediaImageInfo> list = new ArrayList<>();

        for (int i = 0; i < mTeacherBean.getVideos().size(); i++) {
            final int position = i;
            TeacherBean.VideosBean videosBean = mTeacherBean.getVideos().get(position);
            View itemView = View.inflate(this, R.layout.item_teacher_detail_video, null);
            final ImageView imgIv = itemView.findViewById(R.id.item_img);
            TextView nameTv = itemView.findViewById(R.id.spmc_tv);
            nameTv.setText("" + videosBean.getName());
            Glide.with(mContext).load(videosBean.getCover() + "!ys-60").fallback(R.mipmap.icon_default_sz)
                    .placeholder(R.mipmap.icon_default_sz).into(imgIv);
            list.add(new MediaImageInfo(2, videosBean.getCover() + "!ys-60", videosBean.getPath()));
            itemView.setOnClickListener(v -> {
                PopMediaView popupView = new PopMediaView(this)
                        .setSrcView(imgIv, position)
                        .setImageUrls(list)
                        .isInfinite(false)
                        .isShowPlaceholder(false)
                        .setPlaceholderColor(bgColor)
                        .setXPopupImageLoader(new com.evdafen.common.adapter.ImageLoader());
                popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                    @Override
                    public void onSrcUpdate(PopMediaView popupView, int pos) {
                        // Same bounds guard as the photo strip, applied to the video container's
                        // children.
                        if (pos < mVideoContainer.getChildCount()) {
                            ImageView imgView = mVideoContainer.getChildAt(pos).findViewById(R.id.item_img);
                            if (imgView != null) {
                                popupView.updateSrcView(imgView);
                            }
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });

                XPopup.Builder builder = new XPopup.Builder(this)
                        .popupType(PopupType.ImageViewer)
                        .asCustom(popupView);
                builder.show();
            });
            // The item is added after its listener is set; since the container starts empty, item
            // i still sits at child index i, which onSrcUpdate relies on.
            mVideoContainer.addView(itemView);
        }
    }

    /**
     * Fills the profile header from mTeacherBean and then builds honours and the photo strip. It
     * is called from the detail callback only after the bean has been set.
     */
    private void initData() {
        if (mTeacherBean == null) {
            return;
        }
        // The whole showcase section is hidden only when both albums and videos are null or empty;
        // if either has items it stays visible.
        if ((mTeacherBean.getAlbums() == null || mTeacherBean.getAlbums().size() == 0) && (mTeacherBean.getVideos() == null || mTeacherBean.getVideos().size() == 0)) {
            mJsfcView.setVisibility(View.GONE);
        }
        // Shows the number of ratings followed by a fixed suffix, for example 12 becomes 12人评价.
        mZhpfTv.setText(mTeacherBean.getAppraise_num() + "人评价");
        mNameTv.setText("" + mTeacherBean.getName());

        //年龄暂不显示
        if ("0".equals(mTeacherBean.getAge())) {
            mAgeTv.setVisibility(View.GONE);
            mAgeDividerView.setVisibility(View.GONE);
        } else {
            mAgeTv.setVisibility(View.GONE);
            mAgeDividerView.setVisibility(View.GONE);
            mAgeTv.setText(mTeacherBean.getAge() + "岁");
        }
        mJlTv.setText(mTeacherBean.getYear() + "年教龄");
        // Sex code 1 and 2 pick the two icons; any other value leaves the icon view as the layout
        // sets it.
        if (mTeacherBean.getSex() == 1) {
            mSexIconIv.setImageResource(R.mipmap.icon_nan);
        } else if (mTeacherBean.getSex() == 2) {
            mSexIconIv.setImageResource(R.mipmap.icon_nv);
        }
        // The overall star score drives the grade label view.
        mPjLv.setGradeView(mTeacherBean.getZh_star());
        // Line breaks in the course text become middle-dot separators, so Math\nPhysics is shown
        // as Math·Physics.
        mSckcTv.setText("" + mTeacherBean.getCourse().replaceAll("\n", "·"));
        mTdTv.setText("" + mTeacherBean.getFeature());
        // Puts the professional, teaching and service star scores on one line with fixed labels.
        mQtTv.setText("专业：" + mTeacherBean.getZy_star() + "   教学：" + mTeacherBean.getJx_star() + "   服务：" + mTeacherBean.getFw_star());
        // An empty or null introduction is replaced by a fixed no-introduction text.
        mSzjsTv.setText("" + (TextUtils.isEmpty(mTeacherBean.getIntro()) ? "暂无简介" : mTeacherBean.getIntro()));
        Glide.with(mContext).load(mTeacherBean.getAvatar() + "!ys-60").placeholder(R.mipmap.icon_load_img_usrim).into(mTeacherIconIv);
        // Tapping the avatar opens the viewer with a one-item list built from the avatar URL with
        // the !ys-0 suffix, unlike the !ys-60 used for the small avatar above.
        mTeacherIconIv.setOnClickListener(v -> {
            List<MediaImageInfo> list = new ArrayList<>();
            list.add(new MediaImageInfo(1, mTeacherBean.getAvatar() + "!ys-0", ""));
            PopMediaView popupView = new PopMediaView(this)
                    .setSrcView(mTeacherIconIv, 0)
                    .setImageUrls(list)
                    .isInfinite(false)
                    .isShowPlaceholder(false)
                    .setPlaceholderColor(bgColor)
                    .setXPopupImageLoader(new com.evdafen.common.adapter.ImageLoader());

            XPopup.Builder builder = new XPopup.Builder(this)
                    .popupType(PopupType.ImageViewer)
                    .asCustom(popupView);
            builder.show();
        });
        // The photo strip is built here without waiting for a tab tap; the video strip is built
        // only when tab 1 is tapped.
        initHonors();
        initImages();
    }

    /**
     * 获取老师基本信息
     */
    private void loadTeacherDetail(String orgid, String teacherid) {
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // The request runs on a new thread and its result is delivered on the main thread, since
        // both callbacks change views.
        mDetailDisposable = apiService.loadTeacherDetail(orgid, teacherid).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null result or null data leaves the placeholders shown and mTeacherBean
                    // unchanged.
                    if (result == null) {
                        return;
                    }
                    if (result.getData() != null) {
                        mTeacherBean = result.getData();
                        // Placeholders are removed only on a successful response with data; the
                        // tab titles are set before initData so the indicator is ready when the
                        // strips fill in.
                        mBroccoli.removeAllPlaceholders();
                        mViewIndicatorView.setTitle(new String[]{"照片", "视频"});
                        initData();
                    }
                }, throwable -> {
                    // On failure only the featured-comment layout is hidden; the placeholders
                    // stay.
                    mRelplLn.setVisibility(View.GONE);
                    mRelplLn.setVisibility(View.GONE);
                });
    }

    /**
     * 获取老师已经精选评论
     */
    private void loadTeacherCommentList() {
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // Runs on the same thread pair as the detail request. This request is not stored in a
        // field; it is called from onCreate and again from onActivityResult.
        apiService.loadTeacherCommentList("" + teacherId, 1, 2).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // At least one comment is needed to show the section. The header count comes
                    // from pagination, not from the list size, so a total of 15 with two returned
                    // comments shows (15) over two rows.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        commentTotal = result.getMeta().getPagination().getCount();
                        mtotalCommenmtTv.setText("(" + result.getMeta().getPagination().getCount() + ")");
                        initRmpl(result.getData());
                    } else {
                        // An empty result and a failed request both end the same way: the featured
                        // layout is hidden and the no-comment view is shown.
                        mRelplLn.setVisibility(View.GONE);
                        mNoPjView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    mRelplLn.setVisibility(View.GONE);
                    mNoPjView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * 初始化人员资质
     */
    private void initHonors() {
        if (mTeacherBean == null) {
            return;
        }
        if (mTeacherBean.getHonors() == null || mTeacherBean.getHonors().size() <= 0) {
            mNozzView.setVisibility(View.VISIBLE);
            mRyzzView.setVisibility(View.GONE);
            return;
        }
        mNozzView.setVisibility(View.GONE);
        for (int i = 0; i < mTeacherBean.getHonors().size(); i++) {
            View view = View.inflate(mContext, R.layout.item_ryzz, null);
            TextView tv = view.findViewById(R.id.content);
            String content = mTeacherBean.getHonors().get(i).getValue();
            // Both an empty value and the literal string null show as blank text.
            if (TextUtils.isEmpty(content) || "null".equals(content)) {
                tv.setText("");
            } else {
                tv.setText("" + content);
            }
            mHonorLin.addView(view);
        }
    }

    /**
     * 初始化精选评论
     */
    private void initRmpl(List<CommentBean> result) {
        mPlContain.setVisibility(View.VISIBLE);
        mRmpjLin.setVisibility(View.VISIBLE);
        mRelplLn.setVisibility(View.VISIBLE);
        mNoPjView.setVisibility(View.GONE);
        mRmpjLin.removeAllViews();
        for (int i = 0; i < result.size(); i++) {
            CommentBean bean = result.get(i);
            View view = View.inflate(this, R.layout.item_rmpl, null);
            ImageView icon = view.findViewById(R.id.item_tx);
            TextView name = view.findViewById(R.id.item_aokjd);

            TextView pj_score = view.findViewById(R.id.item_pj);
            TextView time = view.findViewById(R.id.time_item);//评论时间
            AutoLabelView home_list_autolabelview = view.findViewById(R.id.home_list_autolabelview);//评论标签

            TextView category = view.findViewById(R.id.category);
            ReadMoreTextView content = view.findViewById(R.id.content);
            GridImageView gridView = view.findViewById(R.id.ant_gridview);
            TextView likeTv = view.findViewById(R.id.aopis);
            TextView replyNumTv = view.findViewById(R.id.paaa);
            AutoLabelView grader = view.findViewById(R.id.grader);
            name.setText("" + bean.getUser_name());
            Glide.with(this).load(bean.getAvatar() + "!ys-60").fallback(R.mipmap.icon_load_img_usrim)
                    .placeholder(R.mipmap.icon_load_img_usrim).into(icon);
            // Album type 1 becomes an image entry; any other type is treated as video, using the
            // cover for the thumbnail and the path as the media source.
            if (bean.getAppraise_albmus() != null && bean.getAppraise_albmus().size() > 0) {
                List<MediaImageInfo> list = new ArrayList<>();
                for (int j = 0; j < bean.getAppraise_albmus().size(); j++) {
                    AppraiseAlbmusBean album = bean.getAppraise_albmus().get(j);
                    if (album.getType() == 1) {
                        list.add(new MediaImageInfo(1, album.getPath() + "!ys-60", ""));
                    } else {
                        list.add(new MediaImageInfo(2, album.getCover() + "!ys-60", album.getPath()));
                    }
                }
                // The grid uses at most three columns, so 5 items give 3 columns and 2 items give
                // 2.
                int col = list.size() > 3 ? 3 : list.size();
                gridView.setImages(list,col);
                // The grid hands back the tapped ImageView and its position; the viewer opens on
                // this comment's own media list.
                gridView.setOnItemClickListener(new GridImageView.ItemClickListener() {
                    @Override
                    public void onShowImg(String originalUr, ImageView imageView, int position, int type) {
                        PopMediaView popupView = new PopMediaView(TeacherDetailActivity.this)
                                .setSrcView(imageView, position)
                                .setImageUrls(list)
                                .isInfinite(false)
                                .isShowPlaceholder(false)
                                .setPlaceholderColor(bgColor)
                                .setXPopupImageLoader(new com.evdafen.common.adapter.ImageLoader());
                        popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                            @Override
                            public void onSrcUpdate(PopMediaView popupView, int pos) {
                                // The grid looks up the view for the new page; a null result
                                // leaves the current source view in place.
                                ImageView imgView = gridView.getImageView(pos);
                                if (imgView != null) {
                                    popupView.updateSrcView(imgView);
                                }
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        XPopup.Builder builder = new XPopup.Builder(TeacherDetailActivity.this)
                                .popupType(PopupType.ImageViewer)
                                .asCustom(popupView);
                        builder.show();
                    }
                });
            }

            content.setText("" + bean.getContent());
            pj_score.setText(bean.getZh_star() + "分");
            grader.setGradeView(bean.getZh_star());
            time.setText("" + bean.getReply_at());
            likeTv.setText("" + bean.getLike_num());
            // is_like 0 means not liked and shows the empty heart; any other value shows the
            // filled one.
            if (bean.getIs_like() == 0) {
                ViewUtil.changeDrawable(likeTv, R.mipmap.icon_like_comment_no, this, 0);
            } else {
                ViewUtil.changeDrawable(likeTv, R.mipmap.icon_like_comment, this, 0);
            }

            likeTv.setText("" + bean.getLike_num());
            // Tapping sends a like (code 1) when is_like is 0, otherwise an unlike body with type
            // 1 and this comment's id. The bean and the label change only when the response has
            // status code 200; errors are ignored and the view stays as it was. Example: like_num
            // 4 with is_like 0 becomes 5 with is_like 1 after a successful like.
            likeTv.setOnClickListener(v -> {
                //-------大众点赞 0是取消 1 是点赞--
                ViewAnimationUtil.shakeMove(likeTv);
                if (bean.getIs_like() == 0) {
                    CommonApiServer.getInstance().appraiseLike(TeacherDetailActivity.this, 1, "" + bean.getId(), new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                bean.setIs_like(1);
                                bean.setLike_num(bean.getLike_num() + 1);
                                ViewUtil.changeDrawable(likeTv, R.mipmap.icon_like_comment, TeacherDetailActivity.this, 0);
                                likeTv.setText("" + bean.getLike_num());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

                } else {
                    BodyParam bodyParam = new BodyParam();
                    bodyParam.type = "1";
                    bodyParam.appraise_id = "" + bean.getId();
                    CommonApiServer.getInstance().appraiseUnLike(TeacherDetailActivity.this, bodyParam, new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                bean.setIs_like(0);
                                // Mirrors the like branch: on status 200 the count drops by one
                                // and is_like returns to 0.
                                bean.setLike_num(bean.getLike_num() - 1);
                                ViewUtil.changeDrawable(likeTv, R.mipmap.icon_like_comment_no, TeacherDetailActivity.this, 0);
                                likeTv.setText("" + bean.getLike_num());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            });
            replyNumTv.setText("" + bean.getReply_num());
            if (bean.getCourse_name() != null) {
                category.setText("" + bean.getCourse_name());
            }
            category.setVisibility(View.GONE);

            //标签
            if (bean.getTags() != null && bean.getTags().size() > 0) {//标签
                List<AutoLabelData> autoLabelDataList = new ArrayList<>();
                for (int j = 0; j < bean.getTags().size(); j++) {
                    autoLabelDataList.add(new AutoLabelData(bean.getTags().get(j), bean));
                }
                home_list_autolabelview.setFlexLayout(autoLabelDataList, R.layout.item_home_list_label, null);
            }
            // Opens the comment detail screen. The ids are string-concatenated, so the extras are
            // always non-null strings.
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("commentid", "" + bean.getId());
                bundle.putString("teacherid", "" + teacherId);
                bundle.putString("orgid", "" + mOrgId);
                startActivity(bundle, CommentTeacherDetailActivity.class);
            });
            mRmpjLin.addView(view);
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // The navigation icon closes this screen.
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // Pushes the toolbar down by the status bar height.
        StatusBarUtil.setToolbarMarginTop(mToolbar, this);
    }

    /**
     * The rate button requires a logged-in user and a loaded teacher, and starts the rating screen
     * with request code 10. Both all-comments views open the full comment list with comment_type
     * 1. The teacher id for both comes from the loaded bean rather than the launching extras.
     */
    @OnClick({R.id.teacher_detail_lkpj, R.id.all_coment, R.id.teachers_all})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.teacher_detail_lkpj) {
            // When the account check returns false, nothing further happens here.
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            if (mTeacherBean == null) {
                // Shows a toast saying there is no teacher info yet, so rating is not possible.
                ToastUtil.getInstance().showToast(this, "暂无教师信息，不能评价哦");
                return;
            }
            bundle.putString("orgname", mOrgName);
            bundle.putString("orgid", "" + mOrgId);
            bundle.putString("teacherid", "" + mTeacherBean.getId());
            startActivityForResult(10, bundle, CommentTeacherActivity.class);
        } else if (view.getId() == R.id.all_coment || view.getId() == R.id.teachers_all) {
            if (mTeacherBean == null) {
                return;
            }
            bundle.putString("orgid", mOrgId);
            bundle.putString("teacherid", "" + mTeacherBean.getId());
            bundle.putInt("comment_type", 1);
            startActivity(bundle, AllCommentActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 must match the one used for the rating screen in onViewClicked. Only
        // RESULT_OK reloads the featured comments; the teacher details are not fetched again.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            //评论教师成功，刷新界面
            loadTeacherCommentList();//更新评论列表
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the detail subscription stops its callbacks from touching views after the
        // screen is destroyed; it is done before the superclass teardown.
        if (mDetailDisposable != null) {
            mDetailDisposable.dispose();
        }
        super.onDestroy();
    }
}
