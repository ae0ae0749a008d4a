package com.solnenia.szt.listener;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.NetWorkListener;

/**
 * Callback for sending an SMS code; it receives the plain base response model.
 */
public interface ComnSmsSendListener extends NetWorkListener<JsonResponseModel> {
}
