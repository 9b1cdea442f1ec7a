/*
 * Lets the user pick one of two sex options and saves it with a matching avatar. A click sets the
 * sex on a copy of the passed account, writes a bundled image to a png file and calls uploadFile.
 * uploadFile fetches storage credentials from the account API and uploads the file. On success
 * uploadProfile saves the profile, with the uploaded URL as the avatar. mUserBean is the state
 * shared along this chain, and one loading dialog stays up from the upload until the save ends.
 */
package com.evdafen.account.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evdafen.account.R;
import com.evdafen.account.data.UserData;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.data.ImageData;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.oss.OssServiceUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.BitmapUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class SetUserProfileActivity extends BaseSwipeBackActivity {
    @BindView(2131428499)
    Toolbar mToolbar;

    @BindView(2131428129)
    ImageView mNanIv;

    @BindView(2131428153)
    ImageView mNvIv;

    /**
     * Built in onCreate from the AccountData passed under "user", and null when there are no
     * extras. A click sets its sex, the upload sets its avatar, and then it is sent whole.
     */
    UserData mUserBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Copied field by field into a UserData because editProfileRegister takes a UserData.
            AccountData bean = (AccountData) bundle.getSerializable("user");
            mUserBean = new UserData();
            mUserBean.setAvatar(bean.getAvatar());
            mUserBean.setCreated_at(bean.getCreated_at());
            mUserBean.setId(bean.getId());
            mUserBean.setMobile(bean.getMobile());
            mUserBean.setSex(bean.getSex());
            mUserBean.setUser_sig(bean.getUser_sig());
            mUserBean.setUsername(bean.getUsername());
            mUserBean.setStatus(bean.getStatus());

        }
        setContentView(R.layout.set_user_profile_layout);

        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @OnClick({R.id.click_nan, R.id.click_nv})
    public void onViewClicked(View view) {
        // A fresh one-element list on each click, so each upload carries a single file.
        List<OssServiceUtil.FileBean> list = new ArrayList<>();
        // The two branches differ only in which check mark is shown, the sex code (1 or 2) and the
        // bundled image that is uploaded.
        if(view.getId() == R.id.click_nan){
            mNanIv.setVisibility(View.VISIBLE);
            mNvIv.setVisibility(View.INVISIBLE);
            mUserBean.setSex(1);


            // A random UUID makes each written file name distinct, so repeated clicks don't reuse
            // a name.
            String name = UUID.randomUUID().toString()+".png";

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_nan_b);
            String path = BitmapUtil.bitmap2File(bitmap,name);


            OssServiceUtil.FileBean fileBean = new OssServiceUtil.FileBean(1, "image", path, false, 800,800);

            list.add(fileBean);

            uploadFile(list);

        }else if(view.getId() == R.id.click_nv){
            mNvIv.setVisibility(View.VISIBLE);
            mNanIv.setVisibility(View.INVISIBLE);
            mUserBean.setSex(2);

            String name = UUID.randomUUID().toString()+".png";

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_nv_c);
            String path = BitmapUtil.bitmap2File(bitmap,name);


            OssServiceUtil.FileBean fileBean = new OssServiceUtil.FileBean(1, "image", path, false, 800,800);

            list.add(fileBean);

            uploadFile(list);
        }
    }

    /**
     * The dialog shown here is closed on each failure path. On the success path it is left up for
     * uploadProfile.
     */
    private void uploadFile(List<OssServiceUtil.FileBean> list){
        LoadDialog.show(this);

        IAccountApiService accountApiService =
                RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        // Credentials are requested again for every upload, scoped by the three string arguments.
        accountApiService.loadOssSecret("app", "user", "profile")
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ossDataBasicResponse) -> {
                    if (ossDataBasicResponse.getStatus_code() == 200 && ossDataBasicResponse.getData() != null) {

                            // The uploader is built from the credentials in this response, so it
                            // only exists after a 200 with data.
                            OssServiceUtil utils = new OssServiceUtil(ossDataBasicResponse.getData(), this);

                            utils.uploadFile(list, "profile", new OssServiceUtil.UploadCallback() {

                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result, List<ImageData> mImageList) {
                                    // The first returned image's URL becomes the avatar before the
                                    // profile is saved. An empty or null list only closes the
                                    // dialog, and nothing is saved.
                                    if (mImageList != null && mImageList.size() > 0) {
                                        mUserBean.setAvatar(mImageList.get(0).getUrl());
                                        uploadProfile();
                                    } else {
                                        LoadDialog.dismiss(SetUserProfileActivity.this);
                                    }
                                }

                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize, float persent) {

                                }

                                @Override
                                public void onFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // An upload failure closes the dialog with no message. The
                                    // chosen check mark stays visible even though nothing was
                                    // saved.
                                    LoadDialog.dismiss(SetUserProfileActivity.this);
                                }
                            });
                    } else {
                        // A non-200 status or a missing body closes the dialog silently. Only a
                        // thrown error shows the failure toast.
                        LoadDialog.dismiss(this);
                    }
                }, throwable -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(this,"保存失败："+ throwable.getMessage());
                });

    }

    /**
     * Sends mUserBean with the sex from the click and the avatar URL from the upload.
     */
    final void uploadProfile(){
        LoadDialog.show(this);

        IAccountApiService accountApiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        accountApiService.editProfileRegister(mUserBean)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultResponse -> {
                            LoadDialog.dismiss(this);
                            // Only status 200 counts as success: it shows a toast, posts
                            // CODE_REFRESH_USERPROFILE1 and then finishes. Other codes show the
                            // server message, and the screen stays open for another try.
                            if(resultResponse.getStatus_code() == 200){
                                ToastUtil.getInstance().showToast(this,"保存成功.");
                                EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_USERPROFILE1,null));
                                finish();
                            }else{
                                ToastUtil.getInstance().showToast(this,"保存失败："+ resultResponse.getMessage());
                            }
                        },
                        throwable -> {
                            // A request error closes the dialog and shows no message.
                            LoadDialog.dismiss(this);
                        });
    }
}
