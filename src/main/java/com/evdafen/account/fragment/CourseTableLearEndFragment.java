/*
 * Shows a paged, pull-to-refresh list of course-table entries of list type 2. setUpView wires the
 * list and starts the first load. Each pull or load-more sets mCurPage and calls
 * loadCourseTableList, whose main-thread handler fills or clears the adapter and opens or closes
 * load-more. The footer callback reads the adapter count at that moment, so its look follows what
 * the handler has added. A static field keeps one shared instance until onDestroy, which also
 * drops the EventBus registration made when the layout is requested.
 */
package com.evdafen.account.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.adapter.CourseTableEndAdapter;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists course-table entries from getTableCourseList(2, page) in a pull-to-refresh list, using the same
 * layout as CourseTableLearingFragment.
 */
public class CourseTableLearEndFragment extends BaseFragment {

    /**
     * Cleared in onDestroy only while it still points at this object, so a copy the system
     * rebuilds through the no-arg constructor does not clear the shared one when it is destroyed.
     */
    private static CourseTableLearEndFragment mInstance;
    @BindView(R2.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.empty)
    View mEmptyView;
    @BindView(R2.id.error_view)
    View mErrorView;

    /**
     * One-based number of the page last requested. onLoadMore raises it before the request, so the
     * handler compares that same page with total_pages.
     */
    private int mCurPage = 1;
    /**
     * Not sent to the server here; it is only the row count at which onSetNoMore shows the
     * no-more-data label.
     */
    private final int mPerPage = 15;
    CourseTableEndAdapter mAdapter;

    public CourseTableLearEndFragment() {
    }

    /**
     * Returns one shared instance, created on the first call and again after it is destroyed. The null
     * check is not synchronized, so call it only from the main thread.
     */
    public static CourseTableLearEndFragment getInstance() {
        if (null == mInstance) {
            mInstance = new CourseTableLearEndFragment();
        }
        return mInstance;
    }

    @Override
    protected int setLayoutResourceID() {
        // EventBus throws when one subscriber registers twice, so the check lets the layout be
        // asked for more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.course_table_learing_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CourseTableEndAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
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
                // Example: a last page that leaves 9 rows in the adapter hides both footer parts,
                // while 15 or more rows show the no-more-data label in place of the loading row.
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
                loadCourseTableList(true);
            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                loadCourseTableList(false);
            }
        });
        // Must come after setLoadingListener, since refresh() starts the first page load through
        // onRefresh.
        mRecyclerView.refresh();
        mAdapter.setOnItemClickListener((data, position) -> {
        });
    }

    private void loadCourseTableList(final boolean isRefresh) {
        RRetrofit.getInstance(getActivity()).getApiService(IAccountApiService.class)
                .getTableCourseList(2, mCurPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            mRecyclerView.refreshComplete();
            // Runs before the data check so the empty and error views are updated for every
            // response, including a null or empty one.
            BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
            if (null != result && null != result.getData() && 0 < result.getData().size()) {
                if (isRefresh) {
                    mAdapter.clear();
                }
                mAdapter.addAll(result.getData());
                mAdapter.notifyDataSetChanged();
                // Example: with total_pages 3, pages 1 and 2 keep load-more open and page 3 closes
                // it.
                if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                    mRecyclerView.setNoMore(true);
                } else {
                    mRecyclerView.setNoMore(false);
                }
            } else {
                // A null or empty first page drops all headers and rows. Any null or empty page
                // blocks load more.
                if (isRefresh) {
                    mRecyclerView.removeAllHeaderView();
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mRecyclerView.setNoMore(true);
            }
        }, throwable -> {
            // A failure is handed to the helper as a null result, and load-more stays closed until
            // a later page with more pages behind it reopens it.
            BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
            mRecyclerView.refreshComplete();
            mRecyclerView.setNoMore(true);
            showToast("网络异常，稍后再试");
            printLog("我关注的圈子列表获取失败: " + throwable.toString());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {

        }
    }
}
