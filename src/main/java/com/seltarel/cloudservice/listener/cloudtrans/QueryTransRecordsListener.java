/*
 * Receives a list of TransRecordInfoResponse through onSuccess, or an error code and message
 * through onError.
 */
package com.seltarel.cloudservice.listener.cloudtrans;

import com.seltarel.cloudservice.entity.response.TransRecordInfoResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

import java.util.List;

public interface QueryTransRecordsListener extends NetWorkListener<List<TransRecordInfoResponse>> {


}
