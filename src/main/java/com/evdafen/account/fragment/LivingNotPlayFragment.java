/*
 * Shows a two-column staggered grid of courses with status "notstart", fetched in pages of 15 from
 * the account API. A tap opens a plan detail screen in another application package. setUpView
 * configures the list and its footer, connects pull-to-refresh and load-more to loadCourseList,
 * and then triggers refresh() for the first page. The current page number lives in mCurPage:
 * refresh sets it back to 1 and load-more increments it before each request. Each response either
 * fills the adapter or ends paging, and the footer's no-more display depends on how many items the
 * adapter holds.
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

public class LivingNotPlayFragment extends BaseFragment {
    @BindView(R2.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.empty)
    View mEmptyView;
    @BindView(R2.id.error_view)
    View mErrorView;
    /**
     * Single cached fragment returned by getInstance; it is reset to null in onDestroy.
     */
    private static LivingNotPlayFragment mInstance = null;
    /**
     * Page requested by the next load; the loading listener resets it to 1 or increments it.
     */
    private int mCurPage = 1;
    /**
     * Requested page size, also compared with the adapter's item count in the footer callback.
     */
    private final int mPerPage = 15;
    LivingCourseAdapter mAdapter;

    /**
     * Every call returns the same fragment object until that fragment is destroyed.
     */
    public static LivingNotPlayFragment getInstance()
    {
        if (mInstance == null) {
            mInstance = new LivingNotPlayFragment();
        }
        return mInstance;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the currently cached object clears the cache, so a newer instance stays cached if
        // an older one is destroyed.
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
                // With noMore set, the whole footer root is hidden, and the no-more label is
                // visible only when at least 15 items are listed; for example, 5 items hide it and
                // 30 show it.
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
        // refresh() further down depends on this listener, since it calls onRefresh to start the
        // first load.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadCourseList(true);
            }
            @Override
            public void onLoadMore() {
                // Incrementing first means the request fetches the page that follows those already
                // shown.
                mCurPage++;
                loadCourseList(false);
            }
        });
        mRecyclerView.refresh();
        mAdapter.setOnItemClickListener((bean, position) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The target activity is named explicitly by package and class, so it must be
            // installed under exactly that package for startActivity to resolve it.
            intent.setComponent(new ComponentName("com.evdafen.edu.cn","com.evdafen.activity.LivePlanDetailActivity"));
            // Each value is converted to a string by concatenation with an empty string before it
            // goes into the bundle.
            bundle.putString("orgid",""+bean.getAgency_id());
            bundle.putString("agencyname",""+bean.getAgency().getName());
            bundle.putString("logo",""+bean.getAgency().getLogo_full_url());
            bundle.putString("courseid",""+bean.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        });

    }
    /**
     * Loads page mCurPage of not-started courses; on refresh the adapter is emptied before new
     * items are added.
     */
    private void loadCourseList( final boolean isRefresh ) {
        IAccountApiService apiService = RRetrofit.getInstance(getActivity()).getApiService(IAccountApiService.class);
        // The call is subscribed on a new thread and observed on the main thread, which is what
        // lets the handlers touch views.
        apiService.loadSubsLiveCourse("notstart",mCurPage,mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Ends the refresh animation first, whatever the result.
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh,result,mEmptyView,mErrorView);
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Paging stops once mCurPage reaches total_pages; for instance, with 2
                        // pages in total, page 2 sets no-more and page 1 does not.
                        if ( mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mRecyclerView.setNoMore(false);
                    }
                    } else {
                        // An empty result redraws the list only on refresh, after clearing it; on
                        // load-more nothing changes except that paging stops.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, throwable -> {
                    // Errors pass a null result to the same helper, end the refresh, stop paging
                    // and show a toast.
                    BasicResponseUtil.handleDataStatus(isRefresh,null,mEmptyView,mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                });
    }
}
