/*
 * Builds the "CloudComnCrmInfoUpload" request for shared-marketing data: an optional customer
 * number plus the name and phone of a recommender. The constructor copies only the IMEI from a
 * MobileInfoResponse; every other value comes from the setters.
 */
package com.seltarel.cloudservice.entity.request.cloudcomn;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;

import java.io.Serializable;

public class CloudComnCrmInfoUploadRequest extends CloudBaseRequest implements Serializable {

    /**
     * 上传共享营销
     */
    private static final long serialVersionUID = -5456593476817679627L;

    private String crmNo;//crmNo	String	crmNo客户号，可为空，需要上报服务器时上传
    private String recommendedName;//推荐人姓名	recommendedName	String	String	可空
    /**
     * setRecommendedPhone stores the string unchanged, with no format check in this class.
     */
    private String recommendedPhone;//recommendedPhone	String	推荐人手机号码，格式别为同登陆手机号，如果存在，需要进行校验
    private String imeiNo;//imeiNo	String	IMEI号

    // 必须的数据，如IMEI号
    public CloudComnCrmInfoUploadRequest(MobileInfoResponse info) {
        setApiName("CloudComnCrmInfoUpload");
        // A null info throws NullPointerException here; a later setImeiNo call overwrites the
        // copied IMEI.
        this.imeiNo = info.getImeiNo();
    }

    // <editor-fold defaultstate="collapsed" desc="Getters & Setters">
    public String getCrmNo() {
        return crmNo;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getRecommendedName() {
        return recommendedName;
    }

    public String getRecommendedPhone() {
        return recommendedPhone;
    }

    public void setCrmNo(String crmNo) {
        this.crmNo = crmNo;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public void setRecommendedName(String recommendedName) {
        this.recommendedName = recommendedName;
    }

    public void setRecommendedPhone(String recommendedPhone) {
        this.recommendedPhone = recommendedPhone;
    }
    //</editor-fold>
}
