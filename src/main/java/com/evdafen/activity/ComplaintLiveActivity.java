/*
 * Sends a report about a live item. It reads the name, agency, course, type and user values from
 * the intent extras. A submit click requires non-empty text and then calls jubaoLive with the text
 * and those values. A 200 status shows a success toast and closes the screen, and a failed request
 * shows a network error toast. Unlike the other complaint screens, this one offers no reason list.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComplaintLiveActivity extends BaseSwipeBackActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.show_tv)
    TextView mShowTv;

    /**
     * All five stay null when the intent has no extras, and they are sent exactly as read.
     */
    String agencyName;
    String agencyId;
    String type;
    String courseId;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.complain_live_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        // Allows 100 characters here, against 200 on the other complaint screens.
        ViewUtil.addEditTextWatcher(inputEt, mShowTv, 100);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            agencyName = bundle.getString("name");
            agencyId = bundle.getString("agency_id");
            courseId = bundle.getString("courseid");
            type = bundle.getString("type");
            userid = bundle.getString("userid");
        }
    }

    @OnClick({R.id.commit, R.id.login_input_submit})
    public void onViewClicked(View view) {
        // The report text is the only required input; every other value comes from the extras.
        if (view.getId() == R.id.commit || view.getId() == R.id.login_input_submit) {
            String content = inputEt.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.getInstance().showToast(this, "请填写举报详情");
                return;
            }
            upload(content);
        }

    }

    private void upload(String content) {
        LoadDialog.show(this);
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // The text goes first and the extras after it, so this argument order has to match
        // jubaoLive's parameter order.
        service.jubaoLive(content, courseId, type, agencyName, agencyId, userid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    // A non-200 status only closes the dialog; the user gets no message and the
                    // screen stays open.
                    if (result != null && result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(this,"投诉成功");
                        finish();
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(this,"网络异常，稍后再试");
                });
    }

}
