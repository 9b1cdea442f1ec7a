/*
 * Collects a complaint about the subject named by the subject_id and subject_type extras. On start
 * it fetches the complaint reasons from the server and adds one checkbox per reason. Each checkbox
 * adds or removes its reason id in reasionList. Submitting requires at least one reason and
 * non-empty text. It then posts the ids as a JSON array along with the text, and finishes on a 200
 * status. Both requests go into mDisposables, which onDestroy clears.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.common.data.ComplainReasonBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends BaseSwipeBackActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.show_tv)
    TextView mShowTv;
    @BindView(R.id.jbly_con)
    LinearLayout mJblyCon;

    /**
     * Ids of the checked reasons as strings, in the order they were checked; only the checkbox
     * callbacks change it.
     */
    List<String> reasionList = new ArrayList<>();
    private String subject_id;
    private String subject_type;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.complain_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        ViewUtil.addEditTextWatcher(inputEt, mShowTv, 200);
        Bundle bundle = getIntent().getExtras();
        // Without extras the subject fields stay null and no reasons load, so every submit stops
        // at the empty-reason check.
        if (bundle != null) {
            subject_id = bundle.getString("subject_id");
            subject_type = bundle.getString("subject_type");
            loadJbly();
        }
    }

    @OnClick({R.id.commit, R.id.login_input_submit})
    public void onViewClicked(View view) {
        // Both buttons take the same path: reasons are checked first, then the text, and each
        // check shows its own toast and returns.
        if (view.getId() == R.id.commit || view.getId() == R.id.login_input_submit) {
            if (reasionList.size() == 0) {
                ToastUtil.getInstance().showToast(this, "请选择投诉理由");
                return;
            }
            String content = inputEt.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.getInstance().showToast(this, "请填写问题详情");
                return;
            }
            upload(content);
        }

    }

    private void upload(String content) {
        // For checked ids 3 and then 7, this yields the JSON array ["3","7"].
        String reasons = JSON.toJSONString(reasionList);
        LoadDialog.show(this);
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // Added to mDisposables so that onDestroy can cancel a request still in flight.
        mDisposables.add(service.tousuUpload(subject_id, subject_type, reasons, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    // On any status other than 200 the dialog closes, but no message appears and
                    // the screen stays open.
                    if (result != null && result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(this,"投诉成功");
                        finish();
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(this,"网络异常，稍后再试");
                }));
    }

    public void loadJbly() {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        mDisposables.add(service.loadTousuReason().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getStatus_code() == 200 && result.getData() != null && result.getData().size() > 0) {
                        LayoutInflater inflater = LayoutInflater.from(this);
                        for (ComplainReasonBean data : result.getData()) {
                            // Inflated with a null parent, so the item root's layout params are
                            // ignored; addView then gives it the container's default params.
                            View view = inflater.inflate(R.layout.item_jb_ly, null);
                            CheckBox checkBox = view.findViewById(R.id.item_jb_check);
                            checkBox.setText(data.getTitle());
                            checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                                if (b) {
                                    // The "" + id form turns the id into a string, for example 5
                                    // to "5". remove then finds the equal string that add stored,
                                    // because List.remove(Object) matches by equals.
                                    reasionList.add("" + data.getId());
                                } else {
                                    reasionList.remove("" + data.getId());
                                }
                            });
                            mJblyCon.addView(view);
                        }
                    }
                }, e -> {
                    ToastUtil.getInstance().showToast(this,"网络异常，稍后再试");
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any pending request so its callbacks never touch a destroyed screen;
        // the dialog is also dismissed in case an upload was still running.
        mDisposables.clear();
        LoadDialog.dismiss(this);
        super.onDestroy();
    }
}
