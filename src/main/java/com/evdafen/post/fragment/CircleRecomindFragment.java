/*
 * Shows a paged, pull-to-refresh list of recommended circles from searchForRecomindQuanzi. Tapping
 * a row opens QuanziActivity, and the follow button toggles following. setUpView calls
 * initRecyclerView, which wires the footer, the loading listener and the adapter callbacks, then
 * calls refresh to load page 1. mCurPage is shared by the listener callbacks and loadQuanziList,
 * which reads it for the request and for the end-of-list check. Following or unfollowing only
 * restyles the tapped button; the list is not reloaded.
 */
package com.evdafen.post.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.activity.QuanziActivity;
import com.evdafen.post.adapter.CircleListAdapter;
import com.evdafen.post.data.SearchQuanziBean;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CircleRecomindFragment extends BaseFragment {

    /**
     * Cached instance returned by getInstance and cleared in onDestroy.
     */
    private static CircleRecomindFragment mInstance;

    /**
     * Creates the fragment on the first call and returns that same instance afterwards, until it is
     * destroyed.
     */
    public static CircleRecomindFragment getInstance() {
        if (mInstance == null) {
            mInstance = new CircleRecomindFragment();
        }
        return mInstance;
    }

    @BindView(R.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;
    CircleListAdapter mAdapter;

    /**
     * Next page to request, counting from 1; it is set to 1 by onRefresh and bumped by onLoadMore
     * before loading.
     */
    private int mCurPage = 1;
    /**
     * Page size for requests, and the threshold the footer uses for showing its no-more text.
     */
    private int mPerPage = 20;

    /**
     * The base teardown runs first. The cache is then dropped only if it is this instance, so a
     * later getInstance builds a new fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.qbqz_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CircleListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // The footer's loading callbacks are empty; only the no-more state changes its views.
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
                    // Example with 20 per page: 8 rows hide the no-more text and 40 rows show it.
                    // The footer root is hidden either way.
                    if (mAdapter.getItemCount() < mPerPage) {
                        mNoDataView.setVisibility(View.GONE);
                    } else {
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                    mRootView.setVisibility(View.GONE);
                } else {
                    // More pages remain: show the footer root and hide the end-of-list text.
                    mNoDataView.setVisibility(View.GONE);
                    mRootView.setVisibility(View.VISIBLE);
                }
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and asks loadQuanziList to clear the old rows before
                // adding the new ones.
                mCurPage = 1;
                loadQuanziList(true);
            }

            @Override
            public void onLoadMore() {
                // Incremented first, so a load-more after page 1 requests page 2.
                mCurPage++;
                loadQuanziList(false);
            }
        });

        // Sends the circle id as a string under quanziid.
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("quanziid", bean.getId() + "");
            startActivity(bundle, QuanziActivity.class);
        });
        mAdapter.setOnFocusClickListener(new CircleListAdapter.OnFocusClickListener() {
            @Override
            public void onClick(SearchQuanziBean bean, SuperTextView superTextView) {
                focusCircle(bean, superTextView);
            }
        });

        // Entering the refresh state runs onRefresh, which loads page 1.
        mRecyclerView.refresh();
    }

    private void loadQuanziList(boolean isRefresh) {
        // The request is made on a new thread, and its results come back on the main thread, where
        // the views are updated.
        IPostApiService service = RRetrofit.getInstance(getActivity()).getApiService(IPostApiService.class);
        service.searchForRecomindQuanzi(mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Ends the loading indicator for every successful response, even an empty one.
                    mRecyclerView.refreshComplete();

                    // Null or empty data changes nothing more, so a refresh with no rows keeps the
                    // existing rows.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        // Example: with total_pages 2, page 1 leaves load-more on, and page 2 or
                        // beyond sets no-more.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    }
                }, e -> {
                    // Failure ends loading and turns load-more off until a later successful page
                    // turns it back on.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }

    /**
     * Toggles following of bean on the server and restyles superTextView from the returned status.
     */
    private void focusCircle(SearchQuanziBean bean, SuperTextView superTextView) {
        IPostApiService service = RRetrofit.getInstance(getActivity()).getApiService(IPostApiService.class);
        service.favoriteCircle(bean.getId() + "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only a 200 status touches the button; any other code shows the server
                    // message in a toast.
                    if (result.getStatus_code() == 200) {
                        if ("focus".equals(result.getData().getStatus())) {
                            ToastUtil.getInstance().showImageSuccessToast(getActivity(), "关注成功");
                            superTextView.setSolid(getColor(R.color.material_grey_400));
                            superTextView.setText("已关注");
                        } else if ("unfocus".equals(result.getData().getStatus())) {
                            superTextView.setSolid(getColor(R.color.colorPrimaryPress));
                            superTextView.setText("关注");
                        }
                    } else {
                        showToast("关注失败:" + result.getMessage());
                    }
                }, e -> {
                    // Network or parsing errors leave the button unchanged and show a toast.
                    showToast("网络异常，稍后再试");
                    printLog("关注圈子失败: " + e.toString());
                });
    }

}
