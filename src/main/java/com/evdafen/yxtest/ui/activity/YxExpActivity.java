/*
 * Lists the age groups for evaluation type 2 and starts or resumes an evaluation for the group the
 * user taps. onCreate binds the views and calls loadAgeList, which fetches the groups and adds one
 * row per group to mSczLin. Tapping a row runs checkEvalState, which asks the server whether
 * unfinished items exist. If they do, a dialog offers either a fresh start through confirmTest or
 * opening the test screen directly; otherwise confirmTest runs at once. Each request runs on a new
 * thread and delivers its result on the main thread, so the view changes happen there.
 */
package com.evdafen.yxtest.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.YxTestAgeBean;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class YxExpActivity extends BaseActivity {

    @BindView(R2.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.scz)
    LinearLayout mSczLin;

    @BindView(R2.id.history_ib)
    ImageButton histortIb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.yx_exp_layout);
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(v -> finish());
        // The history button opens the test screen with type 2 and no ageId, and it leaves this
        // screen open.
        histortIb.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            startActivity(bundle, YxTestForBabyActivity.class);
        });
        loadAgeList();
    }


    /**
     * Appends rows in response order. A non-200 status shows nothing, and a failed request is only
     * logged.
     */
    private void loadAgeList() {
        RRetrofit
                .getInstance(this)
                .getApiService(IYxTestApiService.class)
                .getYxTybAgesList(2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tybAgesBeanBasicResponse -> {
                    if (tybAgesBeanBasicResponse.getStatus_code() == 200) {
                        for (int i = 0; i < tybAgesBeanBasicResponse.getData().size(); i++) {
                            YxTestAgeBean bean = tybAgesBeanBasicResponse.getData().get(i);
                            View view = View.inflate(this, R.layout.item_yx_exp_age,null);
                            TextView title = view.findViewById(R.id.title_yxt);
                            TextView agname = view.findViewById(R.id.agname_yxt);
                            // Concatenating with "" turns the title into a String, so a null title
                            // shows as "null".
                            title.setText(bean.getTitle() + "");
                            agname.setText("/" + bean.getType_text());
                            mSczLin.addView(view);
                            // Each listener captures its own bean, so a row always checks the
                            // group it displays.
                            view.setOnClickListener(v -> checkEvalState(bean));
                        }
                    }
                }, throwable -> printLog("确认测评失败: " + throwable.toString()));
    }

    /**
     * Calls evalCheck with 0, type 2 and the group id. A status other than 200, or a response with
     * no data, does nothing, and the csrf token it returns feeds confirmTest.
     */
    private void checkEvalState(YxTestAgeBean bean) {
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .evalCheck(0, 2, bean.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        if (result.getData().getUndone() > 0) {
                            // Unfinished evaluation: restart it or continue the existing one
                            new XPopup.Builder(this)
                                    .asCustom(new DialogPop(this, "提示", "该受测者有尚未完成的测评项目，重新开始将清空已有内容，是否继续测评", "重新开始", "继续测评",
                                            new DialogPop.OnDialogClickCallback() {
                                                @Override
                                                public void onCancel() {
                                                    // The cancel callback registers a fresh evaluation
                                                    // using the token from this check. The confirm
                                                    // callback instead opens the test screen for this
                                                    // group without registering, and it keeps this
                                                    // screen open.
                                                    confirmTest(bean.getId(), result.getData().getCsrf_token());
                                                }
                                                @Override
                                                public void onConfirm() {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("type", 2);
                                                    bundle.putInt("ageId", bean.getId());
                                                    startActivity(bundle, YxTestForBabyActivity.class);
                                                }
                                            })).show();
                        } else {
                            // With no unfinished items the choice is skipped and the new
                            // evaluation is registered at once.
                            confirmTest(bean.getId(), result.getData().getCsrf_token());
                        }
                    }
                },throwable -> printLog("确认测评失败: " + throwable.toString()));
    }

    /**
     * Both callers pass the token taken from a successful evalCheck response, and the first
     * request argument is always an empty string.
     */
    final void confirmTest(int ageId, String csrf_token) {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .evaluationsItem("", csrf_token, 2, ageId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basicResponse -> {
                    if (basicResponse.getStatus_code() == 200) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putInt("ageId", ageId);
                        startActivity(bundle, YxTestForBabyActivity.class);
                        // On success this screen closes, so going back from the test screen skips
                        // the age list.
                        finish();
                    } else {
                        // A non-200 status shows the server's message and leaves the user on the
                        // list to try again.
                        showToast(basicResponse.getMessage() + "");
                    }
                }, throwable -> {
                    // Every request failure shows the same hint asking the user to pick a test
                    // subject, and the actual error appears only in the log.
                    showToast("请选择一个受测者");
                    printLog("确认测评失败: " + throwable.toString());
                });
    }
}
