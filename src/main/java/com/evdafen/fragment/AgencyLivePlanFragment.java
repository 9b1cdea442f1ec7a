/*
 * Lists the courses of one live plan as a paged, pull-to-refresh list loaded from the business
 * API. The plan comes either from a setPlan call or, in setUpView, from the hosting
 * LivePlanDetailActivity. Once both the plan and the view exist, initRecyclerView wires up the
 * list, and its refresh triggers loadCourseList for page 1. A pull-down resets mCurPage to 1 and a
 * load-more advances it. Each response either replaces or appends adapter rows, and the server's
 * page count decides whether load-more stays on.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;
import com.evdafen.activity.LivePlanDetailActivity;
import com.evdafen.adapter.AgencyLivePlanAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.data.BLiveCourseBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.ScrollableHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the courses of one live plan in a pull-to-refresh list, once both the plan and the view
 * are there, whichever comes first.
 */
public class AgencyLivePlanFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    /**
     * Static so that getInstance can hand back the same fragment each time; onDestroy clears it.
     */
    private static AgencyLivePlanFragment mInstance;
    @BindView(R.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R.id.error_view)
    View mErrorView;
    @BindView(R.id.empty)
    View mEmptyView;
    AgencyLivePlanAdapter mAdapter;
    /**
     * One-based page index shared by the loading listener and loadCourseList. A refresh sets it to
     * 1, and each load-more adds one before the request is sent.
     */
    private int mCurPage = 1;
    /**
     * Page size sent to the API, and also the item count the footer compares against to decide
     * whether to show its no-more text.
     */
    private final int mPerPage = 15;
    /**
     * Creates one shared instance on first call. Every later call returns that same fragment until it
     * is destroyed, whatever plan it last received.
     */
    public static AgencyLivePlanFragment getInstance() {
        if (mInstance == null) {
            mInstance = new AgencyLivePlanFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with this means only the fragment held in mInstance clears it, so destroying
        // any other instance leaves the shared one in place.
        if (mInstance == this) {
            mInstance = null;
        }
    }
    /**
     * Stays null until setPlan runs; initRecyclerView and loadCourseList both read it, so it must
     * be set before either runs.
     */
    private BLiveCourseBean mPlanBean;

    /**
     * Before the pager has made the view, setUpView shows the plan. Each call with the view made
     * builds a new adapter and starts a fresh first-page load.
     */
    public void setPlan(BLiveCourseBean plan) {
        mPlanBean = plan;
        if (getView() != null) {
            initRecyclerView();
        }
    }

    private String mAgencyId, mAgencyName, mAgencyLogo;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.living_fragment_layout;
    }

    @Override
    protected void setUpView() {
        if (getActivity() != null) {
            // The cast requires the host to be LivePlanDetailActivity; any other activity throws
            // ClassCastException here.
            LivePlanDetailActivity activity = (LivePlanDetailActivity) getActivity();
            mAgencyId = activity.mAgencyId;
            mAgencyName = activity.mAgencyName;
            mAgencyLogo = activity.mAgencyLogo;
            // the plan came before the view
            if (activity.mPlanBean != null) {
                setPlan(activity.mPlanBean);
            }
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Needs mPlanBean to be non-null; the plan's subscription flag is passed to the adapter
        // when it is constructed.
        mAdapter = new AgencyLivePlanAdapter(getMContext(), mPlanBean.getIs_subscribe());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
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
                // Advanced before the request, so the response handler compares this new value
                // with the server's total page count.
                mCurPage++;
                loadCourseList(false);
            }
        });
        // Starts the first load through onRefresh, so the loading listener has to be set before
        // this call.
        mRecyclerView.refresh();

        mAdapter.setOnItemClickListener((data, position) -> {
            Bundle bundle = new Bundle();
        });

    }



    private void loadCourseList(boolean isRefresh) {
        String id = mPlanBean.getId() + "";
        // Runs the request on a new thread and delivers results on the main thread, since both
        // callbacks touch views and the adapter.
        RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class).getPlanCourseCapList(id, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Called on every successful response so the pull-down header stops spinning
                    // even when no rows come back.
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    if (result != null && result.getData() != null && result.getData().size() > 0) {

                        if (isRefresh) {
                            // A refresh replaces the list with page 1, while a load-more keeps the
                            // existing rows and appends.
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Example: with total_pages 3, pages 1 and 2 leave load-more on and the
                        // third load turns it off; a result with a single page turns it off at
                        // once.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // A null or empty response clears the whole list only on refresh.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, error -> {
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    mRecyclerView.refreshComplete();
                    // After a failure, load-more stays off until a later successful response turns
                    // it back on.
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                });
    }

    @Override
    public View getScrollableView() {
        // Returns the list as the scrollable view this container reports to ScrollableHelper.
        return mRecyclerView;
    }
}
