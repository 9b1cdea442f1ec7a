/*
 * Shows the detail page for one teacher review. The review, teacher and org ids are read from the
 * launch extras, and two independent Retrofit requests start: one for the teacher summary and one
 * for the review itself. Both deliver on the main thread, and either result clears the Broccoli
 * skeleton placeholders shown at startup. The review response decides which controls the viewer
 * gets (delete and append for the author, complain for others), fills ratings, tags, media and the
 * reply list, and wires like and append actions. Those actions call CommonApiServer and post
 * EventBus refresh events so other screens can reload.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.evdafen.data.ReplyCommentBean;
import com.evdafen.data.TeacherBean;
import com.evdafen.network.CommonApiServer;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ReadMoreTextView;
import com.evdafen.widget.RoundImageView;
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

public class CommentTeacherDetailActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.user_imag)
    RoundImageView mUserImageView;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.pjsj_tv)
    TextView mPjsjTv;
    @BindView(R.id.kczl)
    XLHRatingBar mKczlStar;
    @BindView(R.id.fwtd)
    XLHRatingBar mFwtdStar;
    @BindView(R.id.jxhj)
    XLHRatingBar mJxhjStar;
    @BindView(R.id.label_tv)
    AutoLabelView mLabelTv;
    @BindView(R.id.content)
    ReadMoreTextView mContentTv;
    @BindView(R.id.ant_gridview)
    GridImageView mMediaGridView;
    @BindView(R.id.dianzan_tv)
    TextView mDianzanTv;
    @BindView(R.id.pls_tv)
    TextView mPlsTv;
    @BindView(R.id.comment_lin)
    LinearLayout mCommentLin;

    @BindView(R.id.delete)
    ImageButton mDeleteIb;
    @BindView(R.id.complain)
    ImageButton mComplainIb;
    @BindView(R.id.tea_icon)
    ImageView mCoverIv;
    @BindView(R.id.t_c_name)
    TextView mTeacNameTv;
    @BindView(R.id.c_t_name)
    TextView mAgencyNameTv;
    @BindView(R.id.org_detail_address)
    TextView mAddressTv;
    @BindView(R.id.auto_pj)
    AutoLabelView mAutoLabeView;
    @BindView(R.id.pj_zs)
    TextView mPjzsTv;
    @BindView(R.id.tc_jl)
    TextView mTeacheAgeTv;
    @BindView(R.id.star_info_tv)
    TextView mStarInfoTv;
    @BindView(R.id.append_tv)
    TextView zpTv;

    /**
     * The three ids come from the intent extras and stay null when the extras omit them. They are
     * reused when opening the teacher page and the complaint page.
     */
    private String mCommentId;
    private String mTeacherId;
    private String mOrgId;

    /**
     * Holds the skeleton placeholders that mask the page until the first network response arrives.
     */
    Broccoli mBroccoli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleStatusBar();
        // setContentView must run before ButterKnife.bind, otherwise the bound views cannot be
        // found in the layout.
        setContentView(R.layout.comment_teacher_detail_layout);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is started, so nothing ever calls removeAllPlaceholders and
        // the skeleton stays visible.
        if (bundle != null) {
            mCommentId = bundle.getString("commentid");
            mTeacherId = bundle.getString("teacherid");
            mOrgId = bundle.getString("orgid");

            // Both requests are subscribed here, before initBroccoli runs. Their results are
            // posted to the main thread, so they run only after onCreate returns and mBroccoli has
            // been assigned.
            loadTeacherDetail();
            loadCommentDetail();
        }
        initToolbar();

        // The three rating bars only display the review's scores, so user input on them is turned
        // off.
        mKczlStar.setEnabled(false);
        mFwtdStar.setEnabled(false);
        mJxhjStar.setEnabled(false);

        initBroccoli();

    }

    private void initBroccoli() {
        mBroccoli = new Broccoli();
        // The ids listed here include views with no bound field in this class. Each one is masked
        // until removeAllPlaceholders is called.
        mBroccoli.addPlaceholders(this,R.id.tea_icon,R.id.t_c_name, R.id.tc_jl,R.id.c_t_name,R.id.auto_pj,
                R.id.tc_pf,R.id.stare,R.id.org_detail_address,R.id.item_tx,R.id.item_aokjd,
                R.id.item_pj,R.id.kczl, R.id.fwtd,R.id.jxhj,R.id.home_list_autolabelview,R.id.content,
                R.id.ant_gridview,R.id.aopis,R.id.pl_comment,R.id.xzp);

        mBroccoli.show();
    }

    private void loadTeacherDetail() {
        IBusinessApiService businessApiService = RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class);
        // Work runs on a new thread, while the callbacks are moved to the main thread because they
        // write straight to views.
        businessApiService.loadTeacherDetail(mOrgId,mTeacherId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(result->{
                    // Both loaders clear every placeholder, not just their own section. Whichever
                    // response comes first therefore unmasks the whole page, including the part
                    // still loading.
                    mBroccoli.removeAllPlaceholders();
                    if(result != null && result.getData() != null) {
                        TeacherBean teacherBean = result.getData();
                        // The "!ys-60" suffix is appended to every image URL on this page. Because
                        // of the concatenation, a null avatar becomes the text "null!ys-60" rather
                        // than a null model.
                        Glide.with(mContext).load(teacherBean.getAvatar() + "!ys-60").fallback(R.mipmap.icondpj_js)
                                .placeholder(R.mipmap.icondpj_js)
                                .into(mCoverIv);

                        // Prefixing "" turns a null name into the text "null" instead of throwing.
                        mTeacNameTv.setText(""+teacherBean.getName());
                        // For example, a year value of 5 is shown as "5年教龄".
                        mTeacheAgeTv.setText(""+teacherBean.getYear()+"年教龄");
                        // When there is no agency, the agency name and address views keep whatever
                        // text the layout gives them.
                        if(teacherBean.getAgency() != null) {
                            mAgencyNameTv.setText("" + teacherBean.getAgency().getName());
                            mAddressTv.setText(""+teacherBean.getAgency().getAddress());
                        }
                        mAutoLabeView.setGradeView(teacherBean.getZh_star());
                        mPjzsTv.setText(teacherBean.getAppraise_num()+"人评价");
                        // The three star scores are joined into one line, each after its own label
                        // and separated by spaces.
                        mStarInfoTv.setText("专业："+teacherBean.getZy_star()+"   教学："
                                +teacherBean.getJx_star()+"   服务："+teacherBean.getFw_star());

                        // Only sex 1 picks the icon_nan drawable. Every other value, 0 included,
                        // gets icon_nv.
                        if(teacherBean.getSex() == 1){
                            ViewUtil.changeDrawable(mTeacNameTv, R.mipmap.icon_nan, this, 2);
                        }else{
                            ViewUtil.changeDrawable(mTeacNameTv, R.mipmap.icon_nv, this, 2);
                        }

                    }
                },throwable -> {
                    // On failure the skeleton is still removed, so the page does not stay masked,
                    // and a toast reports the error.
                    mBroccoli.removeAllPlaceholders();
                    ToastUtil.getInstance().showToast(this,"老师信息加载失败");
                });
    }

    /**
     * Package-visible and final. It is also called again after a successful append to reload the
     * whole review.
     */
    final void loadCommentDetail() {
        // The load dialog is dismissed on both the success path and the error path, including when
        // the response has no data.
        LoadDialog.show(this);
        IBusinessApiService businessApiService = RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class);
        businessApiService.loadTeacherCommentDetail(mCommentId,BaseAppication.lat,BaseAppication.lat)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> {
                    mBroccoli.removeAllPlaceholders();
                    if(result != null && result.getData() != null) {
                        CommentBean commentBean = result.getData();

                        // An empty user id counts as not the author and is never parsed. Otherwise
                        // the id is parsed as an int and compared with the logged-in account.
                        final boolean isAuthor = !TextUtils .isEmpty(commentBean.getUser_id()) && AccountUtil.isCurrentUser(Integer.parseInt(commentBean.getUser_id()),this);
                        // The author gets delete and the other users get complain. The visibility
                        // of zpTv set here is overridden further down by the is_append check.
                        if(isAuthor){
                            mDeleteIb.setVisibility(View.VISIBLE);
                            mComplainIb.setVisibility(View.GONE);
                            // The listener set here replaces the one ButterKnife attached to
                            // R.id.delete at bind time, because a view holds only one click
                            // listener. For the author, a tap therefore reaches deleteComment and
                            // not onViewClicked.
                            mDeleteIb.setOnClickListener(v -> deleteComment(commentBean));
                            zpTv.setVisibility(View.VISIBLE);
                        }else{
                            zpTv.setVisibility(View.GONE);
                            mDeleteIb.setVisibility(View.GONE);
                            mComplainIb.setVisibility(View.VISIBLE);

                        }
                        Glide.with(mContext).load(commentBean.getAvatar() + "!ys-60").fallback(R.mipmap.icon_load_img_usrim)
                                .placeholder(R.mipmap.icon_load_img_usrim)
                                .into(mUserImageView);
                        mUserNameTv.setText("" + commentBean.getUser_name());
                        mPjsjTv.setText("" + commentBean.getReply_at());
                        //星级打分
                        mKczlStar.setVisibility(View.VISIBLE);
                        mFwtdStar.setVisibility(View.VISIBLE);
                        mJxhjStar.setVisibility(View.VISIBLE);
                        mKczlStar.setRating(commentBean.getZy_star());
                        mFwtdStar.setRating(commentBean.getFw_star());

                        mJxhjStar.setRating(commentBean.getJx_star());
                        mLabelTv.setCourseLabel(commentBean.getTags());

                        mContentTv.setText("" + commentBean.getContent());

                        // The grid is filled only when the album is non-empty. Otherwise it keeps
                        // its earlier content.
                        if (commentBean.getAppraise_albmus() != null && commentBean.getAppraise_albmus().size() > 0) {
                            //图片列表
                            List<MediaImageInfo> list = new ArrayList<>();
                            for (AppraiseAlbmusBean bean : commentBean.getAppraise_albmus()) {

                                // Type 1 is a picture, shown from its own path with no source URL.
                                // Any other type becomes media type 2, shown by its cover with the
                                // path kept as the playable source. For example, a video with
                                // cover c and path p gives (2, "c!ys-60", "p").
                                if (bean.getType() == 1) {
                                    list.add(new MediaImageInfo(1, bean.getPath() + "!ys-60", ""));
                                } else {
                                    list.add(new MediaImageInfo(2, bean.getCover() + "!ys-60", bean.getPath()));
                                }
                            }
                            // The full list size is passed as the count, so every item is shown.
                            mMediaGridView.setImages(list, list.size());
                            mMediaGridView.setOnItemClickListener(new GridImageView.ItemClickListener() {

                                @Override
                                public void onShowImg(String imgPath, ImageView imageView, int position, int type) {
                                    // The viewer gets the same list as the grid, so a grid
                                    // position and a viewer position point to the same item.
                                    PopMediaView popupView = new PopMediaView(CommentTeacherDetailActivity.this)
                                            .setSrcView(imageView, position)
                                            .setImageUrls(list)
                                            .isInfinite(false)
                                            .isShowPlaceholder(false)
                                            .setPlaceholderColor(bgColor)
                                            .setXPopupImageLoader(new ImageLoader());
                                    // When the viewer pages to another item, its source view is
                                    // moved to the grid cell at that position so the close
                                    // animation targets the right cell. A position with no cell
                                    // leaves the old source unchanged.
                                    popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                                        @Override
                                        public void onSrcUpdate(PopMediaView popupView, int position) {
                                            ImageView img = mMediaGridView.getImageView(position);
                                            if (img != null) {
                                                popupView.updateSrcView(img);
                                            }
                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                    // XPopup shows the custom PopMediaView as an image viewer
                                    // popup.
                                    new XPopup.Builder(CommentTeacherDetailActivity.this)
                                            .popupType(PopupType.ImageViewer)
                                            .asCustom(popupView)
                                            .show();

                                }
                            });
                        }

                        mDianzanTv.setText("" + commentBean.getLike_num());
                        // An is_like of 0 shows the not-liked icon, and any other value shows the
                        // liked icon.
                        if (commentBean.getIs_like() == 0) {
                            ViewUtil.changeDrawable(mDianzanTv, R.mipmap.icon_like_comment_no, mContext, 0);
                        } else {
                            ViewUtil.changeDrawable(mDianzanTv, R.mipmap.icon_like_comment, mContext, 0);
                        }
                        mDianzanTv.setText("" + commentBean.getLike_num());
                        // This gate blocks repeat taps while a like or unlike request is in
                        // flight. It is cleared in every callback: on success whatever the status
                        // code, and on error. An AtomicBoolean is used because the lambda and the
                        // anonymous callbacks can only capture effectively final locals.
                        final AtomicBoolean isCanClick = new AtomicBoolean(true);
                        mDianzanTv.setOnClickListener(v -> {
                            if (!isCanClick.get()) {
                                return;
                            }
                            ViewAnimationUtil.shakeMove(mDianzanTv);
                            isCanClick.set(false);
                            // Liking calls appraiseLike with type 2, while unliking sends a
                            // BodyParam with type "1". Local state changes only when the status
                            // code is 200.
                            if (commentBean.getIs_like() == 0) {
                                CommonApiServer.getInstance().appraiseLike(CommentTeacherDetailActivity.this, 2, "" + commentBean.getId(), new CommonApiServer.OnCallback() {
                                    @Override
                                    public void onSuccess(BasicResponse result) {
                                        if (result.getStatus_code() == 200) {
                                            //点赞成功
                                            commentBean.setIs_like(1);
                                            // The count is updated locally with no reload, so a
                                            // like_num of 4 becomes 5 after liking and goes back
                                            // to 4 after unliking.
                                            commentBean.setLike_num(commentBean.getLike_num() + 1);
                                            ViewUtil.changeDrawable(mDianzanTv, R.mipmap.icon_like_comment, mContext, 0);
                                            // The refresh event lets other screens that list
                                            // reviewed teachers reload their like counts.
                                            EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDTEACHER, null));
                                            mDianzanTv.setText("" + commentBean.getLike_num());
                                        }
                                        isCanClick.set(true);
                                    }

                                    @Override
                                    public void onError(Throwable exception) {
                                        isCanClick.set(true);
                                    }
                                });
                            } else {
                                BodyParam bodyParam = new BodyParam();
                                bodyParam.type = "1";
                                bodyParam.appraise_id = "" + commentBean.getId();
                                CommonApiServer.getInstance().appraiseUnLike(CommentTeacherDetailActivity.this
                                        , bodyParam, new CommonApiServer.OnCallback() {
                                            @Override
                                            public void onSuccess(BasicResponse result) {
                                                //取消点赞成功
                                                if (result.getStatus_code() == 200) {
                                                    commentBean.setIs_like(0);
                                                    // The local unlike mirrors the like branch, lowering
                                                    // the count by one and switching back to the
                                                    // not-liked icon.
                                                    commentBean.setLike_num(commentBean.getLike_num() - 1);
                                                    ViewUtil.changeDrawable(mDianzanTv, R.mipmap.icon_like_comment_no, mContext, 0);
                                                    EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDTEACHER, null));
                                                    mDianzanTv.setText("" + commentBean.getLike_num());
                                                }
                                                isCanClick.set(true);
                                            }

                                            @Override
                                            public void onError(Throwable exception) {
                                                isCanClick.set(true);
                                            }
                                        });
                            }
                        });

                        mPlsTv.setText("" + commentBean.getReply_num());

                        // On status 200 the append button is hidden, a toast is shown, the review
                        // is reloaded and a refresh event is posted. A non-200 status shows
                        // nothing, and only a failed request shows the error toast.
                        zpTv.setOnClickListener(v -> {
                            CommonApiServer.getInstance().commentZhuip(mContext, 2, "" + commentBean.getId(), new CommonApiServer.OnCallback() {
                                @Override
                                public void onSuccess(BasicResponse result) {
                                    if (result.getStatus_code() == 200) {
                                        Toast.makeText(mContext, "追平成功", Toast.LENGTH_SHORT).show();
                                        zpTv.setVisibility(View.GONE);
                                        // Reloading fetches the review again. That re-runs the
                                        // ownership and is_append checks and rebuilds the reply
                                        // list, which then includes the appended content.
                                        loadCommentDetail();
                                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDTEACHER, null));
                                    }
                                }

                                @Override
                                public void onError(Throwable exception) {
                                    Toast.makeText(mContext, "追平失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        });


                        // This runs after the ownership check above, so its result is the
                        // visibility that stays. For the author, a value of 0 shows the view and
                        // any positive value hides it. Other users never see it.
                        if (commentBean.getIs_append() > 0 || !isAuthor) {
                            zpTv.setVisibility(View.GONE);
                        } else {
                            zpTv.setVisibility(View.VISIBLE);
                        }

                        // Runs on every load. initCommentList empties the container first, so
                        // reloading never duplicates rows.
                        initCommentList(commentBean);

                    }
                    LoadDialog.dismiss(this);
                },throwable -> {
                    LoadDialog.dismiss(this);
                });
    }

    /**
     * Removes the review through the business API, then closes this screen and notifies other
     * lists. The id is sent as a string built from getId.
     */
    private void deleteComment(CommentBean commentBean) {
        if(commentBean == null){
            ToastUtil.getInstance().showToast(this,"暂时无法删除评论");
        }
        LoadDialog.show(this);
        BodyParam bodyParam = new BodyParam();
        bodyParam.id = commentBean.getId();
        IBusinessApiService businessApiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        businessApiService.deleteTeacherCommentForCDN(""+commentBean.getId()).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(result->{
                    // A non-200 status leaves the screen open and only dismisses the dialog.
                    if(result.getStatus_code() == 200){
                        ToastUtil.getInstance().showToast(this,"删除成功");
                        // This posts CODE_REFRESH_COMMENTEDCOURSE, a different event code from the
                        // one used by the like and append actions.
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COMMENTEDCOURSE, null));
                        finish();
                    }
                    LoadDialog.dismiss(this);

                },throwable -> {
                    LoadDialog.dismiss(this);
                });

    }

    /**
     * Fills mCommentLin in a fixed order: replies first, then the user's appended text, then the
     * replies to that appended text. Each row is a freshly inflated layout.
     */
    private void initCommentList(CommentBean bean) {
        // The container is cleared first so that a second load replaces the rows instead of adding
        // to them.
        mCommentLin.removeAllViews();
        if (bean.getReply() != null && bean.getReply().size() > 0) {
            for (int i = 0; i < bean.getReply().size(); i++) {
                ReplyCommentBean repy = bean.getReply().get(i);
                View view = View.inflate(this, R.layout.item_jghf_layout, null);
                TextView timeTv = view.findViewById(R.id.hf_time);
                TextView contentTv = view.findViewById(R.id.hf_content);
                Date date = new Date();
                // reply_at is read as epoch milliseconds. A value of 0, for example, formats as
                // 1970-01-01 in the device's time zone.
                date.setTime(repy.getReply_at());


                // The format uses the default locale and time zone and shows minutes, with no
                // seconds.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                timeTv.setText(formatter.format(date));
                contentTv.setText("" + repy.getContent());
                mCommentLin.addView(view);
            }
        }
        // The append block appears only when the appended text is non-empty. Its time is shown as
        // returned, with no date formatting.
        if (!TextUtils.isEmpty(bean.getAppend_content())) {
            View view = View.inflate(this, R.layout.item_yhzp_layout, null);
            TextView zptime = view.findViewById(R.id.zptime);
            TextView zpcontent = view.findViewById(R.id.zpsj);
            zptime.setText("" + bean.getAppend_at());
            zpcontent.setText("" + bean.getAppend_content());
            mCommentLin.addView(view);
        }
        // Replies to the appended text reuse the reply row layout and the same millisecond date
        // formatting.
        if (bean.getAppend_reply() != null && bean.getAppend_reply().size() > 0) {
            for (int i = 0; i < bean.getAppend_reply().size(); i++) {
                AppendReplyCommentBean repy = bean.getAppend_reply().get(i);
                View view = View.inflate(this, R.layout.item_jghf_layout, null);
                TextView timeTv = view.findViewById(R.id.hf_time);
                TextView contentTv = view.findViewById(R.id.hf_content);
                Date date = new Date();
                date.setTime(repy.getReply_at());

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                timeTv.setText(formatter.format(date));
                contentTv.setText("" + repy.getContent());
                mCommentLin.addView(view);
            }
        }
    }

    private void initToolbar() {
        // The toolbar's back arrow simply closes the screen.
        mToolbar.setNavigationOnClickListener(v->finish());
    }

    /**
     * ButterKnife routes taps on these three ids here. The delete case does nothing because the
     * author's delete tap is handled by the listener set in loadCommentDetail.
     */
    @OnClick({R.id.delete,R.id.jump_teacher_detail,R.id.complain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                break;
            case R.id.jump_teacher_detail:
                // Opens the teacher page for the same org and teacher, passing an empty org name.
                Bundle bundle = new Bundle();
                bundle.putString("orgid",""+mOrgId);
                bundle.putString("teacherid",""+ mTeacherId);
                bundle.putString("orgname", "");
                startActivity(bundle, TeacherDetailActivity.class);
                break;
            case R.id.complain:
                Bundle complainBundle = new Bundle();
                complainBundle.putString("id",""+mCommentId);
                // The complaint screen gets the review id and the fixed type 5.
                complainBundle.putInt("type",5);
                startActivity(complainBundle, ComplaintTieziActivity.class);
                break;
            default:
                break;
        }
    }
}
