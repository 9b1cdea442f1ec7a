/*
 * Lets the user pick a location, either from a fresh device fix or from a point-of-interest (POI)
 * search, and hands the choice back to the app. Location permission and a GPS check come first,
 * then LocationManager delivers a fix, which fills the address header and starts a paged nearby
 * POI search into the main list. When the soft keyboard opens, a popup with a keyword box runs
 * keyword POI searches into its own list. Both lists share currentPage, isLoadMoreing, mKeyWord,
 * query and mIsNearBy, so onPoiSearched routes each response by the mode of the latest request. A
 * selection is either saved globally and broadcast over EventBus (type 0) or returned as an
 * activity result (type 1).
 */
package com.evdafen.location.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.base.adapter.OnItemClickListener;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.permission.IPermissionCallback;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.location.R;
import com.evdafen.location.adapter.AddressListAdapter;
import com.evdafen.location.data.LocationData;
import com.evdafen.location.gaode.LocationManager;
import com.evdafen.location.gaode.OnLocationListener;
import com.evdafen.util.GpsUtil;
import com.evdafen.util.KeybordUtil;
import com.evdafen.util.LogUtil;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.widget.ScrollableLayout;
import com.evdafen.widget.datepick.DialogPop;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的位置
 */

public class RelocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.relocation)
    TextView relocationView;
    @BindView(R.id.cur_address)
    TextView curAddress;

    @BindView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    @BindView(R.id.rootview)
    View mRootView;

    @BindView(R.id.at_ll)
    View mAtView;

    @BindView(R.id.city_tv)
    TextView mCityTv;

    /**
     * Built in init and shown by the global layout listener when the keyboard opens; its inner
     * views exist only after the popup's own onCreate has run.
     */
    SelectAddressPopupView mPopWindow;

    @BindView(R.id.start_search)
    TextView mSearchTv;

    @BindView(R.id.clear_kerword)
    ImageButton mClearIb;
    /**
     * Not bound by ButterKnife; it is assigned only inside the popup's onCreate, so it stays null
     * until the popup has been shown once.
     */
    EditText mInputEt;

    /**
     * Adapter for nearby results; mSearchAdapter holds the popup's keyword results and is created
     * with the popup.
     */
    AddressListAdapter mAdapter;
    AddressListAdapter mSearchAdapter;

    /**
     * Null until the popup is created, which is why onPoiSearched and finishFailedLoad check it
     * before use.
     */
    XRecyclerView mSearchRecyclerView;

    private PoiResult poiResult; // poi返回的结果
    /**
     * Page number sent with each search. It is reset to 1 before a fresh search, raised by
     * load-more and lowered again by finishFailedLoad when a load-more fails.
     */
    private int currentPage = 1;// 当前页面
    /**
     * The most recent query sent; onPoiSearched compares each response's query with this one to
     * drop answers to superseded searches.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索

    /**
     * Null until a fix succeeds; while it is null, tapping the address header triggers a
     * relocation instead of a selection.
     */
    private LocationData mLocationPoint; //当前位置坐标

    /**
     * Mirrors the popup's input text; nearby searches also receive it but build their query with
     * an empty keyword.
     */
    String mKeyWord = "";

    /**
     * True while a load-more request is pending, so its results are appended to the list instead
     * of replacing it.
     */
    boolean isLoadMoreing = false;
    /**
     * Set by each doSearchQuery call and read when the response arrives, to decide which list gets
     * the results.
     */
    boolean mIsNearBy = true; //默认搜索附近
    /**
     * Read from the launching bundle; for any value other than 0 or 1, item and header taps do
     * nothing.
     */
    private int mType = 0; //0主页面，1发布位置
    /**
     * Replaced by the city of a successful fix; the popup shows it in its header when the popup is
     * created.
     */
    private String mCurCity = "武汉市";
    /**
     * Title of the current fix (or of the chosen POI), sent with the EventBus message and the
     * activity result.
     */
    private String mCurAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Content view must be set before ButterKnife.bind, and binding must finish before init
        // touches the bound views.
        handleStatusBar();
        setContentView(R.layout.relocation);
        ButterKnife.bind(this);
        init();
        // 软键盘弹出时显示搜索弹窗
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Measures the visible window height on every layout pass, which shrinks when the
                // soft keyboard covers part of the screen.
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                // The first pass only records a baseline height; with no baseline yet there is
                // nothing to compare.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A drop of more than 200 pixels is taken as the keyboard opening, e.g. baseline
                // 2000 and visible 1200 gives 800, so the baseline becomes 1200 and the popup is
                // shown.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;
                    // The isShow check keeps a second layout pass from stacking another popup over
                    // one already open.
                    if(mPopWindow!=null&&!mPopWindow.isShow()){
                        new XPopup.Builder(RelocationActivity.this)
                                .atView(mAtView)
                                .popupAnimation(PopupAnimation.NoAnimation)
                                .customAnimator(null)
                                .isRequestFocus(true)
                                .asCustom(mPopWindow)
                                .show();
                    }

                    return;
                }

                // Growth of more than 200 pixels is taken as the keyboard closing, e.g. 1200 back
                // to 2000 restores the baseline; changes of 200 or less leave it untouched.
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
    }

    /**
     * Zero until the first layout pass stores the visible height.
     */
    int rootViewVisibleHeight;

    private void init() {

        mToolbar.setNavigationOnClickListener(e -> {
            finish();
        });
        // With no bundle, mType stays 0 and the header keeps its layout text.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        // Created up front so the layout listener can show it as soon as the keyboard appears.
        mPopWindow = new SelectAddressPopupView(this);
        mPopWindow.setFocusable(true);

        if (bundle != null) {
            String address = bundle.getString("address");
            mType = bundle.getInt("type");
            if (!TextUtils.isEmpty(address)) {
                curAddress.setText(address);
            } else {
                curAddress.setText("定位中");
            }
        }

        initRecyclerView();

        // Starts the permission, GPS and fix sequence; the nearby list is filled only after a fix
        // arrives.
        initLocation();

        // Makes the scrollable layout hand scroll gestures to the address list.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mRecyclerView);

    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setPullRefreshEnabled(false);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
            }

            @Override
            public void onLoadMore() {
                // Advances the page and marks the request as an append before asking for the next
                // nearby page.
                currentPage++;
                isLoadMoreing = true;
                doSearchQuery(mKeyWord, true);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<PoiItem>() {
            @Override
            public void onClick(PoiItem poiItem, int position) {

                if (mType == 0) {
                    // Coordinates are stored as strings built by concatenating the doubles with an
                    // empty string.
                    PreferencesUtils.putString(RelocationActivity.this, "qua.edu.location.address", poiItem.getTitle());
                    PreferencesUtils.putString(RelocationActivity.this, "qua.edu.location.lat", ""+poiItem.getLatLonPoint().getLatitude());
                    PreferencesUtils.putString(RelocationActivity.this, "qua.edu.location.lng", ""+poiItem.getLatLonPoint().getLongitude());

                    BaseAppication.lat=(poiItem.getLatLonPoint().getLatitude());
                    BaseAppication.lng=(poiItem.getLatLonPoint().getLongitude());
                    mCurAddress = poiItem.getTitle();
                    // Other screens learn of the selection through this event; the title travels
                    // as its payload.
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_CHOICE_LOCATION,mCurAddress));
                    finish();
                } else if (mType == 1) {
                    // Type 1 returns the coordinates as doubles plus the title to the caller,
                    // which sees RESULT_OK.
                    String  address = poiItem.getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude());
                    intent.putExtra("lng", poiItem.getLatLonPoint().getLongitude());
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    protected void doSearchQuery(String keyWord, boolean isNearBy) {
        // The mode is recorded before the empty-keyword return, so an empty keyword search
        // switches mIsNearBy to false even though nothing is sent.
        mIsNearBy = isNearBy;
        if (isNearBy) {
            // Nearby mode sends an empty keyword and relies on the category string and the fixed
            // city; the location bound added below narrows it.
            query = new PoiSearch.Query("", "01|02|03|05|06|07|08|09|10|11|12|13|14|15|1601|1602|1604|1605|1606|17|19", "武汉市");

        } else {
            // Keyword mode needs text; a blank keyword leaves the previous query in place and
            // sends nothing.
            if(TextUtils.isEmpty(keyWord)){
                return;
            }
            query = new PoiSearch.Query(keyWord, "01|02|03|05|06|07|08|09|10|11|12|13|14|15|1601|1602|1604|1605|1606|17|19", "武汉市");
        }
        LogUtil.e(RelocationActivity.class, "mPage=" + 10 + "  curentPage=" + currentPage + "  keyword=" + mKeyWord);
        // Ten results per page, so page 3 asks for items 21 to 30.
        query.setPageSize(10);
        query.setPageNum(currentPage);

        query.setCityLimit(true);
        // A new PoiSearch is built on every call, so only the latest one's listener is attached
        // for this request.
        poiSearch = new PoiSearch(this, query);
        // The bound is added only for nearby searches with a fix; the radius is Integer.MAX_VALUE,
        // and without a fix the search is limited only by the city.
        if (mLocationPoint != null && isNearBy) {
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(mLocationPoint.getLatitude(), mLocationPoint.getLongitude()), Integer.MAX_VALUE);
            poiSearch.setBound(bound);
        }
        poiSearch.setOnPoiSearchListener(this);
        // Runs asynchronously; the answer arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @OnClick({R.id.relocation, R.id.cur_address})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.relocation) {
            // Shows a progress text until the new fix or its failure message replaces it.
            curAddress.setText("定位中...");
            initLocation();
        } else if (view.getId() == R.id.cur_address) {
            // Selecting the header uses the last fix; for type 0 it sets the global coordinates
            // and posts the event, but does not write the preference keys that a list selection
            // writes.
            if (mLocationPoint != null) {
                if (mType == 0) {
                    BaseAppication.lat=(mLocationPoint.getLatitude());
                    BaseAppication.lng=(mLocationPoint.getLongitude());
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_CHOICE_LOCATION,mCurAddress));
                    finish();
                } else if (mType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("lat", mLocationPoint.getLatitude());
                    intent.putExtra("lng", mLocationPoint.getLongitude());
                    intent.putExtra("address", mCurAddress);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            } else {
                // With no fix yet, the tap is routed to the relocate button, which restarts
                // location.
                relocationView.performClick();
            }
        }

    }

    private void initLocation(){

        // Both coarse and fine location are requested together; the callback reports a single
        // grant result.
        String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

        checkAndRequestPermission(perms, new IPermissionCallback() {
            @Override
            public void callBack(boolean isGrant, String permission) {

                if (isGrant) {
                    // 判断是否开启GPS
                    if (GpsUtil.isOPen(RelocationActivity.this)) {
                        LocationManager.getInstance(getApplicationContext()).startLocation(new OnLocationListener() {
                            @Override
                            public void onLocationSuccess(LocationData amapLocation) {
                                // An error code of 0 marks a usable fix; anything else shows a
                                // failure text and logs the code and info.
                                if (amapLocation.getErrorCode() == 0) {
                                    mLocationPoint = amapLocation;
                                    double lat = amapLocation.getLatitude();
                                    double lng = amapLocation.getLongitude();
                                    // Global coordinates are updated from every successful fix,
                                    // before any selection is made.
                                    BaseAppication.lat=(lat);
                                    BaseAppication.lng=(lng);
                                    amapLocation.getAccuracy();
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                    String address = amapLocation.getAddress();

                                    String country = amapLocation.getCountry();
                                    amapLocation.getProvince();
                                    String city = amapLocation.getCity();
                                    String district = amapLocation.getDistrict();
                                    String street = amapLocation.getStreet();
                                    String streetnum = amapLocation.getStreetNum();
                                    String citycode = amapLocation.getCityCode();
                                    String adcode = amapLocation.getAdCode();

                                    String aoiName = amapLocation.getAoiName();
                                    mCityTv.setText("" + city);
                                    mCurCity = city;
                                    printLog("定位成功：" + address + " = " + country
                                            + " = " + city + " = " + district + " = " + street + " = " + streetnum + " = " + citycode + " = " + adcode);

                                    // The area-of-interest name is preferred; when it is empty the
                                    // full address is shown instead.
                                    String showname = aoiName;
                                    if (TextUtils.isEmpty(aoiName))
                                        showname = address;

                                    mCurAddress = showname;
                                    curAddress.setText(showname);

                                    //执行搜索
                                    currentPage = 1;
                                    isLoadMoreing = false;
                                    doSearchQuery(mKeyWord, true);

                                } else {
                                    curAddress.setText("定位失败，请打开GSPS重新定位");
                                    Log.e("MainActivity", "location Error, ErrCode:"
                                            + amapLocation.getErrorCode() + ", errInfo:"
                                            + amapLocation.getErrorInfo());
                                }

                            }
                        });
                    } else {
                        // Confirming opens the location settings with request code 2, which
                        // onActivityResult uses to retry.
                        new XPopup.Builder(RelocationActivity.this)
                                .asCustom(new DialogPop(RelocationActivity.this, "温馨提示", "请先打开GPS，才能更准确的为您推荐哦", "取消", "开启GPS", new DialogPop.OnDialogClickCallback() {
                                    @Override
                                    public void onCancel() {

                                        curAddress.setText("定位失败，请打开GPS重新定位.");

                                    }

                                    @Override
                                    public void onConfirm() {

                                        // 转到手机设置界面，用户设置GPS
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        RelocationActivity.this.startActivityForResult(intent, 2); // 设置完成后返回到原来的界面

                                    }
                                }))
                                .show();
                    }
                } else {
                    // A denied permission leaves mLocationPoint null, so later header taps keep
                    // retrying location.
                    curAddress.setText("定位失败...");
                    showToast("您禁止了定位权限，请到设置里打开定位权限.");
                }

            }
        });
    }

    // poi搜索回调方法
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {


        // The code treats 1000 as success; any other code is handled as a failed load.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Responses whose query differs from the latest one are dropped without touching
                // either list or its loading state.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得poiitem数据


                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // Nearby results stop the load-more indicator, then either replace the list
                    // or, during load-more, extend it.
                    if (mIsNearBy) {

                        mRecyclerView.loadMoreComplete();
                        if (!isLoadMoreing) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(poiItems);
                        mAdapter.notifyDataSetChanged();
                    } else if (mSearchRecyclerView != null && !TextUtils.isEmpty(mKeyWord)) {
                        mSearchRecyclerView.loadMoreComplete();
                        if (!isLoadMoreing) {
                            mSearchAdapter.clear();
                        }
                        // Passes the current input text to the adapter along with the results.
                        mSearchAdapter.setKeyword(mInputEt.getText().toString());
                        mSearchAdapter.addAll(poiItems);
                        mSearchAdapter.notifyDataSetChanged();
                        // Load-more stays off in the popup until the first keyword results arrive.
                        mSearchRecyclerView.setLoadingMoreEnabled(true);

                    }

                    if (poiItems != null && poiItems.size() != 0 && suggestionCities != null) {
                        suggestionCities.size();
                    }
                }
            } else {
                // A null result or query counts as a failure, so any pending page request is
                // rolled back.
                printLog( "没有搜索到结果");
                finishFailedLoad();
            }
        } else {
            printLog( "搜索出错了：" + rcode);
            finishFailedLoad();
        }
    }

    /**
     * Rolls back a failed load-more, e.g. page 3 fails so currentPage returns to 2 and the next
     * scroll asks for page 3 again.
     */
    private void finishFailedLoad() {
        if (isLoadMoreing) {
            currentPage--;
            isLoadMoreing = false;
        }
        // Stops the loading indicator of whichever list the failed request belonged to.
        if (mIsNearBy) {
            mRecyclerView.loadMoreComplete();
        } else if (mSearchRecyclerView != null) {
            mSearchRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Code 2 returns from the GPS settings screen; location is retried whatever the
        // resultCode, and initLocation checks GPS again, so the dialog reappears if GPS is still
        // off.
        if (requestCode == 2) {
            Log.e("asa","打开了GPS");
            initLocation();
        }
    }




    /**
     * Inner class, so it reads and writes the activity's search state and adapters directly.
     */
    public class SelectAddressPopupView extends PartShadowPopupView {
        public SelectAddressPopupView(Context context) {

            super(context);
        }

        @Override
        protected int getImplLayoutId() {

            return R.layout.cutom_pop_labels;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Replaces the ButterKnife-bound mSearchTv and mClearIb with the views inside the
            // popup layout, so later code acts on the popup copies.
            mSearchTv=  findViewById(R.id.start_search);
            mClearIb=  findViewById(R.id.clear_kerword);
            mInputEt=  findViewById(R.id.keyword_input);
            TextView cityTv=  findViewById(R.id.tocation_add_ad);
            cityTv.setText(mCurCity + "");

            mSearchRecyclerView= findViewById(R.id.search_recycler_view);
            mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(RelocationActivity.this));
            mSearchAdapter = new AddressListAdapter(RelocationActivity.this);
            mSearchRecyclerView.setAdapter(mSearchAdapter);

            mSearchRecyclerView.setPullRefreshEnabled(false);
            // Load-more is disabled until the first keyword results enable it in onPoiSearched.
            mSearchRecyclerView.setLoadingMoreEnabled(false);
            mSearchRecyclerView.setFocusable(false);

            // Shares currentPage and isLoadMoreing with the main list; load-more here requests the
            // next keyword page.
            mSearchRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    currentPage = 0;
                }

                @Override
                public void onLoadMore() {
                    currentPage++;
                    isLoadMoreing = true;
                    doSearchQuery(mKeyWord,false);
                }
            });

            // Same selection handling as the main list: type 0 saves and broadcasts, type 1
            // returns a result.
            mSearchAdapter.setOnItemClickListener(new OnItemClickListener<PoiItem>() {
                @Override
                public void onClick(PoiItem poiItem, int position) {

                    if (mType == 0) {
                        PreferencesUtils.putString(RelocationActivity.this, "qua.edu.location.address", poiItem.getTitle());
                        PreferencesUtils.putString(RelocationActivity.this, "qua.edu.location.lat", ""+poiItem.getLatLonPoint().getLatitude());
                        PreferencesUtils.putString(RelocationActivity.this, "qua.edu.location.lng", ""+poiItem.getLatLonPoint().getLongitude());
                        BaseAppication.lat=(poiItem.getLatLonPoint().getLatitude());
                        BaseAppication.lng=(poiItem.getLatLonPoint().getLongitude());
                        mCurAddress = poiItem.getTitle();
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_CHOICE_LOCATION,mCurAddress));
                        finish();
                    } else if (mType == 1) {
                        Intent intent = new Intent();
                        String address = poiItem.getTitle();
                        intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude());
                        intent.putExtra("lng", poiItem.getLatLonPoint().getLongitude());
                        intent.putExtra("address", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
            // Listeners are attached only after the popup's views have been found above.
            initState();
        }

        private void initState(){

            mInputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Each edit updates the shared keyword before any search runs.
                    mKeyWord =editable.toString();

                    if (TextUtils.isEmpty(mKeyWord)) {
                        mClearIb.setVisibility(View.GONE);
                    } else {
                        mClearIb.setVisibility(View.VISIBLE);
                    }
                    // Clearing the text empties the results and turns off load-more so no page is
                    // requested for a blank keyword.
                    if (TextUtils.isEmpty(mKeyWord)) {
                        mSearchAdapter.clear();
                        mSearchAdapter.notifyDataSetChanged();
                        mSearchRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        // Every non-empty edit starts a fresh first-page search; responses to
                        // earlier keystrokes are dropped by the query check in onPoiSearched.
                        isLoadMoreing = false;
                        currentPage = 1;
                        if (!TextUtils.isEmpty(mKeyWord)) {
                            doSearchQuery(mKeyWord,false);
                        }
                    }
                }
            });

            mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    // The keyboard's search action resends the current keyword with the current
                    // page and consumes the event; other actions fall through.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {
                        doSearchQuery(mKeyWord,false);
                        //搜索
                        return true;
                    }
                    return false;
                }
            });


            mSearchTv.setOnClickListener(e -> {
            });


            // Calling setText("") also fires the text watcher's empty branch, which clears the
            // list a second time.
            mClearIb.setOnClickListener(e -> {

                mKeyWord = "";
                mInputEt.setText("");
                mSearchAdapter.clear();
                mSearchAdapter.notifyDataSetChanged();
                mSearchRecyclerView.setLoadingMoreEnabled(false);
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
            // Focus ends up on the input so typing continues while the popup is open.
            mSearchTv.requestFocus();
            if(mInputEt!=null){
                mInputEt.requestFocus();
            }

            Log.e("tag", "CustomPartShadowPopupView onShow");
        } //完全显示的时候执行

        @Override
        protected void onDismiss() {
            super.onDismiss();
            // Hiding the keyboard raises the visible height, and the layout listener resets its
            // baseline so the next keyboard open shows the popup again.
            KeybordUtil.closeKeybord(mInputEt,RelocationActivity.this);
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }  //完全消失的时候执行
    }


}
