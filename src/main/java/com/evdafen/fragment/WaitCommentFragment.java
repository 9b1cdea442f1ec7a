/*
 * Lists courses still waiting for the user's comment as a paged, pull-to-refresh list, with empty
 * and error views handled through BasicResponseUtil. setUpView builds the list and starts a
 * refresh. A refresh resets mCurPage to 1 and load-more increments it, and both call loadComment,
 * which requests that page off the main thread and applies it to the adapter on the main thread.
 * The fragment is a cached static instance that registers with EventBus while its layout is chosen
 * and unregisters in onDestroyView; a CODE_REFRESH_COT event reloads from page one.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.WaitCommentAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待评价功能
 */
public class WaitCommentFragment extends BaseFragment {

    /**
     * A single shared instance is cached and returned by getInstance until it is destroyed.
     */
    private static WaitCommentFragment mInstance;

    @BindView(R2.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;
    WaitCommentAdapter mAdapter;
    /**
     * Sent as the page size and used as the footer threshold: the no-more-data view shows only
     * when at least 10 rows are loaded.
     */
    private int mPerPage = 10;
    private int mCurPage = 1;
    @BindView(R2.id.empty)
    View mEmptyView;
    @BindView(R2.id.error_view)
    View mErrorView;

    public static WaitCommentFragment getInstance() {
        if (mInstance == null) {
            mInstance = new WaitCommentFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared only if it still holds this fragment, so destroying an older
        // instance leaves a newer one cached.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, which ties event delivery to the lifetime of
        // the view that loadComment updates.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int setLayoutResourceID() {
        // Guarded because the cached instance can reach this method again while still registered,
        // and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.wait_comment_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WaitCommentAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // This header is added after the adapter is set, and the empty-refresh path in loadComment
        // keeps it.
        mRecyclerView.addHeaderView(View.inflate(getActivity(),R.layout.header_empty_white,null));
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
                // With noMore true the loading footer is hidden and the no-more-data view shows
                // only for 10 rows or more, so 6 rows show neither; with noMore false the footer
                // is visible.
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
                loadComment(true);

            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                loadComment(false);

            }
        });
        // The loading listener is already set, so this refresh calls onRefresh and loads page 1.
        mRecyclerView.refresh();
        mAdapter.setOnItemClickListener((comment, position) -> {
            Bundle bundle = new Bundle();
        });
    }


    private void loadComment(final boolean isRefresh) {
        IBusinessApiService service = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The request sends the current page and page size; callbacks are observed on the main
        // thread because they update views and the adapter.
        service.lotNotCommentCourseList(mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    // The refresh flag, raw result and both status views go to BasicResponseUtil
                    // before the rows change, for data and empty results alike.
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    // A non-empty data list is appended, replacing the rows on refresh; reaching
                    // the last page, for example mCurPage 2 of total_pages 2, turns loading more
                    // off.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }

                    } else {
                        // An empty response clears the rows on refresh and stops further
                        // loading.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }


                }, e -> {

                    // On failure the helper gets a null result, so it runs the same handling it
                    // applies to a missing response.
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    showToast("网络异常，稍后再试");
                    printLog("加载课程列表loadOrgDetailKclb失败： " + e.toString());
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Bundle b = new Bundle();
        if (event.getCode() == EventCode.CODE_REFRESH_COT) {
            mCurPage = 1;
            loadComment(true);
        }
    }
}
