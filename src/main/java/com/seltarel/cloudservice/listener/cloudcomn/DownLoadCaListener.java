/*
 * Receives one CaCertInfoResponse through onSuccess, or an error code and message through onError.
 */
package com.seltarel.cloudservice.listener.cloudcomn;

import com.seltarel.cloudservice.entity.response.CaCertInfoResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

public interface DownLoadCaListener extends NetWorkListener<CaCertInfoResponse> {


}
