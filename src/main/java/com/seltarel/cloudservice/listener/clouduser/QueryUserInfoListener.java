/*
 * Receives one UserInfoResponse through onSuccess, or an error code and message through onError.
 */
package com.seltarel.cloudservice.listener.clouduser;

import com.seltarel.cloudservice.entity.response.UserInfoResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

public interface QueryUserInfoListener extends NetWorkListener<UserInfoResponse> {


}
