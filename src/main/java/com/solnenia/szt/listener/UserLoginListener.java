package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserInfo;

/**
 * Callback for user login, typed to the user info response.
 */
public interface UserLoginListener extends NetWorkListener<ResponseUserInfo>{
}
