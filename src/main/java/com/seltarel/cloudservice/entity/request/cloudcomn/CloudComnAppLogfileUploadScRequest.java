/*
 * Builds the request for the "CloudComnAppLogfileUploadSC" API, which sends one exception log with
 * its date, file name and content stream. As in the plain log upload request, the constructor
 * copies the IMEI, manufacturer and model from a MobileInfoResponse. The caller sets the remaining
 * fields, including the current and total numbers. Unlike that request, this one has no user
 * mobile field.
 */
package com.seltarel.cloudservice.entity.request.cloudcomn;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;

import java.io.Serializable;

public class CloudComnAppLogfileUploadScRequest extends CloudBaseRequest implements Serializable {

    /**
     * 上传APP日志
     */
    private static final long serialVersionUID = -815629807085752222L;

    private String appVersion;//appVersion	String	可空，app版本
    private String excptionDt;//excptionDt	String	异常日志日期
    private String fileName;//fileName	String	异常文件名称
    private String logInfo;//logInfo	String	异常信息流
    /**
     * nowNum and totalNums are kept as Strings, so no numeric range applies here; a caller passes,
     * for example, setNowNum("2") with setTotalNums("5").
     */
    private String nowNum;//nowNum	String	当前编号
    private String totalNums;//totalNums	String	总编号
    private String imeiNo;//imeiNo	String	IMEI号
    private String manufacturer;//manufacturer	String	手机厂商
    private String mobileModel;//mobileModel	String	手机型号

    // 必须的数据，如IMEI号、手机厂商等信息
    public CloudComnAppLogfileUploadScRequest(MobileInfoResponse info) {
        // The API name ends in upper-case "SC" while the class name uses "Sc"; setApiName receives
        // the string, not the class name.
        setApiName("CloudComnAppLogfileUploadSC");
        // A null info argument makes this line throw NullPointerException before any device field
        // is set.
        this.imeiNo = info.getImeiNo();
        this.manufacturer = info.getManufacturer();
        this.mobileModel = info.getMobileModel();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getExcptionDt() {
        return excptionDt;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getNowNum() {
        return nowNum;
    }

    public String getTotalNums() {
        return totalNums;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setExcptionDt(String excptionDt) {
        this.excptionDt = excptionDt;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setNowNum(String nowNum) {
        this.nowNum = nowNum;
    }

    public void setTotalNums(String totalNums) {
        this.totalNums = totalNums;
    }

}
