/*
 * Shows a paged two-column grid of the teachers for the organisation whose id and name arrive as
 * "orgid" and "orgname" extras. loadTeacherLists requests the page in mCurPage, 10 items at a
 * time, on a new thread and applies the result on the main thread. Pull-to-refresh resets to page
 * 1 and replaces the list, while load-more increments the page and appends. Tapping a teacher
 * opens TeacherDetailActivity with the organisation and teacher ids. Pending requests are held in
 * mDisposables and cleared in onDestroy.
 */
package com.evdafen.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.TeacherListAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class OrgTeachersActivity extends BaseSwipeBackActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    TeacherListAdapter mAdapter;
    String mOrgid;

    /**
     * 1-based page counter that is shared by refresh, load-more and the request.
     */
    private int mCurPage = 1;
    private String mOrgName;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.org_teachers);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(view -> {
            this.finish();
        });

        Bundle bundle = getIntent().getExtras();
        initRecyclerView();
        // Without extras, no dialog is shown and nothing is loaded, so the grid stays empty until
        // the user refreshes.
        if(bundle!=null){
            mOrgid = bundle.getString("orgid");
            mOrgName = bundle.getString("orgname");
            LoadDialog.show(this);
            loadTeacherLists(true,mOrgid);
        }
    }

    private void initRecyclerView() {
        mAdapter = new TeacherListAdapter(OrgTeachersActivity.this);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadTeacherLists(true,mOrgid);
            }

            @Override
            public void onLoadMore() {
                mCurPage ++;
                loadTeacherLists(false,mOrgid);
            }
        });
        // Load-more fires when the list scrolls to within two items of its end.
        mRecyclerView.setLimitNumberToCallLoadMore(2);

        mAdapter.setOnItemClickListener((item, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgid",mOrgid);
            // The id is turned into a string so the detail screen can read all three extras as
            // strings.
            bundle.putString("teacherid",""+item.getId());
            bundle.putString("orgname",mOrgName);
            startActivity(bundle,TeacherDetailActivity.class);
        });
    }

    private void loadTeacherLists(boolean isRefresh,String orgid){
        IBusinessApiService apiService = RRetrofit.getInstance(OrgTeachersActivity.this).getApiService(IBusinessApiService.class);
        // Requests 10 items per page; the CompositeDisposable lets onDestroy cancel anything still
        // in flight.
        mDisposables.add(apiService.loadOrgTeacherList(orgid,mCurPage,10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                    // An empty or null page changes neither the list nor the load-more setting;
                    // only the spinners and the dialog are finished below.
                    if(data!=null&&data.getData()!=null&&data.getData().size()>0){
                        if(isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(data.getData());
                        // Stops load-more once the last page has arrived; for example, with
                        // total_pages 3, page 3 disables it, while page 2 keeps it on.
                        if(mCurPage>= data.getMeta().getPagination().getTotal_pages()){
                            mRecyclerView.setLoadingMoreEnabled(false);
                        }else {
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }
                    }
                    // Both calls run because this callback does not know whether a refresh or a
                    // load-more started the request.
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                    LoadDialog.dismiss(this);
                },error->{
                    LoadDialog.dismiss(this);
                    // After a failure, load-more stays off until a later successful response turns
                    // it back on.
                    mRecyclerView.setLoadingMoreEnabled(false);
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests before the views are released keeps late callbacks from
        // touching a destroyed screen.
        mDisposables.clear();
        super.onDestroy();
        if(mRecyclerView!=null){
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }
}
