/*
 * Receives one SESecurityChannelInitResponse through onSuccess, or an error code and message
 * through onError.
 */
package com.seltarel.cloudservice.listener.cloudse;

import com.seltarel.cloudservice.entity.response.SESecurityChannelInitResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

public interface SESecurityChannelInitListener extends NetWorkListener<SESecurityChannelInitResponse> {


}
