/*
 * Shows the user's favorite courses as a paged, pull-to-refresh list and opens a course's detail
 * screen when a row is tapped. setUpView builds the list and its listeners, then triggers a
 * refresh. A refresh resets mCurPage to 1 and load-more advances it, and both go through
 * loadCourseList, which fetches that page off the main thread and merges it into the adapter on
 * the main thread. The fragment is handed out as a cached static instance; it registers with
 * EventBus while setting its layout and unregisters in onDestroy, and a delete-refresh event
 * reloads from page one.
 */
package com.evdafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.adapter.GzCourceListAdapter;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.BasicResponseUtil;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.data.CourseBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 关注的课程
 */

public class MyFavoriteCourseFragment extends BaseFragment {

    @BindView(R2.id.my_courecycler_viwe)
    XRecyclerView mRecyclerView;
    GzCourceListAdapter mAdapter;
    @BindView(R2.id.empty)
    View mEmptyView;
    @BindView(R2.id.error_view)
    View mErrorView;
    private int mCurPage = 1;
    /**
     * Used both as the page size sent with each request and as the footer threshold: a finished
     * list shorter than 15 rows hides the no-more-data view.
     */
    private final int mPerPage = 15;
    /**
     * A single cached fragment is created lazily and kept in this static field, so every
     * getInstance call returns the same object until it is destroyed.
     */
    private static MyFavoriteCourseFragment mInstance;

    public MyFavoriteCourseFragment() {

    }

    /**
     * Not synchronized. Callers get one shared fragment until it is destroyed, so its paging state
     * carries over between uses.
     */
    public static MyFavoriteCourseFragment getInstance() {
        if (mInstance == null) {
            mInstance = new MyFavoriteCourseFragment();
        }
        return mInstance;
    }


    @Override
    protected int setLayoutResourceID() {
        // Registration happens here, guarded by isRegistered, because the cached instance can come
        // back through this method and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.my_favorite_course;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only clears the cache when it still points at this fragment, so destroying an older
        // instance cannot drop a newer cached one.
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
        mAdapter = new GzCourceListAdapter(getActivity());
        // This header is added only here; the empty or failed refresh path in loadCourseList
        // removes it with removeAllHeaderView.
        mRecyclerView.addHeaderView(View.inflate(getActivity(), R.layout.header_empt, null));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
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
                // When noMore is true the loading footer is hidden, and the no-more-data view
                // appears only once the adapter holds at least one full page: with 8 rows it stays
                // hidden, with 30 rows it shows. When noMore is false the footer is shown and the
                // no-more-data view hidden.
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

                // A refresh always restarts at page 1 so loadCourseList replaces the rows rather
                // than appending.
                mCurPage = 1;
                loadCourseList(true);

            }

            @Override
            public void onLoadMore() {
                // The page counter is advanced before the request, so loadCourseList asks for the
                // next page and later compares that number against total_pages.
                mCurPage++;
                loadCourseList(false);

            }
        });
        // The loading listener is set first, so this initial refresh runs through onRefresh and
        // loads page 1.
        mRecyclerView.refresh();
         mAdapter.setOnItemClickListener((course, position) -> {
             // Looks the row up in the adapter's own data by position and passes agency id, agency
             // name and course id as strings; concatenating with "" turns a null value into the
             // text "null".
             CourseBean bean = mAdapter.getData().get(position);
             Bundle bundle = new Bundle();
             bundle.putString("orgid", "" + bean.getAgency_id());
             bundle.putString("orgname", "" + bean.getAgency_name());
             bundle.putString("cource_id", "" + bean.getCourse_id());
             startActivity(bundle, CourseDetailActivity.class);
        });
    }


    private void loadCourseList(final boolean isRefresh) {
        IBusinessApiService service = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // The two "0" arguments are fixed for every request; the call runs on a new thread and its
        // callbacks are moved to the main thread, since they touch views and the adapter.
        service.loadFavoriteCourseList("0", "0", mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Stopped first in both outcomes so the pull-down spinner does not stay on.
                    mRecyclerView.refreshComplete();
                    BasicResponseUtil.handleDataStatus(isRefresh, result, mEmptyView, mErrorView);

                    // Only a 200 status with a non-empty data list counts as a page, and
                    // pagination metadata is read only in this branch. Example: mCurPage 3 with
                    // total_pages 3 marks the end, while mCurPage 2 leaves loading more enabled.
                    if (result != null&&result.getStatus_code() == 200&& result.getData() != null && result.getData().size() > 0) {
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
                        // An empty or failed refresh clears everything, including the header. Any
                        // empty or failed response stops further loading.
                        if (isRefresh) {
                            mRecyclerView.removeAllHeaderView();
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }

                }, e -> {
                    // A network failure ends refreshing and disables loading more; rows already
                    // shown are kept.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());

                });
    }

    /**
     * Delivered on the main thread because loadCourseList starts from here and its callbacks
     * update views; the reload restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == EventCode.CODE_DELETE_REFRESH_FAVORITE_COURSE) {
            mCurPage = 1;
            loadCourseList(true);
        }
    }
}
