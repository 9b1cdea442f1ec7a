/*
 * Shows a paged, pull-to-refresh list of every circle from searchForAllQuanzi, and lets the user
 * open a circle or toggle following it. setUpView calls initRecyclerView, which wires the footer,
 * the loading listener and the adapter callbacks, then calls refresh so onRefresh loads page 1.
 * mCurPage is shared by the listener callbacks and loadQuanziList, which reads it when building
 * each request and when deciding whether more pages exist. Responses are handled on the main
 * thread, where rows are replaced or appended. A follow that the server reports as "focus" also
 * reloads page 1.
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
import com.evdafen.widget.ScrollableHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements ScrollableContainer by handing out the recycler view from getScrollableView.
 */
public class CircleAllFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    /**
     * Cached instance returned by getInstance and reset in onDestroy.
     */
    private static CircleAllFragment mInstance;

    /**
     * Creates the fragment on the first call and returns that same instance on later calls until
     * it is destroyed.
     */
    public static CircleAllFragment getInstance() {
        if (mInstance == null) {
            mInstance = new CircleAllFragment();
        }
        return mInstance;
    }

    @BindView(R.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;
    CircleListAdapter mAdapter;

    /**
     * Next page to request, counting from 1; onRefresh sets it to 1 and onLoadMore bumps it before
     * loading.
     */
    private int mCurPage = 1;
    /**
     * Page size sent with each request, and also the row count below which the footer hides its
     * no-more text.
     */
    private int mPerPage = 20;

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
        // Only onSetNoMore changes the footer views; the two loading callbacks do nothing.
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
                    // Example with 20 per page: 12 rows hide the no-more text and 45 rows show it.
                    // The footer root is hidden in both cases.
                    if (mAdapter.getItemCount() < mPerPage) {
                        mNoDataView.setVisibility(View.GONE);
                    } else {
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                    mRootView.setVisibility(View.GONE);
                } else {
                    // While more pages remain, the footer root shows and the end-of-list text
                    // stays hidden.
                    mNoDataView.setVisibility(View.GONE);
                    mRootView.setVisibility(View.VISIBLE);
                }
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 and passes true, so the response replaces the
                // rows instead of adding to them.
                mCurPage = 1;
                loadQuanziList(true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so loadQuanziList reads the new value;
                // after page 1 the first load-more asks for page 2.
                mCurPage++;
                loadQuanziList(false);
            }
        });

        // Opening a circle passes its id, converted to a string, to QuanziActivity under the key
        // quanziid.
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

        // Enters the refresh state, which runs onRefresh and so performs the first load.
        mRecyclerView.refresh();
    }

    private void loadQuanziList(boolean isRefresh) {
        // The request runs on a new thread and its result is delivered on the main thread, where
        // the adapter and recycler view are changed.
        IPostApiService service = RRetrofit.getInstance(getActivity()).getApiService(IPostApiService.class);
        service.searchForAllQuanzi(mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The loading indicator is stopped for every successful response, including an
                    // empty one.
                    mRecyclerView.refreshComplete();

                    // Null or empty data changes nothing else, so a refresh that returns no rows
                    // keeps the current rows and footer state.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        // Example: with total_pages 3, pages 1 and 2 keep load-more on, and page 3
                        // or any later page sets no-more.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    }
                }, e -> {
                    // On failure loading stops and no-more is set, so load-more stays off until a
                    // later successful page clears it.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }

    /**
     * Toggles following of bean on the server and restyles the tapped button from the status the
     * server returns.
     */
    private void focusCircle(SearchQuanziBean bean, SuperTextView superTextView) {
        IPostApiService service = RRetrofit.getInstance(getActivity()).getApiService(IPostApiService.class);
        service.favoriteCircle(bean.getId() + "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only status code 200 changes the button. Other codes and errors leave it as
                    // it was and say so.
                    if (result.getStatus_code() == 200) {
                        // A "focus" reply resets mCurPage and reloads page 1, then shows a success
                        // toast and greys the button with the followed label.
                        if ("focus".equals(result.getData().getStatus())) {
                            mCurPage = 1;
                            loadQuanziList(true);
                            ToastUtil.getInstance().showImageSuccessToast(getActivity(), "关注成功");
                            superTextView.setSolid(getColor(R.color.material_grey_400));
                            superTextView.setText("已关注");
                        } else if ("unfocus".equals(result.getData().getStatus())) {
                            ToastUtil.getInstance().showImageSuccessToast(getActivity(), "已取消关注");
                            superTextView.setSolid(getColor(R.color.colorPrimaryPress));
                            superTextView.setText("关注");
                        }
                    } else {
                        showToast("关注失败:" + result.getMessage());
                    }
                }, e -> {
                    showToast("网络异常，稍后再试");
                    printLog("关注圈子失败: " + e.toString());
                });
    }

    @Override
    public void onDestroy() {
        // Clears the cache only when it still holds this instance, so a newer instance made by
        // getInstance is kept.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Null before the views are bound and after unbind clears the field.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
