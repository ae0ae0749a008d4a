/*
 * Receives the latitude and longitude of one fix from LocationHelper.
 */
package com.solnenia.szt.map;

/**
 * 定位结果回调，在主线程调用
 */
public interface LocationCallback {
    void onLocationResult(LocationInfo info);
}
