/*
 * Shows a two-column staggered grid of courses with status "underway", loaded page by page from
 * the account API, and opens the live player when one is tapped. setUpView builds the list,
 * connects pull-to-refresh and load-more to loadCourseList, and then calls refresh() so the first
 * page loads at once. mCurPage is shared between the loading listener and loadCourseList: a
 * refresh resets it to 1, and load-more raises it before the request. The response handler fills
 * or clears the adapter and tells the list whether more pages remain. The footer callback reacts
 * to that flag using the adapter's item count.
 */
package com.evdafen.account.fragment;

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
import com.evdafen.live.ui.activity.LivePlayerActivity;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LivingFragment extends BaseFragment {
    @BindView(R2.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.empty)
    View mEmptyView;
    @BindView(R2.id.error_view)
    View mErrorView;
    /**
     * Cached instance handed out by getInstance; onDestroy clears it so the next call builds a
     * fresh fragment.
     */
    private static LivingFragment mInstance = null;
    /**
     * Page number sent with the next request; it starts at 1 and only the loading listener changes
     * it.
     */
    private int mCurPage = 1;
    /**
     * Used both as the page size sent to the API and as the item count the footer compares
     * against.
     */
    private final int mPerPage = 15;
    LivingCourseAdapter mAdapter;

    /**
     * Calls return the same fragment object until that fragment is destroyed.
     */
    public static LivingFragment getInstance()
    {
        if (mInstance == null) {
            mInstance = new LivingFragment();
        }
        return mInstance;
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.living_fragment_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only if it still points at this object, so destroying an older instance
        // cannot drop a newer cached one.
        if (mInstance == this) {
            mInstance = null;
        }
    }
    private void initRecyclerView()
    {
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new LivingCourseAdapter(getMContext());
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addHeaderView(LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_header, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a,null), new CustomFooterViewCallBack() {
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
                // When no more data will come, the footer root is hidden and the no-more label
                // shows only if the list holds at least one full page: with 8 items it stays
                // hidden, with 20 it shows.
                if ( noMore ) {
                    if ( mAdapter.getItemCount() < mPerPage ) {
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
        // The listener has to be in place before refresh() below, because refresh() is what fires
        // onRefresh and so the first load.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadCourseList(true);
            }
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so loadCourseList asks for the page
                // after the last one shown.
                mCurPage++;
                loadCourseList(false);
            }
        });
        mRecyclerView.refresh();
        mAdapter.setOnItemClickListener((bean, position) -> {
                        Bundle bundle = new Bundle();
            // Concatenation with an empty string turns the ids into their string form, because the
            // bundle entries are strings.
            bundle.putString("roomid",""+bean.getRoom_id());
            bundle.putString("danmuTopic",bean.getTopic().getMessage());
            bundle.putString("likeTopic",bean.getTopic().getLike());
            bundle.putString("agencyid",""+bean.getAgency_id());
            startActivity(bundle,LivePlayerActivity.class);
        });
    }
    /**
     * Requests page mCurPage of underway courses; isRefresh decides whether the adapter is emptied
     * before the new items are added.
     */
    private void loadCourseList( final boolean isRefresh ) {
        IAccountApiService apiService = RRetrofit.getInstance(getActivity()).getApiService(IAccountApiService.class);
        // The request runs on a new thread and results arrive on the main thread, so both handlers
        // can update views directly.
        apiService.loadSubsLiveCourse("underway",mCurPage,mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Stops the pull-to-refresh indicator before the list contents change.
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh,result,mEmptyView,mErrorView);
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Load-more is turned off once the current page reaches the server's page
                        // count; with total_pages 3, pages 1 and 2 keep it on and page 3 turns it
                        // off.
                        if ( mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mRecyclerView.setNoMore(false);
                    }
                    } else {
                        // An empty page clears the list only on refresh; on load-more the existing
                        // items stay and further loading is stopped.
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                    }
                }, throwable -> {
                    // On failure the same helper receives a null result, loading is stopped and a
                    // toast is shown.
                    BasicResponseUtil.handleDataStatus(isRefresh,null,mEmptyView,mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                });
    }
}
