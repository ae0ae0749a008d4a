package com.solnenia.szt.listener;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.NetWorkListener;

/**
 * Callback for the recharge order's recharge step; it receives the plain base response model.
 */
public interface TransRechargeOrderRechargeListener extends NetWorkListener<JsonResponseModel> {
}
