/*
 * Runs a post upload in the background: onStartCommand reads the title, content, circle ID and
 * file list from the intent, fetches an OSS credential, uploads the files with OssServiceUtil, and
 * then publishes the post as a multipart request. Between the file upload and the publish, the
 * uploaded entries are split into an image list and a video list, and a separate cover entry is
 * attached to the videos. Results are reported only through EventBus MessageEvents: progress,
 * failure with a message, or a refresh code on success. The fields are shared state: each start
 * sets them, and the asynchronous callbacks read them when they run.
 */
package com.evdafen.post.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evdafen.common.data.ImageData;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.oss.OssServiceUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.network.IPostApiService;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Started only, never bound. It is registered with EventBus from onCreate to onDestroy.
 */
public class UploadDataService extends Service {

    /**
     * Set from the intent on each start and sent as the title part.
     */
    private String mTitle;
    private String mContent;
    /**
     * Filled by the upload success callback and read by uploadContent; they are empty until the
     * first successful file upload.
     */
    List<ImageData> imageData = new ArrayList<>();
    List<ImageData> videoData = new ArrayList<>();
    /**
     * Files handed to OssServiceUtil; onStartCommand replaces this initial empty list with the
     * intent's list.
     */
    List<OssServiceUtil.FileBean> list = new ArrayList<>();
    /**
     * Sent to the server as the circle_id part.
     */
    private String ID;

    @Override
    public void onCreate() {
        super.onCreate();
        //注册事件监听
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }



    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means a bindService call gets no interface, so the service is driven only
        // through startService intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // getStringExtra returns null for a missing key; uploadContent turns such a null into the
        // text "null" through string concatenation.
        mTitle = intent.getStringExtra("title");
        mContent = intent.getStringExtra("content");
        ID = intent.getStringExtra("ID");
        // Unchecked cast: the sender must put a Serializable List of OssServiceUtil.FileBean under
        // "list".
        list = (List<OssServiceUtil.FileBean>) intent.getSerializableExtra("list");
        // Starts the asynchronous chain and returns at once, so onStartCommand does not block the
        // main thread.
        uploadFiles();
        // Not restarted after the process is killed, as a restart would bring no intent to read.
        return START_NOT_STICKY;
    }

    /**
     * The credential request runs on a new thread, and its result is observed on the main thread.
     * The arguments "app", "user" and "posts" go out as the source, project and folder query
     * parameters, and "posts" is also passed to uploadFile.
     */
    private void uploadFiles() {
        //取得OSS凭证
        RRetrofit.getInstance(this)
                .getApiService(IPostApiService.class)
                .loadOssSecret("app", "user", "posts")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A 200 status with null data is handled as a failure, because OssServiceUtil
                    // needs the token to be built.
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        //取得Token，准备上传文件到阿里云OSS
                        OssServiceUtil serviceUtil = new OssServiceUtil(result.getData(), getApplicationContext());
                        //向OSS上传文件，上传成功后继续上传数据

                        serviceUtil.uploadFile(list, "posts", new OssServiceUtil.UploadCallback() {
                            // The list parameter hides the field of the same name; here it holds
                            // the ImageData entries returned for the uploaded files.
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result, List<ImageData> list) {
                                // Clearing first means a later upload does not keep entries from
                                // an earlier one.
                                imageData.clear();
                                videoData.clear();
                                // First pass: every entry with a non-empty cover is removed, and
                                // the last one found is kept as coverData. For example, [imageA,
                                // video, coverX] becomes [imageA, video] with coverData = coverX.
                                ListIterator<ImageData> imageDataListIterator = list.listIterator();
                                ImageData coverData = null;
                                while (imageDataListIterator.hasNext()) {
                                    ImageData idata = imageDataListIterator.next();
                                    // TextUtils.isEmpty treats both null and "" as empty, so
                                    // entries with either stay in the list.
                                    if (!TextUtils.isEmpty(idata.getCover())) {
                                        //包含封面的ImageData，应该是视频封面
                                        coverData = idata;
                                        //从原集合中删除
                                        imageDataListIterator.remove();
                                    }
                                }
                                // Second pass over the remaining entries. A type 2 entry becomes a
                                // video carrying coverData's path as its cover, but only when a
                                // cover was found; every other entry goes to imageData. Continuing
                                // the example, imageA goes to imageData, and the video gets
                                // coverX's path and goes to videoData.
                                ListIterator<ImageData> listImageData = list.listIterator();
                                while (listImageData.hasNext()) {
                                    ImageData idata = listImageData.next();
                                    if (idata.getType() == 2 && coverData != null) {
                                        idata.setCover(coverData.getPath());
                                        videoData.add(idata);
                                    }else {
                                        imageData.add(idata);
                                    }
                                }
                                // The post is published only after the files uploaded, so the
                                // submitted paths point at stored files.
                                uploadContent();
                            }

                            @Override
                            public void onFailed(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                //上传到oss失败
                                EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_UPLOAD_FAILED, "文件上传失败"));
                            }

                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize, float progress) {
                                // The progress value from the OSS callback is passed on unchanged
                                // as the event payload.
                                EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_UPLOAD_PROGRESS, progress));
                            }
                        });
                    } else {
                        // Reached for a non-200 status or for missing credential data.
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_UPLOAD_FAILED, "文件上传时，没有取到OSS凭证"));
                    }

                }, e -> {
                    // Network or parsing errors of the credential call end here instead of in the
                    // success lambda.
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_UPLOAD_FAILED, "文件上传获取OSS凭证出异常了：" + e.toString()));

                });
    }

    /**
     * 上传圈子帖子内容（包括文件名称）
     *
     */
    final void uploadContent() {
        LoadDialog.show(UploadDataService.this);
        //构建对象
        Map<String, RequestBody> map = new HashMap<>();
        // Each text field becomes its own form part. The "" + concatenation turns a null field
        // into the text "null", and ID is sent as circle_id.
        RequestBody bodyTitle = RequestBody.create(MediaType.parse("multipart/form-data"), "" + mTitle);
        RequestBody bodyContent= RequestBody.create(MediaType.parse("multipart/form-data"), "" + mContent);
        RequestBody bodyCircleID= RequestBody.create(MediaType.parse("multipart/form-data"), "" + ID);
        map.put("title", bodyTitle);
        map.put("content", bodyContent);
        map.put("circle_id", bodyCircleID);
        // The images and videos parts are added only when their list is non-empty, so a text-only
        // post sends just the three text parts.
        if (imageData.size()!=0){
            // fastjson serializes the whole list into a single JSON array string, which becomes
            // the part's body.
            String imageJson = JSON.toJSONString(imageData);
            RequestBody bodyImages = RequestBody.create(MediaType.parse("multipart/form-data"),imageJson);
            map.put("images", bodyImages);
        }
        if (videoData.size()!=0){
            String videoJson = JSON.toJSONString(videoData);
            RequestBody bodyVideos = RequestBody.create(MediaType.parse("multipart/form-data"),videoJson);
            map.put("videos", bodyVideos);
        }
        IPostApiService postApiService = RRetrofit.getInstance(UploadDataService.this)
                .getApiService(IPostApiService.class);
        // The @PartMap keys become the part names, and the call runs on a new thread and is
        // observed on the main thread.
        postApiService.addTiezi(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The dialog is dismissed before the status check, and the error branch
                    // dismisses it too, so it closes on every outcome.
                    LoadDialog.dismiss(UploadDataService.this);
                    if (result.getStatus_code() == 200) {
                        // Success carries no payload; listeners only need the code to reload the
                        // post list.
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_TIEZI, null));
                    } else {
                        // The server's message becomes the failure text.
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_UPLOAD_FAILED, result.getMessage()));
                    }
                }, e -> {
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_UPLOAD_FAILED, e.toString()));
                    LoadDialog.dismiss(UploadDataService.this);
                });

    }


    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        if (messageEvent.getCode() != EventCode.CODE_REFRESH_USERPROFILE) {
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so EventBus no longer holds the destroyed
        // service.
        EventBus.getDefault().unregister(this);
    }



}
