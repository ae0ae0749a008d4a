/*
 * Holds one fix's latitude and longitude, in degrees, as public mutable fields.
 */
package com.solnenia.szt.map;

/**
 * 一次定位的经纬度
 */
public class LocationInfo {
    public double latitude;
    public double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
