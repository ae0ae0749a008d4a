/*
 * Runs one-shot location requests through the system LocationManager and passes each fix to
 * whichever callback was set last. setCallback should come before startOnceLocation, since a fix
 * that arrives with no callback is dropped. stop cancels a request that is still pending.
 */
package com.solnenia.szt.map;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 单次定位（系统 LocationManager），结果在主线程交给当前的回调
 */
public class LocationHelper implements LocationListener {
    private static LocationHelper instance;
    private final LocationManager locationManager;
    private LocationCallback callback;

    private LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the shared instance never keeps a screen alive.
            instance = new LocationHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks the best enabled provider for one fix; with location turned off no fix comes.
     */
    public void startOnceLocation() {
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if (provider != null) {
            // Results are delivered on the main looper. The app needs location permission, or the
            // system throws SecurityException.
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        }
    }

    public void stop() {
        locationManager.removeUpdates(this);
    }

    /**
     * Only latitude and longitude are passed on; the fix's accuracy, time and provider are
     * dropped.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.onLocationResult(new LocationInfo(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
