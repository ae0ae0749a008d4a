/*
 * Response carrying a single busUrl string, null until set, with no checking of its form.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

/***
 * 公交链接查询返回模型
 */

public class ResponseComnBusQuery extends JsonResponseModel {

    private String busUrl;

    public String getBusUrl() {
        return busUrl;
    }

    public void setBusUrl(String busUrl) {
        this.busUrl = busUrl;
    }
}
