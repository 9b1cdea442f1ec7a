/*
 * Shows the teaching videos of the organization whose id is in AgencyMediaAlbumActivity.mOrgid as
 * a pull-to-refresh list, using a cached static instance of the fragment. setUpView builds the
 * list and starts a refresh, which resets the page counter and calls loadKcsp. That request runs
 * off the main thread, and its result replaces or extends the adapter's rows on the main thread.
 * Video playback through GSYVideoManager follows the fragment: it is paused and resumed with it,
 * and released on each load result, each failure and in onDestroy.
 */
package com.evdafen.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.evdafen.activity.AgencyMediaAlbumActivity;
import com.evdafen.adapter.VideoListAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 视屏教研风采
 */
public class TeacherProfilesFragment extends BaseFragment {

    /**
     * A static cache holds one shared instance, returned by every getInstance call until it is
     * destroyed.
     */
    private static TeacherProfilesFragment mInstance;

    @BindView(R2.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;

    VideoListAdapter mAdapter;
    /**
     * Not sent with the request; it only sets the threshold for the footer's no-more-data view,
     * compared with the adapter's row count.
     */
    private final int mPerPage = 10;
    private int mCurPage = 1;

    public static TeacherProfilesFragment getInstance() {
        if (mInstance == null) {
            mInstance = new TeacherProfilesFragment();
        }
        return mInstance;
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.jsfc_fragment_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new VideoListAdapter(getMContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setPullRefreshEnabled(true);
        // Loading more is switched off, so the list is filled by the initial refresh and by
        // pull-to-refresh.
        mRecyclerView.setLoadingMoreEnabled(false);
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
                // When noMore is true the footer is hidden and the no-more-data view shows only
                // once at least 10 rows are loaded: 4 rows keep it hidden, 12 rows show it.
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
                loadKcsp(true);

            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                loadKcsp(false);

            }
        });
        // Runs after the loading listener is set so the first load goes through onRefresh with
        // page 1.
        mRecyclerView.refresh();

    }


    private void loadKcsp(final boolean isRefresh) {
        IBusinessApiService service = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The request carries only the organization id read from AgencyMediaAlbumActivity's static
        // field, with no page number or size.
        service.loadTeacherVideoList(AgencyMediaAlbumActivity.mOrgid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Any playing video is released before the rows that host players are cleared
                    // or replaced.
                    GSYVideoManager.releaseAllVideos();
                    mRecyclerView.refreshComplete();
                    // No status code is checked here: a non-null, non-empty data list is enough.
                    // With mCurPage 1 and total_pages 1 the list is marked as having no more.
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
                        // Unlike the data branch, this one clears rows and headers whether or not
                        // the load was a refresh, leaving an empty list with loading stopped.
                        mRecyclerView.removeAllHeaderView();
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                    }

                }, e -> {
                    GSYVideoManager.releaseAllVideos();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());

                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the shared video manager pauses and resumes together with this fragment.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Players are released before the cache is touched, and the cache is dropped only when it
        // still points at this instance.
        GSYVideoManager.releaseAllVideos();
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
