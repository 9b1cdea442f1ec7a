/*
 * Lists posts from the user's circles in a two-column staggered grid, 15 per page, and stops
 * paging at the server's total page count. Each load first checks login: when the user is logged
 * out, it shows the not-logged-in view and ends paging without sending a request. A successful
 * non-empty load attaches a header that links to the joined-circles screen. An empty refresh
 * removes the header and shows the empty view, so a null mHeader means no header is attached.
 * mInstance is cleared in onDestroy, so the next getInstance builds a fresh fragment.
 */
package com.evdafen.post.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.activity.JoinedQuanziActivity;
import com.evdafen.post.activity.PostDetailActivity;
import com.evdafen.post.adapter.DIscoverFavoriteListAdapter;
import com.evdafen.post.network.IPostApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCircleFragment extends BaseFragment {

    @BindView(R2.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.no_data)
    View mEmptyView;
    @BindView(R2.id.not_login_con)
    View mNotLogin;
    /**
     * Inflated by addHeader, and again after an empty load has removed it.
     */
    private View mHeader;
    /**
     * The header's my_joined_quanzi child, found and given its click listener in addHeader.
     */
    View myJoinedQuanziView;

    /**
     * Set by getInstance and reset to null in onDestroy.
     */
    private static MyCircleFragment mInstance;
    DIscoverFavoriteListAdapter mAdapter;

    /**
     * 1-based page sent with the request; set to 1 on refresh and incremented before each
     * load-more.
     */
    private  int mCurPage = 1;
    /**
     * Page size for requests and the threshold the footer uses for its no-more label.
     */
    private final int mPerPage = 15;

    public MyCircleFragment() {

    }

    /**
     * Returns one shared instance, created on the first call. Every later call returns that same
     * object until it is destroyed.
     */
    public static MyCircleFragment getInstance() {

        if (mInstance == null) {
            mInstance = new MyCircleFragment();
        }

        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance from being cleared when an older one is
        // destroyed.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.wdsc_fragment_layout;
    }

    @Override
    protected void setUpView() {

        initRecyclerView();
    }

    private void initRecyclerView() {

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new DIscoverFavoriteListAdapter(getMContext());
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));

        // No header is added here; addHeader attaches it only after the first non-empty load.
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
                            // The no-more label shows only when the adapter holds at least 15
                            // items. For example, 8 items hides it and 15 shows it.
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

                // Reset before the request, because loadQuanziList reads mCurPage.
                mCurPage = 1;
                loadQuanziList(true);
            }

            @Override
            public void onLoadMore() {

                mCurPage ++;
                loadQuanziList(false);
            }
        });

        // Triggers onRefresh, which runs the first load and its login check.
        mRecyclerView.refresh();

        mAdapter.setOnItemClickListener((bean, position) -> {

            Bundle bundle = new Bundle();
            bundle.putSerializable("tiezi", bean);
            bundle.putInt("type", 0);
            bundle.putBoolean("hadImg", bean.getCover() != null);
            startActivity(bundle, PostDetailActivity.class);

        });
    }

    /**
     * Inflates and attaches the header only while mHeader is null, so repeated successful loads do
     * not stack headers.
     */
    private void addHeader() {
        if (mHeader == null) {
            mHeader = View.inflate(getMContext(), R.layout.header_wdsc_list, null);
            myJoinedQuanziView = mHeader.findViewById(R.id.my_joined_quanzi);
            myJoinedQuanziView.setOnClickListener(e -> {
                // JoinedQuanziActivity opens only when isLoginAndJumpLogin returns true.
                if (AccountUtil.isLoginAndJumpLogin(getActivity().getApplicationContext())) {
                    startActivity(JoinedQuanziActivity.class);
                }
            });
            mRecyclerView.addHeaderView(mHeader);
        }
    }

    /**
     * Gates the request on login, then clears or appends rows depending on isRefresh, and sets
     * no-more from the pagination metadata.
     */
    private void loadQuanziList(boolean isRefresh) {
        // A logged-out load sends no request: refreshComplete stops the spinner and setNoMore
        // blocks further load-more.
        if (!AccountUtil.isLogin(getActivity())) {
            mNotLogin.setVisibility(View.VISIBLE);
            mRecyclerView.refreshComplete();
            mRecyclerView.setNoMore(true);
            return;
        }
        // Hidden on every logged-in load, because an earlier logged-out load may have shown it.
        mNotLogin.setVisibility(View.GONE);
        RRetrofit.getInstance(getActivity().getApplicationContext()).getApiService(IPostApiService.class)
                .loadMyCircleTieziList(mCurPage, mPerPage).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    mRecyclerView.refreshComplete();
                    // An empty load-more response keeps the rows already shown.
                    if (!isRefresh && (result == null || result.getData() == null || result.getData().size() <= 0)) {
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // An empty refresh clears the rows, removes the header and shows the empty view.
                    if (result == null || result.getData() == null || result.getData().size() <= 0) {
                        // mHeader must be nulled together with this removal; otherwise addHeader
                        // would skip re-adding the header after the next non-empty load.
                        mRecyclerView.removeAllHeaderView();
                        mHeader = null;
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // Does nothing when the header is already attached.
                    addHeader();
                    mEmptyView.setVisibility(View.GONE);

                    // A refresh replaces the rows; a load-more appends to them.
                    if (isRefresh)  mAdapter.clear();

                    mAdapter.addAll(result.getData());
                    mAdapter.notifyDataSetChanged();

                    // Paging ends when the current page reaches total_pages. For example, with
                    // total_pages 3, pages 1 and 2 keep load-more on and page 3 turns it off.
                    if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {

                        mRecyclerView.setNoMore(true);
                    } else {

                        mRecyclerView.setNoMore(false);
                    }
                }, e -> {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);

                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }

    @OnClick(R2.id.goto_login)
    public void onViewClicked(View view) {
        // Opens the login route with login_module 1; the id check keeps other views from
        // triggering navigation through this handler.
        if (view.getId() == R.id.goto_login) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_module", 1);
            ARouter.getInstance()
                    .build("/login/activity")
                    .with(bundle)
                    .navigation();
        }
    }
}
