/*
 * Response holding a list of BranchLatLngInfo service points and a resultNums count kept as text.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.util.List;

/**
 * 营业网点信息返回模型
 */

public class ResponseBranchLatLng extends JsonResponseModel {

    /**
     * The list may be null when unset, and the getter returns the stored reference, not a copy.
     */
    private List<BranchLatLngInfo> resultList;
    private String resultNums;

    public List<BranchLatLngInfo> getResultList() {
        return resultList;
    }

    public String getResultNums() {
        return resultNums;
    }

    public void setResultList(List<BranchLatLngInfo> resultList) {
        this.resultList = resultList;
    }

    public void setResultNums(String resultNums) {
        this.resultNums = resultNums;
    }
}
