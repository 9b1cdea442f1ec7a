/*
 * Screen for submitting a correction about a subject whose id and type arrive as intent extras. It
 * loads the list of correction reasons, shows one checkbox per reason, and tracks the checked
 * reason ids in reasionList. Submitting requires at least one reason and non-empty text. It then
 * sends the ids as a JSON array string together with the text. A 200 reply shows a success toast
 * and closes the screen.
 */
package com.evdafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.EduGlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evdafen.adapter.GridImageAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.common.data.ComplainReasonBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.layoutmanager.FullyGridLayoutManager;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgencyCorrectActivity extends BaseSwipeBackActivity {

    @BindView(R.id.agency_jbly_con)
    LinearLayout mJblyCon;
    @BindView(R.id.org_report_input_et)
    EditText inputEt;
    @BindView(R.id.word_limit_show_tv)
    TextView mShowTv;
    @BindView(R.id.item_jb_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.head_toolbar)
    Toolbar mToolbar;
    /**
     * Read from the extras and sent unchanged with the upload. Both are null when the intent
     * carries no extras.
     */
    private String subject_id,subject_type;

    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 6;

    GridImageAdapter mAdapter;

    /**
     * Holds both network subscriptions, so that onDestroy can dispose them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.org_correct_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e->finish());

        ViewUtil.addEditTextWatcher(inputEt, mShowTv, 200);

        // Reasons load only when extras exist. Without extras no checkboxes appear, and every
        // submit stops at the "choose a reason" toast. loadJbly is asynchronous, so calling it
        // before reading the ids does not matter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loadJbly();
            subject_id = bundle.getString("subject_id");
            subject_type = bundle.getString("subject_type");
        }

    }

    /**
     * A non-200 status or an empty list leaves the reason container empty with no message; a
     * failed request shows a toast.
     */
    public void loadJbly(){
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // The request runs on a new thread, and the result is observed on the main thread, where
        // views may be changed.
        mDisposables.add(apiService.loadXxjcList().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if(data != null){
                        if(data.getStatus_code() == 200){
                            if(data.getData() != null && data.getData().size() > 0){
                                initDatas(data.getData());
                            }
                        }
                    }
                },e -> {
                    ToastUtil.getInstance().showToast(this,"网络异常，稍后再试");
                }));
    }


    /**
     * Holds the checked reason ids as strings, in the order they were checked. Unchecking removes
     * the matching entry.
     */
    List<String> reasionList = new ArrayList<>();
    /**
     * Inflates one item_jb_ly row per reason, labels its CheckBox with the title, and appends it
     * to mJblyCon in list order.
     */
    private void initDatas(List<ComplainReasonBean> list) {

        LayoutInflater inflater = LayoutInflater.from(this);

        for (final ComplainReasonBean bean : list) {
            View view = inflater.inflate(R.layout.item_jb_ly, null);
            CheckBox cb = view.findViewById(R.id.item_jb_check);
            cb.setText(bean.getTitle());
            // List.remove(Object) compares by equals, so the freshly built string id+"" still
            // removes the entry added earlier. For example, checking ids 3 and 7 and then
            // unchecking 3 leaves ["7"].
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked){
                    reasionList.add(bean.getId()+"");
                }else{
                    reasionList.remove(bean.getId()+"");
                }
            });
            mJblyCon.addView(view);
        }
    }
    private void initPictureSelector() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(AgencyCorrectActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(AgencyCorrectActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(AgencyCorrectActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(EduGlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AgencyCorrectActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(EduGlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style) // xml设置主题
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .cameraFileName("")// 重命名拍照文件名
                    .selectionMode(PictureConfig.MULTIPLE) // 多选
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .forResult(3);//结果回调onActivityResult code
        }
    };

    /**
     * Both buttons run the same check. Reasons are validated before the text, so with nothing
     * filled in only the reason toast shows.
     */
    @OnClick({R.id.login_input_submit, R.id.commit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.commit || view.getId() == R.id.login_input_submit) {
            if(reasionList.size() == 0){
                ToastUtil.getInstance().showToast(this,"请选择纠正理由");
                return;
            }
            String content = inputEt.getText().toString();
            // TextUtils.isEmpty rejects only null or empty text. A string of spaces passes and is
            // uploaded.
            if(TextUtils.isEmpty(content)){
                ToastUtil.getInstance().showToast(this,"请填写纠错内容");
                return;
            }
            upload(content);
        }
    }

    private void upload(String content) {
        // fastjson turns ["3","7"] into the string ["3","7"], which is sent as the reason
        // parameter.
        String reason = JSON.toJSONString(reasionList);
        // The loading dialog shown here is dismissed in both the success and error callbacks, and
        // again in onDestroy.
        LoadDialog.show(this);
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        mDisposables.add(apiService.xxjcUpload(subject_id,subject_type,reason,content).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    LoadDialog.dismiss(AgencyCorrectActivity.this);
                    if(data != null){
                        // A non-200 reply only closes the dialog, with no message, and the screen
                        // stays open so the user can submit again.
                        if(data.getStatus_code() == 200){
                            ToastUtil.getInstance().showImageSuccessToast(this,"提交成功");
                            finish();
                        }
                    }
                },e -> {
                    LoadDialog.dismiss(AgencyCorrectActivity.this);
                    ToastUtil.getInstance().showToast(AgencyCorrectActivity.this,"提交失败");
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions first stops any pending callback from showing a toast or
        // calling finish after destruction. The dialog is then dismissed in case a request was
        // still running.
        mDisposables.clear();
        LoadDialog.dismiss(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
