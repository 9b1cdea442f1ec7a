/*
 * Lists one agency's courses in a paged pull-to-refresh list and returns the course the user taps
 * to the caller as JSON. The intent extras give the agency id used in requests and a course id and
 * org name passed to the adapter. Refresh resets mCurPage to 1 and replaces the list; load-more
 * advances the page and appends. Each response decides whether more pages remain. Requests are
 * held in mDisposables and cleared in onDestroy.
 */
package com.evdafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.ChoiseCourseListAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择课程并返回所选数据
 */
public class ChoiseCourseActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.recycler_view)
    XRecyclerView mRecyclerView;

    @BindView(R2.id.empty_view)
    View mEmptyView;

    @BindView(R2.id.error_view)
    View mErrorView;

    ChoiseCourseListAdapter mAdapter;

    /**
     * Page number starting at 1: refresh resets it, and load-more increments it before requesting.
     */
    private int mCurPage = 1;
    /**
     * Page size, and also the threshold in onSetNoMore below which the no-more-data text stays
     * hidden.
     */
    private int mPerPage = 10;
    String mAgencyId;
    private String orgName;
    private int courseId;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.choise_course_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());

        // Without extras the agency id and org name stay null and courseId stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAgencyId = bundle.getString("orgid");
            courseId = bundle.getInt("courseid");
            orgName = bundle.getString("orgname");
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChoiseCourseListAdapter(this, courseId, orgName);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null), new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            // With no more data the loading footer hides, and the no-more text shows only if the
            // list holds at least mPerPage items: 7 items from one short page show nothing, while
            // 23 show the text.
            @Override
            public void onSetNoMore(View footView, boolean noMore) {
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
                mCurPage = 1;
                loadCourseList(true);
            }

            @Override
            public void onLoadMore() {
                mCurPage = mCurPage + 1;
                loadCourseList(false);
            }
        });

        // refresh() goes through the listener's onRefresh, which loads page 1, so no separate
        // first request is made.
        mRecyclerView.refresh();

        // The chosen course goes back as a JSON string under "data" with RESULT_OK, and the screen
        // closes.
        mAdapter.setOnItemClickListener((course, position) -> {
            Intent intent = new Intent();
            String json = JSON.toJSONString(course);
            Log.e("AAAAAADDD",json);
            intent.putExtra("data", json);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Requests page mCurPage with the app's stored coordinates; isRefresh decides whether a
     * non-empty page replaces the list or extends it.
     */
    private void loadCourseList(boolean isRefresh) {
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        mDisposables.add(apiService.loadCourseList(mAgencyId,BaseAppication.lng,BaseAppication.lat,mCurPage,mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // The refresh indicator stops on every response before the empty and error
                    // views are updated.
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // With total_pages 3, page 3 or later turns load-more off, while page 2
                        // leaves it on.
                        if(mCurPage >= result.getMeta().getPagination().getTotal_pages()){
                            mRecyclerView.setNoMore(true);
                        }else{
                            mRecyclerView.setNoMore(false);
                        }

                    } else{
                        // A null or empty page clears the whole list on refresh; load-more keeps loaded items.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                },(e)->{
                    // The failure reaches handleDataStatus as a null result, and paging then
                    // stops.
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests here keeps their callbacks from touching the views after the
        // activity is destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

}
