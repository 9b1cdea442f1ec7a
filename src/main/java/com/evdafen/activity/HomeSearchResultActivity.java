/*
 * Shows paged search results for a keyword passed in the launching intent and, once those results
 * run out, a second paged list of recommended agencies below them. Each request is an RxJava call
 * to the business API service, added to one CompositeDisposable that onDestroy clears. The two
 * lists keep separate page counters and more-data flags: mCurPage and hadMoreSearch for results,
 * mCurpage and hadMoreRecomind for recommendations. Reaching the bottom of the NestedScrollView
 * pages the results first and the recommendations after, while the sort controls reset the results
 * to page one and refresh them.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.HomeSearchListAdapter;
import com.evdafen.adapter.MoreInterestingAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.common.ConstantCode;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.FullyLinearLayoutManager;
import com.evdafen.widget.MyXRecyclerView;
import com.evdafen.widget.ScrollableLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomeSearchResultActivity extends BaseSwipeBackActivity {

    @BindView(R.id.search_content)
    TextView mTitleTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.xrecycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.home_fragment_order_btn)
    TextView orderTv;
    @BindView(R.id.home_header_gr)
    RadioGroup radioGroup;

    @BindView(R.id.org_top_root_sw)
    ScrollableLayout mScrollableLayout;

    @BindView(R.id.nest_scrollview)
    NestedScrollView mNestScrollView;

    @BindView(R.id.recycler_container)
    LinearLayout mRecyclerContainer;
    @BindView(R.id.search_total)
    TextView mTotalTv;

    @BindView(R.id.qtrhkl_recyclerview)
    MyXRecyclerView mOrgListRecyclerView;

    HomeSearchListAdapter mAdapter;
    /**
     * Sort code sent to searchAgency. The first load uses 6, because initRadioGroup checks the
     * default button before attaching its listener, so nothing overwrites this value until the
     * user changes the selection.
     */
    private int mOrderType = 6;
    /**
     * 1-based page of search results, advanced before a load-more request and stepped back if that
     * request fails.
     */
    private int mCurPage = 1;
    private final int mPerPage = 15;
    View footer;

    /**
     * Cleared after the first successful refresh, so the total-count banner and its animation run
     * only once per activity.
     */
    boolean isFirstRefresh = true;

    private String mKeyWord;

    @BindView(R.id.header_rjjg)
    RadioButton jgRb;

    /**
     * Page counter for the recommendation list, kept apart from mCurPage so the two lists page
     * independently.
     */
    private int mCurpage = 1;
    private final int PER_PAGE = 15;
    private MoreInterestingAdapter mOrganAdapter;

    View mHeaderView;

    /**
     * Holds every request subscription so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * True while search results may have further pages; the scroll listener checks it before
     * hadMoreRecomind.
     */
    boolean hadMoreSearch = true;
    boolean hadMoreRecomind = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.home_search_result_layout);
        // Binding must follow setContentView because the lookups search the inflated layout, and
        // init relies on the bound fields.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());

        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the keyword stays null and neither the list nor the sort controls are set
        // up, though the scroll listener is still attached.
        if (null != bundle) {
            mKeyWord = bundle.getString("keyword");
            if (!TextUtils.isEmpty(mKeyWord)) {
                // The keyword appears in quotes as the title only when it is non-empty.
                mTitleTv.setText("“" + mKeyWord + "”");
            }

            // 初始化Recycler View
            initRecyclerView();

            // 初始化排序选择
            initRadioGroup();
        }


        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断如果当前的Y轴+屏幕的高度 = NestedScrollView的子控件的高度 代表已经到达底部 就自动加载
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Results are paged first, and reaching the bottom pages the recommendations
                    // only after the results report no more pages.
                    if (hadMoreSearch) {
                        mCurPage++;
                        loadSearchResults(false, mOrderType, BaseAppication.lat, BaseAppication.lng);
                    } else if (hadMoreRecomind) {
                        mCurpage++;
                        loadRecomindList(false, 0, BaseAppication.lat, BaseAppication.lng);
                    }
                }
            }
        });
    }

    private void initRadioGroup() {
        orderTv.setOnClickListener(e -> {
            // Toggles the sort panel between visible and gone and swaps orderTv's drawable to
            // match; an INVISIBLE group is left as it is.
            if (radioGroup.getVisibility() == View.VISIBLE) {
                radioGroup.setVisibility(View.GONE);
                ViewUtil.changeDrawable(orderTv, R.mipmap.icon_more, this, 2);
            } else if (radioGroup.getVisibility() == View.GONE) {
                radioGroup.setVisibility(View.VISIBLE);
                ViewUtil.changeDrawable(orderTv, R.mipmap.icon_zk, this, 2);
            }
        });

        // Checked before the listener is set, so this default selection triggers no reload.
        radioGroup.check(R.id.header_zh);
        // Each sort change restarts at page one, scrolls back to the top and calls refresh, which
        // reaches onRefresh and reloads with the new mOrderType.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            mCurPage = 1;
            if (i == R.id.header_zh) {
                mOrderType = 0;
            } else if (i == R.id.header_juli) {
                mOrderType = 5;
            } else if (i == R.id.header_jiage) {
                mOrderType = 8;
            } else if (i == R.id.header_xiaoliang) {
                mOrderType = 4;
            } else if (i == R.id.header_rjjg) {
                // A tap that checks jgRb also runs the click listener below, which flips the tag,
                // sets mOrderType and refreshes, so this branch leaves all of that to it.
                return;
            }

            mNestScrollView.scrollTo(0, 0);
            mRecyclerView.refresh();
        });

        jgRb.setOnClickListener(e -> {
            // The tag holds the current price direction. Null or "sx" switches to "jx" with order
            // 1, and anything else switches back to "sx" with order 2, so repeated taps alternate
            // between 1 and 2.
            Object tag = jgRb.getTag();
            mCurPage = 1;
            if (tag == null || tag.toString().equals("sx")) {
                jgRb.setTag("jx");
                ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgsx, this, 2);
                mOrderType = 1;
            } else {
                jgRb.setTag("sx");
                ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgjx, this, 2);
                mOrderType = 2;
            }
            mNestScrollView.scrollTo(0, 0);
            mRecyclerView.refresh();
        });
    }

    private void initRecyclerView() {
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mNestScrollView);

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        mAdapter = new HomeSearchListAdapter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list passes no nested scroll events on, and the outer
        // NestedScrollView's scroll position drives load-more.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(HomeSearchResultActivity.this).inflate(R.layout.recycler_footer, null), new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                final View root = footView.findViewById(R.id.root_footer);
                final View nodataView = footView.findViewById(R.id.no_more_data);
                // In the no-more state the whole footer root is hidden; otherwise the root shows
                // and the no-data view stays hidden.
                if (noMore) {
                    if (mAdapter.getItemCount() < 15) {
                        nodataView.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.GONE);
                    }
                    root.setVisibility(View.GONE);
                } else {
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pull-to-refresh resets to page one and replaces the items, while load-more advances the
        // page and appends.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadSearchResults(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
            }

            @Override
            public void onLoadMore() {
                mCurPage++;
                loadSearchResults(false, mOrderType, BaseAppication.lat, BaseAppication.lng);
            }
        });
        // Starts the first load through onRefresh.
        mRecyclerView.refresh();

        mAdapter.setOnItemClickListener((bean, view) -> {
            final Bundle bundle = new Bundle();
            // The agency id is passed to the detail screen as a string under "orgid".
            bundle.putString("orgid", bean.getId()+"");
            startActivity(bundle, AgencyDetailActivity.class);
        });

    }

    /**
     * Fetches one page of results for mKeyWord with the given sort. The request runs on a new
     * thread and its result is handled on the main thread.
     */
    private void loadSearchResults(final boolean isRefresh, int ord, double lat, double lng) {
        mDisposables.add(RRetrofit.getInstance(this).getApiService(IBusinessApiService.class)
                .searchAgency(mKeyWord, ord, "0", "0", "0", lng, lat, mCurPage, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // The refresh indicator is stopped for every response, including non-200 ones.
                    mRecyclerView.refreshComplete();
                    if (result.getStatus_code() == 200) {
                        // A refresh replaces the items, while a load-more appends to them.
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        if (isRefresh && isFirstRefresh) {

                            mTotalTv.setText("“为您找到相关结果" + result.getMeta().getPagination().getTotal() + "条”");

                            // After 1.5 s the count fades in over 1 s and the list container moves
                            // by the banner's height. Reading the height inside the delayed task
                            // gives the text time to be laid out.
                            mTotalTv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final int height = mTotalTv.getHeight();

                                    ViewAnimationUtil.alpha(mTotalTv, 1000);
                                    ViewAnimationUtil.translate(mRecyclerContainer, height, 1000);
                                }
                            }, 1500);

                            isFirstRefresh = false;
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Paging ends once mCurPage reaches total_pages. For example, with
                        // total_pages 3 the flag drops after page 3 loads, and the recommendation
                        // list is then built.
                        if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                            hadMoreSearch = false;
                            mRecyclerView.setNoMore(true);

                            // mOrganAdapter also marks whether the recommendation list was already
                            // built, so later refreshes that also reach the end do not build it
                            // again.
                            if (null == mOrganAdapter) {
                                initOrgRecyclerView();
                            }

                        } else {
                            hadMoreSearch = true;
                            mRecyclerView.setNoMore(false);
                        }
                    } else {
                        // Any other status shows a toast with the text mapped from that status
                        // code.
                        ToastUtil.getInstance().showToast(this, "获取数据失败：" + ConstantCode.NetWorkResponseCode.codeResponse.get(result.getStatus_code()));
                    }
                }, e -> {
                    // On failure the list is marked as having no more data, and a failed load-more
                    // steps mCurPage back so the same page is requested next time.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    if (!isRefresh) {
                        mCurPage--;
                    }
                    ToastUtil.getInstance().showToast(this, "获取数据失败");
                }));
    }


    /**
     * Builds the recommendation list with a fresh adapter, footer and header, keeps it hidden
     * until the first successful response, then requests page mCurpage.
     */
    private void initOrgRecyclerView() {
        mOrganAdapter = new MoreInterestingAdapter(this);
        footer = View.inflate(this, R.layout.recycler_footer_b, null);

        // Drops a header left from an earlier setup before adding the new one, so the list never
        // holds two.
        if (null != mHeaderView) {
            mOrgListRecyclerView.removeHeaderView(mHeaderView);
        }

        mHeaderView = View.inflate(this, R.layout.header_agency_layout, null);

        mOrgListRecyclerView.setHasFixedSize(true);
        mOrgListRecyclerView.setNestedScrollingEnabled(false);

        mOrgListRecyclerView.addHeaderView(mHeaderView);
        // Hidden until loadRecomindList receives a 200 response.
        mOrgListRecyclerView.setVisibility(View.GONE);

        mOrgListRecyclerView.setFootView(footer, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                final View root = footView.findViewById(R.id.root_footer);
                final View nodataView = footView.findViewById(R.id.no_more_data);

                if (noMore) {
                    // With fewer adapter items than PER_PAGE (15), for example a single page of 8,
                    // the no-more-data note stays hidden; from 15 items up it is shown.
                    if (mOrganAdapter.getItemCount() < PER_PAGE) {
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

        // Only load-more is enabled for this list; its first load comes from the call at the end
        // of this method.
        mOrgListRecyclerView.setPullRefreshEnabled(false);
        mOrgListRecyclerView.setLoadingMoreEnabled(true);
        mOrgListRecyclerView.setLoadingMoreProgressStyle(17);
        mOrgListRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mOrgListRecyclerView.setAdapter(mOrganAdapter);

        mOrganAdapter.setOnItemClickListener((organizationBean, view) -> {
            final Bundle bundle = new Bundle();
            bundle.putString("orgid", organizationBean.getId() + "");
            startActivity(bundle, AgencyDetailActivity.class);
        });

        mOrgListRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore() {
                // Advances the recommendation page before loading, and a failed load steps it
                // back.
                mCurpage++;
                final int start = mCurpage * PER_PAGE;
                loadRecomindList(false, 0, BaseAppication.lat, BaseAppication.lng);
            }
        });

        // First recommendation load, which replaces any items.
        loadRecomindList(true, 0, BaseAppication.lat, BaseAppication.lng);
    }

    private void loadRecomindList(final boolean isRefresh, int ord, double lat, double lng) {
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // Requests PER_PAGE recommendations for page mCurpage near lng and lat, with the same
        // threading as loadSearchResults.
        mDisposables.add(apiService.loadRecomind(lng, lat, mCurpage, PER_PAGE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // A 200 response reveals the list, replaces or appends items and sets
                    // hadMoreRecomind from total_pages, which the scroll listener then reads.
                    if (result.getStatus_code() == 200) {
                        mOrgListRecyclerView.setVisibility(View.VISIBLE);
                        if (isRefresh) {
                            mOrganAdapter.clear();
                        }
                        mOrganAdapter.addAll(result.getData());
                        mOrganAdapter.notifyDataSetChanged();

                        if (mCurpage >= result.getMeta().getPagination().getTotal_pages()) {
                            mOrgListRecyclerView.setNoMore(true);
                            hadMoreRecomind = false;
                        } else {
                            mOrgListRecyclerView.setNoMore(false);
                            hadMoreRecomind = true;
                        }
                    } else {
                        // Any other status marks this list as having no more data.
                        mOrgListRecyclerView.setNoMore(true);
                    }
                }, e -> {
                    mOrgListRecyclerView.refreshComplete();
                    mOrgListRecyclerView.setNoMore(true);
                    if (!isRefresh) {
                        mCurpage--;
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so their callbacks do not reach views after the activity is
        // destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

    @OnClick({R.id.toolbar, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                break;
            case R.id.search:
                break;
        }
    }
}
