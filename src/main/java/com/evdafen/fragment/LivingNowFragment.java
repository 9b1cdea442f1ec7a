/*
 * Shows a paged list of courses fetched with the status "underway" in a two-column grid, with
 * pull-to-refresh, load-more, and a tap that opens the live player. setUpView builds the list
 * once. After that, the refresh and load-more listeners set the shared page counter mCurPage and
 * call loadCourseList, whose result callback fills or clears the adapter and tells the list
 * whether more pages exist. When paging ends, the footer callback reads the adapter's count to
 * choose what the footer shows. getInstance keeps one shared fragment in a static field until
 * onDestroy releases it.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;
import com.evdafen.adapter.YxLivingCourseAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.live.ui.activity.LivePlayerActivity;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*直播中*/
public class LivingNowFragment extends BaseFragment {
    /**
     * Holds the one instance that getInstance hands out; it is static, so it outlives any single
     * view of this fragment, and is cleared when the fragment is destroyed.
     */
    private static LivingNowFragment mInstance;

    @BindView(R.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.error_view)
    View mErrorView;
    /**
     * Page to request next. It is reset to 1 on refresh, raised by one on each load-more, and
     * compared with the server's total page count to stop paging.
     */
    private int mCurPage = 1;
    /**
     * Page size sent with every request. It is also the item count the footer needs before it
     * shows the no-more text.
     */
    private final int mPerPage = 15;
    YxLivingCourseAdapter mAdapter;


    /**
     * Creates the fragment on the first call and returns that same object on later calls until it
     * is destroyed.
     */
    public static LivingNowFragment getInstance() {
        if (mInstance == null) {
            mInstance = new LivingNowFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points at this object, so destroying a
        // fragment other than the stored one leaves the stored reference in place.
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
        mAdapter = new YxLivingCourseAdapter(getMContext());
        // Two vertical columns in a staggered grid, so cells in the two columns need not line up
        // in height.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, null);
        mRecyclerView.addHeaderView(headerView);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        View footerview = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null);
        mRecyclerView.setFootView(footerview, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            // When paging ends, the loading footer is hidden, and the no-more text appears only if
            // the adapter holds at least mPerPage items: with 8 items it stays hidden, with 20 it
            // shows. When paging resumes, the text is hidden and the footer root is shown again.
            @Override
            public void onSetNoMore(View footView, boolean isNoMore) {
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                if (isNoMore) {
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

        // Both paths write mCurPage before calling loadCourseList, which reads it when building
        // the request, so each assignment has to come before its call.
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

        // Starts the first load through the refresh path. It comes after setLoadingListener so
        // that onRefresh is in place to request page 1.
        mRecyclerView.refresh();

        // A tap passes the room id, the two values from the course's topic and the agency id, each
        // turned into a string, to the live player screen.
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("roomid", "" + bean.getRoom_id());
            bundle.putString("danmuTopic", bean.getTopic().getMessage());
            bundle.putString("likeTopic", bean.getTopic().getLike());
            bundle.putString("agencyid",""+bean.getAgency_id());
            startActivity(bundle, LivePlayerActivity.class);
        });
    }

    private void loadCourseList(boolean isRefresh) {
        IBusinessApiService businessApiService = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The request runs on a new thread and its callbacks run on the main thread, because both
        // callbacks change views and the adapter.
        businessApiService.loadLiveCourse("underway", mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The refresh header is stopped first, whatever the result. The shared helper
                    // then gets the refresh flag and the raw result to update the empty and error
                    // views.
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    // Only a non-empty page adds items: on refresh they replace the current list,
                    // on load-more they are appended.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Paging stops once the page just requested reaches the server's total.
                        // With 3 total pages, loading page 3 sets no-more, while page 2 leaves
                        // load-more on.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }

                    } else {
                        // An empty or missing page clears the whole list only on refresh, and
                        // stops further paging.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, (error) -> {
                    // On failure the helper gets null as the result, the header is stopped, and
                    // load-more is switched off, so only a new refresh sends another request.
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + error.toString());
                });
    }


}
