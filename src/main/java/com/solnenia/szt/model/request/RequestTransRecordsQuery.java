/*
 * Transaction-record query with a time window, a card, paging, and trade class and subclass
 * filters. Unlike its neighbours it extends JsonRequestBaseModel from this app's basemodel package
 * rather than JsonRequestModel. Every value is a string, so counts and page numbers get no numeric
 * checks here.
 */
package com.solnenia.szt.model.request;

import com.solnenia.szt.model.basemodel.JsonRequestBaseModel;

import java.io.Serializable;

/**
 * <交易记录查询的请求数据>
 */
public class RequestTransRecordsQuery extends JsonRequestBaseModel implements Serializable {
    /**
     * beginTime and endTime are free strings with no format or ordering check; a begin later than
     * the end is passed on as is.
     */
    private String beginTime;   // 起始时间

    private String cardCode;    //  卡编号
    /**
     * count, page and pageNum are independent strings and nothing here relates them; for example,
     * page "2" with pageNum "10" is never checked against count.
     */
    private String count;       // 查询笔数
    private String endTime;     // 结束时间

    private String page;        // 页码
    private String pageNum;     // 每页显示条数

    private String remark;      // 终端号-备注
    private String tradeClass;  // 交易大类编码
    private String tradeCode;   // 交易子类编码
    private String userId;      // String    用户 id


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

    public String getTradeClass() {
        return tradeClass;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public String getUserId() {
        return userId;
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

    public void setTradeClass(String tradeClass) {
        this.tradeClass = tradeClass;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
