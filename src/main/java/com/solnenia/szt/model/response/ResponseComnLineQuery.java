/*
 * Response with a list of BusLine entries and a count.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.util.List;

public class ResponseComnLineQuery extends JsonResponseModel {
    /**
     * Unlike the String counts in sibling responses, nums is an int and reads 0 when never set. It
     * is not tied to the list size.
     */
    private int nums;
    private List<BusLine> resultList;

    public int getNums() {
        return nums;
    }

    public List<BusLine> getResultList() {
        return resultList;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setResultList(List<BusLine> resultList) {
        this.resultList = resultList;
    }
}
