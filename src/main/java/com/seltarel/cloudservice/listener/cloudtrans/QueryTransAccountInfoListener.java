/*
 * Receives a list of AccountInfoResponse through onSuccess, or an error code and message through
 * onError.
 */
package com.seltarel.cloudservice.listener.cloudtrans;

import com.seltarel.cloudservice.entity.response.AccountInfoResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

import java.util.List;

public interface QueryTransAccountInfoListener extends NetWorkListener<List<AccountInfoResponse>> {


}
