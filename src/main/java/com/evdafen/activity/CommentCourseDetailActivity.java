/*
 * Shows one course review in detail: a course summary card on top, the reviewer's ratings, tags,
 * text and media below it, then the agency replies and any follow-up review. onCreate reads three
 * ids from the intent extras and starts two independent network loads. The course load fills the
 * card and clears the skeleton placeholders. The comment load fills everything else and binds the
 * delete, follow-up and like buttons to the CommentBean it returns. mCourseBean is shared with the
 * click handler, which ignores taps on the course card until the course load has stored it.
 * Successful delete, follow-up and like changes post CODE_REFRESH_COMMENTEDCOURSE on EventBus.
 */
package com.evdafen.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.common.adapter.ImageLoader;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.common.widget.GridImageView;
import com.evdafen.common.widget.PopMediaView;
import com.evdafen.data.AppendReplyCommentBean;
import com.evdafen.data.AppraiseAlbmusBean;
import com.evdafen.data.CommentBean;
import com.evdafen.data.CourseBean;
import com.evdafen.data.ReplyCommentBean;
import com.evdafen.network.CommonApiServer;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ReadMoreTextView;
import com.evdafen.widget.RoundImageView;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.widget.ratinbar.XLHRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.EventBus;

public class CommentCourseDetailActivity extends BaseSwipeBackActivity {

    /**
     * These fields are bound by numeric resource ids through ButterKnife and stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(2131427479)
    GridImageView mMediaGridView;
    @BindView(2131427487)
    LinearLayout mStarsLin;
    @BindView(2131428030)
    RoundImageView mUserImageView;
    @BindView(2131428002)
    TextView mUserNameTv;
    @BindView(2131428026)
    TextView mPjsjTv;
    @BindView(2131428099)
    XLHRatingBar mKczlStar;
    @BindView(2131427860)
    XLHRatingBar mFwtdStar;
    @BindView(2131428080)
    XLHRatingBar mJxhjStar;
    @BindView(2131427926)
    AutoLabelView mLabelTv;
    @BindView(2131427691)
    ReadMoreTextView mContentTv;
    @BindView(2131427485)
    TextView mDianzanTv;
    @BindView(2131428524)
    TextView mPlsTv;
    @BindView(2131428012)
    TextView mAgencNameTv;
    @BindView(2131427923)
    TextView mCourseNameTv;
    @BindView(2131428522)
    TextView mPjzsTv;
    @BindView(2131427660)
    LinearLayout mCommentLin;
    @BindView(2131428011)
    ImageView mCoverIv;
    @BindView(2131427572)
    TextView mCategoryTv;
    @BindView(2131427880)
    AutoLabelView mGradeLv;
    @BindView(2131427753)
    ImageButton mDeleteIb;
    @BindView(2131427667)
    ImageButton mComplainIb;
    @BindView(2131427575)
    SuperTextView mTypeTv;
    @BindView(2131428476)
    TextView mOrgPriceTv;
    @BindView(2131428572)
    TextView mNewPriceTv;
    @BindView(2131428010)
    TextView mAddressTv;
    @BindView(2131427914)
    TextView mDistanceTv;
    @BindView(2131428937)
    Toolbar mToolbar;
    @BindView(2131429100)
    TextView zpTv;
    @BindView(2131428076)
    RelativeLayout jumpCoursedetail;
    @BindView(2131428419)
    View mNoPassView;

    /**
     * All three ids come from the intent extras. Each is null if its key is missing, and all stay
     * null when there are no extras. mCommentId is also passed on to the complaint screen.
     */
    String mCourseId, mCommentId, mOrgId;

    /**
     * Stays null until a course response arrives with non-null data. onViewClicked relies on this
     * to ignore taps on the course card before then.
     */
    CourseBean mCourseBean;

    /**
     * Created only when the intent has extras, so the placeholder calls in loadCourseDetail run
     * only on that path.
     */
    Broccoli mBroccoli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.comment_cource_detail);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());

        // Without extras no request is sent and no placeholders are shown, so the screen keeps its
        // layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Placeholders go up before either request starts, so the views show skeletons until
            // the course response or its error arrives.
            initBroccoli();
            mCourseId = bundle.getString("courseid");
            mOrgId = bundle.getString("agencyid");
            mCommentId = bundle.getString("commentid");
            loadCourseDetail();
            loadCommentDetail();
        }
        // The three rating bars only display the stored stars; disabling them stops the user from
        // changing a rating by touch.
        mKczlStar.setEnabled(false);
        mFwtdStar.setEnabled(false);
        mJxhjStar.setEnabled(false);
    }

    private void initBroccoli() {
        mBroccoli = new Broccoli();
        // The placeholder ids cover both the course card and the comment body. They are removed
        // together by the course load alone.
        mBroccoli.addPlaceholders(this, R.id.item_home_org_name, R.id.item_home_org_imgurl, R.id.home_item_pjcost,
                R.id.c_type, R.id.c_labelc, R.id.grade, R.id.pj_count_ks, R.id.org_price, R.id.real_price, R.id.item_home_org_address,
                R.id.home_distance, R.id.item_tx, R.id.item_aokjd, R.id.item_pj, R.id.saopd, R.id.fwtd, R.id.sda, R.id.jxhj, R.id.content, R.id.pl_comment, R.id.aopis,
                R.id.xzp, R.id.ant_gridview);
        mBroccoli.show();
    }

    private void loadCourseDetail() {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // The request runs on a new thread and its result is delivered on the main thread, where
        // the views are touched. Latitude and longitude are turned into strings by concatenating
        // them with an empty string.
        service.loadCourceDetail(mOrgId, mCourseId, "" + BaseAppication.lat, "" + BaseAppication.lng)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Placeholders are cleared here, on any course response, even one with null
                    // data, and on a failed request. The comment load never clears them.
                    mBroccoli.removeAllPlaceholders();
                    if (result != null && result.getData() != null) {
                        mCourseBean = result.getData();
                        if (mCourseBean != null) {
                            mTypeTv.setVisibility(View.VISIBLE);
                            mCategoryTv.setVisibility(View.VISIBLE);
                            if (mCourseBean.getAlbums() != null && mCourseBean.getAlbums().size() > 0) {
                                // Only the first album entry is used as the cover. With no albums
                                // the cover view keeps its layout image.
                                Glide.with(mContext).load(mCourseBean.getAlbums().get(0).getUrl() + "!ys-60").into(mCoverIv);
                            }
                            mCourseNameTv.setText("" + mCourseBean.getName());
                            // Type 1 and type 2 each set a label text and a matching style. Any
                            // other type leaves the label as in the layout, although it was made
                            // visible above.
                            if (mCourseBean.getType() == 1) {
                                mTypeTv.setText("试听课");
                                StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), mTypeTv, 1);
                            } else if (mCourseBean.getType() == 2) {
                                mTypeTv.setText("正式课");
                                StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), mTypeTv, 2);
                            }
                            mCategoryTv.setText("" + mCourseBean.getCategory_tag());
                            mGradeLv.setGradeView(mCourseBean.getZh_star());

                            // For example, appraise_num 12 and lesson 8 give "12人评价   8课时".
                            mPjzsTv.setText(mCourseBean.getAppraise_num() + "人评价   " + mCourseBean.getLesson() + "课时");

                            // deleted_price is shown as the crossed-out old price. original_price,
                            // passed through strConvert, is shown as the current price.
                            mOrgPriceTv.setText("￥" + mCourseBean.getDeleted_price());
                            // Strike-through is added to the paint's existing flags.
                            mOrgPriceTv.getPaint().setFlags(mOrgPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            mNewPriceTv.setText("￥" + (StringUtil.strConvert(mCourseBean.getOriginal_price())));
                            mAddressTv.setText("" + mCourseBean.getAddress());
                            String distance = StringUtil.calDistance(mCourseBean.getDistance());
                            mDistanceTv.setText("" + distance);
                        }
                    }
                    LoadDialog.dismiss(this);
                }, e -> {
                    mBroccoli.removeAllPlaceholders();
                    ToastUtil.getInstance().showToast(this, "课程加载失败，稍后再试");
                    LoadDialog.dismiss(this);
                });
    }

    final void loadCommentDetail() {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // Unlike the course call, the coordinates are passed here as raw values. Errors are
        // swallowed by the empty error handler, so a failed load leaves the placeholders to the
        // course load.
        service.loadCourseCommentDetail(mCommentId, BaseAppication.lat, BaseAppication.lng)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null) {
                        CommentBean bean = result.getData();
                        // Status 1 shows the follow-up button and hides the no-pass view. Statuses
                        // 0, 2 and 3 do the reverse. Any other value leaves both views as they
                        // were.
                        if (bean.getReview_status() == 0) {
                            mNoPassView.setVisibility(View.VISIBLE);

                            zpTv.setVisibility(View.GONE);
                        } else if (bean.getReview_status() == 1) {//通过
                            mNoPassView.setVisibility(View.GONE);
                            zpTv.setVisibility(View.VISIBLE);
                        } else if (bean.getReview_status() == 2) {
                            mNoPassView.setVisibility(View.VISIBLE);
                            zpTv.setVisibility(View.GONE);
                        } else if (bean.getReview_status() == 3) {
                            mNoPassView.setVisibility(View.VISIBLE);
                            zpTv.setVisibility(View.GONE);
                        }
                        // A user id that is empty marks the viewer as not the owner. A non-numeric
                        // id makes parseInt throw before either branch runs.
                        if (!TextUtils.isEmpty(bean.getUser_id()) && AccountUtil.isCurrentUser(Integer.parseInt(bean.getUser_id()), CommentCourseDetailActivity.this)) {
                            //显示删除需要删除当前的评论
                            mDeleteIb.setVisibility(View.VISIBLE);
                            mComplainIb.setVisibility(View.GONE);
                            // Each tap builds a new confirmation dialog. Its onCancel callback is
                            // the one that calls deleteComment, and onConfirm does nothing.
                            mDeleteIb.setOnClickListener(e -> {
                                new XPopup.Builder(mContext)
                                        .asCustom(new DialogPop(mContext, "温馨提示", "您确定要删除此评论吗，删除后这条评论就不可恢复哦", "直接删除", "再想想", new DialogPop.OnDialogClickCallback() {
                                            @Override
                                            public void onCancel() {
                                                deleteComment(bean);
                                            }

                                            @Override
                                            public void onConfirm() {

                                            }
                                        })).show();
                            });
                            // The follow-up request is sent with type 1 and the comment id. On
                            // status 200 the button is hidden and loadCommentDetail runs again.
                            // That reload rebuilds the list through initCommentList, so the new
                            // follow-up appears. Any other status shows the server message.
                            zpTv.setOnClickListener(e -> {
                                CommonApiServer.getInstance().commentZhuip(mContext, 1, bean.getId() + "", new CommonApiServer.OnCallback() {
                                    @Override
                                    public void onSuccess(BasicResponse data) {
                                        if (data.getStatus_code() == 200) {
                                            Toast.makeText(mContext, "追评成功", Toast.LENGTH_SHORT).show();
                                            zpTv.setVisibility(View.GONE);
                                            loadCommentDetail();
                                            EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDCOURSE, null));
                                        } else {
                                            ToastUtil.getInstance().showToast(CommentCourseDetailActivity.this, "追评失败:" + data.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex) {
                                        Toast.makeText(mContext, "追评失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            });
                            // This overrides the status-based visibility set above for the owner.
                            // Once is_append is positive the button stays hidden. Otherwise it is
                            // shown only for status 1, and for any other status it keeps whatever
                            // the status check set.
                            if (bean.getIs_append() > 0) {//已经追评过
                                zpTv.setVisibility(View.GONE);
                            } else {
                                if (bean.getReview_status() == 1) {//通过,可以追评
                                    zpTv.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Other users see the complaint button instead of delete, and never
                            // the follow-up button.
                            mDeleteIb.setVisibility(View.GONE);
                            zpTv.setVisibility(View.GONE);
                            //显示举报
                            mComplainIb.setVisibility(View.VISIBLE);
                        }


                        mAgencNameTv.setText("" + bean.getAgency_name());
                        Glide.with(mContext).load(bean.getAvatar() + "!ys-60").into(mUserImageView);
                        mUserNameTv.setText("" + bean.getUser_name());
                        mPjsjTv.setText("" + bean.getReply_at());
                        mKczlStar.setVisibility(View.VISIBLE);
                        mFwtdStar.setVisibility(View.VISIBLE);
                        mJxhjStar.setVisibility(View.VISIBLE);
                        mKczlStar.setRating(bean.getZl_star());
                        mFwtdStar.setRating(bean.getFw_star());
                        mJxhjStar.setRating(bean.getHj_star());
                        mLabelTv.setCourseLabel(bean.getTags());
                        // This overwrites the course name set by the course load. Whichever of the
                        // two responses arrives last decides the text.
                        mCourseNameTv.setText("" + bean.getCourse_name());
                        mContentTv.setText("" + bean.getContent());
                        List<MediaImageInfo> list;
                        // Each album of type 1 becomes an entry of type 1 with its path and an
                        // empty third value. Every other album becomes an entry of type 2 that
                        // shows its cover and keeps its raw path. For example, albums (1, a) and
                        // (2, path v, cover c) give [(1, a+"!ys-60", ""), (2, c+"!ys-60", v)].
                        // With no albums the grid is left untouched.
                        if (bean.getAppraise_albmus() != null && bean.getAppraise_albmus().size() > 0) {
                            list = new ArrayList<>();
                            for (AppraiseAlbmusBean be : bean.getAppraise_albmus()) {
                                if (be.getType() == 1) {
                                    list.add(new MediaImageInfo(1, be.getPath() + "!ys-60", ""));
                                } else {
                                    list.add(new MediaImageInfo(2, be.getCover() + "!ys-60", be.getPath()));
                                }
                            }
                            mMediaGridView.setImages(list, list.size());
                            mMediaGridView.setOnItemClickListener(new GridImageView.ItemClickListener() {
                                @Override
                                public void onShowImg(String imgPath, ImageView imageView, int position, int type) {
                                    // The viewer is opened on the list built by this load and
                                    // starts at the tapped view and position. Paging does not wrap
                                    // around.
                                    PopMediaView popupView = new PopMediaView(CommentCourseDetailActivity.this)
                                            .setSrcView(imageView, position)
                                            .setImageUrls(list)
                                            .isInfinite(false).isShowPlaceholder(false)
                                            .setPlaceholderColor(bgColor)
                                            .setXPopupImageLoader(new ImageLoader());
                                    popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                                        @Override
                                        public void onSrcUpdate(PopMediaView popupView, int position) {
                                            // When the viewer moves to another position, its
                                            // source view is swapped to the grid cell at that
                                            // position, so the closing animation targets the right
                                            // cell. The swap is skipped if the grid has no view
                                            // there.
                                            ImageView img = mMediaGridView.getImageView(position);
                                            if (img != null) {
                                                popupView.updateSrcView(img);
                                            }
                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                    new XPopup.Builder(CommentCourseDetailActivity.this)
                                            .popupType(PopupType.ImageViewer)
                                            .asCustom(popupView)
                                            .show();
                                }
                            });
                        }
                        mDianzanTv.setText("" + bean.getLike_num());

                        if (bean.getIs_like() == 0) {
                            ViewUtil.changeDrawable(mDianzanTv, R.mipmap.icon_like_comment_no, mContext, 0);
                        } else {
                            ViewUtil.changeDrawable(mDianzanTv, R.mipmap.icon_like_comment, mContext, 0);
                        }
                        mDianzanTv.setText("" + bean.getLike_num());
                        // This flag blocks a second tap while a like or unlike request is in
                        // flight. Each reload creates a new flag along with a new listener.
                        final AtomicBoolean isCanClick = new AtomicBoolean(true);
                        mDianzanTv.setOnClickListener(e -> {
                            if (!isCanClick.get()) {
                                return;
                            }
                            ViewAnimationUtil.shakeMove(mDianzanTv);
                            // A user who is not logged in still sees the shake animation, but
                            // returns here before the flag is locked.
                            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                                return;
                            }
                            isCanClick.set(false);
                            // The choice between like and unlike reads the bean's current is_like.
                            // The success callbacks update that field, so the next tap toggles the
                            // other way.
                            if (bean.getIs_like() == 0) {
                                //点赞
                                CommonApiServer.getInstance().appraiseLike(this, 1, bean.getId() + "", new CommonApiServer.OnCallback() {
                                    @Override
                                    public void onSuccess(BasicResponse data) {
                                        // The count changes by one locally only on status 200. Any
                                        // other status, or an error, just unlocks the button and
                                        // leaves the icon and count unchanged.
                                        if (data.getStatus_code() == 200) {
                                            bean.setIs_like(1);
                                            bean.setLike_num(bean.getLike_num()+1);
                                            ViewUtil.changeDrawable(mDianzanTv, R.mipmap.icon_like_comment, mContext, 0);
                                            mDianzanTv.setText("" + bean.getLike_num());
                                            EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDCOURSE, null));
                                        }
                                        isCanClick.set(true);
                                    }

                                    @Override
                                    public void onError(Throwable ex) {
                                        isCanClick.set(true);
                                    }
                                });
                            } else {
                                //取消点赞
                                BodyParam param = new BodyParam();
                                param.type = "1";
                                param.appraise_id = bean.getId() + "";
                                CommonApiServer.getInstance().appraiseUnLike(this, param, new CommonApiServer.OnCallback() {
                                    @Override
                                    public void onSuccess(BasicResponse data) {
                                        if (data.getStatus_code() == 200) {
                                            bean.setIs_like(0);
                                            bean.setLike_num(bean.getLike_num()-1);
                                            ViewUtil.changeDrawable(mDianzanTv,R.mipmap.icon_like_comment_no, mContext, 0);
                                            mDianzanTv.setText("" + bean.getLike_num());
                                            EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDCOURSE, null));
                                        }
                                        isCanClick.set(true);
                                    }

                                    @Override
                                    public void onError(Throwable ex) {
                                        isCanClick.set(true);
                                    }
                                });
                            }
                        });

                        mPlsTv.setText("" + bean.getReply_num());
                        // The reply area is rebuilt from this bean on every load, so a reload
                        // after a follow-up replaces the old rows instead of adding to them.
                        initCommentList(bean);
                    }
                }, e -> {
                });
    }

    /**
     * Shows the loading dialog and sends the delete by comment id. On status 200 it shows a toast,
     * posts the refresh event and finishes the screen. The dialog is dismissed on every response
     * and on error.
     */
    final void deleteComment(CommentBean bean) {
        if (bean == null) {
            ToastUtil.getInstance().showToast(this, "暂时无法删除评论");
        }
        LoadDialog.show(this);
        BodyParam param = new BodyParam();
        param.id = bean.getId();
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        service.deleteCourseCommentForCDN(bean.getId() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showToast(this, "删除成功");
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDCOURSE, null));
                        finish();
                    }
                    LoadDialog.dismiss(this);
                }, e -> {
                    LoadDialog.dismiss(this);
                });
    }

    /**
     * Clears and refills the reply area in a fixed order: the agency replies to the review, then
     * the user's follow-up, then the replies to that follow-up.
     */
    private void initCommentList(CommentBean bean) {
        mCommentLin.removeAllViews();
        if (bean.getReply() != null && bean.getReply().size() > 0) {//机构回复数据
            for (int i = 0; i < bean.getReply().size(); i++) {
                ReplyCommentBean repy = bean.getReply().get(i);
                View view = View.inflate(this, R.layout.item_jghf_layout, null);
                TextView timeTv = view.findViewById(R.id.hf_time);
                TextView contentTv = view.findViewById(R.id.hf_content);
                Date date = new Date();
                // reply_at is treated as epoch milliseconds and formatted in the device's default
                // time zone. For example, 0 gives "1970-01-01 00:00" on a UTC device.
                date.setTime(repy.getReply_at());
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                timeTv.setText(dateFormat.format(date));
                contentTv.setText("" + repy.getContent());
                mCommentLin.addView(view);
            }
        }
        // The follow-up row appears only when its text is non-empty, and append_at is shown as
        // received, without date formatting.
        if (!TextUtils.isEmpty(bean.getAppend_content())) {//添加追评
            View view = View.inflate(this, R.layout.item_yhzp_layout, null);
            TextView zptime = view.findViewById(R.id.zptime);
            TextView zpcontent = view.findViewById(R.id.zpsj);
            zptime.setText("" + bean.getAppend_at());
            zpcontent.setText("" + bean.getAppend_content());
            mCommentLin.addView(view);
        }
        if (bean.getAppend_reply() != null && bean.getAppend_reply().size() > 0) {
            // Rows for replies to the follow-up reuse the agency reply layout and the same
            // millisecond date formatting.
            for (int i = 0; i < bean.getAppend_reply().size(); i++) {
                AppendReplyCommentBean repy = bean.getAppend_reply().get(i);
                View view = View.inflate(this, R.layout.item_jghf_layout, null);
                TextView timeTv = view.findViewById(R.id.hf_time);
                TextView contentTv = view.findViewById(R.id.hf_content);
                Date date = new Date();
                date.setTime(repy.getReply_at());
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                timeTv.setText(dateFormat.format(date));
                contentTv.setText("" + repy.getContent());
                mCommentLin.addView(view);
            }
        }
    }

    /**
     * Handles the course card and the complaint button, bound through ButterKnife by the same kind
     * of numeric ids as the fields.
     */
    @OnClick({2131428076, 2131427667})
    public void onViewClicked(View view) {
        // Taps on the course card do nothing until mCourseBean is set. The detail screen then gets
        // the agency id, the agency name and the course id as a string.
        if (view.getId() == R.id.jump_coursedetail) {
            if (mCourseBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("orgid", mOrgId);
            bundle.putString("orgname", mCourseBean.getAgency_name());
            bundle.putString("orgid", mOrgId);
            bundle.putString("cource_id", mCourseBean.getId() + "");
            startActivity(bundle, CourseDetailActivity.class);
        } else if (view.getId() == R.id.complain) {//调用投诉评论
            // The complaint screen receives the comment id as a string and type 4. If mCommentId
            // is null, the concatenation sends the text "null".
            Bundle bundle = new Bundle();
            bundle.putString("id", mCommentId + "");
            bundle.putInt("type", 4);
            startActivity(bundle, ComplaintTieziActivity.class);
        }
    }
}
