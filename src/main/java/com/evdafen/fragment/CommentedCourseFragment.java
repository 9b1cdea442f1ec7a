/*
 * Shows a paged list of the user's course comments, loaded ten at a time from the business API,
 * with pull-to-refresh, load-more and a tap that opens a detail screen. Callers share one
 * instance, and its mCurPage is the only paging state. Pull-down and the refresh event reset
 * mCurPage to 1 and call loadComment(true); load-more increments it and calls loadComment(false).
 * loadComment replaces or appends rows and sets the list's no-more flag, which drives the footer
 * callback. The bus subscription is made in setUpView and dropped in onDestroyView, so events are
 * handled only while the views exist.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.activity.CommentCourseDetailActivity;
import com.evdafen.adapter.CommentedCourseAdapter;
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

public class CommentedCourseFragment extends BaseFragment{

    /**
     * Holds the rows of every page loaded so far. It is created in initRecyclerView, so it stays
     * null until setUpView has run.
     */
    CommentedCourseAdapter mAdapter;

    /**
     * Page number for the next request, starting at 1. After each successful load it is compared
     * with the server's total page count to decide whether more pages remain.
     */
    private int mCurPage = 1;
    /**
     * Page size sent with every request. The footer also uses it as the threshold for showing the
     * no-more text.
     */
    private final int mPerPage = 10;

    private static CommentedCourseFragment mInstance = null;

    /**
     * Lazily creates one shared instance. Every caller gets the same fragment until it is destroyed,
     * so mCurPage and the bound views belong to that single object.
     */
    public static CommentedCourseFragment getInstance() {
        if (mInstance == null) {
            mInstance = new CommentedCourseFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only when it still points at this object, so tearing
        // down an older instance cannot drop a newer one.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are released, so a refresh event cannot reach mRecyclerView
        // after they are gone; setUpView registers again for a new view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @BindView(R.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;

    @BindView(R.id.empty)
    View mEmptyView;

    @BindView(R.id.error_view)
    View mErrorView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.commented_course_layout;
    }

    @Override
    protected void setUpView() {
        initRecyclerView();

        //注册订阅者
        if(!EventBus.getDefault().isRegistered(this)){
            // Skipped when already registered, because the bus rejects a second registration of
            // the same subscriber, and setUpView can run again on this reused instance.
            EventBus.getDefault().register(this);
        }
    }

    //重新加载课程评价数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // Delivered on the main thread because it touches views. Only the course-refresh code
        // acts, and it restarts from page 1 exactly as a pull-down does.
        if(event.getCode() == EventCode.CODE_REFRESH_COMMENTEDCOURSE) {
            mCurPage = 1;
            loadComment(true);
        }
    }

    private void initRecyclerView(){
        mAdapter = new CommentedCourseAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addHeaderView(View.inflate(getActivity(), R.layout.header_empty_white, null));
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // The footer callback's loading hooks are empty, so the footer's look is set only in
        // onSetNoMore.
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

                        // At the end of the list the loading area is hidden, and the no-more text
                        // appears only when the adapter reports at least a full page. For example,
                        // 7 items gives 7 < 10, so the text stays hidden, while 23 items shows it.
                        if (noMore) {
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
                // A refresh always restarts at page 1, so its result replaces the list rather than
                // extending it.
                mCurPage = 1;
                loadComment(true);
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request is sent. If the request fails,
                // setNoMore(true) stops further load-more until a refresh resets the counter.
                mCurPage ++;
                loadComment(false);
            }
        });

        // Fires the refresh listener, so the first page loads as soon as the view is set up.
        mRecyclerView.refresh();

        // Ids are passed as strings by concatenating them with an empty string.
        mAdapter.setOnItemClickListener((comment, posotion) ->{
            Bundle bundle = new Bundle();
            bundle.putString("agencyid", "" + comment.getAgency_id()); //机构id
            bundle.putString("courseid", "" + comment.getCourse_id()); //课程id
            bundle.putString("commentid", ""+ comment.getId());//评论id
            // The detail screen opens only when review_status is not 3; otherwise the tap does
            // nothing.
            if (comment.getReview_status() != 3) {
                startActivity(bundle, CommentCourseDetailActivity.class);
            }

        });

    }

    //加载评论列表
    private void loadComment(boolean isRefresh) {
        // A service proxy is fetched from the shared Retrofit holder on each call, using the
        // current activity.
        IBusinessApiService apiService = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The request runs on a new thread and its result is delivered on the main thread, because
        // both callbacks update views.
        apiService.loadCourseCommentedList(mCurPage,mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The spinner is stopped first, on success here and on failure below, whatever
                    // the response holds.
                    mRecyclerView.refreshComplete();
                    // Lets the shared helper show or hide the empty and error views for this
                    // response; isRefresh is passed so it knows whether this was a first-page
                    // load.
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);

                    // Rows change only when the page has data: a refresh clears the old rows
                    // first, and a load-more appends. A null or empty page just ends paging and
                    // leaves the rows as they were.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        if(isRefresh)
                            mAdapter.clear();

                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();

                        // With page 2 of 3, 2 >= 3 is false, so load-more stays enabled; on page 3
                        // it is switched off. getMeta() and its pagination are read without a null
                        // check, so any response with data must carry them.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages() ) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    }else {
                        mRecyclerView.setNoMore(true);
                    }

                }, e -> {
                    // Passes null as the result so the helper handles the failure as if there were
                    // no response, and paging then stops.
                    BasicResponseUtil.handleDataStatus(isRefresh, null, mEmptyView, mErrorView);
                    showToast("网络异常，稍后再试");
                    printLog("加载课程列表loadOrgDetailKclb失败： "+e.toString());
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                });
    }
}
