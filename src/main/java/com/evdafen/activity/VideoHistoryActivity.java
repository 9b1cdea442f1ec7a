/*
 * Shows a paged, pull-to-refresh list of past live courses for the agency id from the launching
 * intent, and opens the video player for a tapped item. onCreate binds views, registers with the
 * event bus and sets up the list, whose refresh() call at the end starts the first load through
 * the loading listener. Refresh, load-more and a CODE_REFRESH_LIVE event each set mCurPage and
 * call loadHistoryList. That method fetches one page off the main thread, then updates the
 * adapter, the empty view and the no-more state on the main thread. onDestroy drops pending
 * requests and removes the event-bus registration.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.VideoHistoryAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.adapter.OnItemClickListener;
import com.evdafen.business.R;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.data.LiveHistoryBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoHistoryActivity extends BaseSwipeBackActivity {
    @BindView(R.id.my_recycle_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.venu_empty_view)
    View mEmptyView;

    VideoHistoryAdapter mAdapter;
    /**
     * Page number of the next request; refresh and the refresh event reset it to 1, and load-more
     * advances it before fetching.
     */
    private int mCurPage;
    /**
     * Page size sent with each request; the footer callback also compares the adapter's item count
     * against it.
     */
    private int mPerPage = 15;
    /**
     * Stays null when the intent carries no extras, and is then passed to the request unchanged.
     */
    private String mAgencyId;
    /**
     * Collects every request subscription so onDestroy can cancel all of them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.video_history_layout);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAgencyId = bundle.getString("agencyid");
            Log.e("AGENCYID", "机构id：" + mAgencyId);
        }
        // The check avoids a second registration, which the event bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initToolbar();
        initRecyclerView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // A CODE_REFRESH_LIVE event reloads the list from the first page and replaces its rows.
        if (event.getCode() == EventCode.CODE_REFRESH_LIVE) {
            mCurPage = 1;
            loadHistoryList(true);
        }
    }

    /**
     * isRefresh decides whether the existing rows are cleared before the new page is appended;
     * both result handlers run on the main thread because of observeOn.
     */
    private void loadHistoryList(boolean isRefresh) {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        mDisposables.add(service.loadLiveCourseHistoryList(mAgencyId, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Ends the pull-to-refresh animation before the rows are updated; the error
                    // handler below does the same.
                    mRecyclerView.refreshComplete();
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        hasData(View.VISIBLE);

                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // More pages remain only while the current page is below total_pages; page
                        // 2 of 3 keeps load-more on, while page 3 of 3 or missing pagination data
                        // turns it off.
                        if (result.getMeta() != null && result.getMeta().getPagination() != null && mCurPage < result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(false);
                        } else {
                            mRecyclerView.setNoMore(true);
                        }
                    } else {
                        // A null or empty page removes the header, clears all rows, shows the
                        // empty view and stops load-more.
                        hasData(View.GONE);

                        mRecyclerView.removeAllHeaderView();
                        mAdapter.clear();
                        mRecyclerView.setNoMore(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }, e -> {
                    // A failed request stops refresh and further load-more but leaves the current
                    // rows in place.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                }));
    }

    // The empty view is shown only when there is no data.
    private void hasData(int state) {
        if (state == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        } else if (state == View.GONE) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VideoHistoryAdapter(this);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // This is the header that removeAllHeaderView drops when a page comes back empty.
        mRecyclerView.addHeaderView(View.inflate(this, R.layout.header_empt, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // Only onSetNoMore acts: the footer root is hidden once no more pages exist and shown
        // again while loading can continue.
        mRecyclerView.setFootView(LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null), new CustomFooterViewCallBack() {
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
                    // The no-more-data label appears only when at least one full page is listed;
                    // with mPerPage 15, a list of 8 rows hides it and a list of 30 shows it.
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
                loadHistoryList(true);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so that the fetch asks for the following page.
                mCurPage = mCurPage + 1;
                loadHistoryList(false);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<LiveHistoryBean>() {
            @Override
            public void onClick(LiveHistoryBean liveHistoryBean, int position) {
                Bundle bundle = new Bundle();
                // The tapped item is passed to PlayVideoActivity as a Serializable under the key
                // data.
                bundle.putSerializable("data",liveHistoryBean);
                startActivity(bundle,PlayVideoActivity.class);
            }
        });
        // Starts the first load; without this call the list stays empty until the user pulls down.
        mRecyclerView.refresh();
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests keeps their callbacks from touching views after the activity
        // is destroyed.
        mDisposables.clear();
        super.onDestroy();
        // Unregisters only if registered, matching the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
