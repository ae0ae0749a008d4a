/*
 * Bus query request keyed by line number and direction, with the caller's mobile number; compared
 * with RequestComnLineQuery it adds the upDown field. All three values are strings, and nothing
 * here validates them.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class RequestComnBusQuery extends JsonRequestModel implements Serializable {
    private String lineNo;  // 线路编号
    private String mobile;  // 手机号
    private String upDown;   //上下行

    public String getLineNo() {
        return lineNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUpDown() {
        return upDown;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUpDown(String upDown) {
        this.upDown = upDown;
    }
}
