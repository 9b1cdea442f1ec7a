/*
 * Shows one circle's hot posts in a two-column staggered grid, loading mPerPage items per page.
 * The host must be a QuanziActivity, which supplies the circle id mQuanziId and receives
 * setRefresh(false) after each load, whether it succeeds or fails. Pull-to-refresh is turned off
 * on the list, and inside this class loadHotList is only reached from load-more; passing true
 * clears the adapter before the new page is added. The fragment also hands its list to
 * ScrollableHelper as the scrollable view and tracks whether that list is at its top.
 */
package com.evdafen.post.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.activity.PostDetailActivity;
import com.evdafen.post.activity.QuanziActivity;
import com.evdafen.post.adapter.QuanziPostsListAdapter;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.widget.ScrollableHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuanziHotFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    /**
     * Not used; getInstance returns a new fragment object on every call.
     */
    private static QuanziHotFragment mInstance;

    @BindView(R2.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;

    /**
     * Page number loadHotList requests, starting at 1; load-more increments it before the request
     * and onRefresh resets it to 1.
     */
    public int mCurPage = 1;
    private final int mPerPage = 10;
    private QuanziPostsListAdapter mAdapter;
    /**
     * Written only in onScrollStateChanged, so it stays false until the list first changes scroll
     * state.
     */
    boolean isRecyclerTop;
    QuanziActivity mActivity;

    public static QuanziHotFragment getInstance() {
        return new QuanziHotFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.jsfc_fragment_layout;
    }

    @Override
    protected void setUpView() {
        // The cast throws ClassCastException if any activity other than QuanziActivity hosts this
        // fragment, and loadHotList depends on mActivity.
        mActivity = (QuanziActivity) getActivity();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new QuanziPostsListAdapter(getMContext());
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Pull-down is off, so the onRefresh callback below is not reached by a user gesture.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setAdapter(mAdapter);
        View emptyHeader = LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, null);
        mRecyclerView.addHeaderView(emptyHeader);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null);
        mRecyclerView.setFootView(footerView, new CustomFooterViewCallBack() {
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
                    // Same footer rule as elsewhere, but with mPerPage 10: with 6 items the
                    // no-more text stays hidden, and with 12 it shows.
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
        // onRefresh only resets mCurPage and makes no request; onLoadMore advances mCurPage and
        // loads that page.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                mCurPage = 1;
            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                loadHotList(false);
            }

        });

        // The clicked list item itself is passed to the detail screen as "tiezi", with hadImg true
        // when it has a cover.
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tiezi", bean);
            bundle.putBoolean("hadImg", bean.getCover() != null);
            startActivity(bundle, PostDetailActivity.class);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // arr holds the first visible position in each of the two spans; only a value of
                // exactly 1 in the first span counts as being at the top.
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                int[] arr = manager.findFirstVisibleItemPositions(null);
                if (arr != null && arr[0] == 1) {
                    isRecyclerTop = true;
                } else {
                    isRecyclerTop = false;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public boolean isRecyclerTop() {
        return isRecyclerTop;
    }

    @Override
    public RecyclerView getScrollableView() {
        return mRecyclerView;
    }

    public void loadHotList(final boolean isRefresh) {
        Log.e("AKOPDAD", "刷新最热圈子");

        RRetrofit.getInstance(mActivity)
                .getApiService(IPostApiService.class)
                .loadCircleHotList(mActivity.mQuanziId, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The host's refresh state is cleared before the result is checked, so it ends
                    // even for an empty page.
                    mActivity.setRefresh(false);
                    // The clear happens before the result is checked, so a refresh that returns no
                    // data leaves the list empty.
                    if (isRefresh) {
                        mAdapter.clear();
                    }
                    // A null or empty page calls neither refreshComplete nor setNoMore, but the
                    // notifyDataSetChanged below still runs.
                    if (result != null &&
                            result.getData() != null &&
                            result.getData().size() > 0) {
                        mAdapter.addAll(result.getData());
                        mRecyclerView.refreshComplete();
                        // On page 4 with 4 total pages load-more turns off; on page 2 of 4 it
                        // stays on.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }, e -> {
                    // A failure stops the spinner, turns off load-more and clears the host's
                    // refresh state, but keeps the items already shown.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    mActivity.setRefresh(false);
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }
}
