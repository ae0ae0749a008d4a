/*
 * Shows an AMap 2D map with a marker pinned to the view's centre, gets one device fix and moves
 * the camera there, then asks the server for branch points and adds a marker for each. Control
 * runs from onMapLoaded to startOnceLocation, then to onLocationResult, which animates the camera,
 * then to onCameraChangeFinish, which calls queryBranchLatLng, whose onSuccess or onError finishes
 * the cycle. The firstLoad flag is shared between onCameraChangeFinish and the error callback, so
 * at most one request is started per camera stop while it is true. MapView lifecycle calls are
 * forwarded from the matching activity callbacks.
 */
package com.solnenia.szt.ui.user;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.solnenia.szt.R;
import com.solnenia.szt.map.LocationCallback;
import com.solnenia.szt.map.LocationHelper;
import com.solnenia.szt.map.LocationInfo;
import com.solnenia.szt.map.MarkerManager;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.BranchLatLngListener;
import com.solnenia.szt.model.request.RequestBranchLatLng;
import com.solnenia.szt.model.response.BranchLatLngInfo;
import com.solnenia.szt.model.response.ResponseBranchLatLng;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.ToastUtils;

import java.util.List;

/**
 * Map screen that centres on the device location once, then fetches branch points once (again
 * after a failure) and drops a marker for each.
 */
public class GaodeSearchBranchActivity extends BaseActivity implements AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener, LocationCallback {

    @BindView(R.id.map_image_marker)
    MapView mapView ;
    /**
     * Taken from mapView once in initView; every map call below goes through it, so initView must
     * run before any map callback.
     */
    private AMap aMap ;
    /**
     * Last centre seen: first the located point, then each camera target; only the marker
     * repositioning in onCameraChangeFinish reads it.
     */
    private LatLng position;
    /**
     * Holds whichever marker was added last: the centre marker from onMapLoaded, and after branch
     * results arrive, the last branch marker in the list.
     */
    private Marker marker;
    private LocationHelper locationHelper;
    /**
     * Guards the one-time branch request in onCameraChangeFinish; set to false after the first
     * camera stop, and back to true when that request fails.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gdsearch_branch;
    }

    /**
     * 定位成功回调
     *
     * @param location
     */
    @Override
    public void onLocationResult(LocationInfo location) {
        position=new LatLng(location.latitude, location.longitude);
        // Zoom 15 is fixed; when the animation ends the map reports a camera stop, and that stop
        // is what starts the branch request.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 15);
        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void initView() {
        // The MapView must get onCreate before getMap is called and before the onResume, onPause,
        // onSaveInstanceState and onDestroy forwards below.
        mapView.onCreate(savedInstanceState);
        // The null check means listeners are registered only the first time initView runs on this
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);//对amap添加移动地图事件监听器
        }
        // This activity registers as the helper's callback, so the single fix started in
        // onMapLoaded arrives in onLocationResult.
        locationHelper = LocationHelper.getInstance(getApplicationContext());
        locationHelper.setCallback(this);
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Runs after every camera move, including the one from onLocationResult, but only the first
     * stop (or the next one after a failed request) sends a request.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        position = cameraPosition.target;//返回一个经纬度对象
        if (firstLoad) { //仅首次加载时请求网点
            RequestBranchLatLng requestBranchLatLng = new RequestBranchLatLng();
            // The request carries the stored user id and fixed latitude and longitude strings; the
            // current position is not sent.
            requestBranchLatLng.setUserId(PrefsStore.getUserInfo().getUserId());
            requestBranchLatLng.setUserLatitude("30.51094");
            requestBranchLatLng.setUserLongitude("105.57615");
            getHttpService().queryBranchLatLng(requestBranchLatLng, new BranchLatLngListener() {
                public void addBranchMarkers(ResponseBranchLatLng responseBranchLatLng, String message) {
                    // One marker per list entry; a null or non-numeric coordinate string makes
                    // Double.parseDouble throw, so entries after it get no marker.
                    List<BranchLatLngInfo> resultList = responseBranchLatLng.getResultList();
                    for (BranchLatLngInfo branchInfo : resultList) {
                        String serviceName = branchInfo.getServiceName();
                        String serviceAddress = branchInfo.getServiceAddress();
                        String serviceLatitude = branchInfo.getServiceLatitude();
                        String serviceLongitude = branchInfo.getServiceLongitude();
                        BitmapDescriptor branch = BitmapDescriptorFactory.fromResource(R.drawable.branch);
                        MarkerOptions markerOptions = new MarkerOptions();
                        // The 0.5/0.5 anchor centres the branch icon on its coordinate.
                        markerOptions.anchor(0.5f, 0.5f);//设置锚点
                        markerOptions.icon(branch);//设置图标
                        LatLng branchLatLng = new LatLng(Double.parseDouble(serviceLatitude), Double.parseDouble(serviceLongitude));
                        markerOptions.position(branchLatLng);
                        marker = aMap.addMarker(markerOptions);
                    }
                }

                @Override
                public void onError(int errCode, final String message) {
                    // The toast and the flag reset run in one runnable on the UI thread, so
                    // firstLoad becomes true only when that runnable runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showWarningToast(GaodeSearchBranchActivity.this, message);
                            // The next camera stop asks again.
                            firstLoad = true;
                        }
                    });
                }

                @Override
                public void onSuccess(ResponseBranchLatLng result, String message) {

                    addBranchMarkers(result, message);
                }
            });
            // Moves the current marker to the new camera target; before any branch marker exists
            // this is the centre marker.
            if (marker != null){//控制marker的位置
                marker.setPosition(position);
            }
            // A failed request sets it back in onError, so the next camera stop asks again.
            firstLoad = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
        // Markers are cleared through MarkerManager and location updates stopped only after the
        // map view itself is destroyed.
        MarkerManager.clearMarkers();
        locationHelper.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);//点图片的中心
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.point4)));
        marker = aMap.addMarker(markerOptions);//添加锚点图片进原地图
        // Placed by screen pixels at the view's middle, e.g. a 1080×1920 view gives (540, 960), so
        // the marker sits at the camera centre.
        marker.setPositionByPixels(mapView.getWidth()/2,mapView.getHeight()/2);
        // Requests a single fix; its result moves the camera in onLocationResult, which in turn
        // leads to the branch request.
        locationHelper.startOnceLocation();
    }
}
