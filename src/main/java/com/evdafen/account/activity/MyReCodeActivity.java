/*
 * Shows the user's promotion code, its earnings and reward rule, and a paged list of promotion
 * records. onCreate sets up the list, then starts two independent Retrofit calls: loadMyPromo
 * fills the header fields and mProcode, and loadMyPromoHistory appends one page per call. Paging
 * runs through mCurPage, which load-more advances before a request and the error path rolls back.
 * Copy and share both need mProcode, so they only act after the promo call has succeeded; all
 * subscriptions live in mDisposables and are cleared on destroy.
 */
package com.evdafen.account.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.RecHistoryData;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.common.data.PromoData;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MyReCodeActivity extends BaseSwipeBackActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(2131427771)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.notjob_tv)
    TextView mNoDataTv;
    @BindView(R2.id.tgm)
    TextView mTgmTv;
    @BindView(2131428474)
    TextView mMoneryTv;
    @BindView(2131428085)
    TextView nTgSyTv;

    /**
     * 1-based page index sent to loadPromoList; it is changed by onLoadMore, onRefresh and the
     * error handler.
     */
    private int mCurPage = 1;
    /**
     * Page size for each request, and also the row count below which the no-more label is hidden.
     */
    private final int mPerPage = 15;
    ProAdapter mAdapter;
    /**
     * Null until loadMyPromo succeeds; copy and share check it first.
     */
    private String mProcode;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.my_recode_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());

        initRecyclerView();
        loadMyPromo();
        loadMyPromoHistory();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending requests so their callbacks no longer touch this screen's
        // views.
        mDisposables.clear();
        super.onDestroy();
    }


    @OnClick({R2.id.copy, R2.id.wytg, R2.id.qtcx})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.copy) {
            //复制
            copyClipData();

        } else if (view.getId() == R.id.wytg) {
            //我要推广
            if (TextUtils.isEmpty(mProcode)) {
                ToastUtil.getInstance().showToast(getApplicationContext(), "还没有获取到推广码哦");
                return;
            }
            // Reached only when mProcode is non-empty; ShareUtil builds the share from that code.
            ShareUtil.shareYxzcTg(this, mProcode);

        } else if (view.getId() == R.id.qtcx) {
            //去提现
            startActivity(TxActivity.class);
        }
    }

    private void initRecyclerView() {
        // With pull refresh off, a pull does not trigger onRefresh, so pages after the first come
        // only from load-more.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new ProAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);

        View footView = LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null);
        mRecyclerView.setFootView(footView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                View root = footView.findViewById(R.id.root_footer);
                View nodateView = footView.findViewById(R.id.no_more_data);
                if (noMore) {
                    if (mAdapter.getItemCount() < mPerPage) {
                        nodateView.setVisibility(View.GONE);
                    } else {
                        nodateView.setVisibility(View.VISIBLE);
                    }
                    root.setVisibility(View.GONE);
                } else {
                    nodateView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
            }

            @Override
            public void onLoadMore() {
                // The page number advances before the request; the error handler undoes this so
                // the next load-more asks for the same page.
                mCurPage++;
                loadMyPromoHistory();
            }
        });


        mAdapter.setOnItemClickListener((recHistoryData, position) -> {

        });
    }

    private void loadMyPromo() {
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        mDisposables.add(apiService.loadMyPromo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BasicResponse<PromoData> result) -> {
                    // On error or with no data, the header fields stay as they were and mProcode
                    // stays unset.
                    if (null != result && null != result.getData()) {
                        PromoData data = result.getData();
                        mProcode = data.getPromotion_code();
                        mTgmTv.setText(""+mProcode);

                        String tgtip = "其他用户每次使用您的推广码购买优学专测服务，您即可获得"+data.getPromotion_rule().getFixed_amount()+"元推广收益.";
                        String tnm = data.getPromotion_rule().getFixed_amount()+"元推广收益.";

                        // The colour span covers just the amount, because the suffix 元推广收益. is six
                        // characters. Start is the tip length minus the amount-plus-suffix length,
                        // and end is the tip length minus 6. With amount 5 in a 40-character tip,
                        // the span runs from 33 to 34.
                        SpannableString span = StringUtil.convertColorSpan(tgtip,Color.parseColor("#EE2E4A") , tgtip.length() - tnm.length(), tgtip.length()-6);

                        nTgSyTv.setText(span);

                        mMoneryTv.setText(""+data.getPromotion_earnings());
                    }
                }, e -> {
                }));

    }

    /**
     * Requests page mCurPage of size mPerPage and appends the rows; the adapter is cleared only
     * when page 1 comes back empty.
     */
    private void loadMyPromoHistory() {
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        mDisposables.add(apiService.loadPromoList(mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BasicResponse<List<RecHistoryData>> result) -> {
                    // Called on every successful response so a refresh indicator does not stay
                    // shown.
                    mRecyclerView.refreshComplete();
                    if (null != result && null != result.getData() && result.getData().size() > 0) {
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Paging stops once the current page reaches total_pages: page 2 of 2
                        // stops, while page 1 of 3 keeps load-more on.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // An empty or missing first page clears the list. Any empty or missing
                        // page stops further paging and keeps rows from earlier pages.
                        if (mCurPage == 1) {
                            mRecyclerView.removeAllHeaderView();
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.setNoMore(true);
                    }

                    // The empty placeholder follows the adapter's row count after either branch,
                    // so rows from earlier pages keep it hidden.
                    if (mAdapter.getItemCount() <= 0) {
                        mNoDataTv.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataTv.setVisibility(View.GONE);
                    }
                }, e -> {
                    // Page 1 is never decremented, which keeps the index at least 1;
                    // loadMoreComplete ends the footer's loading state so another load-more can
                    // start.
                    if (mCurPage > 1) {
                        mCurPage--;
                    }
                    mRecyclerView.loadMoreComplete();
                }));
    }


    private void copyClipData() {
        if (TextUtils.isEmpty(mProcode)) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "还没有获取到推广码");
            return;
        }

        // Puts the code on the clipboard as plain text under a fixed label and shows a success
        // toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", mProcode);
        cm.setPrimaryClip(mClipData);
        ToastUtil.getInstance().showImageSuccessToast(getApplicationContext(), "复制成功");
    }


    /**
     * 历史Adapter
     */
    public class ProAdapter extends BaseRecyclerViewAdapter<RecHistoryData> {
        /**
         * Used only to inflate item rows.
         */
        Context mContext;

        public ProAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_rec_list, null);
            return new ViewHolder(view);
        }

        /**
         * Binds one RecHistoryData into a row; ButterKnife fills the four TextViews through the
         * generated ViewHolder binding.
         */
        class ViewHolder extends BaseRecyclerViewHolder<RecHistoryData> {
            @BindView(R2.id.yhname)
            TextView nameTv;
            @BindView(R2.id.time)
            TextView typeTv;
            @BindView(R2.id.monery)
            TextView moneryTv;
            @BindView(R2.id.time_tim)
            TextView timeTv;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @Override
            public void onBindViewHolder(RecHistoryData data, int position) {
                nameTv.setText(""+data.getUsername());
                timeTv.setText(""+data.getPromed_at());
                // An ot_type of 1 shows 完整版; every other value, including 0, shows 专业版.
                if (data.getOt_type() == 1) {
                    typeTv.setText("完整版");
                } else {
                    typeTv.setText("专业版");
                }

                // The income is always prefixed with a plus sign, so a value of 3 shows as +3.
                moneryTv.setText("+"+data.getIncome_amount());
            }
        }

    }


}
