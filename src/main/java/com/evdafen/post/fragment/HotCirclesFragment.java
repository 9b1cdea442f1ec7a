/*
 * Lists hot circles page by page from loadHotCircleList, and returns the circle the user taps to
 * the hosting activity as its result. setUpView calls initRecyclerView, which wires the footer and
 * the loading listener, then calls refresh so onRefresh loads page 1; onLoadMore advances mCurPage
 * before loading. loadQuanziList reads the shared mCurPage, replaces or appends adapter rows on
 * the main thread, and sets the footer's no-more state from the total page count.
 */
package com.evdafen.post.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.adapter.ChoiceQuanziAdapter;
import com.evdafen.post.network.IPostApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HotCirclesFragment extends BaseFragment {

    /**
     * Cached instance from getInstance; onDestroy clears it only while it still refers to this
     * fragment.
     */
    private static HotCirclesFragment mInstance;

    /**
     * Returns one shared instance, created on the first call, until it is destroyed.
     */
    public static HotCirclesFragment getInstance() {
        if (mInstance == null) {
            mInstance = new HotCirclesFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @BindView(R2.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;
    ChoiceQuanziAdapter mAdapter;

    /**
     * Page to request next, counting from 1; reset by onRefresh and bumped by onLoadMore before
     * each load.
     */
    private int mCurPage = 1;
    /**
     * Rows per request, and the count below which the footer hides its no-more text.
     */
    private int mPerPage = 20;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rmqz_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ChoiceQuanziAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer, null), new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean isNoMore) {
                View mRootView = yourFooterView.findViewById(R.id.root_footer);
                View mNoDataView = yourFooterView.findViewById(R.id.no_more_data);
                if (isNoMore) {
                    // Example with 20 per page: 5 rows hide the no-more text and 60 rows show it.
                    // The footer root is hidden either way.
                    if (mAdapter.getItemCount() < mPerPage) {
                        mNoDataView.setVisibility(View.GONE);
                    } else {
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                    mRootView.setVisibility(View.GONE);
                } else {
                    mNoDataView.setVisibility(View.GONE);
                    mRootView.setVisibility(View.VISIBLE);
                }
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the rows when the response arrives.
                mCurPage = 1;
                loadQuanziList(true);
            }

            @Override
            public void onLoadMore() {
                // Advanced first, so load-more after page 1 fetches page 2.
                mCurPage++;
                loadQuanziList(false);
            }
        });

        // Return the chosen circle to the calling activity
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("quanzi", bean + "");

            Intent intent = new Intent();
            // The tapped bean goes into the result Intent under quanzi. RESULT_OK and finish then
            // close the activity, so its caller receives the choice.
            intent.putExtra("quanzi", bean);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });

        // Starting the refresh state runs onRefresh and loads the first page.
        mRecyclerView.refresh();
    }

    private void loadQuanziList(boolean isRefresh) {
        IPostApiService service = RRetrofit.getInstance(getActivity()).getApiService(IPostApiService.class);
        service.loadHotCircleList(mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();

                    // A page with rows replaces the rows on refresh or appends them on load-more.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        // Example: with total_pages 4, pages 1 to 3 keep load-more on and page 4
                        // sets no-more.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else if (isRefresh) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }, e -> {
                    // Errors stop loading and set no-more, so load-more stays off until a
                    // successful page resets it.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }
}
