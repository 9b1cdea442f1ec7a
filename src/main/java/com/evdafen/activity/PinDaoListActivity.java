/*
 * Shows the organizations of one category passed in the "category" extra. Above the list sit a
 * paged category grid and an ad banner. Both are drawn at once from JSON cached in preferences,
 * then redrawn from the network. The organization request uses the chosen sort order, the
 * category's three codes and the app-wide location. It pages whenever the nested scroll view hits
 * bottom. When that list runs out, a second recommendation list is built once and takes over
 * paging. mCurPage, mRecommendPage, mOrderType and the hadMore/isNestTop/isCanRefresh flags are
 * shared between the scroll listener, the pull-to-refresh handler, the sort controls and the
 * request callbacks.
 */
package com.evdafen.activity;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.adapter.CategoriesHolderView;
import com.evdafen.adapter.HomeListAdapter;
import com.evdafen.adapter.MoreInterestingAdapter;
import com.evdafen.adapter.NetWorkImageHolderView;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.data.AdsBean;
import com.evdafen.base.data.CategorysData;
import com.evdafen.base.data.HomeCategorysBean;
import com.evdafen.business.R;
import com.evdafen.common.ConstantCode;
import com.evdafen.common.Constants;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.FullyLinearLayoutManager;
import com.evdafen.widget.MyConBanner;
import com.evdafen.widget.MyXRecyclerView;
import com.evdafen.widget.ScrollableLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreate, so none of the bound fields below can be used before
 * that call.
 */
public class PinDaoListActivity extends BaseSwipeBackActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.scroll_top)
    TextView scrollTop;

    @BindView(R.id.rl_category_agency_cb)
    MyConBanner mCategoryCb;
    @BindView(R.id.rl_org_banner_cb)
    ConvenientBanner mBannerCb;
    @BindView(R.id.header_recycler)
    XRecyclerView mRecyclerView;

    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout mRefreshLayout;

    @BindView(R.id.header_order)
    TextView orderTv;

    @BindView(R.id.header_group_order)
    RadioGroup radioGroup;

    @BindView(R.id.rjjg_radio)
    RadioButton jgRb;

    /**
     * The init code reads this from the "category" extra. Its cate_id keys both the preference
     * cache and the category request, and its cates codes filter the organization request.
     * initData and loadHomeCategorys use it without a null check.
     */
    CategorysData mCategory;

    /**
     * Sent as the order argument of the organization request. It stays 6 until the user picks a
     * sort option; the options set 0, 5, 8 or 4, and the price toggle sets 1 or 2.
     */
    private int mOrderType = 6;
    /**
     * 1-based page of the organization list. Refresh and sort changes reset it to 1, load-more
     * raises it before the request, and a failed load-more lowers it again.
     */
    private int mCurPage = 1;
    private final int mPerPage = 15;

    /**
     * mReHeaderView is kept so initOrgRecyclerView can remove the old header before adding a new
     * one.
     */
    View mReHeaderView,footer;

    @BindView(R.id.app_bar_search)
    ImageButton mSearchIb;

    @BindView(R.id.app_bar_more)
    ImageButton mMoreIb;

    @BindView(R.id.mo_org_recycler)
    MyXRecyclerView mOrgListRecyclerView;

    @BindView(R.id.department_nest_view)
    NestedScrollView mNestScrollView;

    @BindView(R.id.title)
    TextView mTitleTv;

    @BindView(R.id.error_view)
    View mErrorView;

    @BindView(R.id.add_agency_fab)
    FloatingActionButton mFastTopFAb;

    @BindView(R.id.home_scrollableLayout)
    ScrollableLayout mScrollableLayout;
    /**
     * Stays null until the organization list first runs out; that null check makes the
     * recommendation list get built only once.
     */
    private MoreInterestingAdapter mAdapter;
    private HomeListAdapter mOrganAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, and ButterKnife.bind must run before init because init
        // touches the bound views.
        handleStatusBar();
        setContentView(R.layout.pindao_agency_list_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init(){

        mToolbar.setNavigationOnClickListener(e->{finish();});
        Bundle bundle = getIntent().getExtras();
        // The title is set only when extras exist; the category itself is still needed by initData
        // just below.
        if(bundle != null){
            mCategory = (CategorysData) bundle.getSerializable("category");
            scrollTop.setText(mCategory.getCate_name()+"");
        }
        // Order matters: initData shows cached banners straight away, and loadHomeCategorys then
        // replaces them. initRecyclerView creates mOrganAdapter before initRefreshView schedules
        // the first refresh, which fills that adapter.
        initRadioGroup();
        initData();
        loadHomeCategorys();
        initRecyclerView();
        initRefreshView();
        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // isNestTop is true only at offset 0 exactly, and checkCanDoRefresh requires it,
                // so pull-to-refresh works only with the nested content fully at the top.
                if (scrollY == 0) {
                    isNestTop = true;
                } else {
                    isNestTop = false;
                }
                // reached the bottom: page the organization list first, then the recommendations
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Fires only when scrollY equals the maximum offset exactly; for example, a
                    // 2400px child in an 1800px view fires at 600. hadMoreSearch turns false once
                    // the organization list hits its last page or comes back empty. From then on,
                    // each bottom hit pages the recommendations through mRecommendPage until their last
                    // page.
                    if (hadMoreSearch) {
                        mCurPage++;
                        loadNearByOrganization(false, mOrderType,BaseAppication.lat,BaseAppication.lng);
                    } else if (hadMoreRecomind) {
                        mRecommendPage++;
                        loadRecomindList(false,BaseAppication.lat,BaseAppication.lng);
                    }
                }
            }
        });
    }

    private void initData() {
        // Each category has its own cache entry: for a cate_id of 12 the key is
        // SP_KEY_PINDAO_CATEGORY followed by "_12". loadHomeCategorys writes under the same key.
        String spkey = Constants.SP_KEY_PINDAO_CATEGORY+"_"+mCategory.getCate_id();
        String jsonCategorys = PreferencesUtils.getString(this, spkey);
        // With no cached JSON, both banners stay hidden until a successful network reply calls
        // setData.
        if (!TextUtils.isEmpty(jsonCategorys)) {
            HomeCategorysBean categorysBean = JSON.parseObject(jsonCategorys, HomeCategorysBean.class);
            setData(categorysBean);
        } else {
            mCategoryCb.setVisibility(View.GONE);
            mBannerCb.setVisibility(View.GONE);
        }
    }

    private void setData(HomeCategorysBean bean) {
            // The two banners are handled independently: a reply with plans but no ads shows only
            // the category grid.
            if (bean.getData() == null || bean.getData().getPlans() == null) {
                mCategoryCb.setVisibility(View.GONE);
            } else {
                mCategoryCb.setVisibility(View.VISIBLE);
                final List<List<CategorysData>> datas = convertCategoryList(bean.getData().getPlans());
                mCategoryCb.setPages(new CBViewHolderCreator() {
                             @Override
                             public CategoriesHolderView createHolder(View itemView) {
                return new CategoriesHolderView(mContext,itemView, mCategoryCb);
            }

        @Override
        public int getLayoutId() {
                return R.layout.top_category_agency;
            }
        }, datas).setPageIndicator(new int[]{R.mipmap.icon_aospd, R.mipmap.icon_asijho});

                // Ten or fewer plans fit on one page, so looping and the indicator are turned off.
                // For example, 23 plans make three pages that turn every 3500 ms.
                if (bean.getData().getPlans().size() <= 10) {
                    mCategoryCb.setCanLoop(Boolean.FALSE);
                    mCategoryCb.setPointViewVisible(false);
                } else {
                    mCategoryCb.startTurning(3500);
                    mCategoryCb.setPointViewVisible(true);
                }

            }

            if (bean.getData() == null || bean.getData().getAds() == null) {
                mBannerCb.setVisibility(View.GONE);
            } else {
                mBannerCb.setVisibility(View.VISIBLE);
                List<String> images = new ArrayList<>();
                // Only each ad's full_image URL is passed to the banner, in the order the ads
                // arrive.
                for (AdsBean info : bean.getData().getAds()) {
                    images.add(info.getFull_image());
                }
                mBannerCb.setPages(new CBViewHolderCreator() {
                                     @Override
                                     public NetWorkImageHolderView createHolder(View itemView) {
                        return new NetWorkImageHolderView(PinDaoListActivity.this,itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.home_banner_header;
                    }
                }, images).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});

                // An empty list or a single ad neither loops nor shows dots. Two or more ads loop
                // and turn every 3000 ms.
                if (bean.getData().getAds().size() < 2) {
                    mBannerCb.setCanLoop(false);
                    mBannerCb.setPointViewVisible(false);
                } else {
                    mBannerCb.startTurning(3000);
                    mBannerCb.setCanLoop(true);
                    mBannerCb.setPointViewVisible(true);
                }
            }

    }

    private void loadHomeCategorys() {
        IBusinessApiService service = RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class);

        // The request runs on a new thread and its result is handled on the main thread, where the
        // views can be touched.
        service.loadHomeCategorysAndBanner(mCategory.getCate_id())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only a status-200 reply is used. It is serialized whole and stored under the
                    // key initData reads, so the next launch of this category draws it at once.
                    if(result != null && result.getStatus_code()==200){
                            try {
                            String categorysJson = JSON.toJSONString(result);
                            String spkey = Constants.SP_KEY_PINDAO_CATEGORY+"_"+mCategory.getCate_id();
                            PreferencesUtils.putString(this, spkey, categorysJson);
                            setData(result);
                        } catch (Exception e){
                            // the cached categories stay in use
                        }
                    }
                }, e -> {
                    // network errors are ignored here
                });
    }

    /**
     * Updated by the ScrollableLayout listener; pull-to-refresh is refused while it is false.
     */
    boolean isCanRefresh = true;
    private int mRecommendPage = 1;
    /**
     * Page size for the recommendation request and the threshold used by the list footers.
     */
    private final int PER_PAGE = 15;
    /**
     * Cleared when the organization list reaches its last page or returns no data. While true, a
     * bottom hit on the scroll view pages organizations instead of recommendations.
     */
    boolean hadMoreSearch = true;
    boolean hadMoreRecomind = true;
    boolean isNestTop = true;

    private void initRefreshView(){
        // The ScrollableLayout consults this container to decide how scrolling is shared and
        // whether pulling down is allowed.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mNestScrollView);
        mScrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                isCanRefresh = mScrollableLayout.isCanPullToRefresh();
            }
        });

        PtrClassicDefaultHeader ptrUIHandler = new PtrClassicDefaultHeader(this);
        ptrUIHandler.setLastUpdateTimeKey("pindao_updatetime");
        mRefreshLayout.addPtrUIHandler(ptrUIHandler);
        mRefreshLayout.setHeaderView(ptrUIHandler);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean canPullDown = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                boolean isintercept = mCategoryCb.isIntercept();
                // A refresh starts only when all four hold: the layout allows it, the content is
                // at its top, the category banner is not intercepting the touch, and the nested
                // scroll view sits at offset 0.
                return isCanRefresh && canPullDown && !isintercept && isNestTop;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only the organization page is reset here; mRecommendPage and hadMoreRecomind
                // keep their values across refreshes.
                mCurPage = 1;
                loadHomeCategorys();
                loadNearByOrganization(true,mOrderType,BaseAppication.lat,BaseAppication.lng);
            }
        });
        // This delayed auto refresh performs the first organization load. Nothing else requests
        // the list at start, since loading more relies on scrolling.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 200);
    }

    private void initRecyclerView(){
        mOrganAdapter = new HomeListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh belongs to the PtrFrameLayout, and nested scrolling is off so the outer
        // NestedScrollView scrolls the list. Paging is driven by that scroll view reaching its
        // bottom.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mOrganAdapter);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootView(LayoutInflater.from(this).inflate(R.layout.recycler_footer_a, null), new CustomFooterViewCallBack() {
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
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                loadHomeCategorys();
                loadNearByOrganization(true,mOrderType,BaseAppication.lat,BaseAppication.lng);
            }


            @Override
            public void onLoadMore() {
                // mCurPage is raised before the call because loadNearByOrganization sends the
                // current page.
                int page = mCurPage * 10;
                mCurPage++;
                loadNearByOrganization(false,mOrderType,BaseAppication.lat,BaseAppication.lng);
            }

        });
        // Opens the detail screen, passing the organization id as a string under "orgid".
        mOrganAdapter.setOnItemClickListener((bean,position)->{
            Bundle bundle = new Bundle();
            bundle.putString("orgid",""+ bean.getId());
            startActivity(bundle, AgencyDetailActivity.class);

        });
    }

    private void initRadioGroup(){
        orderTv.setOnClickListener(e->{

            // Toggles the sort options and swaps the arrow icon. If the group is INVISIBLE,
            // neither branch runs and nothing changes.
            if(radioGroup.getVisibility()== View.VISIBLE){
                radioGroup.setVisibility(View.GONE);
                ViewUtil.changeDrawable(orderTv,R.mipmap.icon_more,this,2);
            }else if(radioGroup.getVisibility()==View.GONE){
                radioGroup.setVisibility(View.VISIBLE);
                ViewUtil.changeDrawable(orderTv,R.mipmap.icon_zk,this,2);
            }
        });
        // The listener is attached only after this check, so the initial selection neither reloads
        // nor replaces the starting order of 6.
        radioGroup.check(R.id.header_zh);

        radioGroup.setOnCheckedChangeListener((group,checkedId)->{

            // The page resets before the branch is chosen, even for the price option, whose own
            // click listener resets it again.
            mCurPage = 1;
            HashMap<String, String> param = new HashMap<String, String>();
            if(checkedId == R.id.header_zh){
                mOrderType =0;
                param.put("yxzs0021_01", "0");
            } else if(checkedId== R.id.header_juli){
                mOrderType = 5;
                param.put("yxzs0021_01", "1");
            }else if(checkedId== R.id.header_jiage){
                mOrderType = 8;
                param.put("yxzs0021_01", "2");
            }else if(checkedId== R.id.header_xiaoliang){
                mOrderType =4;
                param.put("yxzs0021_01", "3");
            }else if(checkedId== R.id.header_rjjg) {
                // A tap that checks jgRb also runs the click listener below, which flips the tag,
                // sets mOrderType and reloads, so this branch leaves all of that to it.
                return;
            }
            // Scrolls back to the top, then after 200 ms triggers the refresh whose handler
            // reloads page 1 with the new mOrderType.
            mNestScrollView.smoothScrollTo(0,0);
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.autoRefresh(true);
                }
            }, 200);

        });

        // The tag alternates starting from null. Null or "sx" sets "jx" with order 1; otherwise it
        // sets "sx" with order 2, so taps give 1, 2, 1, and so on. Each reloads from page 1.
        jgRb.setOnClickListener(e->{

            mCurPage = 1;
            Object tag = jgRb.getTag();
            if(tag == null || tag.toString().equals("sx")){
                jgRb.setTag("jx");
                ViewUtil.changeDrawable(jgRb,R.mipmap.icon_jgsx,this,2);
                mOrderType =1;
            }else {
                jgRb.setTag("sx");
                ViewUtil.changeDrawable(jgRb,R.mipmap.icon_jgjx,this,2);
                mOrderType =2;
            }
            mNestScrollView.smoothScrollTo(0,0);
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.autoRefresh(true);
                }
            }, 200);
        });
    }

    // splits the categories into pages of ten
    private List<List<CategorysData>> convertCategoryList(List<CategorysData> list) {
        // A list of ten or fewer is returned as the single page. Otherwise the pages are subList
        // views: 23 items give 23 / 10 = 2, plus one for the remainder 3, so three pages [0,10),
        // [10,20) and [20,23).
        List<List<CategorysData>> datas = new ArrayList<>();
        if (list.size() <= 10) {
            datas.add(list);
            return datas;
        }
        int size = list.size() / 10;
        if (list.size() % 10 != 0) {
            size++;
        }
        int max = list.size();
        for (int i = 0; i < size; i++) {
            int start = i * 10;
            int end = start + 10;
            end = end > max ? max : end;
            datas.add(list.subList(start, end));
        }
        return datas;
    }


    @OnClick({R.id.app_bar_more, R.id.app_bar_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.org_detail_more){
            startActivity(CategorysActivity.class);
        }else if (id==R.id.search){
            startActivity(HomeSearchActivity.class);
        }
    }

    private void loadNearByOrganization(final boolean isRefresh, int ord, double lat, double lng) {

        // Each code defaults to "0" when the category or its cates are missing; otherwise it is
        // the code turned to text, so a c1 of 3 becomes "3".
        String c1 = "0";
        String c2 = "0";
        String c3 = "0";

        if (mCategory != null && mCategory.getCates() != null) {
            c1 = "" + mCategory.getCates().getC1();
            c2 = "" + mCategory.getCates().getC2();
            c3 = "" + mCategory.getCates().getC3();
        }

        // The method takes lat before lng, but the request receives longitude first, then
        // latitude.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadOrgList(ord, c1, c2, c3, lng, lat, mCurPage, mPerPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Every reply ends the pull-to-refresh header, whatever its status.
                    mRefreshLayout.refreshComplete();
                    if (result.getStatus_code() == 200) {
                        // A 200 reply with null or empty data is treated like the last page, which
                        // ends organization paging.
                        if (result.getData() != null && result.getData().size() > 0) {

                            mRecyclerView.refreshComplete();
                            // A refresh replaces the list with page 1, and a load-more appends to
                            // it.
                            if (isRefresh)
                                mOrganAdapter.clear();
                            mOrganAdapter.addAll(result.getData());
                            mOrganAdapter.notifyDataSetChanged();
                            // With total_pages 3, the reply for page 3 ends organization paging
                            // and marks the list as having no more. The first time this happens,
                            // it also builds the recommendation list.
                            if (mCurPage >= result.getMeta().getPagination().getTotal_pages()) {
                                hadMoreSearch = false;
                                mRecyclerView.setNoMore(true);
                                if (mAdapter == null) {
                                    initOrgRecyclerView();
                                }
                            } else {
                                hadMoreSearch = true;
                                mRecyclerView.setNoMore(false);
                            }
                        } else {
                            hadMoreSearch = false;
                            mRecyclerView.setNoMore(true);
                            if (mAdapter == null) {
                                initOrgRecyclerView();
                            }
                        }
                    } else {
                        // On a non-200 status the message comes from a table keyed by the status
                        // code. The page number and paging flags stay as they were.
                        ToastUtil.getInstance().showToast(this, "获取数据失败：" + ConstantCode.NetWorkResponseCode.codeResponse.get(result.getStatus_code()));

                    }
                }, e -> {
                    // On failure the list is marked as having no more, but hadMoreSearch is left
                    // as it is, so the next bottom hit retries. A failed load-more of page 2 sets
                    // mCurPage back to 1, and that retry asks for page 2 again.
                    mRefreshLayout.refreshComplete();
                    mRecyclerView.setNoMore(true);
                    if (!isRefresh && mCurPage > 1) {
                        mCurPage--;
                    }
                    ToastUtil.getInstance().showToast(this, "网络异常");
                });
    }

    /**
     * Builds the recommendation list. Any earlier header is removed first so headers don't stack.
     * The list stays hidden until the first status-200 reply, and this method ends by loading page
     * mRecommendPage as a refresh.
     */
    private void initOrgRecyclerView() {
        mAdapter = new MoreInterestingAdapter(this);
        // The footer and header are inflated fresh on each call; mReHeaderView keeps the header so
        // a later call can remove it.
        footer = View.inflate(this, R.layout.recycler_footer_b, null);
        if (mReHeaderView != null) {
            mOrgListRecyclerView.removeHeaderView(mReHeaderView);
        }
        mReHeaderView = View.inflate(this, R.layout.header_agency_layout, null);
        mOrgListRecyclerView.setHasFixedSize(true);
        mOrgListRecyclerView.setNestedScrollingEnabled(false);
        mOrgListRecyclerView.addHeaderView(mReHeaderView);
        // Hidden until loadRecomindList gets a status-200 reply, so a failed first load leaves
        // nothing on screen.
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
                if (noMore) {
                    // For this list the no-more label appears only once at least 15 items are
                    // shown; with 9 items the footer just disappears.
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
        mOrgListRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mOrgListRecyclerView.setAdapter(mAdapter);
        mOrganAdapter.setOnItemClickListener((organizationBean,position)->{
            Bundle bundle = new Bundle();
            bundle.putString("orgid",""+ organizationBean.getId());
            startActivity(bundle, AgencyDetailActivity.class);

        });
        mOrgListRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incremented before the call because loadRecomindList sends mRecommendPage.
                mRecommendPage++;
                int page = mRecommendPage * PER_PAGE;
                loadRecomindList(false, BaseAppication.lat, BaseAppication.lng);

            }
        });
        // Recommendation items open the same detail screen with their id under "orgid".
        mAdapter.setOnItemClickListener((bean,position)->{
            Bundle bundle = new Bundle();
            bundle.putString("orgid",""+ bean.getId());
            startActivity(bundle, AgencyDetailActivity.class);

        });
        // The first load replaces the adapter contents and asks for whatever mRecommendPage
        // currently is, which is 1 on the first build.
        loadRecomindList(true, BaseAppication.lat, BaseAppication.lng);

    }

    /**
     * Pages with mRecommendPage and PER_PAGE (15), longitude first. A non-200 status stops loading more
     * but leaves the list contents and hadMoreRecomind unchanged.
     */
    private void loadRecomindList(boolean isRefresh, double lat, double lng) {
        IBusinessApiService service = RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class);

        service.loadRecomind(lng, lat, mRecommendPage, PER_PAGE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.getStatus_code()==200){
                        // Every status-200 reply makes the list visible, even if it carries no
                        // items.
                        mOrgListRecyclerView.setVisibility(View.VISIBLE);
                            // A refresh replaces the contents; a load-more appends the new page.
                            if(isRefresh)
                                mAdapter.clear();
                            mAdapter.addAll(result.getData());
                            mAdapter.notifyDataSetChanged();
                            // With total_pages 2, the reply for page 2 clears hadMoreRecomind, so
                            // later bottom hits on the scroll view make no further requests.
                            if (mRecommendPage >= result.getMeta().getPagination().getTotal_pages()) {
                                mOrgListRecyclerView.setNoMore(true);
                                hadMoreRecomind = false;
                            } else {
                                mOrgListRecyclerView.setNoMore(false);
                                hadMoreRecomind = true;
                            }
                    } else{
                        mOrgListRecyclerView.setNoMore(true);
                    }
                }, e-> {
                    // A failed load-more puts the page back, so a failed page 3 sets
                    // mRecommendPage to 2. A failed refresh keeps its page number.
                    mOrgListRecyclerView.refreshComplete();
                    mOrgListRecyclerView.setNoMore(true);
                    if (!isRefresh) {
                        mRecommendPage--;
                    }
                });
    }
}
