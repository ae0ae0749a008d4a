/*
 * Holds a CloudUserMobileModify request. The new number, the account password and a verification
 * code are set by the caller. Three device fields are copied from a MobileInfoResponse when the
 * object is built. The constructor sets the API name first and then reads imeiNo, manufacturer and
 * mobileModel from that response.
 */
package com.seltarel.cloudservice.entity.request.clouduser;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;

import java.io.Serializable;

/**
 * 用户手机修改(CloudUserMobileModify)
 */
public class CloudUserMobileModifyRequest extends CloudBaseRequest implements Serializable{

    private static final long serialVersionUID = -8736455934450916588L;

    // 手机新号码
    private String userMobile;

    private String imeiNo;
    private String manufacturer;
    private String mobileModel;

    // 账户密码
    private String userPwsd;

    // 手机验证码
    private String verficationCode;

    /**
     * mo must not be null, because the constructor calls its getters directly and a null argument
     * throws before the request exists. The device values are read once here. Later changes to mo
     * do not reach this request unless the setters are used.
     */
    public CloudUserMobileModifyRequest(MobileInfoResponse mo){
       setApiName("CloudUserMobileModify");
        imeiNo =mo.getImeiNo();
       manufacturer = mo.getManufacturer();
       mobileModel =mo.getMobileModel();
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserPwsd() {
        return userPwsd;
    }

    public String getVerficationCode() {
        return verficationCode;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserPwsd(String userPwsd) {
        this.userPwsd = userPwsd;
    }

    public void setVerficationCode(String verficationCode) {
        this.verficationCode = verficationCode;
    }
}
