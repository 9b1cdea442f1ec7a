/*
 * Shows a circle's recently updated posts in a two-column staggered grid, loaded ten at a time.
 * The host must be a QuanziActivity: its mQuanziId picks the circle, and its setRefresh(false) is
 * called after each load, on success and on failure. Scrolling to the footer raises mCurPage and
 * calls loadLastList. loadLastList adds that page to the adapter and uses the server's total page
 * count to decide whether more can load. The footer callback then shows or hides the no-more-data
 * view.
 */
package com.evdafen.post.fragment;

import android.os.Bundle;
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

/**
 * 最近更新
 */
public class QuanziLastFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    /**
     * Not used; getInstance returns a new fragment object on every call.
     */
    private static QuanziLastFragment mInstance;
    /**
     * Page size sent to the server. It is also the item count below which the no-more-data view
     * stays hidden.
     */
    private final int mPerPage = 10;
    @BindView(R2.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;
    /**
     * Set by the scroll listener and read through isRecyclerTop(). It is true only while the first
     * visible item of the first span sits at adapter position 1.
     */
    boolean isRecyclerTop;
    private QuanziPostsListAdapter mAdapter;
    private QuanziActivity mActivity;

    public static QuanziLastFragment getInstance() {
        return new QuanziLastFragment();
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.jsfc_fragment_layout;
    }

    @Override
    protected void setUpView() {
        // The cast requires the host to be a QuanziActivity; any other host throws
        // ClassCastException here. loadLastList later reads mQuanziId from this reference and
        // calls setRefresh on it.
        mActivity = (QuanziActivity)getActivity();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new QuanziPostsListAdapter(getMContext());
        // Two columns, scrolling vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, null));
        // Pull-to-refresh is off, so new pages arrive only through the load-more footer.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);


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

                // With no more pages, the footer root is hidden, and the no-more-data view shows
                // only once the adapter holds at least one page. For example, 7 items against
                // mPerPage 10 keeps it hidden, while 23 items shows it.
                if (noMore) {
                    if (mAdapter.getItemCount() < mPerPage) {
                        nodataView.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.VISIBLE);
                    }
                    root.setVisibility(View.GONE);
                } else {
                    // While more pages can load, the footer root is visible and the no-more-data
                    // view is hidden.
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passing null lets the layout manager allocate the array, with one entry per
                // span; only span 0 is checked.
                int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
                if (firstVisibleItemPositions != null && firstVisibleItemPositions[0] == 1) {
                    isRecyclerTop = true;
                } else {
                    isRecyclerTop = false;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // onRefresh only resets mCurPage; onLoadMore also fetches the next page through loadLastList.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before loading, so loadLastList asks for the next
                // page; starting from mCurPage 1, the first load-more requests page 2.
                mCurPage++;
                loadLastList(false);
            }
        });

        mAdapter.setOnItemClickListener(((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tiezi", bean);
            // Only a null cover gives false.
            bundle.putBoolean("hadImg", bean.getCover() == null ? false : true);
            startActivity(bundle, PostDetailActivity.class);
        }));

    }

    /**
     * Current page number, public so the host can read or reset it before calling loadLastList.
     */
    public int mCurPage = 1;

    public boolean isRecyclerTop() {
        return isRecyclerTop;
    }

    /**
     * Fetches page mCurPage, of mPerPage posts, for the host's circle. With isRefresh the adapter
     * is cleared before results are added; otherwise they are appended.
     */
    public void loadLastList(boolean isRefresh) {

        IPostApiService service = RRetrofit.getInstance(mActivity).getApiService(IPostApiService.class);

        // The request runs on a new thread and both callbacks run on the main thread, so the
        // adapter and view updates below happen on the UI thread.
        service.loadCircleLastList(mActivity.mQuanziId, mCurPage, mPerPage).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (isRefresh) {
                        mAdapter.clear();
                    }
                    // A null or empty page leaves the list and the no-more state as they were,
                    // apart from the clear above.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        mAdapter.addAll(result.getData());
                        // For example, with total_pages 3, loading page 3 or later sets no-more,
                        // which hides the footer through onSetNoMore; loading page 2 keeps
                        // load-more enabled.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mActivity.setRefresh(false);
                }, (e) -> {
                    // On failure, setNoMore(true) stops further load-more until a later successful
                    // load calls setNoMore(false).
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    mActivity.setRefresh(false);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }


    /**
     * Exposes the list as the scrollable view that ScrollableHelper.ScrollableContainer asks for.
     */
    @Override
    public RecyclerView getScrollableView() {
        return mRecyclerView;
    }
}
