/*
 * Receives a list of TransTypeInfoResponse through onSuccess, or an error code and message through
 * onError.
 */
package com.seltarel.cloudservice.listener.cloudtrans;

import com.seltarel.cloudservice.entity.response.TransTypeInfoResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

import java.util.List;

public interface QueryTransTypeListener extends NetWorkListener<List<TransTypeInfoResponse>> {


}
