/*
 * Lets the signed-in user edit their profile: name, the signature text, sex, birthday and avatar.
 * onCreate reads the first stored account from the local database, fills the form from it and
 * keeps an editable AccountData, mUploadParam, that the listeners and the save path write into.
 * Saving runs startUpload. When a new avatar was picked, it first fetches storage credentials and
 * uploads the image through OssServiceUtil so the returned URL becomes the avatar. It then sends
 * the profile through uploadProfile, and a successful save broadcasts a refresh event, reloads the
 * account detail into preferences and closes the screen.
 */
package com.evdafen.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.EduGlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.lxj.xpopup.XPopup;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.UserData;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.Constants;
import com.evdafen.common.data.AccountData;
import com.evdafen.common.data.ImageData;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.oss.OssServiceUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.CircleImageView;
import com.evdafen.widget.datepick.DatePickPop;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserProfileActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R2.id.user_profile_arro)
    ImageView userProfileArro;
    @BindView(R2.id.name_et)
    EditText mNameEt;
    @BindView(R2.id.gxqm_et)
    EditText mGxqmEt;
    @BindView(R2.id.sr_sin_tv)
    TextView sinTv;
    @BindView(R2.id.sex_rg)
    RadioGroup mSexRg;
    @BindView(R2.id.left_user_icon_view)
    CircleImageView mCircleImageView;
    @BindView(R2.id.choice_sr)
    EditText choiceSr;

    /**
     * Holds the picker's last result; onActivityResult replaces it and uploadFile reads every
     * entry in it to build the upload list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<ImageData> imageData = new ArrayList<>();
    /**
     * Local path of the picked avatar; startUpload takes the upload-first path only when this is
     * non-empty, so it stays null until an image is picked.
     */
    private String mUserIconPath;
    /**
     * First account row from the local database, only read here to fill the form.
     */
    AccountData mAccount;
    /**
     * Profile values sent on save; the sex listener, the date callback, startUpload and the upload
     * success callback all write into it.
     */
    AccountData mUploadParam;
    /**
     * Request body used by uploadProfile when no birthday is set, rebuilt on each such save.
     */
    UserData mUserBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.user_profile_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The query runs on the io scheduler and the result is delivered on the main thread,
        // because the callback touches views. Until the result arrives the form is empty and
        // mUploadParam is null.
        DatabaseCreator.getInstance(this).getAccountDao().getAllCounts().subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                             SingleObserver<List<AccountData>>() {
                                                                                                 @Override
                                                                                                 public void onSubscribe(Disposable d) {

                                                                                                 }

                                                                                                 @Override
                                                                                                 public void onSuccess(List<AccountData>
                                                                                                                               accountData) {
                                                                                                     // Only the first account is used; a null or empty
                                                                                                     // list falls through to the else branch, which gives
                                                                                                     // mUploadParam a fresh AccountData so saving still
                                                                                                     // works.
                                                                                                     if (accountData != null && accountData.size() >
                                                                                                             0) {
                                                                                                         mAccount = accountData.get(0);
                                                                                                         // If the first element is itself null, neither
                                                                                                         // branch assigns mUploadParam, so it stays null and
                                                                                                         // saving does nothing.
                                                                                                         if (mAccount != null) {
                                                                                                             mUploadParam = mAccount.clone(mAccount);
                                                                                                             // Each field is turned into an empty string when
                                                                                                             // missing, so the setText and length calls below
                                                                                                             // never see null.
                                                                                                             String sing = TextUtils.isEmpty(mAccount
                                                                                                                                                     .getSignatures()) ? "" : mAccount.getSignatures();
                                                                                                             String mName = TextUtils.isEmpty(mAccount
                                                                                                                                                      .getUsername()) ? "" : mAccount.getUsername();
                                                                                                             String birthady = TextUtils.isEmpty(mAccount
                                                                                                                                                         .getBirthday()) ? "" : mAccount.getBirthday();
                                                                                                             mGxqmEt.setText(sing);
                                                                                                             if (!TextUtils.isEmpty(sing)) {
                                                                                                                 // Shows the signature length against 15, for example
                                                                                                                 // a 5-character signature gives "(5/15)"; an empty
                                                                                                                 // signature leaves this label untouched here.
                                                                                                                 sinTv.setText("个性签名" + "  (" + sing.length() + "/15)");
                                                                                                             }
                                                                                                             mNameEt.setText(mName);
                                                                                                             // Places the cursor after the loaded name rather
                                                                                                             // than at the start.
                                                                                                             mNameEt.setSelection(mName.length());
                                                                                                             choiceSr.setText(birthady);
                                                                                                             // Sex code 1 checks nan and 2 checks nv; any other
                                                                                                             // value leaves the group unchecked. The sex listener
                                                                                                             // writes the same codes back.
                                                                                                             if (mAccount.getSex() == 1) {
                                                                                                                 mSexRg.check(R.id.nan);
                                                                                                             } else if (mAccount.getSex() == 2) {
                                                                                                                 mSexRg.check(R.id.nv);
                                                                                                             }
                                                                                                             // The avatar is loaded only when a URL exists, with
                                                                                                             // a style query appended to it; otherwise the view
                                                                                                             // keeps its layout image.
                                                                                                             if (!TextUtils.isEmpty(mAccount.getAvatar()))
                                                                                                                 Glide.with(mContext).load
                                                                                                                         (mAccount.getAvatar() + "?x-oss-process=style/ys-60")
                                                                                                                         .fallback(R.mipmap.icon_load_img_usrim).placeholder(R.mipmap.icon_load_img_usrim).into(mCircleImageView);

                                                                                                         }
                                                                                                     } else {
                                                                                                         mUploadParam=new AccountData();
                                                                                                     }


                                                                                                 }

                                                                                                 @Override
                                                                                                 public void onError(Throwable e) {
                                                                                                     // A failed query still gives mUploadParam an empty
                                                                                                     // AccountData so the form can be saved.
                                                                                                     mUploadParam=new AccountData();

                                                                                                 }
                                                                                             });
        // mUploadParam is assigned only inside the account query callback above. This listener,
        // the date callback and startUpload all dereference it, so they do nothing with it while
        // it is still null.
        mSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mUploadParam == null) {
                    return;
                }
                // Maps the checked button back to the same 1 and 2 codes used when the form was
                // filled; any other id leaves the stored sex unchanged.
                if (checkedId == R.id.nan) {
                    mUploadParam.setSex(1);
                } else if (checkedId == R.id.nv) {
                    mUploadParam.setSex(2);
                }
            }
        });
        mGxqmEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the counter label in step with every edit, for example typing a
                // 12-character signature shows "(12/15)". The watcher only reports the length and
                // does not cut the text at 15.
                if (!TextUtils.isEmpty(s.toString())) {
                    sinTv.setText("个性签名" + "  (" + s.length() + "/15)");
                } else {
                    sinTv.setText("个性签名" + "  (0/15)");
                }
            }
        });
    }


    /**
     * Single handler for the four clickable views, dispatched by view id; the date popup and the
     * avatar picker are opened from here.
     */
    @OnClick({R2.id.user_profile_arro, R2.id.choice_sr, R2.id.left_user_icon_view, R2.id.save_up})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.save_up) {
            startUpload();
        } else if (id == R.id.user_profile_arro) {
            // The arrow has no action of its own
        } else if (id == R.id.choice_sr) {
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .asCustom(new DatePickPop(mContext, 60, new DatePickPop.DatePickCallback() {
                        @Override
                        public void onChoice(int year, int month, int day) {
                            // Joins the parts with hyphens and no zero padding, so single-digit
                            // months and days stay one digit; the same string is shown in the
                            // field and stored. If mUploadParam is still null only the field
                            // changes.
                            String birthday = year + "-" + month + "-" + day;
                            choiceSr.setText(birthday);
                            if (mUploadParam != null) {
                                mUploadParam.setBirthday(birthday);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }))
                    .show();
        } else if (id == R.id.left_user_icon_view) {
            //头像
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(EduGlideEngine.createGlideEngine())
                    .theme(R.style.picture_WeChat_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)// 每行显示个数
                    .cameraFileName("")
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(false)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(false)
                    .isDragFrame(true)
                    .withAspectRatio(1, 1)
                    .circleDimmedLayer(true)
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .forResult(3);
        }
    }

    /**
     * Validates and collects the text fields before choosing the save path, and returns without
     * any feedback if mUploadParam is null.
     */
    private void startUpload() {
        if (mUploadParam == null) {
            return;
        }
        // The name is required: an empty name shows a toast and stops here, before anything is
        // written into mUploadParam. The signature may be empty.
        String name = mNameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().showToast(this, "姓名不能为空");
            return;
        }
        String gxqm = mGxqmEt.getText().toString();
        mUploadParam.setSignatures(gxqm);
        mUploadParam.setUsername(name);
        // With a picked avatar the image is uploaded first and uploadFile calls uploadProfile once
        // its URL is known; otherwise the profile is sent with whatever avatar mUploadParam
        // already holds.
        if (!TextUtils.isEmpty(mUserIconPath)) {
            uploadFile();
        } else {
            uploadProfile();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches forResult(3) in the avatar branch of onViewClicked, where the
        // picker allows one image, cropped 1:1 with a circle overlay and not compressed.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                // On Android Q and later the path from getAndroidQToPath is kept for uploading,
                // while the preview below loads getPath directly.
                mUserIconPath = SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath();
                // The preview only changes the view; mUploadParam keeps its old avatar until the
                // upload in uploadFile succeeds.
                Glide.with(mContext).load(media.getPath()).fallback(R.mipmap.icon_load_img_usrim).placeholder(R.mipmap.icon_load_img_usrim).into(mCircleImageView);
            }
        }
    }

    /**
     * Shows the loading dialog, asks the API for upload credentials with the "app", "user",
     * "profile" arguments, then uploads the picked files under "profile". Every failure branch
     * dismisses the dialog; only the empty-result branch also shows a toast.
     */
    private void uploadFile() {
        LoadDialog.show(this);
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        List<OssServiceUtil.FileBean> list = new ArrayList<>();
        // One FileBean is built per picked entry, using the same Android Q path choice as
        // onActivityResult.
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia media : selectList) {
                String path = SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath();
                list.add(new OssServiceUtil.FileBean(1, "image", path, false, media.getWidth(), media.getHeight()));
            }
        }
        apiService.loadOssSecret("app", "user", "profile").subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // Credentials are used only with status 200 and non-null data; anything else just
            // closes the dialog.
            if (result.getStatus_code() == 200 && result.getData() != null) {
                OssServiceUtil serviceUtil = new OssServiceUtil(result.getData(), this);
                serviceUtil.uploadFile(list, "profile", new OssServiceUtil.UploadCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, List<ImageData> list) {
                        // Only the first returned image is used, and its URL becomes the avatar
                        // before uploadProfile sends the profile; uploadProfile shows the dialog
                        // again and dismisses it when its request ends.
                        if (list != null && list.size() > 0) {
                            ImageData data = list.get(0);
                            mUploadParam.setAvatar(data.getUrl());
                            uploadProfile();
                        } else {
                            ToastUtil.getInstance().showToast(UserProfileActivity.this, "图片上传失败");
                            LoadDialog.dismiss(UserProfileActivity.this);
                        }
                    }

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize, float percent) {

                    }

                    @Override
                    public void onFailed(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        LoadDialog.dismiss(UserProfileActivity.this);
                    }
                });

            } else {
                LoadDialog.dismiss(UserProfileActivity.this);
            }
        }, e -> {
            LoadDialog.dismiss(UserProfileActivity.this);
        });
    }

    /**
     * Sends the edited profile. When no birthday is set, a UserData built field by field from
     * mUploadParam is sent instead, so the request carries no birthday; otherwise mUploadParam is
     * sent as is. Both branches dismiss the dialog on any response or error and toast on a non-200
     * status or an error.
     */
    final void uploadProfile() {
        LoadDialog.show(this);
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        // The UserData copy carries avatar, creation time, id, mobile, sex, user_sig, username,
        // status and signatures; any other AccountData field reaches the server only in the branch
        // that sends mUploadParam.
        if (TextUtils.isEmpty(mUploadParam.getBirthday())) {
            mUserBean = new UserData();
            mUserBean.setAvatar(mUploadParam.getAvatar());
            mUserBean.setCreated_at(mUploadParam.getCreated_at());
            mUserBean.setId(mUploadParam.getId());
            mUserBean.setMobile(mUploadParam.getMobile());
            mUserBean.setSex(mUploadParam.getSex());
            mUserBean.setUser_sig(mUploadParam.getUser_sig());
            mUserBean.setUsername(mUploadParam.getUsername());
            mUserBean.setStatus(mUploadParam.getStatus());
            mUserBean.setSignatures(mUploadParam.getSignatures());
            apiService.editProfile(mUserBean).subscribeOn(Schedulers.newThread())
                      .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                LoadDialog.dismiss(UserProfileActivity.this);
                // Unlike the other branch this one shows no success toast; on 200 it posts the
                // refresh event, starts loadAccountDetail and finishes.
                if (result.getStatus_code() == 200) {
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_USERPROFILE1, null));
                    loadAccountDetail();
                    // finish runs right after loadAccountDetail subscribes, so the detail request
                    // completes after the screen has begun closing.
                    finish();
                } else {
                    ToastUtil.getInstance().showToast(this, "保存失败");
                }
            }, e -> {
                LoadDialog.dismiss(UserProfileActivity.this);
                ToastUtil.getInstance().showToast(this, "保存失败");
            });
        } else {
            apiService.editProfile(mUploadParam).subscribeOn(Schedulers.newThread())
                      .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                LoadDialog.dismiss(UserProfileActivity.this);
                // On 200 a success toast is shown with the application context,
                // CODE_REFRESH_USERPROFILE1 is posted so subscribers can reload, the stored
                // account is refreshed and the screen closes.
                if (result.getStatus_code() == 200) {
                    ToastUtil.getInstance().showImageSuccessToast(getApplicationContext(), "保存成功");
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_USERPROFILE1, null));
                    loadAccountDetail();
                    finish();
                } else {
                    ToastUtil.getInstance().showToast(this, "保存失败");
                }
            }, e -> {
                LoadDialog.dismiss(UserProfileActivity.this);
                ToastUtil.getInstance().showToast(this, "保存失败");
            });
        }
    }

    /**
     * Fetches the account detail from the server and, on status 200 with data, stores it in
     * preferences. Errors are ignored, so the stored values stay as they were.
     */
    private void loadAccountDetail() {
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        apiService.loadAccountDetail().subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            LoadDialog.dismiss(UserProfileActivity.this);
            if (result.getStatus_code() == 200 && result.getData() != null) {
                // The detail object is stored as a fastjson string under SP_KEY_ACCOUNT, and its
                // id as a string under SP_KEY_USERID, so both keys change together or not at all.
                PreferencesUtils.putString(UserProfileActivity.this, Constants.SP_KEY_ACCOUNT, JSON.toJSONString(result.getData()));
                PreferencesUtils.putString(UserProfileActivity.this, Constants.SP_KEY_USERID, result.getData().getId() + "");
            }
        }, e -> {
        });
    }
}
