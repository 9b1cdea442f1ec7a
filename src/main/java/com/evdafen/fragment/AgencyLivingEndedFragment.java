/*
 * Shows an agency's ended live courses in a paged, pull-to-refresh list and lets the user
 * subscribe, unsubscribe or open a course. setUpView copies the agency id, name and logo from the
 * hosting AgencyLiveActivity, then builds the list. The list's refresh runs the first
 * loadCourseList for that agency with the "end" filter. A pull-down resets mCurPage to 1 and a
 * load-more advances it; each response then replaces or appends rows. A successful subscribe or
 * unsubscribe reloads page 1, and tapping a row opens LivePlanDetailActivity with the agency and
 * course ids.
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
import com.evdafen.activity.AgencyLiveActivity;
import com.evdafen.activity.LivePlanDetailActivity;
import com.evdafen.adapter.AgencyLivingEndCourseAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.data.BLiveCourseBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgencyLivingEndedFragment extends BaseFragment {
    /**
     * Shared instance for getInstance; onDestroy clears it only when it still holds the fragment
     * being destroyed.
     */
    private static AgencyLivingEndedFragment mInstance;
    @BindView(R.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R.id.error_view)
    View mErrorView;
    @BindView(R.id.empty)
    View mEmptyView;
    AgencyLivingEndCourseAdapter mAdapter;
    /**
     * One-based page index. It is set to 1 on refresh and after a successful subscribe or
     * unsubscribe, and raised by one before each load-more request.
     */
    private int mCurPage = 1;
    /**
     * Page size for requests, and the item count the footer needs before it shows its no-more
     * text.
     */
    private final int mPerPage = 15;
    /**
     * Creates one shared instance on first call and returns that same fragment until it is
     * destroyed.
     */
    public static AgencyLivingEndedFragment getInstance() {
        if (mInstance == null) {
            mInstance = new AgencyLivingEndedFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * Copied from the host in setUpView. The name and logo go into the bundle a row tap sends, and
     * the id selects whose courses load.
     */
    private String mAgencyId, mAgencyName, mAgencyLogo;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.living_fragment_layout;
    }

    @Override
    protected void setUpView() {
        if (getActivity() != null) {
            // Requires AgencyLiveActivity as the host; any other activity throws
            // ClassCastException.
            AgencyLiveActivity activity = (AgencyLiveActivity) getActivity();
            mAgencyId = activity.mAgencyId;
            mAgencyName = activity.mAgencyName;
            mAgencyLogo = activity.mAgencyLogo;
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new AgencyLivingEndCourseAdapter(getMContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds an extra header view from empty_header above the course rows; the plan fragment's
        // list has no such header.
        mRecyclerView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, null));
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
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                if (noMore) {
                    // The footer shows its no-more text only when the adapter holds at least
                    // mPerPage items: it stays hidden at 6 rows and shows at 15. Its root is
                    // hidden whenever loading more is off.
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
                loadCourseList(true);
            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                loadCourseList(false);
            }
        });
        // Starts the first page through onRefresh, so the loading listener above must already be
        // set.
        mRecyclerView.refresh();

        mAdapter.setOnItemClickListener((data, position) -> {
            Bundle bundle = new Bundle();
            // Each value is joined to an empty string, so numbers become text and a null name or
            // logo is passed as the text "null".
            bundle.putString("orgid", "" + data.getAgency_id());
            bundle.putString("agencyname", "" + mAgencyName);
            bundle.putString("logo", "" + mAgencyLogo);
            bundle.putString("courseid", "" + data.getId());

            startActivity(bundle, LivePlanDetailActivity.class);
        });


        mAdapter.setOnSubsClickListener(new AgencyLivingEndCourseAdapter.OnSubsClick() {
            @Override
            public void subscribe(BLiveCourseBean data) {
                // Proceeds only when AccountUtil.isLoginAndJumpLogin returns true; otherwise no
                // request is sent.
                if (AccountUtil.isLoginAndJumpLogin(getActivity())) {
                    String id = data.getId() + "";
                    subsScribe(id);
                }
            }

            @Override
            public void unSubscribe(BLiveCourseBean data) {
                if (AccountUtil.isLoginAndJumpLogin(getActivity())) {
                    String id = data.getId() + "";
                    unSubsScribe(id);
                }
            }
        });

    }

    private void subsScribe(String id) {
        // The dialog is dismissed on both the result path and the error path.
        LoadDialog.show(getActivity());
        RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class).subscribe(id)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(getActivity());
                    // Only status_code 200 counts as success: it shows a toast and reloads page 1
                    // so the rows reflect the new subscription state. Any other code, or a null
                    // result, just closes the dialog with no message and no reload.
                    if (result != null && result.getStatus_code() == 200) {
                        showToast("订阅成功");
                        mCurPage = 1;
                        loadCourseList(true);
                    }
                }, error -> {
                    LoadDialog.dismiss(getActivity());
                    showToast("网络异常，稍后再试");
                });
    }

    private void unSubsScribe(String id) {
        LoadDialog.show(getActivity());
        RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class).unSubscribe(id)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(getActivity());
                    // Same rule as subsScribe: only 200 shows the toast and reloads from page 1.
                    if (result != null && result.getStatus_code() == 200) {
                        showToast("操作成功");
                        mCurPage = 1;
                        loadCourseList(true);
                    }
                }, error -> {
                    LoadDialog.dismiss(getActivity());
                    showToast("网络异常，稍后再试");
                });
    }


    /**
     * Loads the agency's ended live courses.
     */
    private void loadCourseList(boolean isRefresh) {
        // Sends the agency id with the "end" filter plus page and size. The request runs on a new
        // thread, and the callbacks run on the main thread because they update views.
        RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class).loadAgencyLiveCourse(mAgencyId,"end", mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Runs on every successful response so the pull-down header stops even when no
                    // rows arrive; the error path does the same.
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    if (result != null && result.getData() != null && result.getData().size() > 0) {

                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Example: total_pages 4 keeps load-more on through page 3 and turns it
                        // off when page 4 arrives; a result with one page turns it off after the
                        // first load.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // A null or empty response turns off load-more; only a refresh also clears
                        // the list.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, error -> {
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    mRecyclerView.refreshComplete();
                    // After a failure, the adapter is not cleared, and load-more stays off until a
                    // later successful page turns it back on.
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                });
    }
}
