package com.solnenia.szt.listener;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.NetWorkListener;

/**
 * Callback for user logout; it receives the plain base response model.
 */
public interface UserLoginOutListener extends NetWorkListener<JsonResponseModel> {
}
