/*
 * Line query request holding a line number and a mobile number. It has the same fields as
 * RequestComnBusQuery minus the direction, and it declares no toString of its own.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

/**
 * 判断距离公交车还差几站的请求数据
 */
public class RequestComnLineQuery extends JsonRequestModel implements Serializable {
    private String lineNo;
    private String mobile;

    public String getLineNo() {
        return lineNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
