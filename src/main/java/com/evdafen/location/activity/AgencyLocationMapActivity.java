/*
 * Shows a driving route on an AMap map between the user's position and a target place passed in
 * through the intent extras "lat", "lng" and "address". onCreate binds the views, starts a
 * location request, reads the target, puts a marker on it and fires a first drive-route search.
 * Each successful search result replaces the map contents with the route overlay and fills the
 * distance and time panel. The start point is held in mStartLat/mStartLng and in the static
 * BaseAppication.lat/lng, and it changes when a location fix arrives or when RelocationActivity
 * returns a picked address. isOrg decides which end is the origin for searches started by the swap
 * button and by that return, and a bottom popup hands the target to an installed map app.
 */
package com.evdafen.location.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.permission.IPermissionCallback;
import com.evdafen.location.R;
import com.evdafen.location.data.LocationData;
import com.evdafen.location.gaode.LocationManager;
import com.evdafen.location.gaode.OnLocationListener;
import com.evdafen.location.route.DrivingRouteOverLay;
import com.evdafen.location.util.AMapUtil;
import com.evdafen.location.util.MapUtil;
import com.evdafen.util.GpsUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.widget.datepick.DialogPop;

import java.text.SimpleDateFormat;

public class AgencyLocationMapActivity extends BaseSwipeBackActivity{

    /**
     * Filled in by AgencyLocationMapActivity_ViewBinding when ButterKnife.bind runs in onCreate,
     * so none of these views may be used before that call.
     */
    @BindView(R.id.agency_mapview)
    MapView mMapVew;

    @BindView(R.id.back)
    ImageButton mBackIb;

    @BindView(R.id.my_location)
    TextView mMyLocationTv;

    @BindView(R.id.agency_location)
    TextView mAgencyTv;
    @BindView(R.id.distance)
    TextView mDisnanceTv;
    @BindView(R.id.time)
    TextView mTimeTv;
    @BindView(R.id.botton_view)
    View mBottomLayout;

    private AMap mAmap;

    /**
     * Target coordinates read from the intent by initParam; they stay 0 when either extra is
     * missing or empty.
     */
    private double mLat,mLng;

     private String mCurAddress;

     /**
      * Camera set up by initMap, centred on the target with zoom 15, tilt 0 and bearing 30.
      */
     CameraUpdate cameraUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.agency_loation_map_layout);
        ButterKnife.bind(this);

        mBackIb.setOnClickListener((e)->{ finish();});
        // The MapView has to get onCreate with the saved state before initMap calls getMap;
        // onPause, onResume and onDestroy below pass on the rest of the lifecycle.
        mMapVew.onCreate(savedInstanceState);
        initLocation();
        // initParam must run before initMap and initRoteLines because both read mLat/mLng; the
        // location request started just above reports through a callback, and its fix starts
        // another search when it arrives.
        initParam();
        initMap();
        initRoteLines();
    }

    private void initParam() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String lat = bundle.getString("lat");
            String lng = bundle.getString("lng");
            mCurAddress = bundle.getString("address");

            // Both strings must be non-empty; otherwise the marker and the route target sit at
            // 0,0.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                mLat = Float.parseFloat(lat);
                mLng = Float.parseFloat(lng);
            }
          // The start point is copied here; later fixes written to BaseAppication also update
          // mStartLat/mStartLng.
          mStartLng =   BaseAppication.lng;
          mStartLat =   BaseAppication.lat;

          // A missing "address" extra shows as the text "null", since a null is concatenated onto
          // an empty string.
          mAgencyTv.setText(""+mCurAddress);
        }
    }

    /**
     * Asks for coarse and fine location. When granted and GPS is on, it starts a fix through
     * LocationManager; when GPS is off, it offers to open the system location settings; when
     * refused, nothing happens.
     */
    private void initLocation() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        checkAndRequestPermission(perms, new IPermissionCallback() {
            @Override
            public void callBack(boolean isGrant, String permission) {
                if (isGrant) {
                    boolean isOpen = GpsUtil.isOPen(AgencyLocationMapActivity.this);
                    if (isOpen) {
                        LocationManager.getInstance(AgencyLocationMapActivity.this).startLocation(new OnLocationListener() {
                            @Override
                            public void onLocationSuccess(LocationData location) {
                                // Error code 0 marks a usable fix: it updates both the shared
                                // BaseAppication coordinates and this screen's start, then
                                // rebuilds the route search, which reads the BaseAppication values
                                // and searches from the fix to the target whatever isOrg holds.
                                if(location.getErrorCode() == 0){
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    BaseAppication.lat=  location.getLatitude();
                                    BaseAppication.lng=  location.getLongitude();
                                    mStartLat = location.getLatitude();
                                    mStartLng = location.getLongitude();
                                    AgencyLocationMapActivity.this.initRoteLines();
                                }else{
                                    ToastUtil.getInstance().showToast(AgencyLocationMapActivity.this,"定位失败了");
                                }
                            }
                        });
                    } else {

                        new XPopup.Builder(AgencyLocationMapActivity.this).asCustom(new DialogPop(AgencyLocationMapActivity.this, "温馨提示", "请先打开GPS，才能更准确的为您推荐哦", "取消", "开启GPS", new DialogPop.OnDialogClickCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 2 brings control back to onActivityResult, which
                                // calls initLocation again to recheck permission and GPS.
                                startActivityForResult(intent, 2);
                            }
                        })).show();
                    }
                }
            }
        });
    }
    private void initMap() {
        mAmap = mMapVew.getMap();
        mAmap.getUiSettings().setZoomControlsEnabled(false);
        mAmap.setTrafficEnabled(true);
        mAmap.setMapType(AMap.MAP_TYPE_NORMAL); //地图模式

        mAmap.addMarker(new MarkerOptions()
                .position(new LatLng(mLat, mLng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location)))
                .draggable(true));
        // CameraPosition takes target, zoom, tilt and bearing in that order.
        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mLat, mLng), 15, 0, 30));
        mAmap.moveCamera(cameraUpdate);
    }


    /**
     * Creates a new RouteSearch whose listener forwards only drive results to handleResult, then
     * searches from BaseAppication.lat/lng to the target. Later startSearch calls reuse the
     * RouteSearch created last, so this has to run before any click can reach startSearch.
     */
    private void initRoteLines() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                handleResult(driveRouteResult,errorCode);
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
            }
        });

        startSearch(BaseAppication.lat,BaseAppication.lng,mLat,mLng);

    }



    //当前位置的经纬度
    private double mStartLat;
    private double mStartLng;
    /**
     * Overwritten by every startSearch call; they hold the ends of the latest query, not a fixed
     * start and target.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private RouteSearch mRouteSearch;

    private void startSearch(double startLat,double startLng,double targetLat,double targetLng){

        mStartPoint = new LatLonPoint(startLat,startLng);//起点，
        mEndPoint = new LatLonPoint(targetLat,targetLng);//终点
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(mFromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // Asynchronous: the result comes back through the listener set in initRoteLines and is
        // handled by handleResult.
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

/**
     * 路线计算结果
     */
    private void handleResult(DriveRouteResult result, int errorCode) {
        // Any code other than 1000, a null result or an empty path list also leaves the bottom
        // panel unchanged.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only a found route replaces the agency marker and any earlier route; a
                    // failed search leaves the map as it was.
                    mAmap.clear();
                    // Only the first returned path is drawn and reported.
                    DrivePath drivePath = result.getPaths().get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            mContext, mAmap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//是否显示路段节点图标
                    drivingRouteOverlay.setIsColorfulline(true);//是否分段显示路况
                    // Removing before adding clears whatever this overlay already drew; zoomToSpan
                    // then moves the camera so the whole route fits.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();


                    mBottomLayout.setVisibility(View.VISIBLE);
                    // Distance and duration are cast to int, which drops fractions. The formatted
                    // length goes into mDisnanceTv, followed by "，预计", and the formatted time goes
                    // into mTimeTv.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    mTimeTv.setText(AMapUtil.getFriendlyTime(dur));
                    int taxiCost = (int) result.getTaxiCost();
                    mDisnanceTv.setText("全程共计" + AMapUtil.getFriendlyLength(dis) + "，预计");
                    mBottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }
    }


    /**
     * The binding class routes clicks on these three ids here; the back button gets its listener
     * in onCreate instead.
     */
    @OnClick({R.id.my_location,R.id.change_hal,R.id.jump_to_map})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.my_location) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            // Request code 100 is the one onActivityResult checks for a picked start address.
            startActivityForResult(100, bundle, RelocationActivity.class);

        }else if(view.getId() == R.id.jump_to_map){
            // The chooser opens only when at least one of the three apps is installed, so it has
            // at least one visible row.
            boolean hadMap = MapUtil.isTencentMapInstalled() || MapUtil.isGdMapInstalled()||MapUtil.isBaiduMapInstalled();
            if (hadMap) {
                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(new SelectMapJumpTo(this)).show();
            }else{
                ToastUtil.getInstance().showToast(this, "您的手机还没有安装地图应用哦");
            }
        }else if (view.getId() == R.id.change_hal){
            // Swaps the two address labels by sliding each one the height of mMyLocationTv in
            // opposite directions, then searches the other way. Starting from isOrg true, the
            // first click takes the reverse branch: mMyLocationTv moves from 0 to +height,
            // mAgencyTv from 0 to -height, and the search runs from target to start. A second
            // click slides them back and searches from start to target.
            int height = mMyLocationTv.getHeight();
            if(!isOrg){//正向
                isOrg = true;
                ViewAnimationUtil.translateY(mMyLocationTv,height,0);
                ViewAnimationUtil.translateY(mAgencyTv,-height,0);
                startSearch(mStartLat,mStartLng,mLat,mLng);
            }else{//反向
                 isOrg = false;
                ViewAnimationUtil.translateY(mMyLocationTv,0,height);
                ViewAnimationUtil.translateY(mAgencyTv,0,-height);
                startSearch(mLat,mLng,mStartLat,mStartLng);
            }
        }
    }
    /**
     * Starts true to match the start-to-target search made in onCreate.
     */
    boolean isOrg = true;//true为正向

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the relocation screen replaces this screen's start with the returned
        // coordinates, or 0 for a missing extra, and shows the returned address. BaseAppication
        // keeps the last fix.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            double lat =  data.getDoubleExtra("lat", 0);
            double lng =  data.getDoubleExtra("lng", 0);
            mStartLat = lat ;
            mStartLng = lng ;
            String address = data.getStringExtra("address");
            mMyLocationTv.setText(""+address);

            // This searches in the direction that isOrg currently holds.
            if (isOrg) {
                startSearch(lat,lng,mLat,mLng);
            } else {
                startSearch(mLat,mLng,lat,lng);
            }

        }  else if (requestCode == 2) {
            // Returning from the location settings screen repeats the permission and GPS check
            // whatever the result code.
            initLocation();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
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

    /**
     * Bottom popup that hides the rows of apps that are not installed; each remaining row opens
     * that app's navigation to the target and then dismisses the popup.
     */
    public class SelectMapJumpTo extends BottomPopupView {
        public SelectMapJumpTo(Context context) {
            super(context);
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.item_select_map_layout;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            TextView baiduTv = (TextView) findViewById(R.id.map_baidu);
            TextView gaodeTv = (TextView) findViewById(R.id.map_gaode);
            TextView tengxunTv = (TextView) findViewById(R.id.map_tengxun);

            if (!MapUtil.isBaiduMapInstalled()) {
                baiduTv.setVisibility(View.GONE);
            } else {

                baiduTv.setOnClickListener((e)->{


                  // Only the Baidu row converts the target with MapUtil.GCJ02ToBD09 first; the
                  // gaode and tengxun rows pass mLat/mLng unchanged.
                  LatLng latLng = MapUtil.GCJ02ToBD09(new LatLng(mLat,mLng));
                    MapUtil.openBaiDuNavi(AgencyLocationMapActivity.this, 0, 0, null, latLng.latitude, latLng.longitude, mCurAddress);
                    dismiss();
                });
            }

            if (!MapUtil.isGdMapInstalled()) {
                gaodeTv.setVisibility(View.GONE);
            } else {
                gaodeTv.setOnClickListener((e) -> {
                    MapUtil.openGaoDeNavi(AgencyLocationMapActivity.this, 0, 0, null, mLat, mLng, mCurAddress);
                    dismiss();
                });
            }

            if (!MapUtil.isTencentMapInstalled()) {
                tengxunTv.setVisibility(View.GONE);
            } else {
                tengxunTv.setOnClickListener((e) -> {
                    MapUtil.openTencentMap(AgencyLocationMapActivity.this, 0, 0, null, mLat, mLng, mCurAddress);
                    dismiss();
                });
            }


        }

        @Override
        protected int getMaxHeight() {
            // A factor of 1f lets the popup grow to the full window height.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * 1f);
        }
    }

}
