/*
 * Serializable response holding only a list of TransRecordsQuery records, with no count field.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.io.Serializable;
import java.util.List;

public class ResponseTransRecordsQuery extends JsonResponseModel implements Serializable {

    /**
     * Package-private and null until set. The getter returns this same list.
     */
    List<TransRecordsQuery> resultList;

    public List<TransRecordsQuery> getResultList() {
        return resultList;
    }

    public void setResultList(List<TransRecordsQuery> resultList) {
        this.resultList = resultList;
    }
}
