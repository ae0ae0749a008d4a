/*
 * Receives one SeSecurityChannelCheckResponse through onSuccess, or an error code and message
 * through onError.
 */
package com.seltarel.cloudservice.listener.cloudse;

import com.seltarel.cloudservice.entity.response.SeSecurityChannelCheckResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

public interface SeSecurityChannelCheckListener extends NetWorkListener<SeSecurityChannelCheckResponse> {


}
