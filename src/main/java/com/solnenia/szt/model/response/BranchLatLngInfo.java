/*
 * Plain holder for one service point: name, address, serviceMoblie and a coordinate pair, all
 * Strings stored as given. It is the element type of ResponseBranchLatLng's result list, and
 * toString gives a one-line dump of every field.
 */
package com.solnenia.szt.model.response;

/**
 * 单个营业网点信息
 */

public class BranchLatLngInfo {

    private String serviceAddress;
    /**
     * Latitude and longitude are kept as Strings, so a caller placing a point must parse them and
     * handle null or non-numeric text.
     */
    private String serviceLatitude;
    private String serviceLongitude;
    private String serviceMoblie;
    private String serviceName;

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getServiceLatitude() {
        return serviceLatitude;
    }

    public String getServiceLongitude() {
        return serviceLongitude;
    }

    public String getServiceMoblie() {
        return serviceMoblie;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setServiceLatitude(String serviceLatitude) {
        this.serviceLatitude = serviceLatitude;
    }

    public void setServiceLongitude(String serviceLongitude) {
        this.serviceLongitude = serviceLongitude;
    }

    public void setServiceMoblie(String serviceMoblie) {
        this.serviceMoblie = serviceMoblie;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        // Lists name first, then address, serviceMoblie, longitude and latitude, an order unlike
        // the field declarations. Unset values print as 'null'.
        return "BranchLatLngInfo{" +
                "serviceName='" + serviceName + '\'' +
                ", serviceAddress='" + serviceAddress + '\'' +
                ", serviceMoblie='" + serviceMoblie + '\'' +
                ", serviceLongitude='" + serviceLongitude + '\'' +
                ", serviceLatitude='" + serviceLatitude + '\'' +
                '}';
    }
}
