/*
 * Shows a pull-to-refresh list of course videos for the organisation whose id is held in
 * AgencyMediaAlbumActivity.mOrgid, and ties the shared video player to this fragment's lifecycle.
 * setUpView builds the list and calls refresh, which goes through the loading listener to
 * loadKcsp. Each response releases any playing video before the rows change. The request sends
 * only the organisation id, and load-more is disabled, so the paging fields affect only the
 * no-more decision and the footer. GSYVideoManager is resumed, paused and released alongside the
 * fragment.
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
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseVideoFragment extends BaseFragment {

    @BindView(R.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;

    VideoListAdapter mAdapter;

    private final int mPerPage = 10;

    private int mCurPage = 1;

    private static CourseVideoFragment mInstance = null;

    /**
     * Creates the fragment on first use and returns the same object afterwards, so every caller
     * shares its list and paging state.
     */
    public static CourseVideoFragment getInstance() {
        if(mInstance == null)
            mInstance = new CourseVideoFragment();
        return mInstance;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.kcsp_fragment_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView(){
        mAdapter = new VideoListAdapter(getMContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-down is enabled and load-more is disabled, so rows normally arrive only through
        // refresh.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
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

                        if(noMore){
                            // When paging ends, the no-more text shows only if at least ten items
                            // are listed, and the loading area is always hidden. For example, 3
                            // videos shows nothing and 10 shows the text.
                            if (mAdapter.getItemCount() < mPerPage) {
                                nodataView.setVisibility(View.GONE);
                            } else
                                nodataView.setVisibility(View.VISIBLE);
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
                // Refresh sets the page back to 1, which the no-more check compares with
                // total_pages.
                mCurPage = 1;
                loadKcsp(true);
            }

            @Override
            public void onLoadMore() {
                mCurPage ++;
                loadKcsp(false);
            }
        });
        //首次加载数据，在这里！！！
        mRecyclerView.refresh();
    }

    //加载课程视频列表
    private void loadKcsp(boolean isRefresh) {
        IBusinessApiService service = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The organisation id is read from a static field of the activity, so it must be set
        // before this fragment loads; no page number or page size is sent.
        service.loadCourseVideoList(AgencyMediaAlbumActivity.mOrgid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Releases any playing video before the rows that may host its player are
                    // replaced.
                    GSYVideoManager.releaseAllVideos();
                    mRecyclerView.refreshComplete();

                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if(isRefresh)
                            mAdapter.clear();
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();

                        // mCurPage is 1 after a refresh, so a total_pages of 1 ends paging and a
                        // larger total leaves it on.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages() ) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    }else {
                        //如果没有加载到数据的话，把headerview移除出去
                        mRecyclerView.removeAllHeaderView();
                        // Unlike the path with data, an empty or null result also clears the
                        // existing rows, so no earlier videos remain.
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                    }

                }, e -> {
                    // On failure, playback is released, the spinner stops and paging ends, and the
                    // existing rows are kept.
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
        // Passes the fragment's resume and pause to the player manager, so playback follows the
        // screen.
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
        // Releases every player when the fragment is destroyed, so no video keeps playing after
        // it.
        GSYVideoManager.releaseAllVideos();
    }
}
