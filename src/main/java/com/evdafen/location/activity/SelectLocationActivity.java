/*
 * Lets the user pick a place on a map and hands it back to the calling screen as a JSON string in
 * the result intent. Location permission and a GPS fix set the centre point and city, and a nearby
 * POI search then fills the name and address card with its first hit. Lifting a finger from the
 * map re-reads the centre and searches again. A sharp drop in visible window height, as when the
 * keyboard opens, shows a popup with keyword search and paged results. Fields such as mLatlng,
 * mCity, query, currentPage, mIsNearby, isLoadMoreing and mPoiItem carry state between the search
 * calls and the asynchronous search callback. Commit takes a map screenshot, crops a cover around
 * the marker, uploads it once upload credentials arrive, and finishes with the place's title,
 * coordinates, address and cover URL.
 */
package com.evdafen.location.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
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
import com.evdafen.common.data.ImageData;
import com.evdafen.common.oss.OssServiceUtil;
import com.evdafen.location.R;
import com.evdafen.location.R2;
import com.evdafen.location.adapter.AddressListAdapter;
import com.evdafen.location.data.LocationData;
import com.evdafen.location.gaode.LocationManager;
import com.evdafen.location.gaode.OnLocationListener;
import com.evdafen.location.network.IMapApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.BitmapUtil;
import com.evdafen.util.DPUtil;
import com.evdafen.util.GpsUtil;
import com.evdafen.util.KeybordUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The activity is its own POI search listener, so every search started in doSearchQuery reports
 * back to onPoiSearched.
 */
public class SelectLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    //地图
    @BindView(R2.id.map_view)
    MapView mMapVew;
    @BindView(R2.id.commit_tv)
    TextView mCommitTv;
    @BindView(R2.id.root_view)
    View mRootView;
    /**
     * Created once in initRootView and reused each time the keyboard opens; it holds the keyword
     * search UI.
     */
    SelectAddressPopupView mPopWindow;
    @BindView(R2.id.map_view_root)
    View mMapViewRoot;
    @BindView(R2.id.location_view)
    ImageView locationView;
    /**
     * These three are assigned in the popup's onCreate, so they stay null until the popup is first
     * built; onPoiSearched checks mSearchRecyclerView for that reason.
     */
    AddressListAdapter mSearchAddressAdapter;
    XRecyclerView mSearchRecyclerView;
    EditText mInputEt;
    /**
     * True after a load-more, so the next results are appended instead of replacing the list; a
     * new keyword sets it back to false.
     */
    private boolean isLoadMoreing = false;
    CameraUpdate cameraUpdate;
    @BindView(R2.id.address_name_tv)
    TextView mNameTv;
    @BindView(R2.id.address_dis_tv)
    TextView mAddressDisTv;
    @BindView(R2.id.location_layout)
    View mLocationView;
    /**
     * Mirrors the popup's input text; onPoiSearched updates the result list only while it is
     * non-empty.
     */
    String mKeyWord = "";
    /**
     * Zero until the first layout pass stores the baseline visible height.
     */
    int rootViewVisibleHeight;
    private PoiResult poiResult; // poi返回的结果
    /**
     * Zero-based page index sent with each query.
     */
    private int currentPage;
    /**
     * The query most recently issued; onPoiSearched compares against it to drop results of older
     * searches.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch; // POI搜索
    private LatLng mLatlng;
    /**
     * Records the kind of the latest search, so only nearby results change the selected place and
     * card.
     */
    private boolean mIsNearby = false;
    /**
     * Default city until a location fix replaces it; every query is built with it and limited to
     * it through setCityLimit(true).
     */
    private String mCity = "武汉市";
    /**
     * The place that commit will return; null until a nearby search finds one or the user taps a
     * list item.
     */
    PoiItem mPoiItem;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.selection_location_layout);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener((v)->finish());
        // The MapView must get its lifecycle onCreate before initMap configures its map.
        mMapVew.onCreate(savedInstanceState);
        initLocation();
        initRootView();
        initMap();
        mCommitTv.setOnClickListener((v)->{
            // With no place chosen yet, commit only starts a nearby search around the current map
            // centre; the user has to tap again once the card is filled.
            if (mPoiItem==null){
                mLatlng=getMapCenterPoint();
                doSearchQuery("",true);
                return;
            }
            // The screenshot arrives asynchronously, so cropping and upload happen inside this
            // callback.
            mMapVew.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                  Bitmap markerIcon=BitmapFactory.decodeResource(getResources(),R.mipmap.icon_location);
                    // Cover size is 300 by 150 dp; at a density of 3 that is 900 by 450 px.
                    int width = DPUtil.dip2px(300, getApplicationContext());
                    int height = DPUtil.dip2px(150, getApplicationContext());
                  Bitmap queryBitmap=BitmapUtil.combineBitmap(bitmap,markerIcon,width,height);
                  // The crop is centred: for a 1080 by 1920 combined bitmap, x = (1080 - 900) / 2
                  // = 90 and y = (1920 - 450) / 2 = 735. Bitmap.createBitmap throws if the
                  // combined bitmap is smaller than the crop.
                  Bitmap cover= Bitmap.createBitmap(queryBitmap, (queryBitmap.getWidth() - width) / 2, ( queryBitmap.getHeight() - height) / 2, width, height, null, false );
                  // A random UUID gives each cover file a distinct name.
                  String picName= UUID.randomUUID().toString()+".png";
                  String filePath=BitmapUtil.bitmap2File(cover,picName);
                  uploadFile(filePath);
                }

                // The overload with a status argument is left empty; only the single-argument
                // callback drives the upload.
                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {

                }
            });
        });
    }
    /**
     * Two steps run in sequence: fetch upload credentials, then upload the cover file with them.
     * The loading dialog shown here is dismissed on every outcome: bad status, request error,
     * upload failure and upload success.
     */
    final void uploadFile(String filePath){
        IMapApiService apiService= RRetrofit.getInstance(this).getApiService(IMapApiService.class);
        LoadDialog.show(this);
        List<OssServiceUtil.FileBean> fileBeans=new ArrayList<>();
        fileBeans.add(new OssServiceUtil.FileBean(1,"image",filePath,false,800,800));
        // The request runs on a new thread and its result is delivered on the main thread, so the
        // callbacks below can touch views and finish the activity.
        apiService.loadOssSecret("app", "user", "mapcover")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result)->{
                    // Only status 200 with data goes on to the upload; anything else just closes
                    // the dialog and leaves the screen open.
                    if (result.getStatus_code()==200 && result.getData()!=null){
                        OssServiceUtil ossServiceUtil=new OssServiceUtil(result.getData(),this);
                        ossServiceUtil.uploadFile(fileBeans, "appraise", new OssServiceUtil.UploadCallback() {
                            @Override
                            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, List<ImageData> images) {
                                LoadDialog.dismiss(SelectLocationActivity.this);
                              // With an empty image list the dialog closes but no result is set
                              // and the activity stays open.
                              if (images!=null && images.size()!=0){
                                  ImageData data=images.get(0);
                                  // The address joins city, district, business area and snippet
                                  // with "-", skipping empty parts; for example city "A", empty
                                  // district, area "B" and snippet "C" give "A-B-C".
                                  StringBuilder stringBuilder = new StringBuilder();
                                  stringBuilder.append(mPoiItem.getCityName());
                                  if (!TextUtils.isEmpty(mPoiItem.getAdName())) {
                                      stringBuilder.append("-" + mPoiItem.getAdName());
                                  }
                                  if (!TextUtils.isEmpty(mPoiItem.getBusinessArea())) {
                                      stringBuilder.append("-" + mPoiItem.getBusinessArea());
                                  }
                                  if (!TextUtils.isEmpty(mPoiItem.getSnippet())) {
                                      stringBuilder.append("-" + mPoiItem.getSnippet());
                                  }
                                  // The JSON is built by string concatenation, so every value,
                                  // coordinates included, is sent as a quoted string and
                                  // message_type is "2".
                                  String mapMessageJson = "{\"adressName\": \"" + mPoiItem.getTitle() + "\"," +
                                          "\"latitude\": \"" + mPoiItem.getLatLonPoint().getLatitude() + "\"," +
                                          "\"longitude\": \"" + mPoiItem.getLatLonPoint().getLongitude() + "\"," +
                                          "\"adressInfo\": \"" + stringBuilder.toString() + "\"," +
                                          "\"mapCover\": \"" + data.getUrl() + "\"," +
                                          "\"message_type\": \"2\"}";
                                  Intent intent = new Intent();
                                  intent.putExtra("json", mapMessageJson);
                                  // The caller reads the place from the "json" extra of this
                                  // result.
                                  setResult(RESULT_OK, intent);
                                  finish();
                              }
                            }

                            @Override
                            public void onProgress(PutObjectRequest putObjectRequest, long l, long l1, float v) {

                            }

                            @Override
                            public void onFailed(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                LoadDialog.dismiss(SelectLocationActivity.this);
                            }
                        });
                    }else {
                        LoadDialog.dismiss(this);
                    }
                },(e)->{
                    LoadDialog.dismiss(this);
                });
    }

    /**
     * Requests coarse and fine location, then branches three ways: granted with GPS on starts a
     * fix, granted with GPS off offers the settings screen, denied shows a toast.
     */
    private void initLocation() {
        String[] permissions = {
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        checkAndRequestPermission(permissions, new IPermissionCallback() {
            @Override
            public void callBack(boolean isGrant, String permission) {
                if (isGrant) {
                    if (GpsUtil.isOPen(SelectLocationActivity.this)) {
                        LocationManager.getInstance(getApplicationContext()).startLocation(new OnLocationListener() {
                            @Override
                            public void onLocationSuccess(LocationData amapLocation) {
                                // Only error code 0 counts as a fix; any other code is logged and
                                // leaves mLatlng and mCity unchanged.
                                if (amapLocation.getErrorCode() == 0) {
                                    //定位成功回调信息，设置相关消息
                                    mLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                                    double latitude = amapLocation.getLatitude();//获取纬度
                                    double longitude = amapLocation.getLongitude();//获取经度
                                    // The fix is also stored in static fields of BaseAppication so
                                    // code outside this activity can read it.
                                    BaseAppication.lat = latitude;
                                    BaseAppication.lng = longitude;
                                    amapLocation.getAccuracy();//获取精度信息
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String address = amapLocation.getAddress();//地址
                                    String country = amapLocation.getCountry();//国家信息
                                    String province = amapLocation.getProvince();//省信息
                                    String city = amapLocation.getCity();//城市信息
                                    // Must be set before the search below, because doSearchQuery
                                    // reads mCity when it builds the query.
                                    mCity = city;
                                    String district = amapLocation.getDistrict();//城区信息
                                    String street = amapLocation.getStreet();//街道信息
                                    String streetNum = amapLocation.getStreetNum();//街道门牌号信息
                                    String cityCode = amapLocation.getCityCode();//城市编码
                                    String adCode = amapLocation.getAdCode();//地区编码
                                    String aoiName = amapLocation.getAoiName();//获取当前定位点的AOI信息
                                    printLog("定位成功："
                                            + address + " = " + country + " = " + city + " = " + district + " = " + street + " = "+ streetNum + " = "+ cityCode + " = "+ adCode);
                                    // A nearby search right after the fix, centred on the new
                                    // mLatlng, fills the card with the first place found.
                                    doSearchQuery("",true);
                                } else {
                                    //显示错误信息
                                    Log.e("MainActivity", "location Error, ErrCode:"
                                            + amapLocation.getErrorCode() + ", errInfo:"
                                            + amapLocation.getErrorInfo());

                                }
                            }
                        });
                    } else {
                        XPopup.Builder builder = new XPopup.Builder(SelectLocationActivity.this);
                        builder.asConfirm("提示", "请先打开GPS，才能更准确的为您推荐哦", () -> {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 2 is what onActivityResult matches to retry location
                            // after the user returns from settings.
                            startActivityForResult(intent, 2);
                        }, () -> {
                        }).show();
                    }

                } else {
                    showToast("您禁止了定位权限，请到设置里打开定位权限.");
                }
            }
        });
    }

    private void initMap() {
        AMap mAmap=mMapVew.getMap();
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(1);
        mAmap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        mAmap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        mAmap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        mAmap.setTrafficEnabled(true);//是否显示实时交通情况

        mAmap.setMapType(mAmap.MAP_TYPE_NORMAL);//设置地图模式

        // The map starts at a fixed zoom level of 14.
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(14));//设置一个固话的Zoomlevel
        //添加地图手势滑动的监听
        mAmap.setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDoubleTap(float v, float v1) {

            }

            @Override
            public void onSingleTap(float v, float v1) {
            }

            @Override
            public void onFling(float v, float v1) {
            }

            @Override
            public void onScroll(float v, float v1) {
            }

            @Override
            public void onLongPress(float v, float v1) {
            }

            // Each touch-down animates the centre marker icon.
            @Override
            public void onDown(float v, float v1) {
                //执行图标上下移动的动画
                ViewAnimationUtil.translateMapIcon(locationView);
            }

            //地图停止滑动监听：
            @Override
            public void onUp(float v, float v1) {
                // Every finger lift, including a plain tap, re-reads the map centre and runs a new
                // nearby search, which replaces the selected place.
                mLatlng=getMapCenterPoint();
                doSearchQuery("",true);
            }

            @Override
            public void onMapStable() {

            }
        });
    }
    /**
     * Finds the view's centre in pixels and converts it to map coordinates. Integer halving
     * happens before the float add: left 0, right 1081, top 0, bottom 1500, getX 0 and getY 200
     * give x = 540 and y = 200 + 750 = 950.
     */
    public LatLng getMapCenterPoint(){
        int left=mMapVew.getLeft();
        int top=mMapVew.getTop();
        int right=mMapVew.getRight();
        int bottom= mMapVew.getBottom();
        //获取地图中心点的屏幕坐标
        int x=(int)(mMapVew.getX()+(right-left)/2);
        int y=(int) (mMapVew.getY()+(bottom-top)/2);
        //将屏幕坐标转化成经纬度坐标
        Projection projection=mMapVew.getMap().getProjection();
        return projection.fromScreenLocation(new Point(x, y));
    }
    /**
     * A global layout listener compares the window's visible height with a stored baseline to tell
     * when the keyboard opens or closes.
     */
    private void initRootView() {
        mPopWindow = new SelectAddressPopupView(this);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                //获取可视部分的高度
                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                // The first layout pass only records the baseline.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //根据键盘是弹出还是隐藏状态/View高度的变化情况做相应的处理
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A shrink of more than 200 px is taken as the keyboard opening; for a baseline of
                // 1920 and a visible height of 1100 the drop is 820. The baseline moves to the new
                // height so later layout passes do not show the popup again.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;
                    if (mPopWindow != null && !mPopWindow.isShow()) {
                        // The popup is anchored at the toolbar and shown without animation; it is
                        // skipped if already showing.
                        new XPopup.Builder(SelectLocationActivity.this)
                                .atView(toolbar)
                                .popupAnimation(PopupAnimation.NoAnimation)
                                .customAnimator(null)
                                .isRequestFocus(true)
                                .asCustom(mPopWindow).show();
                    }
                    return;
                }
                // A rise of more than 200 px is taken as the keyboard closing and only resets the
                // baseline; changes of 200 px or less leave it unchanged.
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
    }
    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyWord,boolean isNearBy) {
        // Set before the empty-keyword return, so even a keyword call that returns early marks the
        // latest search as not nearby.
        mIsNearby=isNearBy;
        if (isNearBy) {
            // A nearby search has no keyword and relies on the type codes plus the bound set
            // below, from the first page. A keyword search with an empty keyword returns without
            // searching.
            currentPage = 0;
            query = new PoiSearch.Query("", "01|02|03|05|06|07|08|09|10|11|12|13|14|15|1601|1602|1604|1605|1606|17|19", mCity);
        }else if(TextUtils.isEmpty(keyWord)){
            return;
        }else {
            query = new PoiSearch.Query(keyWord, "01|02|03|05|06|07|08|09|10|11|12|13|14|15|1601|1602|1604|1605|1606|17|19", mCity);
        }
        // Only a keyword search's load-more asks for a later page. Pages hold at most 10 items.
        query.setPageSize(10);//设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        query.setCityLimit(true);
        // A new PoiSearch is made for each call and points back to this activity as listener.
        poiSearch = new PoiSearch(this, query);
        if (mLatlng!=null && isNearBy) {
            // The bound uses Integer.MAX_VALUE as its radius around mLatlng. It is set only for
            // nearby searches with a known point; keyword searches are limited by city alone.
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(mLatlng.latitude,mLatlng.longitude), Integer.MAX_VALUE);
            poiSearch.setBound(bound);
        }
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously and its result arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }
    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Only result code 1000 is handled; other codes are ignored without a message, and a null
        // result or query only logs.
        if (resultCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // When the user types quickly, results of earlier queries arrive after a newer
                // query is set and are dropped here.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // A nearby result selects its first place and shows the card; keyword results
                    // never change the selection on their own.
                    if (mIsNearby && poiItems!=null && poiItems.size()>0){
                        mLocationView.setVisibility(View.VISIBLE);
                        PoiItem poiItem= poiItems.get(0);
                        mPoiItem=poiItem;
                        setData(poiItem);
                    }
                    // The list is updated only after the popup has been built and while the
                    // keyword is non-empty. A fresh search clears the list first; a load-more
                    // appends the new page.
                    if (mSearchRecyclerView != null && !TextUtils.isEmpty(mKeyWord)) {
                        mSearchRecyclerView.loadMoreComplete();
                        if (!isLoadMoreing) {
                            mSearchAddressAdapter.clear();
                        }
                        // The adapter receives the current input text together with the items.
                        mSearchAddressAdapter.setKeyword(mInputEt.getText().toString());
                        mSearchAddressAdapter.addAll(poiItems);
                        mSearchAddressAdapter.notifyDataSetChanged();
                        // Load-more is switched on once a page arrives, so paging becomes possible
                        // only after the first results.
                        mSearchRecyclerView.setLoadingMoreEnabled(true);
                    }
                    if (poiItems != null && poiItems.size() != 0 && suggestionCities != null) {
                        suggestionCities.size();
                    }
                }
            } else {
                printLog("没有搜到结果");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs the activity's pause, resume and destroy forwarded to it.
        mMapVew.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapVew.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapVew.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings opened for GPS: location is tried again.
        if (requestCode == 2) {
            initLocation();
        }
    }
  /**
   * Fills the card with the title and the same dash-joined address format used for the commit
   * result.
   */
  private void setData(PoiItem poiItem){
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(poiItem.getCityName());
      if (!TextUtils.isEmpty(poiItem.getAdName())) {
          stringBuilder.append("-" + poiItem.getAdName());
      }
      if (!TextUtils.isEmpty(poiItem.getBusinessArea())) {
          stringBuilder.append("-" + poiItem.getBusinessArea());
      }
      if (!TextUtils.isEmpty(poiItem.getSnippet())) {
          stringBuilder.append("-" + poiItem.getSnippet());
      }
      // Prefixing with "" makes setText always receive a String.
      mNameTv.setText(""+poiItem.getTitle());
      mAddressDisTv.setText(""+stringBuilder.toString());
  }
    /**
     * An inner class, so it writes the activity's search fields and calls its methods directly.
     */
    public class SelectAddressPopupView extends PartShadowPopupView {
        public SelectAddressPopupView(@NonNull Context context) {
            super(context);
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.select_address_layout;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            // Runs when the popup is first built, assigning the activity's input, list and adapter
            // fields used by the search code.
            mInputEt = findViewById(R.id.keyword_input_pop);
            // This watcher only mirrors the text; the one added in initState also mirrors it and
            // starts searches, and both run on every change.
            mInputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mKeyWord = s.toString();
                }
            });
            mSearchRecyclerView = findViewById(R.id.search_recycler_view);
            mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(SelectLocationActivity.this));
            mSearchAddressAdapter = new AddressListAdapter(SelectLocationActivity.this);
            mSearchRecyclerView.setAdapter(mSearchAddressAdapter);
            // Pull-to-refresh stays off; load-more stays off until onPoiSearched turns it on after
            // a first page.
            mSearchRecyclerView.setPullRefreshEnabled(false);
            mSearchRecyclerView.setLoadingMoreEnabled(false);
            mSearchRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    currentPage=0;
                }
                @Override
                public void onLoadMore() {
                     // Load-more asks for the next page of the same keyword in append mode: after
                     // page 0, it requests page 1 and adds its items below.
                     currentPage++;
                    // 可上拉加载
                    isLoadMoreing = true;
                    mInputEt.requestFocus();
                    mInputEt.setFocusable(true);
                    doSearchQuery(mKeyWord,false);
                }
            });


            // A tapped result becomes the selected place and the map moves to it at zoom 15.
            mSearchAddressAdapter.setOnItemClickListener(new OnItemClickListener<PoiItem>() {
                @Override
                public void onClick(PoiItem poiItem, int position) {
                    setData(poiItem);
                    mPoiItem=poiItem;
                   cameraUpdate=CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), 15, 0, 30));
                    mMapVew.getMap().moveCamera(cameraUpdate);
                    if (mInputEt != null) {
                        // Clearing the text fires the watcher's empty branch, which also empties
                        // the list and turns load-more off.
                        mInputEt.setText("");
                        if (mSearchAddressAdapter!=null) {
                            mSearchAddressAdapter.clear();
                            mSearchAddressAdapter.notifyDataSetChanged();
                        }
                    }
                    if (mPopWindow!=null){
                        // Dismissing the popup closes the keyboard in onDismiss.
                        mPopWindow.dismiss();
                    }
                }
            });
            initState();
        }

        private void initState() {
            mInputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mKeyWord = editable.toString();
                    // Empty text clears the list and stops paging without searching.
                    if (TextUtils.isEmpty((mKeyWord))) {
                        mSearchAddressAdapter.clear();
                        mSearchAddressAdapter.notifyDataSetChanged();
                        mSearchRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        // A fresh keyword resets append mode and the page, so the first result
                        // page replaces the list.
                        isLoadMoreing = false;
                        currentPage = 0;
                        if (!TextUtils.isEmpty(mKeyWord)){
                            doSearchQuery(mKeyWord,false);
                        }
                    }
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
            if (mInputEt != null) {
                // Focus goes to the input each time the popup shows.
                mInputEt.requestFocus();
            }
            Log.e("tag", "CustomPartShadowPopupView onShow");
        }


        @Override
        protected void onDismiss() {
            super.onDismiss();
            // Closing the keyboard makes the visible height grow again, which the layout listener
            // takes as its new baseline.
            KeybordUtil.closeKeybord(mInputEt, SelectLocationActivity.this);
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }
    }
}
