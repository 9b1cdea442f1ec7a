/*
 * Shows the user's test subjects as rows built from loadTesterList, with add, edit and delete, and
 * turns a tap on a row into an evaluation. A tap calls evalCheck, and the csrf token it returns is
 * handed on to evaluationsItem when a new evaluation is created. If the subject has unfinished
 * items, the user chooses between restarting and continuing instead. Adding or editing comes back
 * through onActivityResult with REQUEST_TESTER and reloads the list, as a delete does. Each
 * network call runs on a new thread and delivers on the main thread, where the views are touched.
 */
package com.evdafen.yxtest.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lxj.xpopup.XPopup;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.data.BaByBean;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The professional assessment (专测, old version). Lists the user's test subjects (add, edit,
 * delete) and starts or resumes an evaluation for the one tapped; the evaluations and their test
 * items are then listed by YxTestForBabyActivity.
 */
public class YxTestActivity extends BaseActivity {

    /**
     * Request code shared by the add and edit screens; onActivityResult reloads only when it
     * matches and the result is RESULT_OK.
     */
    private static final int REQUEST_TESTER = 1;
    /**
     * Evaluation type of the professional version (0 专业, 1 体验, 2 by age group).
     */
    private static final int TYPE_PROFESSIONAL = 0;

    private LinearLayout mTesterLin;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.yx_test_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        mTesterLin = findViewById(R.id.tester_container);
        mEmptyView = findViewById(R.id.empty_tv);
        findViewById(R.id.add_tester).setOnClickListener(v ->
                startActivityForResult(REQUEST_TESTER, AddBabyForYxTestActivity.class));
        // No subject is passed here, so no "baby" extra is put in the bundle.
        findViewById(R.id.history_ib).setOnClickListener(v -> openEvaluations(null));
        loadTesters();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TESTER && resultCode == RESULT_OK) {
            loadTesters();
        }
    }

    private void loadTesters() {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadTesterList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-200 status leaves the current rows in place; only the message is
                    // shown.
                    if (result.getStatus_code() != 200) {
                        showToast("" + result.getMessage());
                        return;
                    }
                    // Rows are cleared before rebuilding, so a reload after add, edit or delete
                    // never duplicates a subject.
                    mTesterLin.removeAllViews();
                    if (result.getData() != null) {
                        for (BaByBean bean : result.getData()) {
                            mTesterLin.addView(testerRow(bean));
                        }
                    }
                    // The empty hint shows both when data is null and when it is an empty list,
                    // since both leave zero rows.
                    mEmptyView.setVisibility(mTesterLin.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                }, e -> {
                    showToast("网络异常，稍后再试~");
                    printLog("获取受测者列表失败: " + e.toString());
                });
    }

    private View testerRow(BaByBean bean) {
        View view = View.inflate(this, R.layout.item_yx_tester, null);
        TextView nameTv = view.findViewById(R.id.tester_name);
        TextView infoTv = view.findViewById(R.id.tester_info);
        // Prefixing an empty string turns a null name into the text "null" instead of throwing.
        nameTv.setText("" + bean.getName());
        // sex 1 is 男, 2 is 女 (as AddBabyForYxTestActivity stores it)
        infoTv.setText((bean.getSex() == 1 ? "男" : "女") + (bean.getBirthday() == null ? "" : " | " + bean.getBirthday()));
        // Tapping the row body starts or resumes an evaluation; the edit and delete buttons inside
        // the row take their own clicks.
        view.setOnClickListener(v -> checkEvalState(bean));
        view.findViewById(R.id.tester_edit).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The subject travels as a Serializable extra under "baby", the same key
            // openEvaluations uses.
            bundle.putSerializable("baby", bean);
            startActivityForResult(REQUEST_TESTER, bundle, AddBabyForYxTestActivity.class);
        });
        // Delete asks first; only onConfirm calls deleteTester, and cancel does nothing.
        view.findViewById(R.id.tester_delete).setOnClickListener(v -> new XPopup.Builder(this)
                .asCustom(new DialogPop(this, "提示", "确定删除受测者" + bean.getName() + "吗？", "取消", "删除",
                        new DialogPop.OnDialogClickCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                deleteTester(bean);
                            }
                        })).show());
        return view;
    }

    private void deleteTester(BaByBean bean) {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .deleteTester("" + bean.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On success the whole list is fetched again rather than the row being removed
                    // locally.
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(this, "删除成功");
                        loadTesters();
                    } else {
                        showToast("删除失败：" + result.getMessage());
                    }
                }, e -> {
                    showToast("网络异常，稍后再试~");
                    printLog("删除受测者失败: " + e.toString());
                });
    }

    /**
     * Asks whether the subject has an unfinished evaluation: if so the user restarts it or goes
     * on with it, otherwise a new one is created.
     */
    private void checkEvalState(BaByBean bean) {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .evalCheck(bean.getId(), TYPE_PROFESSIONAL, 0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Without data there is no token, so nothing is started.
                    if (result.getStatus_code() != 200 || result.getData() == null) {
                        showToast("" + result.getMessage());
                        return;
                    }
                    String token = result.getData().getCsrf_token();
                    // In this dialog the cancel button is labelled 重新开始 and the confirm button
                    // 继续测评. So with, say, undone = 2, onCancel creates a new evaluation and
                    // onConfirm resumes the existing one.
                    if (result.getData().getUndone() > 0) {
                        new XPopup.Builder(this)
                                .asCustom(new DialogPop(this, "提示", "该受测者有尚未完成的测评项目，重新开始将清空已有内容，是否继续测评", "重新开始", "继续测评",
                                        new DialogPop.OnDialogClickCallback() {
                                            @Override
                                            public void onCancel() {
                                                confirmTest(bean, token);
                                            }

                                            @Override
                                            public void onConfirm() {
                                                openEvaluations(bean);
                                            }
                                        })).show();
                    } else {
                        // An undone count of 0 or less goes straight to creating a new evaluation
                        // with the same token.
                        confirmTest(bean, token);
                    }
                }, e -> {
                    showToast("网络异常，稍后再试~");
                    printLog("确认测评失败: " + e.toString());
                });
    }

    /**
     * Creates the evaluation (and its order) for the subject; csrf_token comes from evalCheck.
     */
    private void confirmTest(BaByBean bean, String csrfToken) {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .evaluationsItem("" + bean.getId(), csrfToken, TYPE_PROFESSIONAL, 0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The evaluation list opens only after the server accepts the new evaluation;
                    // on failure the user stays on the subject list.
                    if (result.getStatus_code() == 200) {
                        openEvaluations(bean);
                    } else {
                        showToast("" + result.getMessage());
                    }
                }, e -> {
                    showToast("网络异常，稍后再试~");
                    printLog("确认测评失败: " + e.toString());
                });
    }

    /**
     * The subject is optional: the history button lists every professional evaluation.
     */
    private void openEvaluations(BaByBean bean) {
        Bundle bundle = new Bundle();
        // Within this class the type is always TYPE_PROFESSIONAL, so YxTestForBabyActivity
        // receives 0.
        bundle.putInt("type", TYPE_PROFESSIONAL);
        if (bean != null) {
            bundle.putSerializable("baby", bean);
        }
        startActivity(bundle, YxTestForBabyActivity.class);
    }
}
