/*
 * Shows an AMap 2D map with a centre marker, gets one device fix and animates the camera to it,
 * then asks the server for toilet locations and adds a marker for each. The path runs onMapLoaded,
 * startOnceLocation, onLocationResult, the camera animation, onCameraChangeFinish, queryToilet,
 * then onSuccess or onError. firstLoad is read and cleared in onCameraChangeFinish and reset by
 * the error callback, so a request is sent on the first camera stop and again after a failure.
 * MapView lifecycle calls are forwarded from the matching activity callbacks.
 */
package com.solnenia.szt.ui.user;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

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
import com.solnenia.szt.listener.ToiletLatLngListener;
import com.solnenia.szt.model.request.RequestToiletLatLng;
import com.solnenia.szt.model.response.ResponseToiletLatLng;
import com.solnenia.szt.model.response.ToiletLatLngInfo;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.ToastUtils;

import java.util.List;

public class GaodeSearchToiletActivity extends BaseActivity implements AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener, LocationCallback {
    @BindView(R.id.map_image_marker)
    MapView mapView ;
    /**
     * Set from mapView in initView; all map calls use it, so initView has to run before any map
     * callback.
     */
    private AMap aMap ;
    /**
     * Holds the located point, then each camera target; read only when repositioning the marker.
     */
    private LatLng position;
    /**
     * Refers to the last marker added: the centre marker from onMapLoaded until toilet results
     * arrive, then the last toilet marker.
     */
    private Marker marker;
    private LocationHelper locationHelper;
    /**
     * Limits the toilet request to the first camera stop; a failed request sets it back, so the
     * next stop asks again.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_gdsearch_toilet;
    }

    /**
     * 定位成功回调
     *
     * @param location
     */
    @Override
    public void onLocationResult(LocationInfo location) {
        position=new LatLng(location.latitude, location.longitude);
        // Fixed zoom 15; the end of this animation is a camera stop, which starts the toilet
        // request.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 15);
        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void initView() {
        // onCreate has to reach the MapView before getMap and before the other lifecycle forwards.
        mapView.onCreate(savedInstanceState);
        // The listeners are registered only on the first initView call for this instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);//对amap添加移动地图事件监听器
        }
        locationHelper = LocationHelper.getInstance(getApplicationContext());
        // Registering as callback routes the fix requested in onMapLoaded to onLocationResult.
        locationHelper.setCallback(this);
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Every camera stop updates position, but only the first (or the next one after a failed
        // request) sends a request.
        position = cameraPosition.target;//返回一个经纬度对象
        if (firstLoad) { //仅首次加载时请求厕所位置
            RequestToiletLatLng requestToiletLatLng = new RequestToiletLatLng();
            // The request carries the stored user id and fixed coordinate strings; position is not
            // sent.
            requestToiletLatLng.setUserId(PrefsStore.getUserInfo().getUserId());
            requestToiletLatLng.setUserLatitude("30.50598187254895");
            requestToiletLatLng.setUserLongitude("105.58159832720335");
            getHttpService().queryToilet(requestToiletLatLng, new ToiletLatLngListener() {
                public void addToiletMarkers(ResponseToiletLatLng responseToiletLatLng, String message) {
                    Log.i("responseToiletLatLng", responseToiletLatLng.toString());
                    List<ToiletLatLngInfo> resultList = responseToiletLatLng.getResultList();
                    Log.i("ToiletLatLngInfo", resultList.toString());
                    // Adds one marker per entry; a null or non-numeric coordinate makes
                    // Double.parseDouble throw, so later entries are skipped.
                    for (ToiletLatLngInfo toiletInfo : resultList) {
                        String wcName = toiletInfo.getWcName();
                        String wcAddress = toiletInfo.getWcAddress();
                        String wcLatitude = toiletInfo.getWcLatitude();
                        String wcLongitude = toiletInfo.getWcLongitude();
                        BitmapDescriptor toilet = BitmapDescriptorFactory.fromResource(R.drawable.toilet);
                        MarkerOptions markerOptions = new MarkerOptions();
                        // The 0.5/0.5 anchor centres the toilet icon on its point.
                        markerOptions.anchor(0.5f, 0.5f);//设置锚点
                        markerOptions.icon(toilet);//设置图标
                        LatLng toiletLatLng = new LatLng(Double.parseDouble(wcLatitude), Double.parseDouble(wcLongitude));
                        markerOptions.position(toiletLatLng);
                        marker = aMap.addMarker(markerOptions);
                    }
                }

                @Override
                public void onError(int errCode, final String message) {
                    // The toast and the reset share one runnable on the UI thread, so firstLoad
                    // turns true only when it runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showWarningToast(GaodeSearchToiletActivity.this, message);
                            // The next camera stop asks again.
                            firstLoad = true;
                        }
                    });
                }

                @Override
                public void onSuccess(ResponseToiletLatLng result, String message) {
                    addToiletMarkers(result, message);

                }
            });
            // Moves the latest marker to the camera target; before results arrive this is the
            // centre marker.
            if (marker != null){//控制marker的位置
                marker.setPosition(position);
            }
            // A failed request sets it back in onError.
            firstLoad = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
        // Markers are cleared and location stopped after the map view has been destroyed.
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
        // Screen-pixel placement at the middle of the view, e.g. 720×1280 gives (360, 640), keeps
        // the marker at the camera centre.
        marker.setPositionByPixels(mapView.getWidth()/2,mapView.getHeight()/2);
        // One fix only; its result drives the camera move that leads to the toilet request.
        locationHelper.startOnceLocation();
    }
}
