/*
 * Collects a feedback title, a body and optional images plus one video, then submits them. Picked
 * media are kept in selectList and selectVideoList, and the grid adapter displays them. When media
 * are present, upLoadFiles fetches storage credentials from the API and uploads the files, splits
 * the returned ImageData entries into imageData and videoData, and only then calls uploadFeedback,
 * which sends those lists as JSON. Without media, uploadFeedback is called directly. The loading
 * dialog shown before the storage upload is dismissed on each success and failure path of either
 * request.
 */
package com.evdafen.account.activity;

import android.annotation.SuppressLint;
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
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.data.ImageData;
import com.evdafen.common.oss.OssServiceUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.layoutmanager.FullyGridLayoutManager;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.buy_now_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.content)
    EditText mContentEt;
    @BindView(R2.id.textnum)
    TextView mMaxTv;
    @BindView(R2.id.textnum_title)
    TextView mTitleTv;
    @BindView(R2.id.title)
    EditText mTitleEt;
    @BindView(R2.id.recycler)
    RecyclerView recyclerView;

    /**
     * Images picked in the gallery. The result for request code 3 replaces this list, which is
     * then passed to the adapter again, and submit reads it to decide whether files must be
     * uploaded first.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Videos picked for request code 4. The picker allows one, and the item click handler previews
     * only the entry at index 0.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    /**
     * Limit used both by the image picker and by the adapter as its maximum slot count.
     */
    private int maxSelectNum = 9;
    GridImageVideoAdapter mAdapter;


    /**
     * Filled only in the storage-upload success callback and sent by uploadFeedback as JSON when
     * non-empty.
     */
    List<ImageData> imageData = new ArrayList<>();
    List<ImageData> videoData = new ArrayList<>();
    /**
     * ButterKnife.bind must follow setContentView because the bindings look up views in the
     * inflated layout, and the init calls after it use those bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.feed_back_layout);
        ButterKnife.bind(this);
        initToolbar();
        initEt();
        initPictureSelector();
    }

    /**
     * Mirrors each field's length into its counter, as "n/200" for the body and "n/20" for the
     * title. These watchers only display the count and do not shorten the text.
     */
    private void initEt() {
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    // The length counts UTF-16 chars, so a body of "你好" shows "2/200".
                    mMaxTv.setText(text.length()+"/200");
                } else {
                    mMaxTv.setText("0/200");
                }
            }
        });
        mTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    mTitleTv.setText(text.length()+"/20");
                } else {
                    mTitleTv.setText("0/20");
                }
            }
        });

    }

    /**
     * Sets up a four-column grid. The adapter gets the add-click listener, which opens the image
     * or video picker.
     */
    private void initPictureSelector(){
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GridImageVideoAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        // Position values past the images are treated as the video slot: with 3 images, position 3
        // previews selectVideoList.get(0). The handler does nothing while selectList is empty.
        mAdapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = null;
                int mediaType;
                if (position >= selectList.size()){
                    if (selectVideoList.size() <= 0) return;
                    media = selectVideoList.get(0);
                } else {
                    media = selectList.get(position);
                }

                String pictureType = media.getMimeType();
                // The mime type string is mapped to a PictureConfig type constant, and that
                // constant picks the video, audio or image preview.
                mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                    // Image preview opens at the same position within selectList, with download
                    // disabled.
                    default:
                        // 预览图片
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
     * Reached through the generated binding for the commit button. The title is checked before the
     * content, so an empty title shows only the title toast. Any selected image or video sends the
     * submission through upLoadFiles, which calls uploadFeedback when it finishes.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R2.id.commit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.commit){
            String title = mTitleEt.getText().toString();
            String content = mContentEt.getText().toString();
            if (TextUtils.isEmpty(title)){
                ToastUtil.getInstance().showToast(getApplicationContext(), "请先输入反馈标题");
                return;
            }

            if (TextUtils.isEmpty(content)){
                ToastUtil.getInstance().showToast(getApplicationContext(), "请先输入反馈内容");
                return;
            }

            // && binds tighter than ||, so this reads as: images present, or videos present.
            if (selectList != null && selectList.size() != 0 ||
                    (selectVideoList != null && selectVideoList.size() != 0)){
                upLoadFiles(title, content);
            } else {
                uploadFeedback(title, content);
            }
        }
    }

    /**
     * Each field is a multipart/form-data part. "image" and "video" are added only when imageData
     * and videoData are non-empty, as JSON array strings.
     */
    final void uploadFeedback(String title, String content) {
        Map<String, RequestBody> param = new HashMap<>();
        param.put("title", RequestBody.create(MediaType.parse("multipart/form-data"), title));
        param.put("content", RequestBody.create(MediaType.parse("multipart/form-data"), content));
        if (imageData.size()!= 0){
            String pics = JSON.toJSONString(imageData);
            param.put("image", RequestBody.create(MediaType.parse("multipart/form-data"), pics));
        }
        if (videoData.size()!= 0){
            String videos = JSON.toJSONString(videoData);
            param.put("video", RequestBody.create(MediaType.parse("multipart/form-data"), videos));
        }

        // The request runs on a new thread and its result is observed on the main thread, so the
        // toast and finish run on the UI thread.
        IAccountApiService apiService = RRetrofit.getInstance(FeedbackActivity.this).getApiService(IAccountApiService.class);
        apiService.uploadFeedback(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A status of 200 closes the screen. Any other status keeps it open and shows
                    // the server's message, so the user can submit again.
                    LoadDialog.dismiss(FeedbackActivity.this);
                    if (result.getStatus_code() == 200){
                        ToastUtil.getInstance().showToast(getApplicationContext(), "反馈成功，感谢您的反馈.");
                        finish();
                    } else {
                        ToastUtil.getInstance().showToast(getApplicationContext(), "反馈失败：" + result.getMessage());
                    }

                }, throwable -> {
                    // Network or parse errors only close the dialog, and no message is shown.
                    LoadDialog.dismiss(FeedbackActivity.this);
                });
    }

    /**
     * Builds the upload list, fetches storage credentials, uploads the files and then posts the
     * feedback. Each image adds one FileBean of type 1. Each video adds two: its cover as a type 1
     * entry flagged true, then the video itself as type 2. For example, 2 images and 1 video give
     * four FileBeans.
     */
    private void upLoadFiles(String title, String content){
        LoadDialog.show(this);

        IAccountApiService apiService = RRetrofit.getInstance(FeedbackActivity.this)
                .getApiService(IAccountApiService.class);
        List<OssServiceUtil.FileBean> fileBeans = new ArrayList<>();
        if (selectList != null && selectList.size() > 0){
            for (LocalMedia localMedia : selectList) {
                String path;
                // On Android Q and later the path comes from getAndroidQToPath instead of getPath.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    path = localMedia.getAndroidQToPath();
                } else {
                    path = localMedia.getPath();
                }
                fileBeans.add(new OssServiceUtil.FileBean(1, "image", path, false, localMedia.getWidth(), localMedia.getHeight()));
            }
        }

        if (selectVideoList != null && selectVideoList.size() > 0){
            for (LocalMedia localMedia : selectVideoList) {
                String path;
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    path = localMedia.getAndroidQToPath();
                } else {
                    path = localMedia.getPath();
                }
                // The cover comes from the adapter, so the adapter must already hold this video,
                // which onActivityResult ensures through setVideoList.
                String cover = mAdapter.getCover(localMedia);
                fileBeans.add(new OssServiceUtil.FileBean(1, "image", cover, true, localMedia.getWidth(), localMedia.getHeight()));
                fileBeans.add(new OssServiceUtil.FileBean(2, "video", path, false, localMedia.getWidth(), localMedia.getHeight()));
            }
        }

        apiService.loadOssSecret("app", "user", "feedback")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both a 200 status and non-null data are required. Otherwise the dialog
                    // closes and nothing is uploaded or posted.
                    if (result.getStatus_code() == 200 && result.getData() != null){
                        OssServiceUtil ossServiceUtil = new OssServiceUtil(result.getData(), getApplicationContext());
                        ossServiceUtil.uploadFile(fileBeans, "feedback", new OssServiceUtil.UploadCallback() {

                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result, List<ImageData> imageDataList) {
                                // Clearing first keeps results from an earlier attempt out of this
                                // submission.
                                imageData.clear();
                                videoData.clear();
                                ImageData itemVideoData = null;
                                // First pass: any entry whose cover field is non-empty is taken
                                // out as the video's cover record and removed from the list, so it
                                // is not also sent as an image. If several match, the last one is
                                // kept.
                                for (ListIterator<ImageData> iter = imageDataList.listIterator(); iter.hasNext(); ) {
                                    ImageData element = iter.next();
                                    if (!TextUtils.isEmpty(element.getCover())){
                                        itemVideoData = element;
                                        iter.remove();
                                    }
                                }

                                // Second pass: type 2 entries get the cover record's path as their
                                // cover and go to videoData. Everything else goes to imageData,
                                // including a type 2 entry when no cover record was found. For
                                // example, results [A, B with cover set, C of type 2] end as
                                // imageData [A] and videoData [C with B's path as cover].
                                for (ListIterator<ImageData> iter = imageDataList.listIterator(); iter.hasNext(); ) {
                                    ImageData element = iter.next();
                                    if (element.getType() == 2 && itemVideoData!= null){
                                        element.setCover(itemVideoData.getPath());
                                        videoData.add(element);
                                    } else {
                                        imageData.add(element);
                                    }
                                }
                                // This callback is the only path from a media submission to the
                                // feedback post.
                                uploadFeedback(title, content);
                            }

                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize, float progress) {

                            }

                            @Override
                            public void onFailed(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // A failed upload closes the dialog without posting the feedback
                                // or showing a message.
                                LoadDialog.dismiss(FeedbackActivity.this);
                            }
                        });
                    } else {
                        LoadDialog.dismiss(FeedbackActivity.this);
                    }
                }, throwable -> {
                    LoadDialog.dismiss(FeedbackActivity.this);
                });
    }

    /**
     * Toolbar navigation closes the screen.
     */
    protected void initToolbar(){
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * 点击添加图片跳转
     */
    private GridImageVideoAdapter.onAddPicClickListener onAddPicClickListener = new GridImageVideoAdapter.onAddPicClickListener() {
        // Opens the multi-image picker with request code 3, preselected with selectList and
        // limited to maxSelectNum. Cropping and compression are disabled.
        @Override
        public void onAddPicClick() {
            PictureSelector.create(FeedbackActivity.this)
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

        // Opens the single-video picker with request code 4, preselected with selectVideoList.
        @Override
        public void onAddVideoClick() {
            PictureSelector.create(FeedbackActivity.this)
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

    /**
     * Request codes 3 and 4 match the two pickers. A result replaces the previous selection rather
     * than adding to it. A result other than RESULT_OK leaves the selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                // 视频选择结果回调
                selectVideoList = PictureSelector.obtainMultipleResult(data);
                mAdapter.setVideoList(selectVideoList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
