package com.solnenia.szt.listener;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.NetWorkListener;

/**
 * Callback typed to the plain base response model, with no extra fields.
 */
public interface JsonResultListener extends NetWorkListener<JsonResponseModel> {
}
