package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

/**
 *@category 支付重置
 */
public class ResponseUserPayPwsdReset extends JsonResponseModel {
}
