/*
 * Lists one agency's courses in a paged XRecyclerView; the agency id and name come from the intent
 * extras. Pull-to-refresh resets mCurPage to 1 and replaces the list, and load-more increments it
 * and appends. Both go through loadCourseList, which compares the current page with the server's
 * total page count to set the no-more state. The footer callback turns that state into visibility
 * of the footer and its no-more note. Tapping a course opens CourseDetailActivity with the agency
 * fields and the course id.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.CourceListAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * @ClassName StkcActivity
 * @Description 机构课程列表页面
 **/
public class StkcActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recyclertview)
    XRecyclerView mRecyclreView;

    private CourceListAdapter mAdapter;
    /**
     * Pages are 1-based. mPerPage decides the footer text and is also the page size sent with the request.
     */
    private int mCurPage = 1;
    private int mPerPage = 10;
    private String mOrgId, mOrgName;
    /**
     * Holds every page request so onDestroy can dispose any still in flight.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.stkc_layout);

        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrgId = bundle.getString("orgid");
            mOrgName = bundle.getString("orgname");
        }

        initRecyclerView();
        loadCourseList(true, 1);

    }

    private void initRecyclerView() {
        mAdapter = new CourceListAdapter(this, 1);
        mRecyclreView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclreView.setAdapter(mAdapter);
        mRecyclreView.setRefreshProgressStyle(3);
        mRecyclreView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclreView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclreView.setLoadingMoreProgressStyle(17);
        mRecyclreView.setFootView(LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null), new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            // With no more pages the loading footer is hidden, and the no-more note shows only
            // when the list holds at least mPerPage items. For example, with a page size of 10,
            // seven courses show no note, while 23 courses show it.
            @Override
            public void onSetNoMore(View footView, boolean noMore) {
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

        mRecyclreView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before loading makes the request fetch the first page, and
                // passing true clears the adapter before the new items are added.
                mCurPage = 1;
                loadCourseList(true, 1);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so the call sends the next page number.
                mCurPage++;
                loadCourseList(false, 1);
            }
        });
        mRecyclreView.refresh();
        // The clicked course's id is sent as cource_id, along with the agency id and name from
        // this screen's extras.
        mAdapter.setOnItemClickListener((course, position) -> {
            HashMap<String, String> param = new HashMap<>();
            param.put("yxzs0029_01", course.getType() + "");
            param.put("yxzs0029_02", course.getId() + "");
            param.put("yxzs0029_03", course.getAgency_id() + "");
            Bundle bundle = new Bundle();
            bundle.putString("orgid", mOrgId);
            bundle.putString("orgname", mOrgName);
            bundle.putString("orgid", mOrgId);
            bundle.putString("cource_id", course.getId() + "");
            startActivity(bundle, CourseDetailActivity.class);
        });

    }

    private void loadCourseList(boolean isRefresh, int type){
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        mDisposables.add(service.loadAgencyCourseList(mOrgId, 1, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Ends the refresh or load-more indicator before the list is updated, on every
                    // success result.
                    mRecyclreView.refreshComplete();
                    if (result != null && (result.getData() != null && result.getData().size() > 0)) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());

                        mAdapter.notifyDataSetChanged();
                        // Reaching the last page turns off load-more. For example, on page 3 of 3
                        // setNoMore(true) runs, while on page 2 of 3 load-more stays on.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclreView.setNoMore(true);
                        } else {
                            mRecyclreView.setNoMore(false);
                        }
                    } else {
                        // A null result or an empty page clears the list and marks no more pages,
                        // so the footer callback hides the footer.
                        mRecyclreView.removeAllHeaderView();
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mRecyclreView.setNoMore(true);
                    }
                }, throwable -> {
                    // A failed request ends the indicator and also marks no more pages.
                    mRecyclreView.refreshComplete();
                    mRecyclreView.setNoMore(true);
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests keeps their callbacks from touching the list after the
        // activity is destroyed.
        mDisposables.clear();
        super.onDestroy();
    }
}
