/*
 * Shows organizations for a category as a paged, pull-to-refresh list with selectable sort orders.
 * Once that list runs out, it appends a paged recommendation list below it inside the same scroll
 * view. Sort taps and the price toggle set mOrderType, reset mCurPage to 1 and call refresh on the
 * main list, whose onRefresh reloads page one. Reaching the bottom of the outer scroll view, or
 * the list's own load-more, fetches the next organization page. After hadMoreSearch turns false,
 * bottom scrolling fetches recommendation pages instead, and every request is held in mDisposables
 * until onDestroy clears it.
 */
package com.evdafen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.HomeListAdapter;
import com.evdafen.adapter.MoreInterestingAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.data.CategorysData;
import com.evdafen.business.R;
import com.evdafen.common.ConstantCode;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.FullyLinearLayoutManager;
import com.evdafen.widget.MyXRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 机构列表及推荐列表
 */
public class AgencyListActivity extends BaseSwipeBackActivity {

    @BindView(R.id.scroll_top)
    TextView mCategoryNameTv;//标题

    @BindView(R.id.home_fragment_order_btn)
    TextView orderTv;//排序类型展开|关闭

    @BindView(R.id.home_header_gr)
    RadioGroup radioGroup;//排序

    @BindView(R.id.fast_top)
    FloatingActionButton mFastTopFAb;//返回顶部

    @BindView(R.id.home_fragment_comunity_list)
    XRecyclerView mRecyclerView;//列表

    @BindView(R.id.agency_list_title)
    TextView mTitleTv;//标题

    @BindView(R.id.toolbar)
    Toolbar mToolbar;//头部

    @BindView(R.id.search)
    ImageButton mSearchIb;//搜索进入

    @BindView(R.id.org_detail_more)
    ImageButton mMoreIb;//查看更多

    @BindView(R.id.header_rjjg)
    RadioButton jgRb;//价格排序

    @BindView(R.id.error_view)
    View mErrorView;

    /**
     * Value sent as the sort argument of loadOrgList. The first load uses 6 because the default
     * radio button is checked before the change listener is attached; any later sort choice
     * overwrites it.
     */
    private int mOrderType = 6;//默认排序方式
    /**
     * 1-based page of the organization list. loadNearByOrganization requests this page, and its
     * error callback steps it back after a failed load-more.
     */
    private int mCurPage = 1;
    private final int mPerPage = 15;

    @BindView(R.id.qtrhkl_recyclerview)
    MyXRecyclerView mOrgListRecyclerView;//其它单位列表
    @BindView(R.id.nest_scrollview)
    NestedScrollView mNestScrollView;//滚动视图
    private MoreInterestingAdapter mAdapter;//其它单位列表
    private HomeListAdapter mOrganAdapter;//机构列表适配器
    View footer;
    View mReHeaderView;//其它单位列表添加刷新的view
    /**
     * 1-based page of the recommendation list, kept apart from mCurPage so the two lists page
     * independently.
     */
    private int mCurpage = 1;//其它单位列表页码
    /**
     * Page size sent to loadRecomind, and the item count the recommendation footer compares
     * against.
     */
    private final int PER_PAGE = 15;//每页条目
    private View mHeaderView;
    /**
     * True while the organization list may have more pages; once false, the bottom-of-scroll
     * handler switches to the recommendation list. It is only set false where mAdapter is also
     * created if missing.
     */
    boolean hadMoreSearch = true;
    /**
     * Same flag for the recommendation list; after its last page it stops bottom-of-scroll loading
     * altogether.
     */
    boolean hadMoreRecomind = true;
    //机构列表请求中
    private boolean mOrgLoading = false;
    /**
     * Holds every request subscription so onDestroy can dispose them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    //分类
    CategorysData mCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.agency_list_layout);
        // Binding must follow setContentView: the generated binding looks views up under the
        // window's decor view, which holds the layout only after it is set.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mToolbar.setNavigationOnClickListener((e) -> finish());
        // The category extra supplies the c1, c2 and c3 filters for loadNearByOrganization; with
        // no extras mCategory stays null and every filter is sent as "0".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCategory = (CategorysData) bundle.getSerializable("category");
            mCategoryNameTv.setText(mCategory.getCate_name() + "");
        }
        // Order matters: initRadioGroup checks the default button before attaching its listener,
        // and initRecyclerView then calls refresh(), so the first load runs once with mOrderType
        // 6.
        initRadioGroup();
        initRecyclerView();
        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the very bottom, since the content child's height minus the
                // viewport height is the largest possible scrollY; for a 3000px child in a 1200px
                // viewport that is 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (hadMoreSearch) {
                        // Skips while an organization request is in flight, so repeated scroll
                        // events at the bottom do not advance mCurPage twice.
                        if (mOrgLoading) return;
                        mCurPage = mCurPage + 1;
                        loadNearByOrganization(false, mOrderType, BaseAppication.lat, BaseAppication.lng);
                    } else if (hadMoreRecomind) {
                        mCurpage = mCurpage + 1;
                        loadRecomindList(false, 0, BaseAppication.lat, BaseAppication.lng);
                    }
                }
            }
        });

    }

    private void initRecyclerView() {
        mOrganAdapter = new HomeListAdapter(this);
        //机构列表头部
        mHeaderView = View.inflate(this, R.layout.header_agency_layout, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AgencyListActivity.this));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        mOrgListRecyclerView.setPullRefreshEnabled(false);
        mOrgListRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setAdapter(mOrganAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // Custom footer for the organization list: only onSetNoMore reacts, hiding the whole
        // footer after setNoMore(true) and showing it, with the no-more-data text hidden,
        // otherwise.
        mRecyclerView.setFootView(LayoutInflater.from(AgencyListActivity.this).inflate(R.layout.recycler_footer_a, null), new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                View root = footView.findViewById(R.id.root_footer);
                root.setBackgroundColor(Color.WHITE);
                View nodataView = footView.findViewById(R.id.no_more_data);
                if (noMore) {
                    if (mOrganAdapter.getItemCount() < PER_PAGE) {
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
        // onRefresh restarts at page 1 and lets the response replace the adapter contents;
        // onLoadMore advances mCurPage first and appends, and the error callback undoes that
        // increment.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
            }

            @Override
            public void onLoadMore() {
                int startNum = mCurPage * 10;
                mCurPage++;
                loadNearByOrganization(false, mOrderType, BaseAppication.lat, BaseAppication.lng);
            }
        });
        // Starts the first load through onRefresh, so it has to come after setLoadingListener.
        mRecyclerView.refresh();
        //详细
        mOrganAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgid", "" + bean.getId());
            startActivity(bundle, AgencyDetailActivity.class);
        });
    }

    /**
     * radiogroup
     */
    private void initRadioGroup() {
        // Toggles the sort bar between shown and gone and swaps the arrow icon to match; any other
        // visibility state is left untouched.
        orderTv.setOnClickListener((e) -> {
            if (radioGroup.getVisibility() == View.VISIBLE) {
                radioGroup.setVisibility(View.GONE);
                ViewUtil.changeDrawable(orderTv, R.mipmap.icon_more, AgencyListActivity.this, 2);
            } else if (radioGroup.getVisibility() == View.GONE) {
                radioGroup.setVisibility(View.VISIBLE);
                ViewUtil.changeDrawable(orderTv, R.mipmap.icon_zk, AgencyListActivity.this, 2);
            }
        });
        // Called before the listener is attached, so marking the default button does not trigger a
        // reload.
        radioGroup.check(R.id.header_zh);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The price button is handled by its click listener below.
            if (checkedId == R.id.header_rjjg) return;
            // Every sort change restarts paging at 1 and scrolls the outer view to the top before
            // refresh() reloads page one with the new mOrderType.
            mCurPage = 1;
            HashMap<String, String> param = new HashMap<>();
            // Each button sets its own mOrderType: header_zh gives 0, header_juli 5, header_jiage
            // 8 and header_xiaoliang 4.
            if (checkedId == R.id.header_zh) {
                mOrderType = 0;
                param.put("yxzs0021_01", "0");//orderType:综合排序
            } else if (checkedId == R.id.header_juli) {
                mOrderType = 5;
                param.put("yxzs0021_01", "1");//orderType:距离排序
            } else if (checkedId == R.id.header_jiage) {
                mOrderType = 8;
                param.put("yxzs0021_01", "2");//orderType:价格排序
            } else if (checkedId == R.id.header_xiaoliang) {
                mOrderType = 4;
                param.put("yxzs0021_01", "3");//orderType:销量排序
            } else if (checkedId == R.id.header_rjjg) {
                Object tag = jgRb.getTag();
                if (tag != null && !tag.toString().equals("sx")) {
                    mOrderType = 2;
                    param.put("yxzs0021_01", "4");
                    jgRb.setTag("sx");
                    ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgjx, AgencyListActivity.this, 2);
                } else {
                    param.put("yxzs0021_01", "5");
                    mOrderType = 1;
                    jgRb.setTag("jx");
                    ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgsx, AgencyListActivity.this, 2);
                }
            }
            mNestScrollView.scrollTo(0, 0);
            mRecyclerView.refresh();
        });
        // Every tap on the price button, the first one too, is handled only by this listener: the
        // RadioGroup listener above skips the price button.
        jgRb.setOnClickListener((e) -> {
            // The tag records the last price direction: a null or "sx" tag gives mOrderType 1 and
            // tag "jx", and a "jx" tag gives 2 and tag "sx". So the first tap sorts with 1, the
            // second with 2 and the third with 1 again.
            mCurPage = 1;
            Object tag = jgRb.getTag();
            if (tag != null && !tag.toString().equals("sx")) {
                mOrderType = 2;
                jgRb.setTag("sx");
                ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgjx, AgencyListActivity.this, 2);
            } else {
                mOrderType = 1;
                jgRb.setTag("jx");
                ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgsx, AgencyListActivity.this, 2);
            }
            mNestScrollView.scrollTo(0, 0);
            mRecyclerView.refresh();
        });
    }

    /**
     * 搜索附近机构
     */
    private void loadNearByOrganization(boolean isRefresh, int ord, double lat, double lng) {
        // Filters default to "0" when there is no category or no cates object; otherwise each
        // level's value is turned into a string.
        String c1 = "0";
        String c2 = "0";
        String c3 = "0";
        if (mCategory != null && mCategory.getCates() != null) {
            c1 = mCategory.getCates().getC1() + "";
            c2 = mCategory.getCates().getC2() + "";
            c3 = mCategory.getCates().getC3() + "";
        }
        // Set before subscribing and cleared in both callbacks; the bottom-of-scroll handler
        // checks it to avoid overlapping page requests.
        mOrgLoading = true;
        // Requests page mCurPage with 10 items sorted by ord, passing longitude before latitude.
        // The call runs on a new thread and results come back on the main thread, so the callbacks
        // can update views.
        mDisposables.add(RRetrofit.getInstance(this).getApiService(IBusinessApiService.class)
                .loadOrgList(ord, c1, c2, c3, lng, lat, mCurPage, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mOrgLoading = false;
                    mRecyclerView.refreshComplete();
                    if (result.getStatus_code() == 200) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            // A refresh clears old rows only once non-empty data has arrived, so
                            // an empty or failed refresh keeps the previous rows.
                            if (isRefresh) {
                                mOrganAdapter.clear();
                            }
                            mOrganAdapter.addAll(result.getData());
                            mOrganAdapter.notifyDataSetChanged();
                            // Example: page 3 of 3 ends paging, turns hadMoreSearch off and
                            // creates the recommendation list if it does not exist yet; page 2 of
                            // 3 keeps load-more enabled.
                            if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                                mRecyclerView.setNoMore(true);
                                hadMoreSearch = false;
                                if (mAdapter == null)
                                    initOrgRecyclerView();
                            } else {
                                hadMoreSearch = true;
                                mRecyclerView.setNoMore(false);
                            }
                        } else {
                            // An empty page is treated like the last page, so the recommendation
                            // list follows at once even when the category has no organizations.
                            hadMoreSearch = false;
                            mRecyclerView.setNoMore(true);
                            if (mAdapter == null)
                                initOrgRecyclerView();
                        }
                    } else {
                        // A non-200 status only shows a toast with the text mapped for that code;
                        // paging flags and the footer stay as they were.
                        ToastUtil.getInstance().showToast(this, "加载失败:" + ConstantCode.NetWorkResponseCode.codeResponse.get(result.getStatus_code()));
                    }

                }, (e) -> {
                    mOrgLoading = false;
                    mRecyclerView.refreshComplete();
                    // A failed load-more steps mCurPage back so the next attempt asks for the same
                    // page; a failed refresh leaves it at 1.
                    if (!isRefresh) {
                        mCurPage--;
                    }
                    // On a network error the footer shows no more items, but hadMoreSearch keeps
                    // its value. Scrolling to the bottom therefore requests the same
                    // organization page again.
                    mRecyclerView.setNoMore(true);
                    ToastUtil.getInstance().showToast(this, "网络异常，稍后再试");
                }));
    }

    /**
     * 初始化机构
     */
    private void initOrgRecyclerView() {
        // Runs only when mAdapter is null, from the organization list's completion paths, so it
        // builds the recommendation list once and then loads its first page.
        mAdapter = new MoreInterestingAdapter(this);
        footer = View.inflate(this, R.layout.recycler_footer_b, null);
        //机构其它单位刷新view
        if (mReHeaderView != null) {
            mOrgListRecyclerView.removeHeaderView(mReHeaderView);
        }
        mReHeaderView = View.inflate(this, R.layout.header_agency_layout, null);
        mOrgListRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView, whose
        // bottom-of-scroll handler also drives its paging.
        mOrgListRecyclerView.setNestedScrollingEnabled(false);
        mOrgListRecyclerView.addHeaderView(this.mReHeaderView);
        // Kept hidden until the first 200 response from loadRecomindList makes it visible.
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
                View root = footView.findViewById(R.id.root_footer);
                View nodataView = footView.findViewById(R.id.no_more_data);
                // When paging ends the whole footer root is hidden. The no-more-data view is set
                // visible only when the adapter reports at least PER_PAGE items, so 12 items keep
                // it gone.
                if (noMore) {
                    if (mAdapter.getItemCount() < PER_PAGE) {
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
        mOrgListRecyclerView.setPullRefreshEnabled(false);
        mOrgListRecyclerView.setLoadingMoreEnabled(true);
        mOrgListRecyclerView.setLoadingMoreProgressStyle(17);
        mOrgListRecyclerView.setLayoutManager(new FullyLinearLayoutManager(AgencyListActivity.this));
        mOrgListRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((organizationBean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgid", "" + organizationBean.getId());
            startActivity(bundle, AgencyDetailActivity.class);
        });
        mOrgListRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more advances mCurpage before the request, and the error callback steps it
                // back.
                mCurpage = mCurpage + 1;
                int startNum = mCurpage * PER_PAGE;
                loadRecomindList(false, 0, BaseAppication.lat, BaseAppication.lng);
            }
        });
        mAdapter.setOnItemClickListener((bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgid", "" + bean.getId());
            startActivity(bundle, AgencyDetailActivity.class);
        });
        // First page request with isRefresh true, which clears the adapter before adding results.
        loadRecomindList(true, 0, BaseAppication.lat, BaseAppication.lng);
    }

    //加载推荐列表
    private void loadRecomindList(boolean isRefresh, int ord, double lat, double lng) {
        //首页推荐
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // Requests page mCurpage of PER_PAGE items near the given coordinates, on a new thread
        // with results delivered on the main thread.
        mDisposables.add(service.loadRecomind(lng, lat, mCurpage, PER_PAGE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (result.getStatus_code() == 200) {
                        mOrgListRecyclerView.setVisibility(View.VISIBLE);
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // Same end-of-paging test as the organization list: with 2 total pages,
                        // page 2 sets no-more and turns hadMoreRecomind off, which stops
                        // bottom-of-scroll loading.
                        if (mCurpage >= result.getMeta().getPagination().getTotal_pages()) {
                            mOrgListRecyclerView.setNoMore(true);
                            hadMoreRecomind = false;
                        } else {
                            mOrgListRecyclerView.setNoMore(false);
                            hadMoreRecomind = true;
                        }
                    } else {
                        // A non-200 status marks the footer as having no more items without
                        // changing mCurpage or hadMoreRecomind.
                        mOrgListRecyclerView.setNoMore(true);
                    }
                }, (e) -> {
                    mOrgListRecyclerView.refreshComplete();
                    mOrgListRecyclerView.setNoMore(true);
                    // As with the organization list, only a failed load-more steps the page back.
                    if (!isRefresh) {
                        mCurpage--;
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing before super disposes pending requests so their callbacks do not touch the
        // views of a destroyed activity; CompositeDisposable.clear also leaves the container
        // reusable.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Bound by the generated binding to both buttons; each opens its screen without extras.
     */
    @OnClick({R.id.org_detail_more, R.id.search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.org_detail_more) {//目录分类
            startActivity(CategorysActivity.class);
        } else if (id == R.id.search) {//搜索
            startActivity(HomeSearchActivity.class);
        }
    }
}
