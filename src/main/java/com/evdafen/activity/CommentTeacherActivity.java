/*
 * Lets the user rate a teacher on three five-star bars, write a comment, tick up to six labels and
 * attach images or one video, then submits it all as one multipart request. On create, init reads
 * the teacher and order ids from the intent bundle, loads the teacher's profile, and loads labels
 * from the local database, falling back to the server when the table is empty. The picker results
 * land in selectList and selectVideoList, which the grid adapter and the uploader both read. On
 * commit, attached media are first uploaded to OSS and their results go into imageData.
 * commentTeacher then posts the form, and on success it sets RESULT_OK, posts a refresh event and
 * closes the screen.
 */
package com.evdafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.EduGlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.adapter.GridImageVideoAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.data.ImageData;
import com.evdafen.common.data.TagData;
import com.evdafen.common.data.TeacherLabelBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.oss.OssServiceUtil;
import com.evdafen.data.TeacherBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.layoutmanager.FullyGridLayoutManager;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.widget.ratinbar.XLHRatingBar;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 评论老师
 */
public class CommentTeacherActivity extends BaseSwipeBackActivity {

    /**
     * First of three rating bar and score text pairs; this bar's rating is sent as zy_star.
     */
    @BindView(R2.id.child_zynl_rb)
    XLHRatingBar zynlRb;
    @BindView(R2.id.child_zynl_tv)
    TextView zynlTv;
    /**
     * Rating bar whose value is sent as fw_star; the text below it shows the whole-number score.
     */
    @BindView(R2.id.child_fwtd_rb)
    XLHRatingBar fwtdRb;
    @BindView(R2.id.child_fwtd_tv)
    TextView fwtdTv;
    /**
     * Rating bar whose value is sent as jx_star.
     */
    @BindView(R2.id.child_jxxg_rb)
    XLHRatingBar jxxgRb;
    @BindView(R2.id.child_jxxg_tv)
    TextView jxxgTv;
    @BindView(R2.id.icon_iv)
    ImageView mIconIv;

    /**
     * Shows the teacher's overall star grade through setGradeView.
     */
    @BindView(R2.id.layout)
    AutoLabelView mPjView;
    /**
     * Shows the teacher's three sub-scores on one line, set in initData.
     */
    @BindView(R2.id.pc_start)
    TextView pcStartv;

    /**
     * Set from the intent bundle; stays null if no bundle was passed, and is passed on unchanged
     * to the teacher detail screen.
     */
    private String mOrgname;
    private String orgId;
    private String teacherId;
    /**
     * Written only by the text watcher, so it stays null until the first edit; TextUtils.isEmpty
     * in the commit check treats that null as empty.
     */
    String mCommentContent;

    /**
     * Draws the picked images and video in a four-column grid and offers the add buttons that open
     * the picker.
     */
    GridImageVideoAdapter mAdapter;
    /**
     * Images returned for request code 3; onActivityResult replaces this list, and the same list
     * object is then given to the adapter, so both keep pointing at one list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Video returned for request code 4; the picker is set to single selection, so it holds at
     * most one item.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();

    /**
     * Caps both the image picker and the adapter's grid.
     */
    private int maxSelectNum = 6;

    @BindView(R2.id.comment_rv)
    RecyclerView recyclerView;
    /**
     * Filled only by the upload success callback and sent as JSON under "images"; it is cleared
     * before each refill so repeated uploads do not pile up.
     */
    List<ImageData> imageData = new ArrayList<>();

    @BindView(R2.id.mj_name_tv)
    TextView mTNameTv;
    @BindView(R2.id.mj_address_tv)
    TextView mAddressTv;
    @BindView(R2.id.mpf_tv)
    TextView mPfTv;
    @BindView(R2.id.mjl_tv)
    TextView mJlTv;
    @BindView(R2.id.mjgname_tv)
    TextView mJgNameTv;
    @BindView(R2.id.input_et)
    EditText mInputEt;
    @BindView(R2.id.showtv)
    TextView mshowTv;
    @BindView(R2.id.labels_view)
    FlexboxLayout mLabelView;

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    /**
     * 订单id
     */
    private String order_child_id = "";
    /**
     * Both the most labels a user may tick and the number of chips shown per page.
     */
    private int mMaxLabelCounts = 6;
    /**
     * Page counter for handleChangeLabels; it wraps back to 0 past the last page.
     */
    private int mStartIndex;
    /**
     * Labels the user has ticked; they survive paging and are sent as the tags field.
     */
    private List<TeacherLabelBean> realChoiceLabels = new ArrayList<>();
    /**
     * Every known label, from the database or the server; handleChangeLabels pages through this
     * list.
     */
    private List<TeacherLabelBean> mAllLabels = new ArrayList<>();

    /**
     * ButterKnife.bind must run after setContentView and before init, because init and its helpers
     * use the bound views straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.comment_teacher_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        init();
    }

    /**
     * initPictureSelector runs first so the adapter exists before any picker result can reach
     * onActivityResult; without a bundle the profile request is skipped and the header keeps its
     * layout defaults.
     */
    private void init() {
        initPictureSelector();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mOrgname = bundle.getString("orgname");
            orgId = bundle.getString("orgid");
            teacherId = bundle.getString("teacherid");
            order_child_id = bundle.getString("order_child_id");
            loadTeacherDetail(orgId, teacherId);
        }
        initRating();
        initInput();
        initLabel();
    }

    /**
     * Runs the request on a new thread and delivers it on the main thread so initData can touch
     * views; errors are swallowed, leaving the header unfilled.
     */
    private void loadTeacherDetail(String orgid, String teacherid) {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        service.loadTeacherDetail(orgid, teacherid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null) {
                        initData(result.getData());
                    }
                }, e -> {
                });
    }

    /**
     * Fills the header from the profile; a sex of 1 or 2 picks the male or female icon beside the
     * name, and any other value leaves the name without one.
     */
    private void initData(TeacherBean bean) {
        if (bean != null) {
            mTNameTv.setText("" + bean.getName());
            if (bean.getSex() == 1) {
                ViewUtil.changeDrawable(mTNameTv, R.mipmap.icon_nan, this, 2);
            } else if (bean.getSex() == 2) {
                ViewUtil.changeDrawable(mTNameTv, R.mipmap.icon_nv, this, 2);
            }

            if (bean.getAgency() != null) {
                mAddressTv.setText(bean.getAgency().getAddress());
            } else {
                mAddressTv.setVisibility(View.VISIBLE);
            }
            // Overall grade goes to the label view, while the three sub-scores below go to one
            // text line.
            mPjView.setGradeView(bean.getZh_star());
            mPfTv.setText(bean.getAppraise_num() + "人评价");
            mJlTv.setText(bean.getYear() + "年");
            mJgNameTv.setText("" + mOrgname);
            pcStartv.setText("专业：  " + bean.getZy_star() + "   效果：" +
                    "" + bean.getJx_star() + "   服务：" + bean.getFw_star());

            // The "!ys-60" suffix is appended to the avatar URL as given; the default user icon
            // shows while the image loads.
            Glide.with(mContext).load(bean.getAvatar() + "!ys-60")
                    .fallback(R.mipmap.icon_load_img_usrim)
                    .placeholder(R.mipmap.icon_load_img_usrim)
                    .into(mIconIv);

        }
    }

    private void initPictureSelector() {
        // Grid of four columns, matching imageSpanCount(4) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GridImageVideoAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        // Taps are handled only while at least one image is selected; positions inside selectList
        // preview that image, and a position past the images maps to the first video if one
        // exists.
        mAdapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media;
                if (position >= selectList.size()) {
                    if (selectVideoList.size() > 0) {
                        media = selectVideoList.get(0);
                    } else {
                        return;
                    }
                } else {
                    media = selectList.get(position);
                }
                // The media's MIME type picks the preview: video and audio open external players,
                // and everything else opens the image gallery at the tapped position.
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(CommentTeacherActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(CommentTeacherActivity.this).externalPictureAudio(media.getPath());
                        break;
                    // Image preview gets the whole selectList, so the user can swipe between all
                    // picked images starting at position.
                    default:
                        // 预览图片
                        PictureSelector.create(CommentTeacherActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(EduGlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * Shared by the adapter's two add buttons; the request codes 3 and 4 used here are the ones
     * onActivityResult checks to tell images from video.
     */
    private GridImageVideoAdapter.onAddPicClickListener onAddPicClickListener = new GridImageVideoAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The current image selection is not passed to the picker, so each pick replaces the
            // earlier images instead of adding to them; crop and compression are off, so original
            // files are uploaded.
            PictureSelector.create(CommentTeacherActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(EduGlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style) // xml设置主题
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)// 每行显示个数
                    .cameraFileName("")
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(false)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(false)
                    .synOrAsy(false)
                    .forResult(3);
        }

        @Override
        public void onAddVideoClick() {
            // Passes the current video through selectionMedia so it shows as already chosen, and
            // single selection keeps selectVideoList at one item.
            PictureSelector.create(CommentTeacherActivity.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .loadImageEngine(EduGlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style) // xml设置主题
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)// 每行显示个数
                    .cameraFileName("")
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(false)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .synOrAsy(false)
                    .selectionMedia(selectVideoList)
                    .forResult(4);
        }
    };

    /**
     * All three bars start at 5 of 5, so an untouched bar is sent as "5.0"; the listener
     * truncates, so a rating of 4.5 shows "4分".
     */
    private void initRating() {
        zynlRb.setNumStars(5);
        zynlRb.setRating(5);
        zynlRb.setOnRatingChangeListener((rating, numStars) -> {
            zynlTv.setText((int) rating + "分");
        });

        fwtdRb.setNumStars(5);
        fwtdRb.setRating(5);
        fwtdRb.setOnRatingChangeListener((rating, numStars) -> {
            fwtdTv.setText((int) rating + "分");
        });

        jxxgRb.setNumStars(5);
        jxxgRb.setRating(5);
        jxxgRb.setOnRatingChangeListener((rating, numStars) -> {
            jxxgTv.setText((int) rating + "分");
        });
    }

    /**
     * Only afterTextChanged is used; it stores the whole text for submission and shows the count
     * against 200, for example 12 characters give "12/200". The count is not capped here.
     */
    private void initInput() {
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCommentContent = s.toString();
                if (TextUtils.isEmpty(mCommentContent)) {
                    mshowTv.setText("0" + "/200");
                } else {
                    mshowTv.setText(mCommentContent.length() + "/200");
                }
            }
        });
    }

    /**
     * Clears earlier choices, then reads the cached labels on the io scheduler and handles them on
     * the main thread; a failed read is ignored and no labels are shown.
     */
    private void initLabel() {
        this.realChoiceLabels.clear();
        DatabaseCreator.getInstance(this).getTeacherLabelDao().getAllCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<TeacherLabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<TeacherLabelBean> labels) {
                        // A non-empty cache shows the first six labels; an empty one triggers the
                        // server request, which also fills the cache.
                        if (labels != null && labels.size() != 0) {
                            mAllLabels.addAll(labels);
                            setLabels(mAllLabels, mMaxLabelCounts);
                        } else {
                            loadTeacherLabelBeans();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Rebuilds the chip area from the first size items and returns without change when datas has
     * fewer than size items; for example, with six requested and only four cached labels, no chips
     * appear.
     */
    private void setLabels(List<TeacherLabelBean> datas, int size) {
        if (datas.size() < size) return;
        // Old chips are removed first so each page replaces the last instead of being added below
        // it.
        mLabelView.removeAllViews();
        for (int i = 0; i < size; i++) {
            View itemView = View.inflate(this, R.layout.item_pj_label_c, null);
            SuperTextView textView = itemView.findViewById(R.id.sp_tv);
            TeacherLabelBean label = datas.get(i);
            String title = label.getName();
            textView.setText(title);
            mLabelView.addView(itemView);
            // The string tag holds each chip's checked state, and it starts as "unchecked" so the
            // first tap selects the chip.
            textView.setTag("unchecked");
            // Each tap toggles the tag and background colour and adds or removes this label in
            // realChoiceLabels; the lambda captures this label, so each chip edits its own entry.
            textView.setOnClickListener(e -> {
                String tag = textView.getTag().toString();
                if ("unchecked".equals(tag)) {
                    textView.setTag("checked");
                    textView.setSolid(getResources().getColor(R.color.colorYello_g));
                    realChoiceLabels.add(label);
                } else if ("checked".equals(tag)) {
                    textView.setTag("unchecked");
                    textView.setSolid(getResources().getColor(R.color.app_bg));
                    realChoiceLabels.remove(label);
                }
            });
            // Matches by id against the choices kept from earlier pages and marks those chips
            // checked, so labels the user already ticked look selected after a page change.
            for (TeacherLabelBean da : realChoiceLabels) {
                if (da.getId() == label.getId()) {
                    textView.setTag("checked");
                    textView.setSolid(getResources().getColor(R.color.colorYello_g));
                }
            }
        }
    }

    /**
     * Cancelled picks and other request codes are ignored; a successful pick replaces the whole
     * list for its request code and redraws the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 图片选择结果回调
        if (requestCode == 3 && resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(intent);
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            selectVideoList = PictureSelector.obtainMultipleResult(intent);
            mAdapter.setVideoList(selectVideoList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The ids come from R2 in the annotation because ButterKnife needs final constants, and the
     * body compares against R.id at run time.
     */
    @OnClick({R2.id.other_labels, R2.id.commit, R2.id.jump_teacher_detail})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.commit) {
            // The text must be non-empty before anything else runs, so no upload starts for an
            // empty comment.
            if (TextUtils.isEmpty(mCommentContent)) {
                ToastUtil.getInstance().showToast(this, "请先输入评价内容");
                return;
            }
            // With no images or video selected the comment is sent straight away. Otherwise the
            // files are uploaded first, and commentTeacher runs from the upload callback.
            if ((selectList == null || selectList.size() == 0) && (selectVideoList == null || selectVideoList.size() == 0)) {
                commentTeacher(mCommentContent);
            } else {
                uploadFiles();
            }
        } else if (view.getId() == R.id.other_labels) {
            handleChangeLabels();
        } else if (view.getId() == R.id.jump_teacher_detail) {
            // Opens the teacher detail screen with the same three keys this screen read from its
            // own bundle; order_child_id is not passed on.
            Bundle bundle = new Bundle();
            bundle.putString("orgid", orgId);
            bundle.putString("teacherid", teacherId);
            bundle.putString("orgname", mOrgname);
            startActivity(bundle, TeacherDetailActivity.class);
        }
    }

    /**
     * Shows the next page of labels the user has not ticked, keeping the ticked ones at the front.
     */
    private void handleChangeLabels() {
        // With six labels ticked there is no free slot, so paging stops; this also keeps freeSlots
        // above zero below.
        if (realChoiceLabels.size() >= mMaxLabelCounts) {
            ToastUtil.getInstance().showToast(this, "最多只能选择6个标签.");
            return;
        }

        // With nothing ticked the counter moves before the page is drawn, so the first press goes
        // to page 1 because page 0 is already showing; with ticks it moves afterwards (see the end
        // of this method).
        if (realChoiceLabels.size() == 0) {
            mStartIndex += 1;
        }

        // Ticked labels go first so they are always shown, and setLabels marks them checked again.
        List<TeacherLabelBean> shownLabels = new ArrayList<>();
        shownLabels.addAll(realChoiceLabels);

        List<TeacherLabelBean> candidates = new ArrayList<>();
        candidates.addAll(mAllLabels);
        // Drops from the candidates every label whose id matches a ticked one, so a ticked label
        // never appears twice on a page.
        Iterator<TeacherLabelBean> it = candidates.iterator();
        while (it.hasNext()) {
            TeacherLabelBean cl = it.next();
            if (shownLabels.size() != 0) {
                for (TeacherLabelBean c : shownLabels) {
                    if (cl.getId() == c.getId()) {
                        it.remove();
                    }
                }
            }
        }

        // Chosen labels stay on screen, so only the remaining slots are paged. The guard above
        // keeps freeSlots at 1 or more, so the division and modulo below never divide by zero.
        int freeSlots = mMaxLabelCounts - shownLabels.size();
        // Worked example with 20 labels and none chosen: freeSlots is 6 and totalIndex is 3. Successive
        // presses show items 6 to 11, then 12 to 17, then 18 and 19, and the fourth press wraps to
        // 0 to 5.
        int totalIndex = candidates.size() / freeSlots;
        int start = mStartIndex * freeSlots;
        // Past the last page: reset the counter and show the first freeSlots candidates.
        if (mStartIndex > totalIndex) {
            mStartIndex = 0;
            for (int i = 0; i < freeSlots; i++) {
                if (candidates.size() > i) {
                    shownLabels.add(candidates.get(i));
                }
            }
        } else if (mStartIndex == totalIndex) {
            // On the last page only the leftover items remain. With 18 candidates and 6 slots,
            // totalIndex is 3 and ys is 0, so the empty page is skipped and the first page shows
            // again.
            int ys = candidates.size() % freeSlots;
            if (ys > 0) {
                int size = start + ys;
                for (int i = start; i < size; i++) {
                    if (candidates.size() > i) {
                        shownLabels.add(candidates.get(i));
                    }
                }
            } else {
                mStartIndex = 0;
                for (int i = 0; i < freeSlots; i++) {
                    if (candidates.size() > i) {
                        shownLabels.add(candidates.get(i));
                    }
                }
            }
        } else if (mStartIndex < totalIndex) {
            // A full middle page. With 2 ticked labels freeSlots is 4, so page 1 shows candidates
            // 4 to 7 after the two ticked chips.
            int size = start + freeSlots;
            for (int i = start; i < size; i++) {
                if (candidates.size() > 1) {
                    shownLabels.add(candidates.get(i));
                }
            }
        }
        // Passing the list's own size means setLabels' size guard always passes here, whatever the
        // page length.
        setLabels(shownLabels, shownLabels.size());
        // With ticked labels the counter moves after drawing, so page 0 is shown on the first
        // press.
        if (realChoiceLabels.size() != 0) {
            mStartIndex += 1;
        }
    }

    /**
     * 发表
     */
    final void commentTeacher(String content) {
        // A loading dialog shows first and is dismissed in both the result and error handlers;
        // each field is sent as its own form-data text part.
        LoadDialog.show(this);
        Map<String, RequestBody> param = new HashMap<>();

        // Ratings are floats and are sent as their string form, for example four stars becomes
        // "4.0".
        float zl = zynlRb.getRating();
        float futd = fwtdRb.getRating();
        float jxhj = jxxgRb.getRating();
        param.put("teacher_id", RequestBody.create(MediaType.parse("multipart/form-data"), "" + teacherId));
        param.put("zy_star", RequestBody.create(MediaType.parse("multipart/form-data"), "" + zl));
        param.put("fw_star", RequestBody.create(MediaType.parse("multipart/form-data"), "" + futd));
        param.put("jx_star", RequestBody.create(MediaType.parse("multipart/form-data"), "" + jxhj));
        param.put("content", RequestBody.create(MediaType.parse("multipart/form-data"), content));
        if (!TextUtils.isEmpty(order_child_id)) {
            param.put("order_child_id", RequestBody.create(MediaType.parse("multipart/form-data"), order_child_id));
        }

        // imageData is non-empty only after a successful upload, so a text-only comment sends no
        // images field.
        if (imageData.size() != 0) {
            String imageJson = JSON.toJSONString(imageData);
            param.put("images", RequestBody.create(MediaType.parse("multipart/form-data"), imageJson));
        }
        // Ticked labels are sent as a JSON array of TagData, each holding the id as a string and
        // the name, in tick order.
        if (realChoiceLabels.size() != 0) {
            List<TagData> params = new ArrayList<>();
            for (int i = 0; i < realChoiceLabels.size(); i++) {
                TeacherLabelBean label = realChoiceLabels.get(i);
                params.add(new TagData("" + label.getId(), label.getName()));
            }
            String tagesJson = JSON.toJSONString(params);
            param.put("tags", RequestBody.create(MediaType.parse("multipart/form-data"), tagesJson));
        }
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        service.commentTeacher(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(CommentTeacherActivity.this);
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showToast(CommentTeacherActivity.this, "评价成功！");
                        setResult(Activity.RESULT_OK);
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_WAITCOMMENT, null));
                        finish();
                    } else {
                        ToastUtil.getInstance().showToast(CommentTeacherActivity.this, "评价失败：" + result.getMessage());
                    }
                }, e -> {
                    LoadDialog.dismiss(CommentTeacherActivity.this);
                });
    }

    /**
     * Builds the list of files to upload, fetches OSS credentials, uploads all files to the
     * "appraise" folder, then submits the comment from the success callback.
     */
    private void uploadFiles() {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        LoadDialog.show(CommentTeacherActivity.this);
        List<OssServiceUtil.FileBean> list = new ArrayList<>();
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia media : selectList) {
                // From Android Q on, the picker's Android Q path is used instead of the plain
                // path.
                String path = SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath();
                list.add(new OssServiceUtil.FileBean(1, "image", path, false, media.getWidth(), media.getHeight()));
            }
        }
        if (selectVideoList != null && selectVideoList.size() > 0) {
            // Each video adds two entries: its cover as an image marked true, then the video
            // itself as type 2; with one image and one video the list holds three entries.
            for (LocalMedia media : selectVideoList) {
                String path = SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath();
                String conver = mAdapter.getCover(media);
                list.add(new OssServiceUtil.FileBean(1, "image", conver, true, media.getWidth(), media.getHeight()));
                list.add(new OssServiceUtil.FileBean(2, "video", path, false, media.getWidth(), media.getHeight()));
            }
        }
        service.loadOssSecret("app", "user", "appraise")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The upload starts only when the OSS credentials request returns status 200
                    // with data. Otherwise the loading dialog closes with a message.
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        OssServiceUtil serviceUtil = new OssServiceUtil(result.getData(), BaseAppication.getInstance());
                        serviceUtil.uploadFile(list, "appraise", new OssServiceUtil.UploadCallback() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize, float progress) {
                            }

                            // The failure callback switches to the UI thread before dismissing the
                            // dialog and showing the toast, since both touch views.
                            @Override
                            public void onFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                runOnUiThread(() -> {
                                    LoadDialog.dismiss(CommentTeacherActivity.this);
                                    ToastUtil.getInstance().showToast(CommentTeacherActivity.this, "文件上传失败");
                                });
                            }

                            // Gets one ImageData per uploaded file; the cover entries are taken
                            // out, and the path of the last one removed is then set as the cover
                            // of every type 2 entry.
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult putResult, List<ImageData> list) {
                                imageData.clear();
                                // 取出视频封面，挂到对应视频上
                                ListIterator<ImageData> iterator = list.listIterator();
                                ImageData coverData = null;
                                while (iterator.hasNext()) {
                                    ImageData idata = iterator.next();
                                    // Any entry with a non-empty cover is treated as a video cover
                                    // and removed, so only images and videos reach the images
                                    // field.
                                    if (!TextUtils.isEmpty(idata.getCover())) {
                                        coverData = idata;
                                        iterator.remove();
                                    }
                                }

                                ListIterator<ImageData> itemIterator = list.listIterator();
                                while (itemIterator.hasNext()) {
                                    ImageData idata = itemIterator.next();
                                    if (idata.getType() == 2 && coverData != null) {
                                        idata.setCover(coverData.getPath());
                                    }
                                }
                                // Replaces imageData with the uploaded results and submits the
                                // comment with the current text.
                                imageData.addAll(list);
                                commentTeacher(mCommentContent);
                            }
                        });
                    } else {
                        LoadDialog.dismiss(CommentTeacherActivity.this);
                        ToastUtil.getInstance().showToast(CommentTeacherActivity.this, "文件上传失败");
                    }
                }, e -> {
                    LoadDialog.dismiss(CommentTeacherActivity.this);
                    ToastUtil.getInstance().showToast(CommentTeacherActivity.this, "文件上传失败");
                });
    }

    /**
     * Server fallback when the label table is empty; a failed request leaves the label area blank.
     */
    private void loadTeacherLabelBeans() {
        RRetrofit.getInstance(this).getApiService(IBusinessApiService.class)
                .loadCommentTeacherLabelBeans(1d,100d)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Labels are added to mAllLabels and drawn at once, without waiting for the
                    // database insert to finish.
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        // Stored locally, off the main thread as Room requires, so the next
                        // initLabel finds the labels without a network call.
                        Schedulers.io().scheduleDirect(() -> DatabaseCreator.getInstance(this).getTeacherLabelDao().insert(result.getData()));
                        mAllLabels.addAll(result.getData());
                        setLabels(mAllLabels, mMaxLabelCounts);
                    }
                }, e -> {

                });
    }
}
