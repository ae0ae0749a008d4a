/*
 * Request body for the branch lookup by user position, built on JsonRequestModel; the coordinates
 * are kept as strings, so no range or format check happens here.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

/**
 * 网点查询服务的请求实体
 */
public class RequestBranchLatLng extends JsonRequestModel {
    private String userId;	//用户id
    private String userLongitude;//用户的经度
    private String userLatitude;//	String	用户的纬度

    public String getUserId() {
        return userId;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    /**
     * Fields print in declaration order: userId, longitude, latitude. String concatenation turns a
     * null field into the text null, for example userId='null', rather than throwing.
     */
    @Override
    public String toString() {
        return "RequestBranchLatLng{" +
                "userId='" + userId + '\'' +
                ", userLongitude='" + userLongitude + '\'' +
                ", userLatitude='" + userLatitude + '\'' +
                '}';
    }
}
