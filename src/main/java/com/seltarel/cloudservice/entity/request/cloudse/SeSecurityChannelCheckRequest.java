/*
 * Builds the "SESecurityChannelCheck" request for a security channel check, carrying an init
 * response, a random number and the security module ID as Strings. All three start null, and the
 * caller fills them through the public setters before sending.
 */
package com.seltarel.cloudservice.entity.request.cloudse;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class SeSecurityChannelCheckRequest extends CloudBaseRequest implements Serializable{
    /**
     * 安全通道校验
     */
    private static final long serialVersionUID = 7732240040783992591L;

    private String initUpRsp;
    private String randomNum;
    /**
     * seId has the same name as the field in SeBindUserRequest and SeSecurityChannelInitRequest.
     */
    private String seId;

    public SeSecurityChannelCheckRequest() {
        setApiName("SESecurityChannelCheck");
    }
    
    // <editor-fold defaultstate="collapsed" desc="Getters & Setters">
    public String getInitUpRsp() {
        return initUpRsp;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public String getSeId() {
        return seId;
    }

    public void setInitUpRsp(String initUpRsp) {
        this.initUpRsp = initUpRsp;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }
    //</editor-fold>
    
}
