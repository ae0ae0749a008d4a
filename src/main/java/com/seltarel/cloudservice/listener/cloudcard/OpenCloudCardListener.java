/*
 * Receives one CloudCardOpenResponse through onSuccess, or an error code and message through
 * onError.
 */
package com.seltarel.cloudservice.listener.cloudcard;

import com.seltarel.cloudservice.entity.response.CloudCardOpenResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

public interface OpenCloudCardListener extends NetWorkListener<CloudCardOpenResponse> {


}
