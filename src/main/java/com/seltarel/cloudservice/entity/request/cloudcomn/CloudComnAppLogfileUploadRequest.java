/*
 * Builds the request for the "CloudComnAppLogfileUpload" API, which carries a batch of app log
 * content together with the device's identity. The constructor copies the IMEI, manufacturer and
 * model from a MobileInfoResponse. The caller then fills the log content, log count, app version
 * and user mobile through the setters before the request goes out.
 */
package com.seltarel.cloudservice.entity.request.cloudcomn;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;

import java.io.Serializable;

public class CloudComnAppLogfileUploadRequest extends CloudBaseRequest implements Serializable {

    /**
     * 上传APP日志
     */
    private static final long serialVersionUID = -4079073946665553317L;
    private String appVersion;//appVersion	String	可空，app版本
    /**
     * logList holds all the log content as one String and logNum holds its count as another
     * String; nothing in this class keeps the two consistent.
     */
    private String logList;//logList	String	上传日志内容
    private String logNum;//logNum	String	上传日志数量
    private String mobile;//mobile	String	用户手机号
    private String imeiNo;//imeiNo	String	IMEI号
    private String manufacturer;//manufacturer	String	手机厂商
    private String mobileModel;//mobileModel	String	手机型号

    // 必须的数据，如IMEI号、手机厂商等信息
    public CloudComnAppLogfileUploadRequest(MobileInfoResponse info) {
        // Passes this request's API name to the base class before the device fields are copied.
        setApiName("CloudComnAppLogfileUpload");
        // A null info makes this line throw NullPointerException. The three device values are
        // copied as given, so a null IMEI stays null until setImeiNo replaces it.
        this.imeiNo = info.getImeiNo();
        this.manufacturer = info.getManufacturer();
        this.mobileModel = info.getMobileModel();
    }

    // <editor-fold defaultstate="collapsed" desc="Getters & Setters">
    public String getAppVersion() {
        return appVersion;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getLogList() {
        return logList;
    }

    public String getLogNum() {
        return logNum;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public void setLogList(String logList) {
        this.logList = logList;
    }

    public void setLogNum(String logNum) {
        this.logNum = logNum;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }
    //</editor-fold>
}
