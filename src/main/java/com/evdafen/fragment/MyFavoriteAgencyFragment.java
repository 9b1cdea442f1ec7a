/*
 * Shows a paged, pull-to-refresh list of followed agencies and opens an agency's detail screen
 * when a row is tapped. setLayoutResourceID registers on the default EventBus, and onDestroy
 * unregisters. A CODE_DELETE_REFRESH_FAVORITE_ORG event resets to page 1 and reloads. loadOrgList
 * fetches off the main thread, then on the main thread replaces or appends adapter rows, updates
 * the empty and error views and the footer. On refresh it also rebuilds or drops the empty header.
 * One instance from getInstance, with its page counter, is shared until onDestroy clears it.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.adapter.GzJgAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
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
 * 我关注的机构界面
 */
public class MyFavoriteAgencyFragment extends BaseFragment {
    /**
     * Lazily created shared instance. Every later call returns the same object until it is
     * destroyed, along with its page counter and adapter.
     */
    private static MyFavoriteAgencyFragment mInstance;
    @BindView(R.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.error_view)
    View mErrorView;
    GzJgAdapter mAdapter;
    /**
     * This is the 1-based page of the next request. Refreshes and the delete event set it to 1,
     * and onLoadMore increments it first.
     */
    private int mCurPage = 1;
    /**
     * The page size sent with each request, and the count at which the no-more-data label shows.
     */
    private final int mPerPage = 15;

    public static MyFavoriteAgencyFragment getInstance() {
        if (mInstance == null) {
            mInstance = new MyFavoriteAgencyFragment();
        }
        return mInstance;
    }

    @Override
    protected int setLayoutResourceID() {
        // The isRegistered check keeps repeated layout lookups on one instance from registering it
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.my_favorite_agency;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscription ends here in onDestroy, not when the view is destroyed, and only if
        // it is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The static is cleared only while it still points at this object.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GzJgAdapter(getActivity());
        mRecyclerView.addHeaderView(View.inflate(getActivity(), R.layout.header_empt, null));
        mRecyclerView.setAdapter(mAdapter);
        //设置刷新样式
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        View foot = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null);
        mRecyclerView.setFootView(foot, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                //正在加载更多
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
                //加载更多完成
            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                // When paging stops, the footer is hidden. The no_more_data label shows only once
                // the adapter holds mPerPage items or more: 15 rows show it, while 4 rows do not.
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
                // Refresh resets to page 1 so that loadOrgList replaces the rows.
                mCurPage = 1;
                loadOrgList(true);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before loading, so the next request asks for the
                // following page.
                mCurPage++;
                loadOrgList(false);
            }
        });
        // This runs onRefresh for the initial load.
        mRecyclerView.refresh();
        // A tap opens AgencyDetailActivity with the agency id as a string under "orgid".
        mAdapter.setOnItemClickListener((organizationBean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgid", organizationBean.getId() + "");
            startActivity(bundle, AgencyDetailActivity.class);
        });
    }

    private void loadOrgList(boolean isRefresh) {
        IBusinessApiService service = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The request runs on a new thread and is observed on the main thread, where the callbacks
        // change views.
        service.loadFavoriteOrgList("0","0", mCurPage, mPerPage).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            // All headers are removed and one fresh header is added. This way, a
                            // header dropped by an earlier empty refresh returns, and repeated
                            // refreshes never stack headers.
                            mRecyclerView.removeAllHeaderView();
                            mRecyclerView.addHeaderView(View.inflate(getActivity(), R.layout.header_empt, null));
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Paging stops once the current page reaches total_pages. With total_pages
                        // 2, page 1 keeps load-more on and page 2 ends it.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // An empty or null refresh also removes the header added in initRecyclerView.
                        // The next refresh with data adds it back.
                        if (isRefresh) {
                            mRecyclerView.removeAllHeaderView();
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, throwable -> {
                    // On error, the empty and error views get null, the spinner stops and paging
                    // ends. The header and rows are left untouched.
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + throwable.toString());
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the delete-refresh code acts: it reloads from page 1 as a refresh. Every other code
        // falls to default and is ignored.
        switch (event.getCode()) {
            case EventCode.CODE_DELETE_REFRESH_FAVORITE_ORG:
                mCurPage = 1;
                loadOrgList(true);
                break;
            default:
                break;
        }
    }
}
