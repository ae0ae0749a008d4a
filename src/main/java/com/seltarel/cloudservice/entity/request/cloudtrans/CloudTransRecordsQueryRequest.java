/*
 * Holds the filter and paging inputs of a CloudTransRecordsQuery call as a mutable bean whose
 * constructor tags it with that API name. Time bounds, paging values and the trade code are all
 * strings. Their formats, and whether beginTime comes before endTime, are not checked here.
 */
package com.seltarel.cloudservice.entity.request.cloudtrans;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class CloudTransRecordsQueryRequest extends CloudBaseRequest implements Serializable {

    private static final long serialVersionUID = 198040919144688521L;

    private String beginTime;
    private String cardCode;
    /**
     * count, page and pageNum are strings with no defaults, so an unset paging value stays null
     * rather than becoming zero or one.
     */
    private String count;
    private String endTime;
    private String page;
    private String pageNum;
    private String remark;
    private String tradeCode;

    /**
     * Only the API name is set here; every filter starts null.
     */
    public CloudTransRecordsQueryRequest(){
        setApiName("CloudTransRecordsQuery");
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCount() {
        return count;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPage() {
        return page;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
