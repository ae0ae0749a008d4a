/*
 * Extends JsonResponseModel with a resultList of PhysicalCardInfo entries, read and replaced
 * through a getter and setter; the list is null unless assigned.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.util.List;

public class ResponseTransPhysicalCardInfoQuery extends JsonResponseModel {
    private List<PhysicalCardInfo> resultList;

    public List<PhysicalCardInfo> getResultList() {
        return resultList;
    }

    public void setResultList(List<PhysicalCardInfo> resultList) {
        this.resultList = resultList;
    }
}
