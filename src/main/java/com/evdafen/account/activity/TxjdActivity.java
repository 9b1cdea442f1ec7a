/*
 * Shows the user's withdrawal history as a pull-to-refresh, load-more list. Each page comes from
 * loadTxHistorts in the account API. onCreate wires the list's listener and then calls refresh,
 * which starts the first request through onRefresh. onRefresh resets mCurPage to 1, and onLoadMore
 * advances it, before loadTxHistory requests that page. The response is handled on the main
 * thread, and it either replaces the list (refresh) or appends to it (load more). Pending requests
 * are tracked in mDisposables and cleared in onDestroy.
 */
package com.evdafen.account.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;
import com.evdafen.account.data.TxData;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.network.retrofit.RRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Withdrawal progress (提现进度): the user's withdrawal requests, 15 a page, each with
 * its amount, account, time and status.
 */
public class TxjdActivity extends BaseSwipeBackActivity {

    /**
     * This is the page size sent with every request. The server's total_pages count depends on it.
     */
    private final int mPerPage = 15;
    /**
     * The page is 1-based. It is also the page currently requested, and it moves before the
     * request is made, not after.
     */
    private int mCurPage = 1;
    private XRecyclerView mRecyclerView;
    private TextView mNoDataTv;
    private TxAdapter mAdapter;
    /**
     * Holds every in-flight request, so onDestroy can cancel them all.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.txjd_layout);
        Toolbar toolbar = findViewById(R.id.txjd_toolbar);
        toolbar.setNavigationOnClickListener(e -> finish());
        mNoDataTv = findViewById(R.id.txjd_nodata_tv);
        mRecyclerView = findViewById(R.id.txjd_recyclerview);
        mAdapter = new TxAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // The listener must be set, and pull refresh enabled, before refresh is called below.
        // Otherwise the first load would never start.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadTxHistory(true);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced optimistically. The error branch of loadTxHistory undoes
                // this if the request fails.
                mCurPage++;
                loadTxHistory(false);
            }
        });
        mRecyclerView.refresh();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending callbacks, so no response reaches the adapter or views after the
        // activity is gone.
        mDisposables.clear();
        super.onDestroy();
    }

    private void loadTxHistory(boolean isRefresh) {
        // The request runs on a new thread, and both result callbacks run on the main thread,
        // where touching the views is allowed.
        mDisposables.add(RRetrofit.getInstance(this).getApiService(IAccountApiService.class)
                .loadTxHistorts(mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both spinners are stopped whichever kind of load this was. Only one of them
                    // is active at a time.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    if (isRefresh) {
                        // Rows are cleared only when the response arrives, so a refresh keeps the
                        // old rows visible until then.
                        mAdapter.clear();
                    }
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        mAdapter.addAll(result.getData());
                        // A missing meta is taken as the last page. For example, with total_pages
                        // 3, pages 1 and 2 leave load-more on, and page 3 turns it off.
                        boolean last = result.getMeta() == null
                                || mCurPage >= result.getMeta().getPagination().getTotal_pages();
                        mRecyclerView.setNoMore(last);
                    } else {
                        // A non-200 status or null data shows the server's message and turns off
                        // load-more. A refresh clears the list even in this case.
                        mRecyclerView.setNoMore(true);
                        showToast("" + result.getMessage());
                    }
                    mAdapter.notifyDataSetChanged();
                    // The empty-state text shows only when no rows remain, for example after a
                    // refresh that returned none.
                    mNoDataTv.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }, e -> {
                    // Undoes the increment from onLoadMore. For example, if page 2 fails, mCurPage
                    // goes back to 1, and the next load-more asks for page 2 again. A failed
                    // refresh keeps the old rows.
                    if (!isRefresh) {
                        mCurPage--;
                    }
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // The toast text reads "Failed to load, please try again later".
                    showToast("加载失败，请稍后重试");
                }));
    }

    private static class TxAdapter extends BaseRecyclerViewAdapter<TxData> {

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates without attaching to the parent, leaving RecyclerView to add the row
            // itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txjd, parent, false));
        }

        static class ViewHolder extends BaseRecyclerViewHolder<TxData> {
            private final TextView moneyTv;
            private final TextView statusTv;
            private final TextView accountTv;
            private final TextView timeTv;

            ViewHolder(View view) {
                super(view);
                moneyTv = view.findViewById(R.id.item_txjd_money);
                statusTv = view.findViewById(R.id.item_txjd_status);
                accountTv = view.findViewById(R.id.item_txjd_account);
                timeTv = view.findViewById(R.id.item_txjd_time);
            }

            @Override
            public void onBindViewHolder(TxData data, int position) {
                // The amount is wrapped in currency text, and the account is labelled as an Alipay
                // account.
                moneyTv.setText("提现￥" + data.getAmount() + "元");
                accountTv.setText("支付宝：" + data.getAccount());
                timeTv.setText("" + data.getCreated_at());
                // The status maps to a label and a colour. 1 reads as received, 2 as rejected, and
                // any other value, including unknown ones, as under review.
                if (data.getStatus() == 1) {
                    statusTv.setText("已到账");
                    statusTv.setTextColor(Color.parseColor("#00CCA3"));
                } else if (data.getStatus() == 2) {
                    statusTv.setText("已驳回");
                    statusTv.setTextColor(Color.parseColor("#EE2E4A"));
                } else {
                    statusTv.setText("审核中");
                    statusTv.setTextColor(Color.parseColor("#E08D0A"));
                }
            }
        }
    }
}
