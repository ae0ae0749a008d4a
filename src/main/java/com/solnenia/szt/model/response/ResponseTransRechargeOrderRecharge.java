/*
 * Response type that adds no fields or methods to JsonResponseModel.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

public class ResponseTransRechargeOrderRecharge extends JsonResponseModel {
}
