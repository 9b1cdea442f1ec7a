/*
 * Shows an agency's live courses that have not started yet in a pull-to-refresh, load-more list.
 * Tapping a course opens its plan detail, and each course has subscribe and unsubscribe actions.
 * setUpView reads the agency id, name and logo from the host AgencyLiveActivity, then
 * initRecyclerView wires the list and fires the first refresh. Refresh and load-more both go
 * through loadCourseList and share mCurPage with it: refresh resets the page to 1 and load-more
 * raises it before the request. A successful subscribe or unsubscribe resets to page 1 and reloads
 * the whole list so the changed state appears.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.activity.AgencyLiveActivity;
import com.evdafen.activity.LivePlanDetailActivity;
import com.evdafen.adapter.AgencyLivingNotPlayCourseAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.data.BLiveCourseBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgencyLivingNotPlayFragment extends BaseFragment {
    private static  AgencyLivingNotPlayFragment mInstance = null;
    @BindView(R2.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.empty)
    View mEmptyView;
    @BindView(R2.id.error_view)
    View mErrorView;

    private String mAgencyId;

    /**
     * One-based number of the page most recently asked for; the loading listeners set it before
     * calling loadCourseList, which reads it both in the request and in its last-page test.
     */
    private int mCurPage = 1;
    /**
     * Page size sent with every request, and also the adapter item count below which the footer
     * keeps its no-more-data label hidden.
     */
    private final int mPerPage = 15;
    /**
     * The name and logo are read once from the host and are only forwarded to the detail screen on
     * item click.
     */
    private String mAgencyName;
    private String mAgencyLogo;
    AgencyLivingNotPlayCourseAdapter mAdapter;

    /**
     * Creates a new fragment on each call, so its page counter and adapter start fresh for each
     * host.
     */
    public static AgencyLivingNotPlayFragment getInstance(){
        return new AgencyLivingNotPlayFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.living_fragment_layout;
    }

    @Override
    protected void setUpView() {
        // The cast needs the host to be AgencyLiveActivity or it throws ClassCastException; with
        // no activity attached the three agency fields stay null.
        if(getActivity() != null){
            AgencyLiveActivity activity = (AgencyLiveActivity) getActivity();
            mAgencyId = activity.mAgencyId;
            mAgencyName = activity.mAgencyName;
            mAgencyLogo = activity.mAgencyLogo;
        }
        initRecyclerView();
    }

    /**
     * Configures the list, footer and listeners, then starts the first refresh; the request is
     * asynchronous, so the click listeners set after refresh() are in place before any data
     * arrives.
     */
    private void initRecyclerView() {
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new AgencyLivingNotPlayCourseAdapter(getMContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An empty header view is added ahead of the adapter's rows.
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
                // When no pages remain the footer root is hidden, and the no-more-data label shows
                // only if the adapter holds at least mPerPage items: 10 items keep it hidden, 30
                // show it. While more pages remain the label hides and the root shows.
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
                // The page must be reset before the call, because loadCourseList reads mCurPage.
                mCurPage = 1;
                loadCourseList(true);
            }

            @Override
            public void onLoadMore() {
                // The counter moves ahead before the request, so the first load-more after the
                // initial load asks for page 2.
                mCurPage++;
                loadCourseList(false);
            }
        });
        // refresh() goes through the loading listener's onRefresh, so the listener has to be set
        // first; this loads page 1.
        mRecyclerView.refresh();
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            // Each value becomes a string by concatenation, so a null agency name or logo is
            // passed as the text "null".
            bundle.putString("orgid",""+bean.getAgency_id());
            bundle.putString("agencyname",""+mAgencyName);
            bundle.putString("logo",""+mAgencyLogo);
            bundle.putString("courseid",""+bean.getId());
            startActivity(bundle, LivePlanDetailActivity.class);
        });
        mAdapter.setOnSubsClickListener(new AgencyLivingNotPlayCourseAdapter.OnSubsClick(){

            @Override
            public void subscribe(BLiveCourseBean data) {
                // 调用订阅接口
                if(AccountUtil.isLoginAndJumpLogin(getActivity())){
                    // Proceeds only when isLoginAndJumpLogin returns true; the numeric course id
                    // is sent as a string.
                    subsScribe(data.getId()+"");
                }
            }

            @Override
            public void unSubscribe(BLiveCourseBean data) {
                // 取消订阅
                if(AccountUtil.isLoginAndJumpLogin(getActivity())){
                    // 调用取消订阅接口
                    unSubsScribe(data.getId()+"");
                }
            }
        });
    }

    /**
     * Loads courses with status "notstart" for mAgencyId. A refresh replaces the list and a
     * load-more appends to it. mCurPage is the page asked for, and decides whether more pages remain.
     */
    private void loadCourseList(boolean isRefresh) {
        // The request runs on a new thread and the result is handled on the main thread, where the
        // list and the empty and error views can be touched.
        RRetrofit.getInstance(getActivity())
                .getApiService(IBusinessApiService.class)
                .loadAgencyLiveCourse(mAgencyId,"notstart", mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRecyclerView.refreshComplete();
                    // The shared helper receives the refresh flag, the result and the empty and
                    // error views before the list changes; the error path below passes null in
                    // place of a result.
                    BasicResponseUtil.handleDataStatus(isRefresh,result,mEmptyView,mErrorView);
                    // A null or empty result clears the list only on refresh, and further
                    // loading is switched off.
                    if (result == null || result.getData() == null || result.getData().size() <= 0) {
                        if(isRefresh){
                            mAdapter.clear();
                        }
                        // The adapter is notified even for an empty load-more page, where nothing
                        // was removed.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                    } else {
                        if(isRefresh){
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Last-page test: asking for page 2 with total_pages 2 turns load-more
                        // off, while page 1 of 3 keeps it on. A non-empty result is expected to
                        // carry meta with pagination.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    }
                }, e -> {
                    BasicResponseUtil.handleDataStatus(isRefresh,null,mEmptyView,mErrorView);
                    mRecyclerView.refreshComplete();
                    // A failure also switches off load-more, and mCurPage keeps whatever value the
                    // listener gave it.
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                });
    }

    private void subsScribe(String id){
        // The blocking dialog is shown before the call and dismissed on both the success and error
        // paths.
        LoadDialog.show(getActivity());
        RRetrofit.getInstance(getActivity())
                .getApiService(IBusinessApiService.class)
                .subscribe(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(getActivity());
                    // Only status code 200 counts as success; any other code just closes the
                    // dialog, with no message and no reload.
                    if(result != null && result.getStatus_code() == 200){
                        showToast("订阅成功");
                        // On success the list returns to page 1 and refreshes, so the course shows
                        // its new subscription state.
                        mCurPage = 1;
                        loadCourseList(true);
                    }
                },e ->{
                    LoadDialog.dismiss(getActivity());
                    showToast("网络异常，稍后再试");
                });
    }

    /**
     * Works like subsScribe but calls unSubscribe, with the same dialog handling, the same 200
     * check and the same full reload on success.
     */
    private void unSubsScribe(String id){
        LoadDialog.show(getActivity());
        RRetrofit.getInstance(getActivity())
                .getApiService(IBusinessApiService.class)
                .unSubscribe(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(getActivity());
                    if(result != null && result.getStatus_code() == 200){
                        showToast("操作成功");
                        mCurPage = 1;
                        loadCourseList(true);
                    }
                },e ->{
                    LoadDialog.dismiss(getActivity());
                    showToast("网络异常，稍后再试");
                });
    }

}
