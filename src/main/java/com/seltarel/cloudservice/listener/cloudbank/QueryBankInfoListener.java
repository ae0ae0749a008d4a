/*
 * Receives one BankInfoResponse through onSuccess, or an error code and message through onError.
 */
package com.seltarel.cloudservice.listener.cloudbank;

import com.seltarel.cloudservice.entity.response.BankInfoResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

public interface QueryBankInfoListener extends NetWorkListener<BankInfoResponse> {


}
