/*
 * Receives a list of CertTypeInfoResponse through onSuccess, or an error code and message through
 * onError.
 */
package com.seltarel.cloudservice.listener.cloudbank;

import com.seltarel.cloudservice.entity.response.CertTypeInfoResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

import java.util.List;

public interface QueryBankCertTypeListener extends NetWorkListener<List<CertTypeInfoResponse>> {


}
