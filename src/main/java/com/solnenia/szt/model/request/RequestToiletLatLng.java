/*
 * Request for toilet locations near the user. Its fields and accessors mirror RequestBranchLatLng,
 * differing only in class name and in the label its toString prints.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

/**
 * 厕所的网点信息的查询
 */
public class RequestToiletLatLng extends JsonRequestModel {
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
     * Output starts with RequestToiletLatLng and lists userId, longitude and latitude; an unset
     * coordinate shows as null, for example userLatitude='null'.
     */
    @Override
    public String toString() {
        return "RequestToiletLatLng{" +
                "userId='" + userId + '\'' +
                ", userLongitude='" + userLongitude + '\'' +
                ", userLatitude='" + userLatitude + '\'' +
                '}';
    }
}
