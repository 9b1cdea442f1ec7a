/*
 * Lets a user rate a course by showing the chosen course, three star ratings, a comment counter,
 * selectable tags and picked images or a video, then submitting everything as one multipart
 * request. A course arrives in one of three ways: serialized in the launch extras, by id through
 * loadCourseDetail, or later from ChoiseCourseActivity through onActivityResult. Each of these
 * ends in setCourseData and sets mCourceBean, which submission requires. Tags come from the local
 * database, or from the network when the table is empty, and realChoiceLabels is shared by
 * setLabels, handleChangeLabels and commentCourse. With media selected, uploadFiles first obtains
 * storage credentials and uploads, fills imageData and then calls commentCourse; without media,
 * commentCourse is called directly.
 */
package com.evdafen.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.evdafen.common.data.CourseLabel;
import com.evdafen.common.data.ImageData;
import com.evdafen.common.data.TagData;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.oss.OssServiceUtil;
import com.evdafen.data.CourseBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.LogUtil;
import com.evdafen.util.StrUtil;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.RoundImageView;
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
 * 评价课程
 */
public class CommentCourseActivity extends BaseSwipeBackActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.org_name_tv)
    TextView orgNameTv;
    @BindView(R.id.kcmc_tv)
    TextView kcmcTv;
    @BindView(R.id.zks_tv)
    TextView zksTv;
    @BindView(R.id.lgrsr_tv)
    TextView lgrsrTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.grade_view)
    AutoLabelView gradeView;
    @BindView(R.id.new_price_tv)
    TextView newPriceTv;
    @BindView(R.id.org_price_tv)
    TextView orgPriceTv;
    @BindView(R.id.kclx_tv)
    SuperTextView kclxTv;
    @BindView(R.id.kcfl_tv)
    SuperTextView kcflTv;

    @BindView(R.id.mshow_tv)
    TextView mshowTv;
    @BindView(R.id.input_et)
    EditText mInputEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.labelView)
    FlexboxLayout mLabelView;



    /**
     * Grid adapter that shows selectList and selectVideoList. It is created in
     * initPictureSelector, refreshed from onActivityResult, and asked for a video's cover path
     * during upload.
     */
    GridImageVideoAdapter mAdapter;

    /**
     * Images returned by the gallery with request code 3. The list is replaced as a whole on each
     * return and is passed back to the gallery, so earlier picks stay checked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Video returned with request code 4; the video gallery is opened with a maximum of one item.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    /**
     * Image limit shared by the adapter's add tile and the image gallery.
     */
    private int maxSelectNum = 6;
    /**
     * Latest text of the comment box, kept in step by the TextWatcher. It stays null until the
     * user types, and the submit check treats null as empty.
     */
    String mCommentContent;

    @BindView(R.id.comment_teacher_icon_iv)
    RoundImageView iconIv;
    @BindView(R.id.fwtd_tv)
    TextView fwtdTv;
    @BindView(R.id.fwtd_rb)
    XLHRatingBar fwtdRb;
    @BindView(R.id.jxhj_tv)
    TextView jxhjTv;
    @BindView(R.id.jxhj_rb)
    XLHRatingBar jxhjRb;

    @BindView(R.id.zhpf_tv)
    TextView zhpfTv;

    @BindView(R.id.kczl_tv)
    TextView kczlTv;
    @BindView(R.id.kczl_rb)
    XLHRatingBar kczlRb;

    @BindView(R.id.kc_detail)
    View continerView;

    @BindView(R.id.comment_teacher_zfy_et)
    EditText zfyEt;

    @BindView(R.id.comment_teacher_xzkc)
    View clickView;


    /**
     * Read from the launch extras and consulted only when no serialized course was passed.
     */
    private int mInType = 0;//1 时按 courseid 加载课程详情


    /**
     * Number of tags shown at a time and the cap on how many the user may pick. handleChangeLabels
     * relies on the picks staying below it so that its divisor is never zero.
     */
    private int mMaxLabelCounts = 6;
    private List<CourseLabel> realChoiceLabels = new ArrayList<>();//用户选择的标签
    private List<CourseLabel> mAllLabels = new ArrayList<>();//所有标签
    /**
     * Page counter for handleChangeLabels. Page 0 is the first six tags that initLabel shows, so
     * the counter is advanced before use when nothing is picked.
     */
    private int mStartIndex;
    String mOrgName;
    private ArrayList<String> mPicPaths = new ArrayList<>();
    /**
     * File descriptors produced by uploadFiles and sent as the images JSON; the list stays empty
     * when submitting without media.
     */
    List<ImageData> imageData = new ArrayList<>();

    String mOrgid;
    CourseBean mCourceBean;
    /**
     * Optional order item id from the extras, sent only when non-empty.
     */
    private String mOrderChildId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.comment_course_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener((view) -> finish());
        // The extras decide the initial course. A serialized CourseBean is shown at once and hides
        // the choose-course entry; otherwise type 1 with a courseid fetches the course, and any
        // other case leaves the choose-course entry visible.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrgid = bundle.getString("orgid");
            mOrgName = bundle.getString("orgname");
            mInType = bundle.getInt("type");
            mOrderChildId = bundle.getString("orderchildid");
            Object obj = bundle.getSerializable("course");
            if (obj != null) {
                mCourceBean = (CourseBean) obj;
                continerView.setVisibility(View.VISIBLE);
                clickView.setVisibility(View.GONE);
                setCourseData(mCourceBean);
            } else {

                if (mInType == 1) {
                    String couurseid = bundle.getString("courseid");
                    loadCourseDetail(mOrgid, couurseid);
                }
            }


        }
        initRating();


        initLabel();
        initInput();
        initPictureSelector();
    }


    private void initPictureSelector() {

        // Four columns, matching the gallery's span count.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GridImageVideoAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        // Positions past the end of selectList are treated as the video tile and open the first
        // video. The whole handler does nothing while selectList is empty.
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
                // The mime type picks the previewer. Video and audio open an external player for
                // the file path; anything else opens the image pager at the clicked position over
                // selectList.
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(CommentCourseActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(CommentCourseActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(CommentCourseActivity.this).themeStyle(R.style.picture_default_style)// xml设置主题
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(EduGlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, selectList);
                        break;
                }
            }

        });


    }


    /**
     * Keeps mCommentContent and the n/200 counter in step with the comment box; for example, 37
     * typed characters show "37/200". The watcher only reports the length and does not trim the
     * text.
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
                    mshowTv.setText("0/200");
                } else {
                    mshowTv.setText(mCommentContent.length() + "/200");
                }
            }
        });
    }


    /**
     * Loads the tag pool from the local database off the main thread and shows the first
     * mMaxLabelCounts tags. An empty table falls back to loadCourseLabels, which also fills the
     * table for later launches. Database errors are ignored and leave no tags shown.
     */
    private void initLabel() {
        realChoiceLabels.clear();
        DatabaseCreator.getInstance(this).getCourseLabelDao().getAllCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<CourseLabel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<CourseLabel> labels) {

                        if (labels == null || labels.size() == 0) {
                            //数据库为空，网络请求标签
                            loadCourseLabels();

                        } else {
                            mAllLabels.addAll(labels);
                            setLabels(mAllLabels, mMaxLabelCounts);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Rebuilds the tag row from the first size entries of datas. Each entry is inflated as a
     * toggle whose view tag string, "checked" or "unchecked", holds its state and whose fill
     * colour mirrors it. With fewer than size entries the method returns and keeps the current
     * row, so a pool of five tags never appears through initLabel, which asks for six.
     */
    private void setLabels(List<CourseLabel> datas, int size) {
        if (datas.size() < size) {
            return;
        }
        mLabelView.removeAllViews();
        for (int i = 0; i < size; i++) {
            View itemView = View.inflate(this,
                    R.layout.item_pj_label_c, null);
            SuperTextView textView = itemView.findViewById(R.id.sp_tv);
            CourseLabel label = datas.get(i);
            String title = label.getName();
            textView.setText(title);
            mLabelView.addView(itemView);
            textView.setTag("unchecked");
            // Toggling adds or removes the label object itself in realChoiceLabels, which
            // commentCourse later sends as tags.
            textView.setOnClickListener((e) -> {
                String tagStr = textView.getTag().toString();
                if ("unchecked".equals(tagStr)) {
                    textView.setTag("checked");
                    textView.setSolid(getResources().getColor(R.color.colorYello_g));
                    realChoiceLabels.add(label);
                } else if ("checked".equals(tagStr)) {
                    textView.setTag("unchecked");
                    textView.setSolid(getResources().getColor(R.color.app_bg));
                    realChoiceLabels.remove(label);
                }
            });
            // Re-marks tags already picked, matched by id, so a rebuilt row keeps their highlight
            // and a tap on one of them deselects it.
            for (CourseLabel da : realChoiceLabels) {
                if (da.getId() == label.getId()) {
                    textView.setTag("checked");
                    textView.setSolid(getResources().getColor(R.color.colorYello_g));
                }
            }
        }
    }


    /**
     * Sets up three five-star bars, each starting at five. Each listener writes the score
     * truncated to an integer, so 3.5 shows "3分". The initial setRating happens before its
     * listener is attached, so it never reaches the listener.
     */
    private void initRating() {
        kczlRb.setNumStars(5);
        kczlRb.setRating(5.0f);
        kczlRb.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(float rating, int numberOfStars) {
                kczlTv.setText((int) rating + "分");
            }
        });
        fwtdRb.setNumStars(5);
        fwtdRb.setRating(5.0f);
        fwtdRb.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(float rating, int numberOfStars) {
                fwtdTv.setText((int) rating + "分");
            }
        });

        jxhjRb.setNumStars(5);
        jxhjRb.setRating(5.0f);
        jxhjRb.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(float rating, int numberOfStars) {
                jxhjTv.setText((int) rating + "分");
            }
        });
    }

    /**
     * Fills the course card from a CourseBean and overwrites whatever was shown before; all three
     * ways a course arrives end here. A missing name or category shows placeholder text. The
     * total-cost field is prefilled with the original price, and the cursor is moved after it so
     * the user can edit it at once.
     */
    private void setCourseData(CourseBean data) {
        String orgNameS = "";
        if (!TextUtils.isEmpty(data.getAgency_name())) {
            orgNameS = data.getAgency_name();
        }
        orgNameTv.setText(mOrgName + "");
        // The cover is optional; without one, the image view keeps its previous content.
        if (data.getCover() != null) {
            Glide.with(mContext).load(data.getCover().getPath() + "!ys-60").placeholder(R.mipmap.icon_banner_defa).into(iconIv);
        }

        String name = TextUtils.isEmpty(data.getName()) ? "暂无" : data.getName();
        kcmcTv.setText(name);
        zksTv.setText(data.getLesson() + "课时  ");

        lgrsrTv.setText(data.getOrder_num() + "人来过");

        String address = StrUtil.addressDetail(data);
        addressTv.setText(address);

        String distanceStr = StringUtil.calDistance(data.getDistance());
        distanceTv.setText(distanceStr);


        zhpfTv.setText(data.getAppraise_num() + "人评价");
        gradeView.setGradeView(data.getZh_star());

        newPriceTv.setText("￥" + StringUtil.strConvert(data.getOriginal_price()));
        zfyEt.setText(StringUtil.strConvert(data.getOriginal_price()) + "");
        String orgPrice = !TextUtils.isEmpty(data.getDeleted_price()) ? data.getDeleted_price() : "";
        orgPriceTv.setText("￥" + orgPrice);
        // The struck-through price is drawn by OR-ing the strike flag into the paint, which keeps
        // its other flags.
        orgPriceTv.getPaint().setFlags(orgPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (!TextUtils.isEmpty(zfyEt.getText().toString())) {
            zfyEt.setSelection(zfyEt.getText().toString().length());
        }
        String category = TextUtils.isEmpty(data.getCategory_tag()) ? "暂无分类" : data.getCategory_tag();
        kcflTv.setText(category);
        // Only types 1 and 2 get a label and style; any other type leaves the previous text in
        // place.
        if (data.getType() == 1) {
            kclxTv.setText("试听课");
            StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), kclxTv, 1);
        } else if (data.getType() == 2) {
            kclxTv.setText("正式课");
            StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), kclxTv, 2);
        }

    }

    /**
     * Fetches one course by organization id and course id, sending the app-wide latitude and
     * longitude as strings alongside them. The loading dialog is dismissed on both success and
     * error. A response without data leaves the choose-course entry visible.
     */
    private void loadCourseDetail(String orgid, String cid) {
        LoadDialog.show(this);
        IBusinessApiService service = RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class);
        service.loadCourceDetail(orgid, cid, "" + BaseAppication.lat, "" + BaseAppication.lng)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {

                    if (result != null && result.getData() != null) {
                        mCourceBean = result.getData();
                        continerView.setVisibility(View.VISIBLE);
                        clickView.setVisibility(View.GONE);
                        setCourseData(mCourceBean);
                    }
                    LoadDialog.dismiss(this);
                }, (e) -> {
                    LoadDialog.dismiss(this);
                });
    }

    /**
     * Routes the four clickable areas. Both course entries open ChoiseCourseActivity with request
     * code 1, passing -1 when no course is chosen yet and the current course id otherwise. Submit
     * needs a course and non-empty text. With no images and no video it posts at once; otherwise
     * uploadFiles runs first and posts afterwards.
     */
    @OnClick({R.id.comment_teacher_xzkc, R.id.kc_detail, R.id.other_labels, R.id.comment_commit})
    public void onViewClicked(View view) {

        Bundle bundle = new Bundle();
        if (view.getId() == R.id.comment_teacher_xzkc) {
            //选择课程
            bundle.putString("orgid", mOrgid);
            bundle.putInt("courseid", -1);
            bundle.putString("orgname", mOrgName);
            startActivityForResult(1, bundle, ChoiseCourseActivity.class);
        } else if (view.getId() == R.id.kc_detail) {
            //重选课程
            bundle.putString("orgid", mOrgid);
            bundle.putInt("courseid", mCourceBean.getId());
            bundle.putString("orgname", mOrgName);
            startActivityForResult(1, bundle, ChoiseCourseActivity.class);
        } else if (view.getId() == R.id.other_labels) {
            handleChangeLabels();

        } else if (view.getId() == R.id.comment_commit) {
            if (mCourceBean == null) {
                ToastUtil.getInstance().showToast(this, "请先选择课程");
                return;
            }
            if (TextUtils.isEmpty(mCommentContent)) {
                ToastUtil.getInstance().showToast(this, "请输入评论内容");
                return;
            }
            if ((selectList == null || selectList.size() == 0) && (selectVideoList == null || selectVideoList.size() == 0)) {
                commentCourse(mCommentContent);
            } else {
                uploadFiles();
            }

        }

    }

    /**
     * Shows the next page of tags the user has not picked. Picked labels fill the front of the
     * row, and the remaining freeSlots positions are filled from mAllLabels minus the picked ids,
     * in pages of freeSlots. After the last page is shown, the next call wraps to page 0.
     */
    private void handleChangeLabels() {
        // At the cap there are no free slots; stopping here also keeps freeSlots above zero for
        // the division below.
        if (realChoiceLabels.size() >= mMaxLabelCounts) {
            ToastUtil.getInstance().showToast(this, "最多只能选择6个标签.");
            return;
        }
        // With no picks, page 0 is what initLabel already displayed, so the counter moves first.
        // With picks, it moves after display instead, at the end of the method.
        if (realChoiceLabels.size() == 0) {
            mStartIndex++;
        }
        List<CourseLabel> shownLabels = new ArrayList<>();
        shownLabels.addAll(realChoiceLabels);
        List<CourseLabel> candidates = new ArrayList<>();
        candidates.addAll(mAllLabels);
        // Removes every candidate whose id matches a picked label.
        Iterator<CourseLabel> it = candidates.iterator();
        while (it.hasNext()) {
            CourseLabel cl = it.next();
            if (shownLabels.size() != 0) {
                for (CourseLabel c : shownLabels) {
                    if (cl.getId() == c.getId()) {
                        it.remove();
                    }
                }
            }
        }
        // Example with 20 tags and none picked: freeSlots is 6 and totalIndex is 3. Successive
        // calls show indices 6-11, then 12-17, then 18-19 as the remainder page, then wrap to 0-5.
        int freeSlots = mMaxLabelCounts - shownLabels.size();//最多与所有标签的可选数
        int totalIndex = candidates.size() / freeSlots;
        int start = mStartIndex * freeSlots;
        // Past the last page, wrap to page 0.
        if (mStartIndex > totalIndex) {
            mStartIndex = 0;
            for (int i = 0; i < freeSlots; i++) {
                if (candidates.size() > i) {
                    shownLabels.add(candidates.get(i));
                }
            }
        } else if (mStartIndex == totalIndex) {

            // At this index only the remainder is left. A remainder of 0 would give an empty page,
            // so that case wraps to page 0 instead. mStartIndex is not reset in the remainder
            // case, so the next call lands in the wrap branch.
            int ys = candidates.size() % freeSlots;
            if (ys > 0) {
                int hSize = start + ys;
                for (int i = start; i < hSize; i++) {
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
            // Here (mStartIndex + 1) * freeSlots is at most totalIndex * freeSlots, which never
            // exceeds candidates.size(), so every index read is in range.
            int hSize = start + freeSlots;
            for (int i = start; i < hSize; i++) {
                if (candidates.size() > 1) {
                    shownLabels.add(candidates.get(i));
                }
            }
        }
        // Passing the list's own size makes setLabels always rebuild the row.
        setLabels(shownLabels, shownLabels.size());
        if (realChoiceLabels.size() != 0) {
            mStartIndex++;
        }
    }


    /**
     * Requests tags with the fixed arguments 1 and 100. On status 200 with data, the list is
     * written to the local database on the io scheduler so later launches read it from there; it
     * also becomes mAllLabels, and its first six entries are shown. Network errors and other
     * statuses are ignored.
     */
    private void loadCourseLabels() {

        RRetrofit.getInstance(this).getApiService(IBusinessApiService.class)
                .loadCommentCourseLabels(1, 100)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (result.getStatus_code() == 200 && result.getData() != null) {

                        Schedulers.io().scheduleDirect(() -> DatabaseCreator.getInstance(this).getCourseLabelDao().insert(result.getData()));
                        mAllLabels.clear();
                        // mAllLabels now refers to the response list itself, so handleChangeLabels
                        // pages over exactly these tags.
                        mAllLabels = result.getData();
                        setLabels(result.getData(), mMaxLabelCounts);

                    }

                }, (e) -> {

                });


    }

    /**
     * Request code 1 returns the chosen course as a JSON string in the "data" extra, which is
     * parsed into mCourceBean and shown. Codes 3 and 4 return the image and video selections from
     * the gallery, which replace the previous lists and are handed to the adapter. Cancelled
     * results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            continerView.setVisibility(View.VISIBLE);
            clickView.setVisibility(View.GONE);
            String courceStr = data.getStringExtra("data");
            mCourceBean = JSON.parseObject(courceStr, CourseBean.class);
            setCourseData(mCourceBean);

        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // A new list object replaces selectList, so the adapter has to be given it again
            // before it is notified.
            selectList = PictureSelector.obtainMultipleResult(data);
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();

        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            selectVideoList = PictureSelector.obtainMultipleResult(data);
            mAdapter.setVideoList(selectVideoList);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Opens the gallery for the adapter's add tiles: images with request code 3, up to
     * maxSelectNum, and the video with code 4, limited to one. The current selection is passed in
     * so reopening starts with earlier picks still checked, and the result replaces the list
     * rather than extending it.
     */
    private GridImageVideoAdapter.onAddPicClickListener onAddPicClickListener = new GridImageVideoAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // 进入相册
            PictureSelector.create(CommentCourseActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(EduGlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .theme(R.style.picture_default_style)// xml设置主题
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .cameraFileName("")// 拍照文件名称 String
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .synOrAsy(false)//同步true或异步false 压缩
                    .forResult(3);

        }

        @Override
        public void onAddVideoClick() {
            PictureSelector.create(CommentCourseActivity.this)
                    .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(EduGlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .theme(R.style.picture_default_style)// xml设置主题
                    .maxSelectNum(1)// 最大选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .cameraFileName("")// 拍照文件名称 String
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .synOrAsy(false)//同步true或异步false 压缩
                    .selectionMedia(selectVideoList)// 是否传入已选视频 List<LocalMedia> list
                    .forResult(4);
        }
    };

    /**
     * Uploads the selected media, then submits. Each image becomes one type-1 file entry. Each
     * video becomes a type-1 entry for its cover, with the cover flag set, plus a type-2 entry for
     * the video itself. Credentials for appraise uploads are fetched first, and a failure at
     * either stage dismisses the dialog and shows an upload error without posting the comment.
     */
    private void uploadFiles() {
        RRetrofit retrofit = RRetrofit.getInstance(this);
        IBusinessApiService service = retrofit.getApiService(IBusinessApiService.class);
        LoadDialog.show(this);
        List<OssServiceUtil.FileBean> list = new ArrayList<>();
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia media : selectList) {
                String pathdata = "";
                // From Android Q on, the media's getAndroidQToPath value is used instead of
                // getPath.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    pathdata = media.getAndroidQToPath();
                } else {
                    pathdata = media.getPath();
                }
                list.add(new OssServiceUtil.FileBean(1, "image", pathdata, false, media.getWidth(), media.getHeight()));
            }
        }
        if (selectVideoList != null && selectVideoList.size() > 0) {
            for (LocalMedia media : selectVideoList) {
                String pathdata = "";
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    pathdata = media.getAndroidQToPath();
                } else {
                    pathdata = media.getPath();
                }
                String conver = mAdapter.getCover(media);
                // 视频封面作为图片上传，视频本身单独上传
                list.add(new OssServiceUtil.FileBean(1, "image", conver, true, media.getWidth(), media.getHeight()));
                list.add(new OssServiceUtil.FileBean(2, "video", pathdata, false, media.getWidth(), media.getHeight()));
            }
        }
        service.loadOssSecret("app", "user", "appraise")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        OssServiceUtil serviceUtil = new OssServiceUtil(result.getData(), BaseAppication.getInstance());
                        serviceUtil.uploadFile(list, "appraise", new OssServiceUtil.UploadCallback() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result, List<ImageData> list) {
                                // Clearing first keeps a repeated submit from sending files from
                                // an earlier attempt.
                                imageData.clear();
                                // 取出封面项，并把其路径设到视频项上
                                ListIterator<ImageData> iterator = list.listIterator();
                                // Every returned entry with a non-empty cover field is removed as
                                // the cover item; if several exist, only the last is kept. Type-2
                                // entries then receive that cover's path, so the request carries
                                // one video entry that holds its cover instead of a separate
                                // image.
                                ImageData coverData = null;
                                while (iterator.hasNext()) {
                                    ImageData idata = iterator.next();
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
                                imageData.addAll(list);
                                commentCourse(mCommentContent);
                            }

                            @Override
                            public void onFailed(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // The failure callback moves to the UI thread before touching the
                                // dialog and the toast.
                                runOnUiThread(() -> {
                                    LoadDialog.dismiss(CommentCourseActivity.this);
                                    ToastUtil.getInstance().showToast(CommentCourseActivity.this, "文件上传失败");
                                });
                            }

                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize, float progress) {

                            }
                        });
                    } else {
                        // A non-200 status or missing credentials ends the attempt the same way as
                        // a request error.
                        LogUtil.e(CommentCourseActivity.class, "没有渠道oss凭证");
                        LoadDialog.dismiss(this);
                        ToastUtil.getInstance().showToast(this, "文件上传失败");
                    }
                }, (e) -> {
                    LogUtil.e(CommentCourseActivity.class, "获取oss凭证失败");
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(this, "文件上传失败");
                });
    }

    /**
     * Posts the comment as a multipart map of plain-text parts: course id, the three ratings,
     * content and total cost, plus the order item id, images JSON and tags JSON when present. The
     * total-cost field must be non-empty. On status 200 it posts a refresh event, returns
     * RESULT_OK and closes; other statuses show the server message, and request errors only
     * dismiss the dialog.
     */
    final void commentCourse(String content) {
        String kchf = zfyEt.getText().toString();
        if (TextUtils.isEmpty(kchf)) {
            ToastUtil.getInstance().showToast(this, "课程总花费不能为空");
            return;
        }

        LoadDialog.show(this);
        // Ratings are sent as float text, so a full score goes out as "5.0".
        float zl = kczlRb.getRating();
        float futd = fwtdRb.getRating();
        float jxhj = jxhjRb.getRating();


        Map<String, RequestBody> param = new HashMap<>();
        param.put("course_id", RequestBody.create(MediaType.parse("multipart/form-data"),
                mCourceBean.getId() + ""));


        param.put("zl_star", RequestBody.create(MediaType.parse("multipart/form-data"),
                zl + ""));
        param.put("fw_star", RequestBody.create(MediaType.parse("multipart/form-data"),
                futd + ""));
        param.put("hj_star", RequestBody.create(MediaType.parse("multipart/form-data"),
                jxhj + ""));
        param.put("content", RequestBody.create(MediaType.parse("multipart/form-data"),
                content));

        param.put("course_consum", RequestBody.create(MediaType.parse("multipart/form-data"), kchf));
        if (!TextUtils.isEmpty(mOrderChildId)) {
            param.put("order_child_id", RequestBody.create(MediaType.parse("multipart/form-data"), mOrderChildId));
        }
        // The images part is omitted when nothing was uploaded.
        if (imageData.size() != 0) {
            String imageJson = JSON.toJSONString(imageData);
            param.put("images", RequestBody.create(MediaType.parse("multipart/form-data"),
                    imageJson));
        }
        // Each picked label becomes a TagData built from its id as text and its name; for example,
        // id 7 named A gives ("7", "A"). The list is then serialized as a JSON array.
        if (realChoiceLabels.size() != 0) {
            List<TagData> params = new ArrayList<>();
            for (int i = 0; i < realChoiceLabels.size(); i++) {
                CourseLabel label = realChoiceLabels.get(i);
                params.add(new TagData("" + label.getId(), label.getName()));
            }
            String tagesJson = JSON.toJSONString(params);
            param.put("tags", RequestBody.create(MediaType.parse("multipart/form-data"),
                    tagesJson));
        }

        RRetrofit retrofit = RRetrofit.getInstance(this);
        IBusinessApiService service = retrofit.getApiService(IBusinessApiService.class);

        service.commentCourse(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    LoadDialog.dismiss(this);

                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(this, "评价成功！");
                        // Posts CODE_REFRESH_COT on the default bus so subscribers can reload
                        // after a successful comment.
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_REFRESH_COT, ""));
                        setResult(RESULT_OK);
                        finish();
                    } else
                        ToastUtil.getInstance().showToast(this, "评价失败,请稍后再试." + result.getMessage());

                }, (e) -> {
                    LoadDialog.dismiss(this);
                });


    }

}
