/*
 * Shows one paged list of test items for the id passed in the "euid" extra, and lets the user
 * delete that whole set. initRecyclerView wires the XRecyclerView's refresh and load-more
 * callbacks to loadEvalList. loadEvalList fetches page mCurPage of mPerPage items on a new thread
 * and fills YxTestQuestionAdapter on the main thread. mCurPage is shared state: refresh and
 * onResume reset it to 1, and load-more advances it before the request. Each list request is held
 * in mDisposables so onDestroy can drop it, and deleteEval closes the screen on success.
 */
package com.evdafen.yxtest.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.TestItemBean;
import com.evdafen.yxtest.network.IYxTestApiService;
import com.evdafen.yxtest.ui.adapter.YxTestQuestionAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class YxTestQuestionListActivity extends BaseActivity {


    /**
     * Page size is fixed at 5 here. It is sent with every list request and is also the count the
     * footer checks before showing its no-more hint.
     */
    public YxTestQuestionListActivity() {
        mPerPage = 5;
    }

    @BindView(R2.id.xrecycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.delete)
    TextView mDeleteTv;
    //分页参数
    private int eu_id;
    /**
     * Page number sent with the next request. It starts at 1 and is compared against total_pages
     * to decide whether more pages exist.
     */
    private int mCurPage = 1;
    private final int mPerPage;
    YxTestQuestionAdapter mAdapter;

    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handleStatusBar();
        setContentView(R.layout.yx_test_question_a_list_layout);
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(e -> {
            finish();
        });

        init();
    }

    private void init() {
        // With no extras, or no "euid" key, eu_id stays 0, since Bundle.getInt defaults to 0, and
        // that value is what both the list and delete requests send.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            eu_id = bundle.getInt("euid");
        }
        initRecyclerView();

        mDeleteTv.setVisibility(View.VISIBLE);
        mDeleteTv.setOnClickListener(e -> {
            // Only the dialog's onCancel callback runs deleteEval; onConfirm has an empty body.
            new XPopup.Builder(mContext)
                    .asCustom(new DialogPop(mContext, "温馨提示", "删除后数据不可恢复,确定要删除吗?", "删除", "取消", new DialogPop.OnDialogClickCallback() {

                        @Override
                        public void onCancel() {
                            deleteEval();
                        }

                        @Override
                        public void onConfirm() {

                        }
                    }))
                    .show();
        });
    }

    private TextView mTitleTv;

    private void initRecyclerView() {
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new YxTestQuestionAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated with no parent, so it gets explicit match-parent width and
        // wrap-content height params. mTitleTv is found inside it and filled once a response
        // carries a project.
        View headView = LayoutInflater.from(this).inflate(R.layout.yx_test_header, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitleTv = headView.findViewById(R.id.sjioasa);
        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        //底部更多
        mRecyclerView.setFootView(LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null), new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                // When no more pages exist, the footer root is hidden, and the no-more hint shows
                // only if the adapter already holds at least mPerPage items: with 3 items the hint
                // stays hidden, with 8 it shows. While more pages exist, the hint is hidden and
                // the root is shown.
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                if (noMore) {
                    if (mAdapter.getItemCount() < mPerPage) {
                        nodataView.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.VISIBLE);
                    }
                    root.setVisibility(View.GONE);
                } else {
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts from page 1, and loadEvalList(true) then clears the
                // adapter before adding that page.
                mCurPage = 1;
                loadEvalList(true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. A non-200 reply steps it back; after an
                // error the counter keeps the new value until the next refresh resets it.
                mCurPage++;
                loadEvalList(false);
            }
        });
        // refresh() enters the refreshing state and calls the onRefresh set just above, so the
        // first page is requested without a user gesture; the listener must be set before this
        // call.
        mRecyclerView.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume reloads page 1 with refresh semantics, so coming back to this screen replaces
        // the list instead of appending to it.
        mCurPage = 1;
        loadEvalList(true);
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending list request so no result callback touches the views
        // after destroy; the container stays usable.
        mDisposables.clear();
        super.onDestroy();
    }

    /***
     * 加载问卷列表
     * @param isRefresh
     */
    private void loadEvalList(boolean isRefresh) {

        // Network work runs on a new thread and both callbacks run on the main thread, where they
        // touch views. The success path stops the spinner first, whatever the status.
        mDisposables.add(RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadQuestionsList(eu_id, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }

                        // Defaults apply when parts are missing: no guide (0) without a project,
                        // and payment status -1 without an order. Both reach the adapter before
                        // the items are added.
                        int isShowGuide = 0;
                        if (result.getData().getProject() != null) {
                            isShowGuide = result.getData().getProject().getIs_show_guide();
                        }
                        int payment_status = -1;
                        if (result.getData().getOrder() != null) {
                            payment_status = result.getData().getOrder().getPayment_status();
                        }
                        mAdapter.setParam(payment_status, isShowGuide);

                        if (mTitleTv != null && result.getData().getProject() != null) {
                            mTitleTv.setVisibility(View.VISIBLE);
                            mTitleTv.setText("" + result.getData().getProject().getCate_name());
                        }
                        //显示引导时在第二位插入占位项
                        TestItemBean tb = new TestItemBean();
                        // The placeholder is inserted only on a refresh, so it appears once, at
                        // index 1 of the first page: children [A, B] become [A, tb, B].
                        // List.add(1, tb) needs at least one child already present.
                        if (isShowGuide == 1 && isRefresh) {
                            result.getData().getChildren().add(1, tb);
                        }
                        mAdapter.addAll(result.getData().getChildren());
                        mAdapter.notifyDataSetChanged();
                        // Example: with total_pages 3, pages 1 and 2 leave load-more on and page 3
                        // turns it off; a reply with total_pages 0 turns it off on page 1.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // On a non-200 status or null data the list and the no-more state are left
                        // unchanged; a load-more page is stepped back.
                        if (!isRefresh) {
                            mCurPage--;
                        }
                        showToast("没有发现题目");
                    }
                }, e -> {
                    mRecyclerView.refreshComplete();
                    // On a request error the spinner stops and load-more is turned off, so only a
                    // pull to refresh requests again.
                    mRecyclerView.setNoMore(true);
                    printLog("获取专测题目列表: " + e.toString());
                }));
    }

    /**
     * 删除专测问卷
     */
    final void deleteEval() {
        // The delete request runs on a new thread with main-thread callbacks. Success shows a
        // toast and closes the screen, a non-200 status hides the delete button and shows the
        // server message, and an error shows a toast and is logged.
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .deleteEval(eu_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(YxTestQuestionListActivity.this, "删除成功");
                        finish();
                    } else {
                        mDeleteTv.setVisibility(View.GONE);
                        showToast("删除失败：" + result.getMessage());
                    }
                }, e -> {
                    showToast("操作异常：" + e.toString());
                    printLog("删除失败: " + e.toString());
                });
    }

}
