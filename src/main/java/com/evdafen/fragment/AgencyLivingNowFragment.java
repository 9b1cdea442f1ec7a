/*
 * Shows an agency's live courses that are under way in a two-column staggered grid with
 * pull-to-refresh and load-more, and opens the live player when one is tapped. getInstance hands
 * out one shared fragment object, which onDestroy releases. setUpView takes the agency id from the
 * host AgencyLiveActivity, then initRecyclerView wires the list and starts the first refresh.
 * Refresh resets mCurPage to 1 and load-more raises it, and loadCourseList reads it both for the
 * request and for the last-page test.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.activity.AgencyLiveActivity;
import com.evdafen.adapter.AgencyLivingCourseAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.live.ui.activity.LivePlayerActivity;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgencyLivingNowFragment extends BaseFragment {
    /**
     * The shared object returned by getInstance; onDestroy sets it back to null.
     */
    private static  AgencyLivingNowFragment mInstance = null;
    @BindView(R2.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.empty)
    View mEmptyView;
    @BindView(R2.id.error_view)
    View mErrorView;

    private String mAgencyId;

    /**
     * One-based page of the latest request; refresh sets it to 1 and load-more adds 1 before
     * loading.
     */
    private int mCurPage = 1;
    /**
     * Page size for every request, also used as the footer's threshold for showing the
     * no-more-data label.
     */
    private final int mPerPage = 15;
    AgencyLivingCourseAdapter mAdapter;

    /**
     * Creates the fragment on first call and returns that same object until it is destroyed.
     */
    public static AgencyLivingNowFragment getInstance(){
        if (mInstance == null) {
            mInstance = new AgencyLivingNowFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the object being destroyed is cleared, so destroying an older fragment does not
        // drop a newer one stored here.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.living_fragment_layout;
    }

    @Override
    protected void setUpView() {
        // The host must be AgencyLiveActivity or the cast throws; without an activity mAgencyId
        // stays null and loadCourseList then sends nothing.
        if(getActivity() != null){
            AgencyLiveActivity activity = (AgencyLiveActivity) getActivity();
            mAgencyId = activity.mAgencyId;
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new AgencyLivingCourseAdapter(getMContext());
        // Two columns, staggered vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_header,null);
        mRecyclerView.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null);
        mRecyclerView.setFootView(footView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                // The footer root stays visible only while more pages remain; at the end the
                // no-more-data label appears only when the adapter holds 15 items or more.
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                if(noMore){
                    if(mAdapter.getItemCount() < mPerPage){
                        nodataView.setVisibility(View.GONE);
                    }else{
                        nodataView.setVisibility(View.VISIBLE);
                    }
                    root.setVisibility(View.GONE);
                }
                else{
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadCourseList(true);
            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                loadCourseList(false);
            }
        });
        // Triggers onRefresh through the listener set just above, which loads page 1.
        mRecyclerView.refresh();
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("agencyid",""+bean.getAgency_id());
            // The course id is sent as the room id, and both values become strings by
            // concatenation.
            bundle.putString("roomid",""+bean.getId());
            startActivity(bundle, LivePlayerActivity.class);
        });
    }

    private void loadCourseList(boolean isRefresh) {
        // With no agency id no request is made and the list is left as it is.
        if(TextUtils.isEmpty(mAgencyId)){
            return;
        }
        RRetrofit.getInstance(getActivity())
                .getApiService(IBusinessApiService.class)
                .loadAgencyLiveCourse(mAgencyId,"underway", mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh,result,mEmptyView,mErrorView);
                    // A null or empty first page clears the list; any null or empty page switches
                    // off load-more.
                    if (result == null || result.getData() == null || result.getData().size() <= 0) {
                        // An empty load-more page leaves the adapter untouched and unnotified;
                        // only a refresh clears it.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    } else {
                        if(isRefresh){
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Page 3 with total_pages 3 ends load-more, while page 1 of 2 keeps it on.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    }
                }, e -> {
                    // A failure passes a null result to the helper, ends the refresh spinner,
                    // switches off load-more, shows a network-error toast and logs the exception
                    // text.
                    BasicResponseUtil.handleDataStatus(isRefresh,null,mEmptyView,mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }

}
