/*
 * Receives one VerifyCodeResponse through onSuccess, or an error code and message through onError.
 */
package com.seltarel.cloudservice.listener.cloudcomn;

import com.seltarel.cloudservice.entity.response.VerifyCodeResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

public interface VerifyCodeListener extends NetWorkListener<VerifyCodeResponse> {


}
