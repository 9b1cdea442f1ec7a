/*
 * Lists the circles the user follows, 20 per page, in a vertical list and lets the user pick one.
 * Tapping a row sets the host activity's result to RESULT_OK with the chosen circle as the quanzi
 * extra and then finishes the activity. Pull-to-refresh resets mCurPage to 1 and load-more
 * advances it before loadQuanziList reads it; paging stops once mCurPage reaches the server's
 * total page count. mInstance is cleared in onDestroy while it still points at this fragment.
 */
package com.evdafen.post.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.data.QuanziBean;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.adapter.ChoiceQuanziAdapter;
import com.evdafen.post.network.IPostApiService;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCirclesFragment extends BaseFragment {

    @BindView(R2.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;

    /**
     * Created lazily by getInstance and reset in onDestroy.
     */
    private static MyCirclesFragment mInstance;
    ChoiceQuanziAdapter mAdapter;

    /**
     * 1-based page sent with each request.
     */
    private  int mCurPage = 1;
    /**
     * Page size sent with each request, and the footer's threshold for the no-more label.
     */
    private int mPerPage = 20;

    public static MyCirclesFragment getInstance() {

        if (mInstance == null) {
            mInstance = new MyCirclesFragment();
        }

        return mInstance;
    }

    @Override
    public void onDestroy() {
        // Cleared only when it still refers to this fragment, so a newer instance is kept.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rmqz_layout;
    }

    @Override
    protected void setUpView() {

        initRecyclerView();
        loadQuanziList(true);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ChoiceQuanziAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setRefreshProgressStyle(3);

        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(getActivity()).inflate(R.layout.recycler_footer, null),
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
                        if (noMore) {
                            // The no-more label shows only at 20 or more items. For example, 12
                            // items hides it and 20 shows it.
                            if(mAdapter.getItemCount() < mPerPage) {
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
                loadQuanziList(true);
            }

            @Override
            public void onLoadMore() {

                mCurPage ++;

                loadQuanziList(false);
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                mCurPage = 1;
                loadQuanziList(true);
            }

            @Override
            public void onLoadMore() {

                mCurPage ++;

                loadQuanziList(false);
            }
        });

        mAdapter.setOnItemClickListener((bean, position) -> {

            Bundle bundle = new Bundle();
            bundle.putString("quanzi", bean + "");
            Intent intent = new Intent();
            // putExtra with the bean compiles only because the bean is Serializable or Parcelable;
            // the caller reads it back from the result intent.
            intent.putExtra("quanzi", bean);
            // The result must be set before finish so it is delivered to the activity that started
            // this one.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });

        mRecyclerView.refresh();
    }

    /**
     * A null or empty response only stops the spinner, leaving the rows and the no-more state as
     * they were, even on a refresh.
     */
    private void loadQuanziList(boolean isRefresh) {

        IPostApiService service = RRetrofit.getInstance(getActivity()).getApiService(IPostApiService.class);
        service.myFocusQuanziList(mCurPage, mPerPage).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    if (result == null || result.getData() == null || result.getData().size() <= 0) {
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // A refresh replaces the rows; a load-more appends to them.
                    if (isRefresh)  mAdapter.clear();
                    mAdapter.addAll(result.getData());
                    mRecyclerView.refreshComplete();
                    // With total_pages 4, pages 1 to 3 keep load-more on and page 4 ends it.
                    if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {

                        mRecyclerView.setNoMore(true);
                    } else {

                        mRecyclerView.setNoMore(false);
                    }
                }, e -> {
                    // A failure stops the spinner, switches off load-more and shows a network
                    // toast.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);

                    showToast("网络异常，稍后再试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                });
    }
}
