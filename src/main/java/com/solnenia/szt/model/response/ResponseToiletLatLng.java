/*
 * Response with a ToiletLatLngInfo list and a resultNums count as text, laid out like
 * ResponseBranchLatLng plus a toString.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.util.List;

public class ResponseToiletLatLng extends JsonResponseModel {

    private List<ToiletLatLngInfo> resultList;
    private String resultNums;

    public List<ToiletLatLngInfo> getResultList() {
        return resultList;
    }

    public String getResultNums() {
        return resultNums;
    }

    public void setResultList(List<ToiletLatLngInfo> resultList) {
        this.resultList = resultList;
    }

    public void setResultNums(String resultNums) {
        this.resultNums = resultNums;
    }

    @Override
    public String toString() {
        // Prints resultNums quoted, then the list through List.toString, which calls each
        // element's toString. A null list prints as resultList=null.
        return "ResponseToiletLatLng{" +
                "resultNums='" + resultNums + '\'' +
                ", resultList=" + resultList +
                '}';
    }
}
