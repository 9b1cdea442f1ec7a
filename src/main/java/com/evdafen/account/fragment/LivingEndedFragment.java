/*
 * Shows live courses in state end from loadSubsLiveCourse in a two-column pull-to-refresh grid,
 * fetched mPerPage at a time. setUpView sets up the grid, an empty header and the paging
 * callbacks, then starts the first load. loadCourseList fetches mCurPage and, on the main thread,
 * fills or clears the adapter and opens or closes load-more. Tapping a course opens a detail
 * screen in another application package, with course and agency details as string extras. A static
 * field keeps one shared instance until onDestroy clears it.
 */
package com.evdafen.account.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.adapter.LivingCourseAdapter;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LivingEndedFragment extends BaseFragment {
    /**
     * Cleared in onDestroy only while it still points at this object, so a copy the system
     * rebuilds through the no-arg constructor does not clear the shared one.
     */
    private static LivingEndedFragment mInstance;
    @BindView(R2.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.empty)
    View mEmptyView;
    @BindView(R2.id.error_view)
    View mErrorView;

    /**
     * One-based page last requested. onLoadMore raises it before the request, so the handler
     * checks that same page against total_pages.
     */
    private int mCurPage = 1;
    /**
     * Sent as the page size, and also used by onSetNoMore as the row count at which the
     * no-more-data label shows.
     */
    private final int mPerPage = 15;
    LivingCourseAdapter mAdapter;

    public LivingEndedFragment() {
    }

    /**
     * Returns one shared instance, created on the first call and again after it is destroyed. The null check is not synchronized,
     * so call it only from the main thread.
     */
    public static LivingEndedFragment getInstance() {
        if (null == mInstance) {
            mInstance = new LivingEndedFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.living_fragment_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new LivingCourseAdapter(getMContext());
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // This header is added once and, unlike in the course-table lists, an empty first page
        // does not remove it.
        mRecyclerView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        //设立刷新时间
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        //改变下拉刷新动画图片
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null), new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                View rootView = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                // Example: one full page of 15 rows that is also the last shows the no-more-data
                // label, while a last page that leaves 9 rows hides both footer parts.
                if (noMore) {
                    if (mAdapter.getItemCount() < mPerPage) {
                        nodataView.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.VISIBLE);
                    }
                    rootView.setVisibility(View.GONE);
                } else {
                    nodataView.setVisibility(View.GONE);
                    rootView.setVisibility(View.VISIBLE);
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
                mCurPage++;
                loadCourseList(false);
            }
        });
        // Must follow setLoadingListener, since refresh() starts the first load through onRefresh.
        mRecyclerView.refresh();

        mAdapter.setOnItemClickListener((data, position) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // An explicit component names the activity by package and class, so it can start a
            // screen in another application package; if that activity is not installed,
            // startActivity throws ActivityNotFoundException.
            intent.setComponent(new ComponentName("com.evdafen.edu.cn", "com.evdafen.activity.LivePlanDetailActivity"));
            // Each value is joined to an empty string so the bundle holds Strings; a null value
            // becomes the text null.
            bundle.putString("orgid", "" + data.getAgency_id());
            bundle.putString("agencyname", "" + data.getAgency().getName());
            bundle.putString("logo", "" + data.getAgency().getLogo_full_url());
            bundle.putString("courseid", data.getId() + "");

            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void loadCourseList(final boolean isRefresh) {
        IAccountApiService netService = RRetrofit.getInstance(getActivity()).getApiService(IAccountApiService.class);
        netService.loadSubsLiveCourse("end", mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    // Runs before the data check so the empty and error views react to every
                    // response, including a null or empty one.
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    if (null != result && null != result.getData() && 0 < result.getData().size()) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Example: with total_pages 3, pages 1 and 2 keep load-more open and page
                        // 3 closes it.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // A null or empty first page clears the rows. Any null or empty page blocks
                        // load more.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, throwable -> {
                    // A failure reaches the helper as a null result and closes load-more; unlike
                    // the course-table lists, nothing is logged.
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                });
    }
}
