/*
 * Listener type that binds NetWorkListener's type parameter to ResponseUserInfo.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserInfo;

public interface UserInfoListener extends NetWorkListener<ResponseUserInfo> {
}
