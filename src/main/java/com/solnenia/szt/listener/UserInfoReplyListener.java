package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserInfo;

/**
 * Another callback typed to the user info response, separate from the user info listener.
 */
public interface UserInfoReplyListener extends NetWorkListener<ResponseUserInfo>{
}
