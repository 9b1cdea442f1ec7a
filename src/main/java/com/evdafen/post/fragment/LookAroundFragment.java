/*
 * Shows a two-column staggered grid of posts that starts with pinned posts and continues with
 * pages of regular posts. A refresh first fetches the pinned posts, marks each one as top and adds
 * them, then chains into loadQuanziList, which appends page one of the regular list. Scrolling to
 * the end advances mCurPage and appends the next page. mCurPage is shared by the loading listener
 * and the request methods, so the listener has to set it before calling them. Tapping a post opens
 * PostDetailActivity with the post in a Bundle.
 */
package com.evdafen.post.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.activity.PostDetailActivity;
import com.evdafen.post.adapter.DIscoverFavoriteListAdapter;
import com.evdafen.post.data.CircleTieziBean;
import com.evdafen.post.network.IPostApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LookAroundFragment extends BaseFragment {

    @BindView(R2.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;

    /**
     * Created lazily by getInstance; every later call returns this same object.
     */
    private static LookAroundFragment mInstance;
    DIscoverFavoriteListAdapter mAdapter;
    /**
     * 1-based page number sent with the regular-list request; set to 1 on refresh and advanced
     * before each load-more.
     */
    private  int mCurPage = 1;
    /**
     * Page size for each request, and also the item count the footer compares against to decide
     * whether the no-more label is shown.
     */
    private final int mPerPage = 15;

    public static LookAroundFragment getInstance() {

        if (mInstance == null) {
            mInstance = new LookAroundFragment();
        }

        return mInstance;
    }

    public LookAroundFragment() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.sbkk_fragment_layout;
    }

    @Override
    protected void setUpView() {
        // Relies on mRecyclerView already being bound when setUpView runs, because
        // initRecyclerView uses it straight away.
        initRecyclerView();
    }

    private void initRecyclerView() {

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Created before the footer callback is set, because onSetNoMore reads
        // mAdapter.getItemCount().
        mAdapter = new DIscoverFavoriteListAdapter(getMContext());
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);

        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null),
                new CustomFooterViewCallBack() {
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
                            if(mAdapter.getItemCount() < mPerPage) {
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
                // Reset before the request, because loadQuanziList reads mCurPage when it builds
                // the call.
                mCurPage = 1;
                loadQuanziListTop(true);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request, so the call asks for the next page.
                mCurPage ++;
                loadQuanziList(false);
            }
        });

        // Starts the first load through the refresh path set up above, so onRefresh runs and
        // fetches the pinned posts first.
        mRecyclerView.refresh();

        mAdapter.setOnItemClickListener((bean, position) -> {

            Bundle bundle = new Bundle();
            bundle.putSerializable("tiezi", bean);
            bundle.putInt("type", 0);
            // True whenever getCover() returns any non-null value.
            bundle.putBoolean("hadImg", bean.getCover() != null);
            startActivity(bundle, PostDetailActivity.class);

        });
    }

    /**
     * Only called from onRefresh, with true. An empty or null pinned list still clears the old
     * rows before chaining to the regular list. A non-empty one replaces the rows with the pinned
     * posts, and the regular page is then appended after them, so pinned rows always come first.
     */
    private void loadQuanziListTop(boolean isRefresh) {

        IPostApiService service = RRetrofit.getInstance(getActivity()).getApiService(IPostApiService.class);
        // The request runs on a new thread and results arrive on the main thread, so the adapter
        // and view calls inside the callbacks run on the UI thread.
        service.loadCircleTieziSbkkTops().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    if (result == null || result.getData() == null || result.getData().size() <= 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        loadQuanziList(isRefresh);
                        return;
                    }
                    if (isRefresh) {
                        mAdapter.clear();
                        for (CircleTieziBean bean : result.getData()) {
                            // Flags each fetched post as top before adding it, which sets these
                            // rows apart from those that loadQuanziList appends.
                            bean.setIs_top(1);
                            mAdapter.add(bean);
                        }
                        loadQuanziList(isRefresh);
                    }

                }, e -> {
                    // On failure the regular list is not requested: the spinner stops and
                    // load-more is switched off.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);

                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }

    /**
     * Requests page mCurPage of mPerPage regular posts and appends them. Clearing on refresh
     * happens in loadQuanziListTop, so isRefresh is not read here. A null or empty page ends
     * paging; otherwise the no-more state is left as it is, because total pages are not checked.
     */
    private void loadQuanziList(boolean isRefresh) {
        IPostApiService service = RRetrofit.getInstance(getActivity()).getApiService(IPostApiService.class);
        service.loadCircleTieziSbkkList(mCurPage,mPerPage).subscribeOn( Schedulers.newThread())
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(result -> {

                    // Called first so the refresh or load-more indicator stops whether or not data
                    // arrived.
                    mRecyclerView.refreshComplete();
                    if (result == null || result.getData() == null || result.getData().size() <= 0) {
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    mAdapter.addAll(result.getData());
                    mAdapter.notifyDataSetChanged();
                }, e -> {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);

                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }
}
