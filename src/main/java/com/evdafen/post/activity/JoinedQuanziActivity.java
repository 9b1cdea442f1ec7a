/*
 * Shows the circles the user follows as a list that loads from the post API ten items per page,
 * with pull-to-refresh and load-more. onCreate binds the views, reads an optional "type" from the
 * "bundle" intent extra, sets up the list and its callbacks, shows a loading dialog and requests
 * page 1. mCurPage is shared between the callbacks and loadQuanziList: refresh resets it to 1,
 * load-more increments it before the request, and a failed load-more rolls it back. Tapping an
 * item opens QuanziActivity for that circle.
 */
package com.evdafen.post.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.data.QuanziBean;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.adapter.JoinedQuanziListAdapter;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我关注的圈子页
 */

public class JoinedQuanziActivity extends BaseActivity {
    @BindView(R2.id.my_quanzi_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.my_quanzi_xrecyclerview)
    XRecyclerView mRecyclerView;

    JoinedQuanziListAdapter mQuanziAdapter;
    /**
     * Stays 0 when the intent has no "bundle" extra or the bundle has no "type" key.
     */
    int type = 0;
    /**
     * One-based number of the page being requested; the loading callbacks set it before
     * loadQuanziList reads it.
     */
    private int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.joined_quanzi_layout);
        // Must follow setContentView so the bound views exist; the toolbar listener below needs
        // mToolbar set.
        ButterKnife.bind(this);
        this.mToolbar.setNavigationOnClickListener(view -> {
            this.finish();
        });
        Bundle extraData = this.getIntent().getBundleExtra("bundle");
        if(extraData != null){
            this.type = extraData.getInt("type", 0);
        }
        this.initRecyclerView();
        // Dismissed in both the success and the error handler of loadQuanziList, so the first load
        // always closes it.
        LoadDialog.show(this);
        this.loadQuanziList(true);
    }

    private void initRecyclerView(){
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mQuanziAdapter = new JoinedQuanziListAdapter(this);
        this.mRecyclerView.setAdapter(this.mQuanziAdapter);
        this.mRecyclerView.setRefreshProgressStyle(3);
        this.mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        this.mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        this.mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 with isRefresh true makes the adapter drop its old
                // items once new data arrives.
                JoinedQuanziActivity.this.mCurPage = 1;
                JoinedQuanziActivity.this.loadQuanziList(true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request because loadQuanziList reads mCurPage; the error
                // handler decrements it again.
                JoinedQuanziActivity.this.mCurPage ++;
                JoinedQuanziActivity.this.loadQuanziList(false);
            }
        });
        this.mQuanziAdapter.setOnItemClickListener((QuanziBean data, int position) -> {
            Bundle bundle = new Bundle();
            // The id is turned into a string by concatenation and passed under the key "quanziid".
            bundle.putString("quanziid", "" + data.getId());
            startActivity(bundle, QuanziActivity.class);
        });
    }


    private void loadQuanziList(final boolean isRefresh){
        IPostApiService service = RRetrofit.getInstance(JoinedQuanziActivity.this).getApiService(IPostApiService.class);

        // The request runs on a new thread, and results come back on the main thread because the
        // handlers touch the adapter and views.
        service.myFocusQuanziList(mCurPage, 10).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On a null or empty result nothing is cleared or added, so a refresh that
                    // returns no items keeps the old list on screen.
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        if(isRefresh){
                            mQuanziAdapter.clear();
                        }
                        mQuanziAdapter.addAll(response.getData());

                        // With total_pages 3, pages 1 and 2 keep load-more enabled and page 3
                        // disables it.
                        int totalPages = response.getMeta().getPagination().getTotal_pages();// 一共多少页
                        if (mCurPage >= totalPages) {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }//判断是否显示 加载更多
                    }
                    // Both stop calls run on every response, ending whichever indicator started
                    // this load.
                    mRecyclerView.loadMoreComplete();   //停止加载更多
                    mRecyclerView.refreshComplete();   //停止刷新
                    LoadDialog.dismiss(this);
                }, e -> {
                    // Only a load-more is rolled back; after a failed refresh mCurPage stays at 1.
                    if (!isRefresh) {
                        mCurPage--;
                    }
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                    LoadDialog.dismiss(this);
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }

}
