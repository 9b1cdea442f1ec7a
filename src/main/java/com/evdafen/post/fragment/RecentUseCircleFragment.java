/*
 * Lists the circles returned by the local database's Quanzi DAO. When the user picks one, it goes
 * back to the calling activity as the "quanzi" extra with RESULT_OK, and that activity finishes.
 * loadHistoryQuanzi reads the rows on an IO thread and replaces the adapter contents on the main
 * thread; it runs from setUpView and from each refresh. getInstance hands out a cached instance
 * until that instance is destroyed.
 */
package com.evdafen.post.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.data.QuanziBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.adapter.ChoiceQuanziAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 最近使用的圈子
 */
public class RecentUseCircleFragment extends BaseFragment {

    /**
     * Shared instance for getInstance. It is cleared in onDestroy, so the next call builds a new
     * fragment.
     */
    private static RecentUseCircleFragment mInstance;
    @BindView(R2.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;
    ChoiceQuanziAdapter mAdapter;
    private int mCurPage = 1;

    public static RecentUseCircleFragment getInstance() {
        if (mInstance == null) {
            mInstance = new RecentUseCircleFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        // The cache is cleared only if it still points at this object, so destroying an older
        // instance keeps a newer one cached.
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

        loadHistoryQuanzi();
    }

    private void initRecyclerView() {
        mAdapter = new ChoiceQuanziAdapter(getMContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ChoiceQuanziAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is off; the whole list comes from a single database query.
        mRecyclerView.setLoadingMoreEnabled(false);

        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadHistoryQuanzi();
            }

            @Override
            public void onLoadMore() {
                mCurPage++;
            }
        });

        mAdapter.setOnItemClickListener(((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("quanzi", "" + bean);
            Intent intent = new Intent();
            // The bean itself is the result extra, so the caller reads a QuanziBean back from the
            // Intent.
            intent.putExtra("quanzi", bean);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }));

        // Puts the list into its refreshing state; refreshComplete in onSuccess ends it.
        mRecyclerView.refresh();
    }

    private void loadHistoryQuanzi() {
        DatabaseCreator.getInstance(getActivity()).getQuanziDao().getAllCounts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<QuanziBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(List<QuanziBean> list) {
                // A null or empty result keeps whatever the adapter already shows instead of
                // clearing it.
                if (list != null && list.size() > 0) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                }
                // end the refresh state even when there is no history
                mRecyclerView.refreshComplete();
            }

            // Errors leave the list as it is.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
