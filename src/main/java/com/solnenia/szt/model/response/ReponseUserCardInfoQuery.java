/*
 * Serializable response carrying a result count as text and a list of CityAndCloudCard entries.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.io.Serializable;
import java.util.List;

/***
 * 用户卡信息查询
 */

public class ReponseUserCardInfoQuery extends JsonResponseModel implements Serializable {
    /**
     * resultNums is stored separately from resultList, so nothing keeps it equal to the list size.
     * The list stays null until set.
     */
    String resultNums;
    List<CityAndCloudCard> resultList;

    public List<CityAndCloudCard> getResultList() {
        return resultList;
    }

    public String getResultNums() {
        return resultNums;
    }

    public void setResultList(List<CityAndCloudCard> resultList) {
        this.resultList = resultList;
    }

    public void setResultNums(String resultNums) {
        this.resultNums = resultNums;
    }
}
