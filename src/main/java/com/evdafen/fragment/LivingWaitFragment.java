/*
 * Shows a paged list of courses fetched with the status "notstart" in a single-column list, with
 * pull-to-refresh, load-more, a tap that opens the plan detail, and subscribe and unsubscribe
 * buttons. setUpView builds the list once. After that, the refresh and load-more listeners set the
 * shared page counter mCurPage and call loadCourseList, which fills or clears the adapter and
 * switches paging on or off. A successful subscribe or unsubscribe call resets mCurPage to 1 and
 * reloads the whole list. getInstance builds a new fragment on every call, so no instance is
 * shared.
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
import com.evdafen.activity.LivePlanDetailActivity;
import com.evdafen.adapter.YxLivingNotPlayCourseAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.data.YxLiveCourseBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*未开始*/
public class LivingWaitFragment extends BaseFragment {
    /**
     * Not assigned by getInstance, which returns a new fragment on each call.
     */
    private static LivingWaitFragment mInstance;

    @BindView(R.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.error_view)
    View mErrorView;
    /**
     * Page to request next. It is reset to 1 by refresh and by a successful subscribe or
     * unsubscribe, raised by one on load-more, and compared with the server's total page count.
     */
    private int mCurPage = 1;
    /**
     * Page size sent with every request. It is also the item count the footer needs before it
     * shows the no-more text.
     */
    private final int mPerPage = 15;
    YxLivingNotPlayCourseAdapter mAdapter;


    /**
     * Creates and returns a new fragment on every call.
     */
    public static LivingWaitFragment getInstance() {
        return new LivingWaitFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.living_fragment_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();
    }

    private void initRecyclerView() {

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new YxLivingNotPlayCourseAdapter(getMContext());
        // Single-column vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_header, null);
        mRecyclerView.addHeaderView(headerView);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        View footerview = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer_a, null);
        mRecyclerView.setFootView(footerview, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            // When paging ends, the loading footer is hidden, and the no-more text appears only if
            // the adapter holds at least mPerPage items: with 8 items it stays hidden, with 20 it
            // shows. When paging resumes, the text is hidden and the footer root is shown again.
            @Override
            public void onSetNoMore(View footView, boolean isNoMore) {
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                if (isNoMore) {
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

        // Both paths write mCurPage before calling loadCourseList, which reads it when building
        // the request, so each assignment has to come before its call.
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

        // Starts the first load through the refresh path. It comes after setLoadingListener so
        // that onRefresh is in place to request page 1.
        mRecyclerView.refresh();

        // A tap passes the agency id, agency name, logo URL and course id to the plan detail
        // screen. Each value is joined with an empty string to make it a String, so a null name or
        // logo arrives as the text "null".
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgid", bean.getAgency_id() + "");
            bundle.putString("agencyname", bean.getAgency().getName() + "");
            bundle.putString("logo", bean.getAgency().getLogo_full_url() + "");
            bundle.putString("courseid", bean.getId() + "");
            startActivity(bundle, LivePlanDetailActivity.class);
        });

        // Both buttons send their request only when isLoginAndJumpLogin returns true. Otherwise
        // nothing is sent and the list is left as it is.
        mAdapter.setOnSubsClickListener(new YxLivingNotPlayCourseAdapter.OnSubsClick() {
            @Override
            public void subscribe(YxLiveCourseBean data) {
                if (AccountUtil.isLoginAndJumpLogin(getActivity())) {
                    subsScribe(data.getId() + "");
                }
            }

            @Override
            public void unSubscribe(YxLiveCourseBean data) {
                if (AccountUtil.isLoginAndJumpLogin(getActivity())) {
                    unSubsScribe(data.getId() + "");
                }
            }
        });
    }

    private void loadCourseList(boolean isRefresh) {
        IBusinessApiService businessApiService = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The request runs on a new thread and its callbacks run on the main thread, because both
        // callbacks change views and the adapter.
        businessApiService.loadLiveCourse("notstart", mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The refresh header is stopped first, whatever the result. The shared helper
                    // then gets the refresh flag and the raw result to update the empty and error
                    // views.
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);
                    // Only a non-empty page adds items: on refresh they replace the current list,
                    // on load-more they are appended.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Paging stops once the page just requested reaches the server's total.
                        // With 3 total pages, loading page 3 sets no-more, while page 2 leaves
                        // load-more on.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }

                    } else {
                        // An empty or missing page clears the list on refresh, keeps the loaded
                        // items on load-more, and stops further paging.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }
                }, (error) -> {
                    // On failure the helper gets null as the result, the header is stopped, and
                    // load-more is switched off, so only a new refresh sends another request.
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + error.toString());
                });
    }

    /**
     * Shows the loading dialog, asks the server to subscribe to the given course id, and dismisses
     * the dialog on both the success and the failure path. Without the dismiss on both paths, the
     * dialog would stay on screen.
     */
    private void subsScribe(String id) {
        LoadDialog.show(getActivity());
        IBusinessApiService businessApiService = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        businessApiService.subscribe(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(getActivity());
                    // Only a status code of 200 counts as success. A null result or any other code
                    // closes the dialog with no message and no reload.
                    if (result != null && result.getStatus_code() == 200) {
                        showToast("订阅成功");
                        // The page is reset before the reload because loadCourseList requests
                        // mCurPage. Otherwise the refresh would ask for whatever page load-more
                        // had reached.
                        mCurPage = 1;
                        loadCourseList(true);
                    }
                }, (error) -> {
                    LoadDialog.dismiss(getActivity());
                    showToast("网络异常，稍后再试");
                });
    }

    /**
     * Same flow as subsScribe, but for the unsubscribe call: the same dialog handling, the same
     * check for 200, and the same reload from page 1.
     */
    private void unSubsScribe(String id) {
        LoadDialog.show(getActivity());
        IBusinessApiService businessApiService = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        businessApiService.unSubscribe(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(getActivity());
                    if (result != null && result.getStatus_code() == 200) {
                        showToast("操作成功");
                        mCurPage = 1;
                        loadCourseList(true);
                    }
                }, (error) -> {
                    LoadDialog.dismiss(getActivity());
                    showToast("网络异常，稍后再试");
                });
    }

}
