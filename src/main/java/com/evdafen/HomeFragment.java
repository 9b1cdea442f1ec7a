/*
 * Drives a home screen that lists nearby organizations page by page and also shows a category
 * grid, an ad banner, a location title and a baby-info prompt. Setup runs from setUpView in a
 * fixed order: status-bar padding, location permission and lookup, the list with its
 * pull-to-refresh frame, the sort radio group, collapsing-header scroll effects, cached
 * categories, and then a first list load. Every list request goes through loadNearByOrganization.
 * It reads the shared sort code mOrderType, the page number mCurpage and the static coordinates in
 * BaseAppication, and it drops any response that is not the latest. Categories and banner come
 * from one request whose JSON is cached in preferences and reused on the next start. EventBus
 * messages from other screens update the location, reload the list or toggle the baby prompt.
 */
package com.evdafen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.lxj.xpopup.XPopup;
import com.evdafen.account.activity.AddBabyActivity;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.AgencyListActivity;
import com.evdafen.activity.CategorysActivity;
import com.evdafen.activity.HomeSearchActivity;
import com.evdafen.activity.PinDaoListActivity;
import com.evdafen.activity.ScanActivity;
import com.evdafen.activity.YxLiveActivity;
import com.evdafen.adapter.HomeListAdapter;
import com.evdafen.adapter.MainCategoryAdapter;
import com.evdafen.adapter.SecondCategoryAdapter;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.data.CategorysData;
import com.evdafen.base.data.HomeCategorysBean;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.base.permission.IPermissionCallback;
import com.evdafen.business.R;
import com.evdafen.common.ConstantCode;
import com.evdafen.common.Constants;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.location.activity.RelocationActivity;
import com.evdafen.location.data.LocationData;
import com.evdafen.location.gaode.LocationManager;
import com.evdafen.location.gaode.OnLocationListener;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.GpsUtil;
import com.evdafen.util.LogUtil;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.StatusBarUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.HomeBannerViewHolder;
import com.evdafen.widget.ScrollableLayout;
import com.evdafen.widget.datepick.DialogPop;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_org_recyclerview)
    XRecyclerView mOrgListRecyclerView;
    @BindView(R.id.home_category_rv)
    GridView mCategoryRv;
    @BindView(R.id.home_yue_view)
    View mYueView;
    @BindView(R.id.home_refreshlayout)
    PtrFrameLayout mRefreshLayout;
    @BindView(R.id.hadbaby_info_tv)
    TextView addbabyInfoTv;
    @BindView(R.id.home_scroll)
    ScrollableLayout mScrollableLayout;
    @BindView(R.id.home_ml_banner)
    MZBannerView mMzBannerView;
    @BindView(R.id.home_group)
    RadioGroup radioGroup;
    @BindView(R.id.home_rb_jg)
    RadioButton jgRb;
    @BindView(R.id.home_rl)
    RelativeLayout mRelayout;
    @BindView(R.id.home_title_bg)
    View mTitleBgView;
    @BindView(R.id.fast_top)
    FloatingActionButton mFastTopFAb;
    @BindView(R.id.jibian_top_lin)
    View mJbView;
    @BindView(R.id.home_main_sort)
    GridView mMainCatelayout;
    @BindView(2131427935)
    ImageButton searcIb;
    @BindView(R.id.home_search_et)
    TextView mSearchTv;
    @BindView(2131428204)
    FrameLayout mLocationRl;
    @BindView(R.id.home_location_tv)
    TextView mTitleTv;
    @BindView(R.id.home_topbar)
    View mTopBarView;
    @BindView(R.id.home_et_lin)
    LinearLayout mInputLn;

    /**
     * Adapter for the organization list. Refresh loads clear it, and load-more results are
     * appended to it.
     */
    private HomeListAdapter mOrganAdapter;

    /**
     * mMainDatas stays null until the first category data arrives. setMainCategoryData uses that
     * null to decide whether to build the adapter and click listener or only replace the items.
     */
    MainCategoryAdapter mMainAdapter;
    List<CategorysData> mMainDatas;

    SecondCategoryAdapter mSecondAdapter;
    /**
     * Same null-means-unbuilt rule as the main grid, applied to the second category grid.
     */
    List<CategorysData> mSecondDatas;

    /**
     * Static instance handed out by getInstance. onDestroy does not clear it, so a later
     * getInstance returns the same object.
     */
    private static HomeFragment mInstance;
    /**
     * Sort code sent as ord to the list request. It starts at 6 and keeps that value until a radio
     * change or a successful location fix sets 0, 1, 2, 4, 5 or 8. Refresh and load-more reuse it,
     * so they keep the current sort.
     */
    private int mOrderType = 6;
    /**
     * 1-based number of the last requested page. Refreshes reset it to 1, load-more increments it
     * before requesting, and a failed load-more rolls it back.
     */
    private int mCurpage = 1;

    /**
     * Page size sent with every list request.
     */
    private final int PER_PAGE = 10;
    /**
     * Location title shown to the user; it is empty until a location fix succeeds and is passed to
     * the relocation screen.
     */
    private String mCurAddress = "";
    /**
     * Mirrors ScrollableLayout.isCanPullToRefresh. It is updated on each header scroll and read by
     * the pull-to-refresh check.
     */
    boolean isCanRefresh = true;
    /**
     * Counter of list requests: each call takes the next value, and only the response whose value
     * still equals it is applied. Example: a pull refresh takes 3, then a sort change takes 4. If
     * the answer to 3 arrives last, it is ignored, so the older sort cannot overwrite the newer
     * one.
     */
    private int mLoadSeq = 0;

    public HomeFragment() {
    }

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static HomeFragment getInstance() {
        if (mInstance == null) {
            mInstance = new HomeFragment();
        }
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutResourceID() {
        // EventBus throws when one subscriber registers twice, so the isRegistered check keeps
        // repeated layout requests harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.home_fragment_layout;
    }

    @Override
    protected void setUpView() {
        // initOrgRecyclerView must run before the load at the end, because that response is added
        // to mOrganAdapter, which it creates.
        changeStatusBar();
        initLocation();
        initOrgRecyclerView();
        initRadioGroup();
        handleTopScroll();
        initCategory();
        // This first load uses whatever coordinates BaseAppication holds at this moment. A
        // successful location fix later reloads with fresh ones.
        loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
    }

    private void handleTopScroll() {
        // Registers the organization list as the inner scrollable child of the collapsing
        // ScrollableLayout.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mOrgListRecyclerView);
        mScrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Pull-to-refresh is allowed only when the header layout permits it;
                // checkCanDoRefresh reads this flag.
                isCanRefresh = mScrollableLayout.isCanPullToRefresh();
                float scrolledY = currentY;
                // factor is how far the header has collapsed, 0 at the top and 1 when fully
                // scrolled. Example: currentY 350 with maxY 500 gives 0.7, which is not above 0.7.
                // searcIb therefore stays visible at alpha 0.3 while mJbView is at 0.7.
                float factor = scrolledY / maxY;
                if (factor > 0.7) {
                    searcIb.setVisibility(View.GONE);
                } else {
                    searcIb.setVisibility(View.VISIBLE);
                }
                int width = mTopBarView.getMeasuredWidth();
                // spareWidth is the screen width not taken by the top bar, and the search input
                // grows into it as the header collapses. Example: a 1080 px screen and a 720 px
                // bar leave 360, so factor 0.5 makes mInputLn 180 px wide.
                double spareWidth = (double) (ScreenUtil.getScreenWidth(getActivity()) - width);
                mLocationRl.setAlpha(1 - factor);
                searcIb.setAlpha(1 - factor);
                mJbView.setAlpha(factor);
                double res = factor * spareWidth;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInputLn.getLayoutParams();
                layoutParams.width = (int) res;
                mInputLn.setLayoutParams(layoutParams);
                mInputLn.invalidate();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSearchTv.getLayoutParams();
                // The same pixel value, truncated to an int, is also used as the layout weight of
                // the search text.
                lp.weight = (int) res;
                mSearchTv.setLayoutParams(lp);
                mSearchTv.invalidate();
            }
        });
    }

    private void initOrgRecyclerView() {
        mOrganAdapter = new HomeListAdapter(getMContext());
        View footer = View.inflate(getActivity(), R.layout.recycler_footer, null);
        // The custom footer switches between its loading area and a no-more-data view. Only
        // onSetNoMore changes it, driven by the setNoMore calls in loadNearByOrganization.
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
                AVLoadingIndicatorView view = footView.findViewById(R.id.loadmore_loading);
                if (noMore) {
                    nodataView.setVisibility(View.VISIBLE);
                    root.setVisibility(View.GONE);
                } else {
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        // Pull-down refresh is handled by the surrounding PtrFrameLayout, so the list itself
        // handles only load-more.
        mOrgListRecyclerView.setPullRefreshEnabled(false);
        mOrgListRecyclerView.setLoadingMoreEnabled(true);
        mOrgListRecyclerView.setLoadingMoreProgressStyle(17);
        mOrgListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrgListRecyclerView.setAdapter(mOrganAdapter);
        // A tap opens the detail screen with the organization id passed as a string under "orgid".
        mOrganAdapter.setOnItemClickListener((organizationBean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgid", "" + organizationBean.getId());
            startActivity(bundle, AgencyDetailActivity.class);
        });
        mOrgListRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 before reloading, like every other refresh path.
                mCurpage = 1;
                loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so that loadNearByOrganization sends the
                // new number. If that request fails, it steps the page back.
                mCurpage = mCurpage + 1;
                HashMap<String, String> param = new HashMap<>();
                int offset = mCurpage * PER_PAGE;
                loadNearByOrganization(false, mOrderType, BaseAppication.lat, BaseAppication.lng);
            }
        });
        final boolean[] isScrollTop = {true};
        mOrgListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int fistVisbleItemPosition = layoutManager.findFirstVisibleItemPosition();
                isScrollTop[0] = false;
                if (firstCompletelyVisibleItemPosition == 1 || firstCompletelyVisibleItemPosition == 0) {
                    isScrollTop[0] = true;
                }
                // The back-to-top button hides only when the first visible position is exactly 1.
                // Position 0 and every later position show it.
                if (fistVisbleItemPosition == 1) {
                    mFastTopFAb.setVisibility(View.GONE);
                } else {
                    mFastTopFAb.setVisibility(View.VISIBLE);
                }
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
            }
        });
        // The classic header serves as both the visible header and a UI handler of the frame, with
        // "updatetime" as its last-update-time key.
        PtrClassicDefaultHeader ptrUIHandler = new PtrClassicDefaultHeader(getActivity());
        ptrUIHandler.setLastUpdateTimeKey("updatetime");
        mRefreshLayout.addPtrUIHandler(ptrUIHandler);
        mRefreshLayout.setHeaderView(ptrUIHandler);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when all three agree: the collapsing header allows
                // it, the content can be pulled down, and the banner reports it can refresh.
                boolean contentCanPull = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                return isCanRefresh && contentCanPull && mMzBannerView.isCanRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh reloads both the categories with the banner and the first page of
                // the list.
                mCurpage = 1;
                loadHomeCategorys();
                loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
            }
        });
        // About 200 ms after setup, the frame refreshes as if pulled, which runs onRefreshBegin
        // and loads categories and the list again. mLoadSeq keeps only the last list answer.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 200);
    }

    private void initRadioGroup() {
        // check runs before the change listener is attached, so it starts no load. mOrderType
        // keeps its initial 6 until the user picks a sort.
        radioGroup.check(R.id.header_zh);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Every sort change scrolls to the top and restarts at page 1.
            mOrgListRecyclerView.smoothScrollToPosition(0);
            mCurpage = 1;
            HashMap<String, String> param = new HashMap<>();
            // Sort codes by button: header_zh 0, header_juli 5, header_jiage 8 and
            // header_xiaoliang 4, while the header_rjjg branch toggles between 1 and 2.
            if (checkedId == R.id.header_zh) {
                mOrderType = 0;
                param.put("yxzs0014_01", "0");
                loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
            } else if (checkedId == R.id.header_juli) {
                mOrderType = 5;
                param.put("yxzs0014_01", "1");
                loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
            } else if (checkedId == R.id.header_jiage) {
                mOrderType = 8;
                param.put("yxzs0014_01", "2");
                loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
            } else if (checkedId == R.id.header_xiaoliang) {
                mOrderType = 4;
                param.put("yxzs0014_01", "3");
                loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
            } else if (checkedId == R.id.header_rjjg && !jgRb.hasOnClickListeners()) { // taps are its click listener's: both ran on the first tap, racing two loads
                Object tag = jgRb.getTag();
                if (tag == null || tag.toString().equals("sx")) {
                    jgRb.setTag("jx");
                    param.put("yxzs0014_01", "5");
                    ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgsx, getActivity(), 2);
                    mOrderType = 1;
                } else {
                    jgRb.setTag("sx");
                    param.put("yxzs0014_01", "4");
                    ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgjx, getActivity(), 2);
                    mOrderType = 2;
                }
                loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
            }
        });

        // A checked-change does not fire when the user re-taps the checked radio button, but a
        // click listener fires on every tap. This lets repeated taps on jgRb keep flipping the
        // price direction.
        jgRb.setOnClickListener(e -> {
            Object tag = jgRb.getTag();
            mCurpage = 1;
            // The tag records the direction. Null or "sx" flips to "jx" with code 1, and "jx"
            // flips to "sx" with code 2. Taps therefore alternate 1, 2, 1, and each one reloads
            // page 1.
            if (tag == null || tag.toString().equals("sx")) {
                jgRb.setTag("jx");
                ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgsx, getActivity(), 2);
                mOrderType = 1;
            } else {
                jgRb.setTag("sx");
                ViewUtil.changeDrawable(jgRb, R.mipmap.icon_jgjx, getActivity(), 2);
                mOrderType = 2;
            }
            loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
        });
        initBabyInfo();
    }

    private void initBanner(HomeCategorysBean categorysBean) {
        // Any exception while building the banner is swallowed, and the banner keeps what it
        // showed before.
        try {
            if (categorysBean != null) {
                if (categorysBean.getData() != null) {
                    if (categorysBean.getData().getAds() != null) {
                        mMzBannerView.setPages(categorysBean.getData().getAds(), new MZHolderCreator<HomeBannerViewHolder>() {
                            @Override
                            public HomeBannerViewHolder createViewHolder() {
                                return new HomeBannerViewHolder(getActivity(), categorysBean.getData().getAds());
                            }
                        });
                        // A single ad is shown static, with no loop and no indicator. Any other
                        // count, including an empty list, turns on looping and the indicator and
                        // starts auto-play.
                        if (categorysBean.getData().getAds().size() == 1) {
                            mMzBannerView.setCanLoop(false);
                            mMzBannerView.setIndicatorVisible(false);
                        } else {
                            mMzBannerView.setCanLoop(true);
                            mMzBannerView.setIndicatorVisible(true);
                            mMzBannerView.start();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void initBabyInfo() {
        // Logged-out users always see the prompt, and a tap goes through the login check before
        // the add-baby screen opens.
        if (!AccountUtil.isLogin(getActivity())) {
            addbabyInfoTv.setVisibility(View.VISIBLE);
            addbabyInfoTv.setOnClickListener((v) -> {
                if (AccountUtil.isLoginAndJumpLogin(getActivity())) {
                    startActivity(AddBabyActivity.class);
                }
            });
        } else {
            // For a logged-in user, the local baby table is queried on an IO thread and the result
            // is handled on the main thread. A non-empty list hides the prompt. An empty one
            // leaves its visibility as it is and makes a tap open the add-baby screen directly.
            // Query errors are ignored.
            DatabaseCreator.getInstance(getActivity()).getBabyDao().getAllCounts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<BaByBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<BaByBean> list) {
                            if (list != null && list.size() > 0) {
                                addbabyInfoTv.setVisibility(View.GONE);
                            } else {
                                addbabyInfoTv.setOnClickListener((v) -> {
                                    startActivity(AddBabyActivity.class);
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    private void initCategory() {
        // Reuses the category response cached by loadHomeCategorys, so the grids can show without
        // waiting for the network. If nothing is cached or the JSON fails to parse, it falls back
        // to a network load.
        String jsonCategorys = PreferencesUtils.getString(getActivity(), Constants.SP_KEY_HOME_CATEGORY);
        if (TextUtils.isEmpty(jsonCategorys)) {
            loadHomeCategorys();
        } else {
            try {
                mYueView.setVisibility(View.VISIBLE);
                HomeCategorysBean categorysBean = JSON.parseObject(jsonCategorys, HomeCategorysBean.class);
                if (categorysBean != null && categorysBean.getData() != null) {
                    if (categorysBean.getData().getPlans() != null) {
                        // The first four plans fill the main grid and the rest fill the second
                        // grid. Example: 10 plans give main items 0 to 3 and six second items 4 to
                        // 9. With exactly 4 plans, neither grid is filled.
                        if (categorysBean.getData().getPlans().size() > 4) {
                            setMainCategoryData(categorysBean.getData().getPlans().subList(0, 4));
                            setSecondCategoryData(categorysBean.getData().getPlans().subList(4, categorysBean.getData().getPlans().size()));
                        }
                    }
                }
            } catch (Exception e) {
                loadHomeCategorys();
            }
        }
    }

    private void setMainCategoryData(List<CategorysData> datas) {
        // On the first call, the adapter and click listener are built around a list owned by this
        // fragment. Later calls replace that list's contents in place, so the same adapter shows
        // the new items after notifyDataSetChanged. Copying with addAll also detaches the grid
        // from the subList view passed in.
        if (mMainDatas == null) {
            mMainDatas = new ArrayList<>();
            mMainDatas.addAll(datas);
            mMainAdapter = new MainCategoryAdapter(mMainDatas, getContext());
            mMainCatelayout.setAdapter(mMainAdapter);
            mMainCatelayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    CategorysData category = (CategorysData) mMainAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("category", category);
                    // Type 3 opens a routed screen by path, type 4 opens the live screen, and type
                    // 5 does nothing in this grid. Any other type opens a list screen chosen by
                    // isThirdCategory.
                    if (category.getType() == 3) {
                        ARouter.getInstance().build("/yxtestnew/main/activity").navigation();
                    } else if (category.getType() == 4) {
                        startActivity(YxLiveActivity.class);
                    } else if (category.getType() != 5) {
                        if (isThirdCategory(category.getCates(), category.getCate_id())) {
                            startActivity(bundle, AgencyListActivity.class);
                        } else {
                            startActivity(bundle, PinDaoListActivity.class);
                        }
                    }
                }
            });
        } else {
            mMainDatas.clear();
            mMainDatas.addAll(datas);

            mMainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false when cate_id matches the first- or second-level id, and true otherwise,
     * including when it matches none. Example: with c1 12, c2 30 and c3 45, id 30 gives false and
     * the channel list opens, while 45 or 99 give true and the agency list opens. The checks run
     * in order, so an id equal to both c1 and c3 counts as not third.
     */
    private boolean isThirdCategory(CategorysData.CatesBean data, int cate_id) {
        if (cate_id == data.getC1()) {
            return false;
        } else if (cate_id == data.getC2()) {
            return false;
        } else if (cate_id == data.getC3()) {
            return true;
        }
        return true;
    }


    private void setSecondCategoryData(List<CategorysData> datas) {
        if (mSecondDatas == null) {
            mSecondDatas = new ArrayList<>();
            mSecondDatas.addAll(datas);
            mSecondAdapter = new SecondCategoryAdapter(mSecondDatas, getContext());
            mCategoryRv.setAdapter(mSecondAdapter);
            mCategoryRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    CategorysData category = (CategorysData) mSecondAdapter.getItem(position);
                    // In the second grid, type 5 opens the full category screen. Other types
                    // choose their list screen the same way as the main grid.
                    if (category.getType() == 5) {
                        startActivity(CategorysActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("category", category);
                        if (isThirdCategory(category.getCates(), category.getCate_id())) {
                            startActivity(bundle, AgencyListActivity.class);
                        } else {
                            startActivity(bundle, PinDaoListActivity.class);
                        }
                    }
                }
            });
        } else {
            mSecondDatas.clear();
            mSecondDatas.addAll(datas);
            mSecondAdapter.notifyDataSetChanged();
        }

        // The category container is shown on every call, whether the adapter was just created or
        // only refreshed.
        mYueView.setVisibility(View.VISIBLE);
    }

    private void loadNearByOrganization(boolean isRefresh, int ord, double lat, double lng) {
        IBusinessApiService service = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // Each call claims the next sequence number before the request is sent; see mLoadSeq.
        final int seq = ++mLoadSeq;
        // Longitude is passed before latitude here, the reverse of this method's parameter order.
        // The network call runs on a new thread, and both handlers run on the main thread, where
        // the views and mCurpage are touched.
        service.loadOrgList(ord, "0", "0", "0", lng, lat, mCurpage, PER_PAGE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A response from an older request is dropped entirely and does not touch the
                    // refresh header, the page number or the list. The newest request's handler
                    // does those things.
                    if (seq != mLoadSeq) {
                        return;
                    }
                    // For the latest request, refreshComplete runs on both the success and the
                    // error path, so the pull header is always released.
                    mRefreshLayout.refreshComplete();
                    if (result.getStatus_code() == 200) {
                        if (isRefresh) {
                            // A refresh replaces the list, and a load-more appends the next page
                            // to it.
                            mOrganAdapter.clear();
                        }
                        mOrganAdapter.addAll(result.getData());
                        mOrganAdapter.notifyDataSetChanged();
                        // No-more is set once the requested page reaches the server's page count.
                        // Example: with total_pages 3, page 2 keeps load-more on and page 3 turns
                        // it off. A refresh back to page 1 turns it on again.
                        if (mCurpage >= result.getMeta().getPagination().getTotal_pages()) {
                            mOrgListRecyclerView.setNoMore(true);
                        } else {
                            mOrgListRecyclerView.setNoMore(false);
                        }
                    } else {
                        // A failed load-more steps the page back so the next load-more asks for
                        // the same page again, while a failed refresh leaves it at 1. Example:
                        // moving from page 2 to 3 fails, and mCurpage returns to 2.
                        if (!isRefresh) {
                            mCurpage = mCurpage - 1;
                        }
                        // The toast text is looked up from the status code in codeResponse.
                        showToast("获取数据失败：" + ConstantCode.NetWorkResponseCode.codeResponse.get(result.getStatus_code()));
                    }
                }, error -> {
                    if (seq != mLoadSeq) {
                        return;
                    }
                    mRefreshLayout.refreshComplete();
                    if (!isRefresh) {
                        mCurpage = mCurpage - 1;
                    }
                    // Load-more is switched back on so the user can retry after a network error.
                    mOrgListRecyclerView.setLoadingMoreEnabled(true);
                    showToast("网络异常，稍后再试");
                    printLog("Token刷新请求异常: " + error.toString());
                });
    }


    @OnClick({R.id.home_select_type_search, R.id.home_saoyisao, R.id.home_location_tv, R.id.home_select_type_ib, R.id.fast_top, R.id.home_et_lin})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The search icon and the search input row both open the search screen.
        if (id == R.id.home_select_type_search || id == R.id.home_et_lin) {
            startActivity(HomeSearchActivity.class);
        } else if (id == R.id.home_select_type_ib) {
            startActivity(CategorysActivity.class);
        } else if (id == R.id.home_saoyisao) {
            jumpToScan();
        } else if (id == R.id.home_location_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("address", mCurAddress);
            // The relocation screen receives the title shown now, which is empty until a location
            // fix succeeds.
            startActivity(bundle, RelocationActivity.class);
        } else if (id == R.id.fast_top) {
            ViewAnimationUtil.scaleWorkstage(mFastTopFAb);
            mOrgListRecyclerView.smoothScrollToPosition(0);
        }
    }

    private void jumpToScan() {
        // The scanner starts with request code 1, either at once when the camera permission is
        // already held or after the user grants it. A denial only shows a toast.
        boolean isPermission = hadPermission(Manifest.permission.CAMERA);
        if (isPermission) {
            Intent intent = new Intent(getMContext(), ScanActivity.class);
            startActivityForResult(intent, 1);
        } else {
            String[] perms = new String[1];
            perms[0] = Manifest.permission.CAMERA;
            checkAndRequestPermission(perms, new IPermissionCallback() {
                @Override
                public void callBack(boolean isGrant, String permission) {
                    if (!isGrant) {
                        showToast("还没有对摄像头进行授权，无法扫描二维码");
                    } else {
                        Intent intent = new Intent(getMContext(), ScanActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    private void changeStatusBar() {
        // Returns early when either view is not bound, so nothing is measured or changed.
        if (mTitleBgView == null) {
            return;
        }
        if (mRelayout == null) {
            return;
        }
        Context context = getActivity().getApplicationContext();
        float toolbarHeight = StatusBarUtil.getToolbarHeight(context.getApplicationContext());
        float statusBarHeight = StatusBarUtil.getStatusBarHeight(context.getApplicationContext());
        float topOffset = statusBarHeight + UIUtil.dip2px(context, 5);
        // mTitleBgView is shifted up by the status bar height.
        StatusBarUtil.setToolbarPaddingTop(mTitleBgView, context, (int) -statusBarHeight);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRelayout.getLayoutParams();
        // The header area is made tall enough for the toolbar plus twice the status bar, and each
        // top child is padded by 1.5 times the status bar. Example: a 72 px status bar and a 168
        // px toolbar give a height of 312 px and a top padding of 108 px.
        lp.height = (int) (toolbarHeight + 2 * statusBarHeight);
        mRelayout.setLayoutParams(lp);
        int ofs = (int) (statusBarHeight * 1.5);
        mTopBarView.setPadding(0, ofs, 0, 0);
        mInputLn.setPadding(0, ofs, 0, 0);
        mLocationRl.setPadding(0, ofs, 0, 0);
        mRelayout.invalidate();
    }


    //初始化定位
    private void initLocation() {
        // Both location permissions are requested together. On grant, the GPS switch decides
        // between locating now and sending the user to the settings screen.
        String[] perms = new String[2];
        perms[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
        perms[1] = Manifest.permission.ACCESS_FINE_LOCATION;
        checkAndRequestPermission(perms, new IPermissionCallback() {
            @Override
            public void callBack(boolean isGrant, String permission) {
                if (isGrant) {
                    boolean isOpen = GpsUtil.isOPen(getActivity());
                    //如果已经打开了GPS，则无需提示用户手动打开高的的精确度
                    if (isOpen) {
                        LocationManager.getInstance(getActivity().getApplicationContext()).startLocation(new OnLocationListener() {
                            @Override
                            public void onLocationSuccess(LocationData location) {
                                // Error code 0 marks a successful fix. The coordinates are stored
                                // in the static BaseAppication fields that every list request
                                // reads, so later refreshes and load-more use them too.
                                if (location.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String address = location.getAddress();
                                    String country = location.getCountry();
                                    String province = location.getProvince();
                                    String city = location.getCity();
                                    String district = location.getDistrict();
                                    String street = location.getStreet();
                                    String streetnum = location.getStreetNum();
                                    String citycode = location.getCityCode();
                                    String adcode = location.getAdCode();
                                    String aoiName = location.getAoiName();
                                    BaseAppication.lat = location.getLatitude();
                                    BaseAppication.lng = location.getLongitude();
                                    // The title uses the area-of-interest name and falls back to
                                    // the full address when that name is empty.
                                    String showname = aoiName;
                                    if (TextUtils.isEmpty(aoiName)) {
                                        showname = address;
                                    }
                                    LogUtil.e(HomeFragment.class, "定位成功：" + address + " = " + country + " = " + city + " = " + district + " = " + street + " = " + streetnum + " = " + citycode + " = " + adcode + "  " + aoiName);
                                    mCurAddress = showname;
                                    mTitleTv.setText(showname);
                                    // A fix switches the sort to code 5, the same code the
                                    // distance button sets, and reloads. The radio button that is
                                    // checked stays unchanged.
                                    mOrderType = 5;
                                    loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
                                } else {
                                    String errorInfo = location.getErrorInfo();
                                    LogUtil.e(HomeFragment.class, "定位失败了：" + errorInfo);
                                }
                            }
                        });
                    } else {
                        DialogPop dialogPop = new DialogPop(getActivity(), "温馨提示", "请先打开GPS，才能更准确的为您推荐哦", "取消", "开启GPS", new DialogPop.OnDialogClickCallback() {
                            @Override
                            public void onCancel() {
                                // Cancelling leaves the title showing a request to turn on GPS and
                                // locate again.
                                mTitleTv.setText("定位失败，请打开GPS重新定位.");
                            }

                            @Override
                            public void onConfirm() {
                                //跳转到设置界面,让用户手动的打开GPS，以便我们获取 GPS 定位信息
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 2 returns through onActivityResult, which reruns
                                // initLocation whatever the result code is. This repeats the
                                // permission and GPS checks after the user leaves settings.
                                startActivityForResult(intent, 2);
                            }
                        });
                        // The dialog is shown as a custom XPopup.
                        new XPopup.Builder(getActivity()).asCustom(dialogPop).show();
                    }

                } else {
                    mTitleTv.setText("定位失败...");
                    showToast("您禁止了定位权限，请到设置里打开定位权限.");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

        } else if (requestCode == 2) {
            // Returning from the location settings screen reruns the permission and GPS checks.
            initLocation();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Handlers run on the main thread, so they can update views directly.
        switch (event.getCode()) {
            case EventCode.CODE_CHOICE_LOCATION://选择了定位位置回调
                // A chosen location restarts the list at page 1 with the current sort and the
                // coordinates in BaseAppication. The event data is then shown as the title; with
                // null data, string concatenation makes the title read "null".
                mCurpage = 1;
                loadNearByOrganization(true, mOrderType, BaseAppication.lat, BaseAppication.lng);
                mTitleTv.setText("" + event.getData());
                break;
            // Both baby-refresh codes rerun the full prompt check, including the login and
            // database query.
            case EventCode.CODE_REFRESH_BABYINFO_A:
                initBabyInfo();
                break;
            case EventCode.CODE_REFRESH_BABYINFO:
                initBabyInfo();
                break;
            case EventCode.CODE_ADDBABY_SUCCESS:
                addbabyInfoTv.setVisibility(View.GONE);
                break;
            // When the last baby is deleted, the prompt reappears, and a tap requires login before
            // the add-baby screen opens.
            case EventCode.CODE_DELETE_AND_NOBABY_SUCCESS:
                addbabyInfoTv.setVisibility(View.VISIBLE);
                addbabyInfoTv.setOnClickListener((v) -> {
                    if (AccountUtil.isLoginAndJumpLogin(getActivity())) {
                        startActivity(AddBabyActivity.class);
                    }
                });
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the category lists makes the next setMainCategoryData and setSecondCategoryData
        // calls build new adapters and listeners. This matters because getInstance can hand out
        // this same object again.
        mMainDatas = null;
        mSecondDatas = null;
        // Pairs with the registration done when the layout id is requested.
        EventBus.getDefault().unregister(this);
    }

    private void loadHomeCategorys() {
        IBusinessApiService service = RRetrofit.getInstance(getActivity()).getApiService(IBusinessApiService.class);
        // Loads categories and banner ads in one request. The network call runs on a new thread,
        // and the result is handled on the main thread.
        service.loadHomeCategorysAndBanner(0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getStatus_code() == 200) {
                        HomeCategorysBean categorysBean = result;
                        mYueView.setVisibility(View.VISIBLE);
                        try {
                            // The whole response is stored as JSON under SP_KEY_HOME_CATEGORY,
                            // which initCategory reads on the next start. Exceptions from this
                            // point on and failed requests are both ignored, so the grids and
                            // banner keep what they showed.
                            String categorysJson = JSON.toJSONString(categorysBean);
                            PreferencesUtils.putString(getActivity(), Constants.SP_KEY_HOME_CATEGORY, categorysJson);
                            if (categorysBean.getData().getPlans() != null && categorysBean.getData().getPlans().size() > 4) {
                                setMainCategoryData(categorysBean.getData().getPlans().subList(0, 4));
                                setSecondCategoryData(categorysBean.getData().getPlans().subList(4, categorysBean.getData().getPlans().size()));
                            }
                            if (categorysBean.getData() != null) {
                                if (categorysBean.getData().getAds() != null) {
                                    initBanner(categorysBean);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }, e -> {
                });
    }
}
