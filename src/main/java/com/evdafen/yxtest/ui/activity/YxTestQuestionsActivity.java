/*
 * Shows a paged list of evaluation entries of one of two kinds chosen by the "type" extra, or an
 * empty-state view when the first page has none. initRecyclerView wires refresh and load-more to
 * loadEvalList. loadEvalList fetches page mCurPage of mPerPage items on a new thread and updates
 * YxTestEvalQuesAdapter and the two state views on the main thread. Refresh and onResume reset
 * mCurPage to 1, and load-more advances it before the request. Pending requests stay in
 * mDisposables until onDestroy clears them.
 */
package com.evdafen.yxtest.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.network.IYxTestApiService;
import com.evdafen.yxtest.ui.adapter.YxTestEvalQuesAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class YxTestQuestionsActivity extends BaseActivity {


    public YxTestQuestionsActivity() {
        mPerPage = 5;
    }

    @BindView(R2.id.xrecycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.titlas)
    TextView mTitleTv;
    @BindView(R2.id.mskds)
    TextView mStartTv;
    /**
     * mHadView and mNoView are set as a pair on each successful refresh: one is shown and the
     * other hidden, depending on whether the first page had items.
     */
    @BindView(R2.id.had_data)
    View mHadView;
    @BindView(R2.id.no_data)
    View mNoView;
    //分页参数
    private int mType;
    private int mCurPage = 1;
    private final int mPerPage;

    YxTestEvalQuesAdapter mAdapter;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * This second toolbar and title belong to the empty-state view, so they get the same title and
     * close action as the main ones.
     */
    @BindView(R2.id.sajiops)
    Toolbar mNoDataToolbar;
    @BindView(R2.id.tilax)
    TextView mNoDataTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handleStatusBar();
        setContentView(R.layout.yx_test_question_list_layout);

        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(e -> {
            finish();
        });
        mNoDataToolbar.setNavigationOnClickListener(e -> {
            finish();
        });
        // The start text does nothing but close this screen.
        mStartTv.setOnClickListener(e -> {
            finish();
        });

        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Type 0 selects the 专业版 titles and any other value the 体验版 titles, in both toolbars.
            // Without extras mType stays 0 and the titles keep their layout text.
            mType = bundle.getInt("type");
            if (mType == 0) {
                mTitleTv.setText("优学专测专业版");
                mNoDataTitleTv.setText("优学专测专业版");
            } else {
                mTitleTv.setText("优学专测体验版");
                mNoDataTitleTv.setText("优学专测体验版");
            }
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new YxTestEvalQuesAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.empty_header, null));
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
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                if (noMore) {
                    // With no more pages the root is hidden, and the no-more hint shows only when
                    // at least mPerPage (5) items are loaded: 4 items keep it hidden, 6 show it.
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
                mCurPage = 1;
                loadEvalList(true);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request. The result callback steps it back on a
                // non-200 status, while an error leaves the new value until a refresh resets it.
                mCurPage++;
                loadEvalList(false);
            }
        });
        mRecyclerView.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen reloads page 1 with refresh semantics, replacing the list.
        mCurPage = 1;
        loadEvalList(true);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    /***
     * 加载问卷列表
     * @param isRefresh
     */
    private void loadEvalList(boolean isRefresh) {

        mDisposables.add(RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadQuestionList(mType + 1, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    // A non-200 status only stops the spinner and steps a load-more page back. The list
                    // and the views stay as they were.
                    if (result.getStatus_code() != 200 && !isRefresh) {
                        mCurPage--;
                    }
                    if (result.getStatus_code() == 200) {
                        if (isRefresh) {
                            mAdapter.clear();
                            if (result.getData() != null && result.getData().size() > 0) {
                                mHadView.setVisibility(View.VISIBLE);
                                mNoView.setVisibility(View.GONE);
                                // Inside the lambda, this is the activity, so ImmersionBar styles
                                // this window: dark status-bar text over the list, light text over
                                // the empty view.
                                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
                            } else {
                                ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
                                mHadView.setVisibility(View.GONE);
                                mNoView.setVisibility(View.VISIBLE);
                            }
                        }
                        // On load-more the new page is appended to what is already shown; on a
                        // refresh the adapter was cleared just above.
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Example: with total_pages 2, load-more stays on after page 1 and turns
                        // off after page 2.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    }
                }, e -> {
                    mRecyclerView.refreshComplete();
                    // A request error stops the spinner and turns load-more off without changing
                    // either state view.
                    mRecyclerView.setNoMore(true);
                    printLog("获取专测题目列表: " + e.toString());
                }));
    }


}
