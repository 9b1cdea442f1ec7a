/*
 * Lets the user compose a post with a title, a body, a circle (QuanziBean), up to nine images and
 * one video, and then publish it. The circle comes from the "quanzi" intent extra or from
 * ChoiceQuanziActivity (request 1), and each chosen circle is written to the local Quanzi table.
 * Media is picked through PictureSelector (requests 3 and 4) into selectList and selectVideoList,
 * which the grid adapter also shows. Publishing checks the title and circle first. With no media
 * it sends a multipart request at once and closes on status 200; with media it passes a file list
 * to UploadDataService and closes at once.
 */
package com.evdafen.post.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.luck.picture.lib.EduGlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.adapter.GridImageVideoAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.data.ImageData;
import com.evdafen.common.data.OssToken;
import com.evdafen.common.data.QuanziBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.oss.OssServiceUtil;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.post.service.UploadDataService;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.layoutmanager.FullyGridLayoutManager;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Picked media lives in this activity's lists and the adapter holds the same list objects, so
 * every replacement in onActivityResult must be passed to the adapter again.
 */
public class AddTieZiActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.jump_selct_quanzi)
    TextView mJumpTv;

    @BindView(R2.id.title_et)
    EditText mTitleEt;

    @BindView(R2.id.ed_tv)
    TextView mEdTv;

    @BindView(R2.id.content_et)
    EditText mContentEt;

    @BindView(R2.id.content_num_tv)
    TextView mContentNumTv;

    @BindView(R2.id.t_toolbar)
    Toolbar mToolbar;

    /**
     * Null until a circle arrives by intent extra or by result; publishing is refused while it is
     * null.
     */
    private QuanziBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.add_tiezi_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        // With no "quanzi" extra this is null, setChoiseQuanzi returns early, and the label keeps
        // its layout text until the user picks a circle.
        mBean = (QuanziBean) getIntent().getSerializableExtra("quanzi");
        setChoiseQuanzi();
        initEtState();
        // Runs after the field initializers, so onAddPicClickListener, selectList and maxSelectNum
        // are already set even though they are declared lower in the class.
        initPictureSelector();
    }

    private void initPictureSelector() {
        // Four tiles per row for the image tiles and any video tile.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GridImageVideoAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        // Uses the same limit of 9 that the image picker gets, so the grid and the picker agree on
        // how many images fit.
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((position, v) -> {
            //预览已选的图片、视频或音频
            if (selectList.size() > 0) {
                LocalMedia media;
                // Positions past the last image are treated as the video tile; with 3 images, a
                // tap at position 3 opens selectVideoList.get(0).
                if (position >= selectList.size()) {
                    if (selectVideoList.size() <= 0) {
                        return;
                    }
                    media = selectVideoList.get(0);
                } else {
                    media = selectList.get(position);
                }
                String mimeType = media.getMimeType();
                // Turns the MIME string into a PictureConfig type, so a video or audio opens its
                // own player and anything else opens the image previewer.
                int mediaType = PictureMimeType.getMimeType(mimeType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // The previewer gets the whole image list and starts at the tapped
                        // position.
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(EduGlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * Image picks; replaced as a whole by the request 3 result, not appended to.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds at most one video, since the video picker runs in single mode.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    private int maxSelectNum = 9;
    GridImageVideoAdapter mAdapter;
    /**
     * Bound by ButterKnife in onCreate and set up in initPictureSelector.
     */
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Adds live length counters under the title and body fields; these watchers only show the
     * count and do not trim the text.
     */
    private void initEtState() {
        mTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                if (!TextUtils.isEmpty(txt)) {
                    // Counts UTF-16 chars, so typing "Hello" shows "5/50".
                    int len = txt.length();
                    mEdTv.setText(len+"/50");
                } else {
                    mEdTv.setText("0/50");
                }
            }
        });
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                // The same rule applies to the body against 5000, e.g. an empty body shows
                // "0/5000".
                if (!TextUtils.isEmpty(txt)) {
                    int len = txt.length();
                    mContentNumTv.setText(len+"/5000");
                } else {
                    mContentNumTv.setText("0/5000");
                }
            }
        });
    }

    /**
     * The annotation uses R2 constants, but the id checks inside use R ids, the values the views
     * carry at runtime.
     */
    @OnClick({R2.id.jump_selct_quanzi, R2.id.commet_fb})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.jump_selct_quanzi) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            // Request code 1 is the one onActivityResult reads the chosen circle for; type 1 goes
            // to the chooser in the bundle.
            startActivityForResult(1, bundle, ChoiceQuanziActivity.class);
        } else if (view.getId() == R.id.commet_fb) {
            // Read into fields because the direct path and the media path both take the text from
            // mTitle and mContent.
            mTitle = mTitleEt.getText().toString();
            mContent = mContentEt.getText().toString();
            // Only the title and the circle are required; an empty body is allowed and is sent as
            // an empty string.
            if (TextUtils.isEmpty(mTitle)) {
                ToastUtil.getInstance().showToast(getApplicationContext(),
                        "请填写帖子标题");
                return;
            }
            if (mBean == null) {
                ToastUtil.getInstance().showToast(getApplicationContext(),
                        "请选择一个圈子");
                return;
            }
            // Only when both lists are empty does it post text alone; a lone video or lone images
            // take the upload path.
            if (selectList == null || selectList.size() == 0) {
                if (selectVideoList == null || selectVideoList.size() == 0) {
                    uploadContent();
                    return;
                }
            }
            uploadFiles();
        }
    }

    private void uploadFiles() {
        IPostApiService apiService = RRetrofit.getInstance(this).getApiService(IPostApiService.class);
        // Shows the progress dialog before the file list is built.
        LoadDialog.show(this);
        ArrayList<OssServiceUtil.FileBean> list = new ArrayList<>();
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia media : selectList) {
                String path;
                // On Android Q and later the copied path from getAndroidQToPath is used instead of
                // the original media path.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    path = media.getAndroidQToPath();
                } else {
                    path = media.getPath();
                }
                // Every image becomes a type 1 "image" entry carrying its size, with the fourth
                // argument false.
                list.add(new OssServiceUtil.FileBean(1, "image",
                        path, false, media.getWidth(), media.getHeight()));
            }
        }
        if (selectVideoList != null && selectVideoList.size() > 0) {
            for (LocalMedia media : selectVideoList) {
                String path;
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    path = media.getAndroidQToPath();
                } else {
                    path = media.getPath();
                }
                // The adapter supplies the cover image for this video.
                String cover = mAdapter.getCover(media);
                // The cover goes in just before its video as a type 1 "image" entry, and it is the
                // only entry whose fourth argument is true; type 2 marks the video itself.
                list.add(new OssServiceUtil.FileBean(1
                        , "image", cover, true,
                        media.getWidth(), media.getHeight()));
                list.add(new OssServiceUtil.FileBean(2
                        , "video", path, false,
                        media.getWidth(), media.getHeight()));
            }
        }
        // 文件交给后台服务上传，页面直接关闭
        Intent it = new Intent(this, UploadDataService.class);
        it.putExtra("title", mTitle);
        it.putExtra("content", mContent);
        // The circle id is sent as a string through the extra.
        it.putExtra("ID", mBean.getId()+"");
        it.putExtra("list", list);
        startService(it);
        // The activity closes right after handing off, so it sets no result and shows no outcome
        // of the upload.
        finish();
    }

    private void onUploadResult(ArrayList list, BasicResponse<OssToken> result) throws Exception {
        if (result.getStatus_code() == 200 && result.getData() != null) {
            OssServiceUtil serviceUtil = new OssServiceUtil(result.getData(), getApplicationContext());
            serviceUtil.uploadFile(list,
                    "posts", new OssServiceUtil.UploadCallback() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result, List<ImageData> list) {
                    imageData.clear();
                    // 先取出视频封面，再把封面地址挂到视频上
                    ListIterator<ImageData> iterator = list.listIterator();
                    ImageData data = null;
                    while (iterator.hasNext()) {
                        ImageData idata = iterator.next();
                        if (!TextUtils.isEmpty(idata.getCover())) {
                            data = idata;
                            iterator.remove();
                        }
                    }
                    ListIterator<ImageData> it = list.listIterator();
                    while (it.hasNext()) {
                        ImageData dd = it.next();
                        if (dd.getType() == 2 && data != null) {
                            dd.setCover(data.getPath());
                            videoData.add(dd);
                        } else {
                            imageData.add(dd);
                        }
                    }
                    uploadContent();
                }

                @Override
                public void onFailed(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    LoadDialog.dismiss(AddTieZiActivity.this);
                }

                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize, float progress) {

                }
            });
        } else {
            LoadDialog.dismiss(AddTieZiActivity.this);
        }
    }

    private void onUploadError(Throwable e) throws Exception {
        LoadDialog.dismiss(AddTieZiActivity.this);
    }

    /**
     * Serialized into the "images" part only when non-empty; nothing in the direct publish path
     * fills it, so text-only posts leave it out.
     */
    private List<ImageData> imageData = new ArrayList<>();
    /**
     * Sent as "videos" under the same non-empty rule.
     */
    private List<ImageData> videoData = new ArrayList<>();
    private String mTitle, mContent;
    /**
     * Sends title, content, circle_id and any image or video JSON as multipart parts to addTiezi,
     * and shows its own progress dialog for the request.
     */
    private void uploadContent() {
        LoadDialog.show(this);
        Map<String, RequestBody> param = new HashMap<>();
        // The "" + prefix turns each value into text; the circle id is sent as its decimal string.
        param.put("title",
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        ""+mTitle));
        param.put("content",
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        ""+ mContent));
        param.put("circle_id",
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        ""+ mBean.getId()));
        if (imageData.size() != 0) {
            // fastjson serializes the list into one JSON array string that travels as a single
            // part.
            String jsonString = JSON.toJSONString(imageData);
            param.put("images",
                    RequestBody.create(MediaType.parse("multipart/form-data"),
                            jsonString));
        }

        if (videoData.size() != 0) {
            String jsonString = JSON.toJSONString(videoData);
            param.put("videos",
                    RequestBody.create(MediaType.parse("multipart/form-data"),
                            jsonString));
        }

        IPostApiService service = RRetrofit.getInstance(this).getApiService(IPostApiService.class);
        // The request runs on a new thread and the result is handled on the main thread, where
        // dialogs, toasts and finish() must run.
        service.addTiezi(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(AddTieZiActivity.this);
                    // Only status 200 counts as success; any other code keeps the screen open and
                    // shows the server message after the failure text.
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showToast(getApplicationContext(),
                                "发布成功！");
                        setResult(Activity.RESULT_OK);
                        // Tells listeners on the default EventBus to refresh their post lists; the
                        // payload is null.
                        EventBus.getDefault().post(new MessageEvent<String>(EventCode.CODE_REFRESH_TIEZI, null));
                        finish();
                    } else {
                        ToastUtil.getInstance().showToast(getApplicationContext(),
                                "发布失败：" + result.getMessage());
                    }
                }, throwable -> {
                    // A transport error only closes the dialog, so the draft stays open for
                    // another try with no message shown.
                    LoadDialog.dismiss(AddTieZiActivity.this);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only with RESULT_OK; a cancelled chooser or picker leaves the current
        // state as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The chosen circle replaces mBean and is saved locally again.
            mBean = (QuanziBean) data.getSerializableExtra("quanzi");
            setChoiseQuanzi();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // The picker gives back the full selection, which was pre-checked from selectList, so
            // replacing the list keeps earlier picks the user did not remove.
            selectList = PictureSelector.obtainMultipleResult(data);
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            selectVideoList = PictureSelector.obtainMultipleResult(data);
            // The video list goes to the adapter through its own setter, apart from the images.
            mAdapter.setVideoList(selectVideoList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the chosen circle's name, tags it 1, and keeps it in the local Quanzi table.
     */
    private void setChoiseQuanzi() {
        if (mBean == null) {
            return;
        }
        mJumpTv.setText(mBean.getName());
        mBean.setTag(1);
        DatabaseCreator.getInstance(getApplicationContext())
                .getQuanziDao().getAllCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<QuanziBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<QuanziBean> beans) {
                        // If any row exists, the first row's uuid is copied onto mBean so update
                        // writes over that row; an empty table gets a fresh insert instead.
                        if (beans != null && beans.size() > 0) {
                            mBean.setUuid(beans.get(0).getUuid());
                            DatabaseCreator.getInstance(getApplicationContext())
                                    .getQuanziDao().update(mBean);
                        } else {
                            DatabaseCreator.getInstance(getApplicationContext())
                                    .getQuanziDao().insert(mBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Assigned in a field initializer at construction, before onCreate passes it to the adapter.
     */
    private GridImageVideoAdapter.onAddPicClickListener onAddPicClickListener =
            new GridImageVideoAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    // Opens the gallery for images only, with multiple choice from 1 up to
                    // maxSelectNum, the camera allowed, no crop and no compression; the current
                    // selectList is passed as the pre-selection and the result comes back under
                    // request code 3.
                    PictureSelector.create(AddTieZiActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(EduGlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .cameraFileName("")
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isSingleDirectReturn(false)
                            .previewImage(true)
                            .previewVideo(true)
                            .enablePreviewAudio(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(false)
                            .synOrAsy(false)
                            .selectionMedia(selectList)
                            .forResult(3);
                }

                @Override
                public void onAddVideoClick() {
                    // Opens the gallery for videos in single mode with a maximum of one,
                    // pre-selects the current video, and returns under request code 4.
                    PictureSelector.create(AddTieZiActivity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .loadImageEngine(EduGlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .cameraFileName("")
                            .selectionMode(PictureConfig.SINGLE)
                            .isSingleDirectReturn(false)
                            .previewVideo(true)
                            .enablePreviewAudio(true)
                            .isCamera(true)
                            .synOrAsy(false)
                            .selectionMedia(selectVideoList)
                            .forResult(4);
                }
            };

}
