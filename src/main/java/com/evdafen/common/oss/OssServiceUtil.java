/*
 * Uploads local files to object storage with the Alibaba OSS Android SDK, using the temporary
 * credentials in an OssToken. The constructor builds the credential provider, client settings and
 * client. uploadFile then starts one asynchronous put per FileBean, named under the token's
 * directory with a hashed name and the original extension. Progress is forwarded per file, and
 * each successful upload parses the server callback body into an ImageData entry in a shared list.
 * When the pending count reaches zero, the caller's onSuccess receives the whole list. The client,
 * configuration and provider are static, so each new instance replaces them for all instances.
 */
package com.evdafen.common.oss;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evdafen.common.data.ImageData;
import com.evdafen.common.data.OssToken;
import com.evdafen.util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * oss 上传文件工具类
 */

public class OssServiceUtil {
    private static ClientConfiguration conf;
    private static OSS oss;
    private static OSSCredentialProvider credentialProvider;
    Context mContext;
    OssToken mOssBean;
    /**
     * Entries from successful uploads of the current batch; replaced with a fresh list at the
     * start of each uploadFile call.
     */
    private List<ImageData> imageData = new ArrayList<>();
     /**
      * Receives progress, failures and the final list; set on each uploadFile call, so a newer
      * call also redirects callbacks from uploads still running.
      */
     UploadCallback mCallback;
     /**
      * Uploads of the current batch that have not yet succeeded; decremented under the instance
      * lock in onSuccess.
      */
     int totlaNum;

    /**
     * The token must not be null, because its fields are read immediately.
     */
    public OssServiceUtil(OssToken token, Context context) {
        mContext = context;
        this.mOssBean = token;

        //推荐使用OSSAuthCredentialsProvider。token过期可以及时更新
        credentialProvider = new OSSStsTokenCredentialProvider(mOssBean.getAccessKeyId(),
                mOssBean.getAccessKeySecret(), mOssBean.getSecurityToken());

        //该配置类如果不设置，会有默认配置，具体可看该类
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时，默认15秒
        conf.setSocketTimeout(15000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        //创建OSSClient实例
        oss = new OSSClient(mContext, mOssBean.getEndpoint(), credentialProvider, conf);
    }

    /**
     * 上传文件
     *
     * @param dir      oss 文件上传路径区分问题
     */
    public void uploadFile(List<FileBean> fileList, String dir, UploadCallback callback) {
        // Shows a short toast and returns without invoking the callback, so the caller gets no
        // onFailed for this case.
        if (oss == null || mOssBean == null) {
            Toast.makeText(mContext, "oss文件上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        imageData = new ArrayList<>();
        mCallback = callback;
        // The count is set before any upload starts, so an early completion cannot reach zero too
        // soon; an empty list starts no upload and onSuccess is not called.
        totlaNum = fileList.size();
        for (FileBean bean : fileList) {
            startUpload(bean, dir);
        }
    }


    private void startUpload(FileBean bean, String dir) {
        File file = new File(bean.path);
        String fileName = file.getName();
        //构造上传请求,serverPath 为上传目录 + 时间与文件名的MD5 + 扩展名
        String serverPath = mOssBean.getDir() + StringUtil.MD5(System.currentTimeMillis() +file.getName()) + "." + fileName.substring(fileName.lastIndexOf(".") + 1);
        // Uploads the file at the local path into the token's bucket under serverPath.
        PutObjectRequest put = new PutObjectRequest(mOssBean.getBucketName(), serverPath, bean.path);
        //文件元信息的设置是可选的
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream"); // 设置content-type
        put.setMetadata(metadata);
        //设置回调
        put.setCallbackParam(new HashMap<String, String>() {{
            // The storage service posts the body template to this callback after the upload. It
            // fills the plain ${...} variables itself and takes the x: ones from setCallbackVars
            // below.
            String callbackUrl = "https://api.upload.example/api/upload/callback";
            put("callbackUrl", callbackUrl);
            put("callbackBody", "object=${object}&size=${size}&mimeType=${mimeType}&height=${imageInfo.height}&width=${imageInfo.width}&filename=${filename}&project=${project}&type=${type}&folder=${folder}&filename=${x:filename}&project=${x:project}&type=${x:type}&folder=${x:folder}");
        }});
        // Custom values behind the ${x:...} placeholders: the original file name, the bean's type
        // string, a fixed project value, and the dir argument as folder.
        put.setCallbackVars(new HashMap<String, String>() {{
            put("x:filename", fileName);
            put("x:type", bean.typeStr);
            put("x:project", "user");
            put("x:folder", dir);
        }});
        //异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Percent of bytes sent; for example, 512 of 2048 bytes gives 25.0.
                float progress = (float) currentSize / (float) totalSize * 100;
                if (mCallback != null) {
                    mCallback.onProgress(request, currentSize, totalSize, progress);
                }
            }
        });
        // Runs asynchronously, and both callbacks below arrive on SDK threads, not on the caller's
        // thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Body returned by the callback server and passed through by the service; empty
                // when nothing came back.
                String body = result.getServerCallbackReturnBody();

                // The SDK calls back on its worker threads: the count, the list and the check share one lock, so
                // onSuccess runs once, with every file's entry.
                synchronized (OssServiceUtil.this) {
                    totlaNum--;
                    // An empty body still counts the file as done but adds no entry, so the final
                    // list can be shorter than the file list.
                    if (!TextUtils.isEmpty(body)) {
                        try {
                            JSONObject obj = new JSONObject(body);
                            // The body must hold a data object with url and path strings; a
                            // missing key throws JSONException, which is only printed, so the file
                            // is counted but left out of the list.
                            JSONObject dataObj = obj.getJSONObject("data");
                            String url = dataObj.getString("url");
                            String path = dataObj.getString("path");
                            // Cover files pass url a second time through the four-argument
                            // ImageData constructor; other files use the three-argument form.
                            if(bean.isCover){
                                imageData.add(new ImageData(url, path,url,bean.type));
                            }else{
                                imageData.add(new ImageData(url, path,bean.type));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only the completion that brings the count to zero reports, passing its own
                    // request and result together with the list for the whole batch.
                    if (totlaNum == 0) {
                        mCallback.onSuccess(request, result,imageData);
                    }
                }
            }

            // Called once for each failed file, outside the lock, and the pending count is left
            // unchanged; either exception may be null, depending on whether the error was local or
            // came from the service.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                mCallback.onFailed(request, clientExcepion, serviceException);
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }

            }
        });

    }

    /**
     * Callback contract for an uploadFile batch: onProgress and onFailed fire per file, and
     * onSuccess fires when the count of pending successes reaches zero.
     */
    public interface UploadCallback {
        void onSuccess(PutObjectRequest request, PutObjectResult result, List<ImageData> imageDataList);

        void onFailed(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize, float progress);
    }

    /**
     * 上传文件  的类型类
     */
    public static  class  FileBean implements Serializable{
        /**
         * Copied into each resulting ImageData.
         */
        public  int type;
        /**
         * Sent to the callback server as the x:type value.
         */
        public  String typeStr;
        /**
         * Local file path; the text after its last dot becomes the uploaded extension.
         */
        public  String path;
        public  int img_w;
        public  int img_h;
        /**
         * Stays false when the five-argument constructor is used.
         */
        public   boolean isCover;


        /**
         * @param type 类型
         * @param typeStr 类型字符串
         * @param path  img path
         */
        public FileBean(int type, String typeStr, String path,int img_w, int img_h) {
            this.type = type;
            this.typeStr = typeStr;
            this.path = path;
            this.img_w = img_w;
            this.img_h = img_h;
        }


        public FileBean(int type, String typeStr, String path, boolean isCover, int img_w, int img_h) {
            this.type = type;
            this.typeStr = typeStr;
            this.path = path;
            this.isCover = isCover;
            this.img_w = img_w;
            this.img_h = img_h;
        }
    }
}
