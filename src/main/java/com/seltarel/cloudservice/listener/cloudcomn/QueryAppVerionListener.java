/*
 * Receives one AppVersionInfoResponse through onSuccess, or an error code and message through
 * onError.
 */
package com.seltarel.cloudservice.listener.cloudcomn;

import com.seltarel.cloudservice.entity.response.AppVersionInfoResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

public interface QueryAppVerionListener extends NetWorkListener<AppVersionInfoResponse> {


}
