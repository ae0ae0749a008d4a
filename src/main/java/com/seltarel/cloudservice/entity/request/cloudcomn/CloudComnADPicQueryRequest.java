package com.seltarel.cloudservice.entity.request.cloudcomn;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

/**
 * Request for the CloudComnADPicQuery API, sent through the JSON request model rather than
 * CloudBaseRequest.
 */
public class CloudComnADPicQueryRequest extends JsonRequestModel implements Serializable{

    private static final long serialVersionUID = 8488617303937929080L;

    private String mobile;// 手机号,需要登陆后获取

    public CloudComnADPicQueryRequest() {
        setApiName("CloudComnADPicQuery");
        // Empty until the caller sets the logged-in user's mobile with setMobile.
        mobile = "";
    }

    // <editor-fold defaultstate="collapsed" desc="Getters & Setters">
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    // </editor-fold>
}
