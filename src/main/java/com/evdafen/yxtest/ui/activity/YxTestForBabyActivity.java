/*
 * Shows a paged list of evaluations for the baby passed in the launching Intent, loaded from the
 * evaluation API five items at a time into an XRecyclerView. Pulling down resets the page to 1 and
 * replaces the list, while scrolling to the end advances the page and appends to it. Both paths,
 * and every return to the screen through onResume, go through loadEvalList, which reads the shared
 * mCurPage. The custom footer shows a "no more data" label only when paging has ended and the list
 * holds at least one full page.
 */
package com.evdafen.yxtest.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.data.BaByBean;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.network.IYxTestApiService;
import com.evdafen.yxtest.ui.adapter.EvalListAdapterV2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class YxTestForBabyActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recycler_view)
    XRecyclerView mRecyclerView;

    private int mCurPage = 1;
    /**
     * Page size sent with every request, and also the threshold the footer uses to decide whether
     * the end-of-list label is worth showing.
     */
    private final int mPerPage = 5;

    EvalListAdapterV2 mAdapter;
    BaByBean mCueBaby;


    /**
     * Sent unchanged as the API's type argument, and stays 1 when the Intent carries no extras.
     */
    private int mType = 1;  //0：专业 1：体验
    private int mAgid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.yx_test_forbaby);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(__ -> finish());

        init();
    }

    private void init(){
        Bundle b = getIntent().getExtras();
        if(b!=null){
            // Stays null when the "baby" extra is missing, and loadEvalList then sends 0 as the
            // id.
            mCueBaby = (BaByBean) b.getSerializable("baby");
            mType = b.getInt("type");
            mAgid = b.getInt("ageId");
        }
        initRecyclerView();
    }

    private void initRecyclerView(){
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        mAdapter = new EvalListAdapterV2(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.empty_header, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null), new CustomFooterViewCallBack()  {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }
            @Override
            public void onLoadMoreComplete(View footView) {

            }
            @Override
            public void onSetNoMore(View footView, boolean noMore){
                View root = footView.findViewById(R.id.root_footer);
                View noData = footView.findViewById(R.id.no_more_data);
                if (noMore) {
                    // When paging ends with fewer items than one page (for example 3 < 5), the
                    // label stays hidden because everything already fits on one screen. With 7
                    // items the label is shown.
                    if(mAdapter.getItemCount() < mPerPage){
                        noData.setVisibility(View.GONE);
                    }else {
                        noData.setVisibility(View.VISIBLE);
                    }
                    root.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page must be reset before loading, because loadEvalList reads mCurPage
                // rather than taking a page argument.
                mCurPage = 1;
                loadEvalList(true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the request asks for the next page
                // (for example 2 after the first load).
                mCurPage += 1;
                loadEvalList(false);
            }
        });
        // Starts the first load through the refresh path as soon as the list is set up.
        mRecyclerView.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always reloads from page 1, which replaces whatever pages had
        // been appended.
        mCurPage = 1;
        loadEvalList(true);
    }

    private void loadEvalList(boolean refresh) {
        // An age group's tests are started with no subject, so they are listed with tester_id 0.
        int babyId = mCueBaby == null ? 0 : mCueBaby.getId();
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadEvaluationsItem(babyId, "v2", mType, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Called on both success and error so the refresh or load-more indicator stops
                    // either way.
                    mRecyclerView.refreshComplete();
                    // Any other status leaves the list as it was.
                    if(result.getStatus_code() == 200){
                        // A refresh clears the old items first. Load-more skips this and appends.
                        if(refresh == true){
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // For example, page 3 with total_pages 3 turns load-more off, and page 2
                        // of 3 keeps it on.
                        if(mCurPage >= result.getMeta().getPagination().getTotal_pages()){
                            mRecyclerView.setNoMore(true);
                        }else {
                            mRecyclerView.setNoMore(false);
                        }
                    }
                }, error -> {
                    mRecyclerView.refreshComplete();
                    // After a failure, further load-more is blocked until the next refresh.
                    mRecyclerView.setNoMore(true);
                    printLog("我关注的圈子列表获取失败: " + error.toString());
                });
    }
}
