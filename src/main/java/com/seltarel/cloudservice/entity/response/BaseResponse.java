/*
 * Holds an ad picture count and a list of maps, and returns the list as Gson-built JSON text
 * rather than as a list.
 */
package com.seltarel.cloudservice.entity.response;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaseResponse implements Serializable {

    private static final long serialVersionUID = 9098437682537549470L;

    private String adPicNums;
    private List<Map<Object, Object>> resultList;

    public String getAdPicNums() {
        return adPicNums;
    }

    public String getResultList() {

        String jsonString = new Gson().toJson(resultList); // 将map列表转换成json类型数据
        // Without the null check, Gson would turn a null list into the text "null". An empty list
        // gives "[]" and is returned as is.
        if (resultList == null || TextUtils.isEmpty(jsonString)) {
            return null;
        } else {
            return jsonString;
        }
    }

    public void setAdPicNums(String adPicNums) {
        this.adPicNums = adPicNums;
    }

    public void setResultList(List<Map<Object, Object>> resultList) {
        this.resultList = resultList;
    }


}
