/*
 * Holds a toilet's name, address and coordinates as plain strings, with getters, setters and a
 * toString that prints all four.
 */
package com.solnenia.szt.model.response;

/**
 * @category 厕所经纬度信息
 */
public class ToiletLatLngInfo {
    private String wcName;// 厕所名字
    private String wcAddress;// 厕所地址
    /**
     * Longitude and latitude stay as text, so code that places them on a map must parse them and
     * cope with null or malformed values.
     */
    private String wcLongitude;// 厕所经度
    private String wcLatitude;// 厕所纬度

    public String getWcAddress() {
        return this.wcAddress;
    }

    public String getWcLatitude() {
        return this.wcLatitude;
    }

    public String getWcLongitude() {
        return this.wcLongitude;
    }

    public String getWcName() {
        return this.wcName;
    }

    public void setWcAddress(String wcAddress) {
        this.wcAddress = wcAddress;
    }

    public void setWcLatitude(String wcLatitude) {
        this.wcLatitude = wcLatitude;
    }

    public void setWcLongitude(String wcLongitude) {
        this.wcLongitude = wcLongitude;
    }

    public void setWcName(String wcName) {
        this.wcName = wcName;
    }

    @Override
    public String toString() {
        return "ToiletLatLngInfo{wcName='" + this.wcName + '\'' + ", wcAddress='" + this.wcAddress + '\'' + ", wcLongitude='" + this.wcLongitude + '\'' + ", wcLatitude='" + this.wcLatitude + '\'' + '}';
    }
}
