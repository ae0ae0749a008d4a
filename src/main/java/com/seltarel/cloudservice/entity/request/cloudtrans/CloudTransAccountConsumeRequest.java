/*
 * Holds the inputs of one CloudTransAccountConsume call as a mutable bean. Callers fill it through
 * the setters, and the constructor tags every instance with that API name through the inherited
 * setApiName. All values are kept as plain strings with no validation, defaulting or conversion,
 * so a field left unset stays null.
 */
package com.seltarel.cloudservice.entity.request.cloudtrans;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class CloudTransAccountConsumeRequest extends CloudBaseRequest implements Serializable {
    /**
     * Fixed so that serialized instances still read back after compatible changes to the class.
     * Changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -1768547989279380192L;

    private String authToken;
    private String cardCode;
    private String cardNo;
    private String cityCode;
    private String imeiNo;
    private String manufacturer;
    private String mobileModel;
    /**
     * Kept as a string like every field here, so the count is neither parsed nor range-checked in
     * this class.
     */
    private String offlineNum;
    /**
     * A single string, not a collection. Any list structure inside it is left to the code that
     * builds and reads it.
     */
    private String offlineRecordList;
    private String processFile;
    private String remark;
    private String tkData;

    /**
     * Sets the API name before any field is filled, so a freshly built request already carries it.
     */
    public CloudTransAccountConsumeRequest(){
        setApiName("CloudTransAccountConsume");
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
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

    public String getOfflineNum() {
        return offlineNum;
    }

    public String getOfflineRecordList() {
        return offlineRecordList;
    }

    public String getProcessFile() {
        return processFile;
    }

    public String getRemark() {
        return remark;
    }

    public String getTkData() {
        return tkData;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    public void setOfflineNum(String offlineNum) {
        this.offlineNum = offlineNum;
    }

    public void setOfflineRecordList(String offlineRecordList) {
        this.offlineRecordList = offlineRecordList;
    }

    public void setProcessFile(String processFile) {
        this.processFile = processFile;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTkData(String tkData) {
        this.tkData = tkData;
    }
}
