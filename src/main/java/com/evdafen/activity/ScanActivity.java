/*
 * Runs a camera QR scanner and sends each decoded text down one of two paths. JSON with is_yx
 * equal to 1 starts a scan-to-login request using its uniqud value. Plain text, or JSON lacking
 * either key, opens ScanResultActivity with the raw text and closes this screen. A gallery button
 * lets the user pick one image, and onActivityResult passes its path back to the same view for
 * decoding, so both sources end in onScanQRCodeSuccess. The camera starts in onStart and stops in
 * onStop, and the view and any pending login request are released in onDestroy.
 */
package com.evdafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.EduGlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @ClassName: ScanActivity
 * @Description: 扫描二维码页面
 */
public class ScanActivity extends BaseSwipeBackActivity implements QRCodeView.Delegate {

    @BindView(R2.id.zbarview)
    ZXingView mZBarView;
    @BindView(R2.id.select_picture)
    TextView mChoicePic;
    @BindView(R2.id.scan_close)
    ImageButton mCloseIb;

    /**
     * Holds the login request subscription so onDestroy can dispose it if the activity goes away
     * before the response arrives.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * ButterKnife.bind must run after setContentView so the three fields exist before the delegate
     * and click listeners are attached. The gallery request uses code 3, which onActivityResult
     * checks for, and allows exactly one image with no camera entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.scan_layout);
        ButterKnife.bind(this);

        // 把当前扫描控制器设置为二维码视图
        mZBarView.setDelegate(this);

        /**
         * 关闭当前页面
         */
        mCloseIb.setOnClickListener(v -> finish());

        /**
         * 选择图片进行二维码解析
         */
        mChoicePic.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(EduGlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .cameraFileName("")
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .isZoomAnim(true)
                .compress(false)
                .synOrAsy(false)
                .forResult(3));
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("SCANRESUL", "扫描完成");
        if (!TextUtils.isEmpty(result)) {
            try {
                if (StringUtil.isJson(result)) {
                    JSONObject json = JSON.parseObject(result);
                    // Both keys must be present for the login branch. If is_yx holds any other
                    // value, nothing happens and the scanner screen stays open.
                    if (json.containsKey("is_yx") && json.containsKey("uniqud")) {
                        if (json.getInteger("is_yx") == 1) {
                            // is_yx 为 1 时执行扫码登录
                            loginForScan(json.getString("uniqud"));
                        }
                    } else {
                        Bundle bund = new Bundle();
                        bund.putString("result", result);
                        startActivity(bund, ScanResultActivity.class);
                        finish();
                    }
                } else{
                    Bundle bund = new Bundle();
                    bund.putString("result", result);
                    startActivity(bund, ScanResultActivity.class);
                    finish();
                }
            } catch (Exception ex) {
                // A parse failure, or a null is_yx value whose unboxing throws, is only printed,
                // and the screen stays as it is.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZBarView.getScanBoxView().getTipText();
        // The suffix is added at most once and later cut off at its first index, so the base tip
        // survives repeated changes. For example, tip "T" becomes "T" plus the suffix when dark
        // and is cut back to "T" when light returns.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("SCANRESUL", "扫描出错了onScanQRCodeOpenCameraError()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("SCANRESUL", "开始扫描onStart()");
        // 开启摄像头
        mZBarView.startCamera();
        // 开始识别并显示扫描框
        mZBarView.startSpotAndShowRect();
    }

    /**
     * Stops the camera before super.onStop so the preview is released whenever the screen leaves
     * the foreground; onStart restarts it on return.
     */
    @Override
    protected void onStop() {
        // 关闭摄像头预览，并且隐藏扫描框
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 销毁二维码扫描控件
        mZBarView.onDestroy();
        // Disposing here drops a login callback still in flight, so it cannot call finish or show
        // a toast on a destroyed activity.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Shows the scan box again after returning from the gallery, whatever the result.
        mZBarView.showScanRect();

        // Only the gallery request started in onCreate uses code 3. A cancelled pick leaves
        // resultCode not OK, so nothing is decoded.
        if (resultCode == RESULT_OK && requestCode == 3) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                String path;
                // On Android Q and later the path comes from getAndroidQToPath instead of getPath.
                if (SdkVersionUtils.checkedAndroid_Q()){
                    path = media.getAndroidQToPath();
                } else{
                    path = media.getPath();
                }
                mZBarView.decodeQRCode(path);
            }
        }
    }

    /**
     * 网络请求，扫码登录
     *
     * @param unickid  扫描到的待登录二维码中的uniqid标识符
     */
    private void loginForScan(String unickid) {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // The request runs on a new thread and its result arrives on the main thread, so toasts
        // and finish run on the UI thread. Status 200 shows a success toast and closes the
        // scanner, any other status shows a failure toast, and a null result or an error shows
        // nothing.
        mDisposables.add(service.loginForScancode(unickid).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null) {
                        if (result.getStatus_code() == 200) {
                            // 扫码登录成功
                            ToastUtil.getInstance().showImageSuccessToast(this, "扫码登录成功");
                            finish();
                        }else{
                            ToastUtil.getInstance().showToast(this, "登录失败");
                        }
                    }
                }, throwable -> {
                }));
    }
}
