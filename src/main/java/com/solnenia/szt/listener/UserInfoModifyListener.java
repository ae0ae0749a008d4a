package com.solnenia.szt.listener;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.NetWorkListener;

/**
 * Callback for the user info change; it receives the plain base response model.
 */
public interface UserInfoModifyListener extends NetWorkListener<JsonResponseModel> {
}
